/*
 * Drives the topic editor against the draft store. Back on an untouched editor closes it at once,
 * while Back on a filled editor keeps it open until 保存草稿 is chosen. The saved draft then shows in
 * 我的草稿 and reopens with its subject, title, text and photo. The second test publishes a reopened
 * draft, checks through getMyTopic that its photo went along, and checks the drafts list that the
 * draft is gone. Draft contents are also read straight from DraftRepository for the current user.
 */
package com.synerio.wohenhao.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.me.MyDraftActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.database.DraftRepository;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Save a topic as a draft, find it in 我的草稿, reopen it, delete it. */
public class DraftTest extends WriteTest {

    @Test
    public void saveADraftReopenItAndDeleteIt() throws Exception {
        MainActivity main = home("t14草稿");
        PushTopicActivity push = newTopic(main);
        push.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // An editor with nothing typed has nothing to keep, so Back finishes it without asking.
        assertTrue("nothing written: Back just leaves", push.isFinishing());

        PushTopicActivity draft = newTopic(main);
        chooseSubject(draft, "求助问答");
        type(draft, R.id.edt_topic_title, "复查前要准备什么");
        type(draft, R.id.edt_topic_content, "明天去医院");
        File photo = pickPhoto(draft, R.id.recycler_view);
        draft.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With content typed, Back must not close the screen; it raises the save choice that the
        // next tap answers.
        assertFalse(draft.isFinishing());
        tap(draft, "保存草稿");
        assertTrue(draft.isFinishing());

        tapRow(openMe(main), "我的草稿");
        MyDraftActivity drafts = next(MyDraftActivity.class);
        assertTrue(texts(drafts).contains("复查前要准备什么"));
        assertTrue(texts(drafts).contains("明天去医院"));

        tapRow(drafts, "明天去医院");
        PushTopicActivity reopened = next(PushTopicActivity.class);
        assertEquals("求助问答", text(reopened, R.id.text_subject));
        assertEquals("复查前要准备什么", text(reopened, R.id.edt_topic_title));
        assertEquals("明天去医院", text(reopened, R.id.edt_topic_content));
        RecyclerView grid = (RecyclerView) reopened.findViewById(R.id.recycler_view);
        // The picked photo plus the trailing add tile; a count of 1 would mean the image was not
        // restored.
        assertEquals("the photo and the add tile", 2, grid.getAdapter().getItemCount());
        // The first draft stored for this user must have as its first image row the picked file's
        // absolute local path.
        assertEquals(photo.getAbsolutePath(), DraftRepository.getInstance().queryDraftImagesByDraftId(
                DraftRepository.getInstance().queryDraftsByUserId(me.getUid()).get(0).getTid()).get(0).getImageUrl());
        // 取消 then 不保存 leaves without writing, so the delete below still removes the only draft, as
        // the empty query at the end proves.
        tap(reopened, "取消");
        tap(reopened, "不保存");
        assertTrue(reopened.isFinishing());

        row(drafts, "明天去医院").performLongClick();
        // Gives the long-press menu its turn to appear before 删除 is looked up.
        idleFor(0);
        tap(drafts, "删除");
        assertNull(withText(drafts.getWindow().getDecorView(), "明天去医院"));
        assertTrue(DraftRepository.getInstance().queryDraftsByUserId(me.getUid()).isEmpty());
    }

    @Test
    public void publishingAReopenedDraftSendsItsPhotoAndRemovesTheDraft() throws Exception {
        MainActivity main = home("t14发草稿");
        PushTopicActivity push = newTopic(main);
        type(push, R.id.edt_topic_content, "草稿里的话");
        pickPhoto(push, R.id.recycler_view);
        tap(push, "取消");
        tap(push, "保存草稿");
        tapRow(openMe(main), "我的草稿");
        tapRow(next(MyDraftActivity.class), "草稿里的话");
        PushTopicActivity reopened = next(PushTopicActivity.class);
        tap(reopened, "发布");
        // Publishing does not finish at once, so the test polls for the editor closing instead of
        // asserting straight away.
        waitUntil("the topic to be published", reopened::isFinishing);

        JsonObject stored = first("getMyTopic", "uid", me.getUid(), "page", 1, "pageSize", 20);
        assertEquals("草稿里的话", stored.get("content").getAsString());
        // One media entry proves the draft's photo went out with the published topic.
        assertEquals(1, stored.getAsJsonArray("medialist").size());
        tapRow(openMe(main), "我的草稿");
        assertNull(withText(next(MyDraftActivity.class).getWindow().getDecorView(), "草稿里的话"));
    }
}
