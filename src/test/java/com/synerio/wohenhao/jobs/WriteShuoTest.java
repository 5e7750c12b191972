/*
 * Posts a short post from a PushShuoActivity built directly with Robolectric, then checks it on
 * the server and in the already open home feed. An empty post gets the validation toast, and a
 * post with text and a photo is sent, after which the composer finishes. A second composer, built
 * the same way, then leads through its btn_shuo button to the short-post list and from there to
 * the details screen.
 */
package com.synerio.wohenhao.jobs;


import com.google.gson.JsonObject;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.shuoshuo.PushShuoActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Post a short post and browse the short posts. No screen starts PushShuoActivity
 * (FeedAdapter's talk row is never created and has no layout), so the test opens it itself.
 */
public class WriteShuoTest extends WriteTest {

    @Test
    public void postAShortPostThenBrowseTheShortPosts() throws Exception {
        MainActivity main = home("t14说话");
        PushShuoActivity push = Robolectric.buildActivity(PushShuoActivity.class).setup().get();
        tap(push, "发布");
        assertEquals("请填写说话内容", toast());
        write(push, R.id.edt_topic_content, "今天心情很好");
        pickPhoto(push, R.id.recycler_view);
        tap(push, "发布");
        waitUntil("the short post to be published", push::isFinishing);

        JsonObject stored = first("getShuoList", "page", 1, "pageSize", 20, "flag", 0);
        assertEquals("今天心情很好", stored.get("content").getAsString());
        assertEquals(me.getUid(), stored.get("fk_uid").getAsString());
        assertTrue(stored(stored.getAsJsonArray("medialist").get(0).getAsString()).length > 0);
        // The home screen, started before posting, already shows the new post without a pull.
        assertTrue(texts(main).contains("今天心情很好"));

        // A fresh composer is built because the first one has finished; only its list button is
        // used here.
        PushShuoActivity again = Robolectric.buildActivity(PushShuoActivity.class).setup().get();
        tap(again, R.id.btn_shuo);
        ShuoListActivity list = next(ShuoListActivity.class);
        idleFor(200);
        waitUntil("the short posts", () -> texts(list).contains("今天心情很好"));
        tap(list, "今天心情很好");
        ShuoDetailsActivity details = next(ShuoDetailsActivity.class);
        waitUntil("the short post", () -> texts(details).contains("今天心情很好"));
    }
}
