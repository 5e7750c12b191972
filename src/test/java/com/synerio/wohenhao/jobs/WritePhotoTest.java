/*
 * Publishes a photo post from the 随手拍 column of the 活动 channel. It checks the three required
 * inputs in the order the composer asks for them: subject, introduction, photo. Each missing input
 * gives its own toast. The subject is picked on PhotoSubjectActivity and handed back with
 * returnResult. The stored post is read back from getFeedMidList, and the column is refreshed to
 * show it.
 */
package com.synerio.wohenhao.jobs;


import com.google.gson.JsonObject;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ClassifyListActivity;
import com.synerio.wohenhao.activity.home.PhotoSubjectActivity;
import com.synerio.wohenhao.activity.topic.PushThumpActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publish a photo with a subject and an introduction in a photo column. */
public class WritePhotoTest extends WriteTest {

    @Test
    public void publishAPhotoInAPhotoColumn() throws Exception {
        MainActivity main = home("t14推图");
        ClassifyListActivity photos = column(main, "活动", "随手拍");
        waitUntil("the photo column", () -> texts(photos).contains("今天的阳光真好，出门散步半小时。"));
        tap(photos, R.id.btn_push_photo);
        PushThumpActivity push = next(PushThumpActivity.class);

        // With nothing filled in, the composer asks for the subject first; each later tap fails on
        // the next missing input.
        tap(push, "发布");
        assertEquals("请选择话题", toast());
        tap(push, R.id.btn_choose_subject);
        PhotoSubjectActivity subjects = next(PhotoSubjectActivity.class);
        waitUntil("the photo subjects", () -> texts(subjects).contains("健康饮食"));
        tapRow(subjects, "健康饮食");
        // Hands the tapped row back to the composer as an activity result, the way Android does
        // when the subject screen finishes.
        returnResult(push, subjects);
        assertTrue(texts(push).contains("健康饮食"));
        tap(push, "发布");
        assertEquals("请输入介绍内容", toast());
        write(push, R.id.edt_topic_content, "午饭吃了清蒸鱼");
        tap(push, "发布");
        assertEquals("请选择照片", toast());
        pickPhoto(push, R.id.recycler_view);
        tap(push, "发布");
        waitUntil("the photo to be published", push::isFinishing);

        // The post is found with mid 4 and type thump. Its title holds the chosen subject name,
        // and its subject field holds the uploaded photo's address, which stored() fetches.
        JsonObject stored = first("getFeedMidList", "uid", me.getUid(), "mid", 4, "type", "thump", "page", 1, "pageSize", 20);
        assertEquals("午饭吃了清蒸鱼", stored.get("content").getAsString());
        assertEquals("健康饮食", stored.get("title").getAsString());
        assertEquals(me.getUid(), stored.get("fk_uid").getAsString());
        assertTrue(stored(stored.get("subject").getAsString()).length > 0);
        // The column was loaded before posting, so a pull-down refresh is needed before the new
        // photo can appear.
        pullDown(photos.findViewById(R.id.swipe_target));
        waitUntil("the new photo in the column", () -> texts(photos).contains("午饭吃了清蒸鱼"));
    }
}
