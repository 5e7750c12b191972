/*
 * Publishes topics from the composer that the home screen's button opens, and checks the server's
 * copy, the uploaded image and the screens that list the topic. The first test chooses the subject
 * through the subject screen, types a title and text, adds two emoji and deletes one, then
 * attaches a 1600x1200 photo. It follows the topic to the feed, the forum tab and 我的帖子. Another
 * test picks the subject from a chip below the text. Two tests make the photo upload fail; in
 * both, the composer stays open with 发布 enabled and its spinner gone.
 */
package com.synerio.wohenhao.jobs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.widget.EmojiImageSpan;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publish a topic with a subject, text, an emoji and a photo. */
public class WriteTopicTest extends WriteTest {

    @Test
    public void publishATopicThatThenShowsInFeedForumAndMyPosts() throws Exception {
        MainActivity main = home("t14作者");
        PushTopicActivity push = newTopic(main);
        // The chips come from the server, so waiting for one makes sure the composer has loaded
        // before 发布 is tried.
        waitUntil("the subject chips", () -> texts(push).contains("康复经验"));

        tap(push, "发布");
        assertEquals("请填写帖子内容", toast());

        chooseSubject(push, "康复经验");
        assertEquals("康复经验", text(push, R.id.text_subject));

        // write() leaves the cursor at the end of the content, so the emoji keys add their names
        // after the typed text.
        type(push, R.id.edt_topic_title, "出院第一周");
        write(push, R.id.edt_topic_content, "每天散步半小时");
        tapEmoji(push, "[微笑]");
        tapEmoji(push, "[大笑]");
        // 删除 removes the last emoji whole, so of [微笑][大笑] only [微笑] remains in the stored content.
        tapEmoji(push, "删除");
        pickPhoto(push, R.id.recycler_view);
        tap(push, "发布");
        waitUntil("the topic to be published", push::isFinishing);

        // After 康复经验 is chosen, the topic is found in catid 2 among this user's topics.
        JsonObject stored = first("getTopicList", "catid", 2, "page", 1, "pageSize", 20, "uid", me.getUid());
        assertEquals("出院第一周", stored.get("subject").getAsString());
        assertEquals("每天散步半小时[微笑]", stored.get("content").getAsString());
        byte[] file = stored(stored.getAsJsonArray("medialist").get(0).getAsString());
        Bitmap uploaded = BitmapFactory.decodeByteArray(file, 0, file.length);
        // The 1600x1200 photo arrives as 640x480: it was scaled down before upload, keeping its
        // 4:3 shape.
        assertEquals("the 1600x1200 photo, compressed", 640, uploaded.getWidth());
        assertEquals(480, uploaded.getHeight());

        // The home feed shows the new topic without a pull, and its emoji text has exactly one
        // EmojiImageSpan.
        TextView shown = withText(main.getWindow().getDecorView(), "每天散步半小时[微笑]");
        assertEquals(1, ((Spanned) shown.getText()).getSpans(0, shown.length(), EmojiImageSpan.class).length);
        tap(main, "论坛");
        waitUntil("the forum", () -> texts(main).contains("出院第一周"));
        tapRow(openMe(main), "我的帖子");
        MyTopicActivity mine = next(MyTopicActivity.class);
        idleFor(200);
        waitUntil("my posts", () -> texts(mine).contains("出院第一周"));
    }

    @Test
    public void aSubjectChipBelowTheTextChoosesTheSubjectToo() {
        MainActivity main = home("t14分类");
        PushTopicActivity push = newTopic(main);
        waitUntil("the subject chips", () -> texts(push).contains("生活随笔"));
        tap(push, "生活随笔");
        write(push, R.id.edt_topic_content, "记录一下今天的饭菜");
        tap(push, "发布");
        waitUntil("the topic to be published", push::isFinishing);

        JsonObject stored = first("getMyTopic", "uid", me.getUid(), "page", 1, "pageSize", 20);
        assertEquals("生活随笔", stored.get("catname").getAsString());
        // A chip sets the category, read back as catname, and leaves the title subject empty.
        assertEquals("", stored.get("subject").getAsString());
    }

    @Test
    public void aPhotoThatCannotBeUploadedLeavesTheTopicUnsentToTryAgain() throws Exception {
        MainActivity main = home("t14失败");
        PushTopicActivity push = newTopic(main);
        write(push, R.id.edt_topic_content, "图片在相册里被删了");
        File gone = picture("gone.png", Color.RED);
        pickPhoto(push, R.id.recycler_view, gone);
        // The file is deleted after it was picked, so the photo cannot be read when 发布 sends the
        // topic.
        assertTrue(gone.delete());
        tap(push, "发布");
        // The failed upload ends with 发布 enabled again. The spinner is hidden and the server holds
        // no topic for this user.
        waitUntil("the upload to fail", () -> push.findViewById(R.id.txt_title_right).isEnabled());

        assertFalse(push.isFinishing());
        assertEquals(View.GONE, push.findViewById(R.id.spin_kit).getVisibility());
        assertEquals(0, api("getMyTopic", "uid", me.getUid(), "page", 1, "pageSize", 20).getAsJsonArray("data").size());
    }

    @Test
    public void aWebPageAnsweringTheUploadLeavesTheTopicUnsentToTryAgain() throws Exception {
        MainActivity main = home("t14热点");
        PushTopicActivity push = newTopic(main);
        write(push, R.id.edt_topic_content, "连上了要先登录的热点");
        pickPhoto(push, R.id.recycler_view);
        // A Wi-Fi login page answers every request with 200 and a web page.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets status 200 with an HTML body, so only the content of the answer is
        // wrong, not its status.
        portal.createContext("/", ex -> {
            byte[] page = "<html>请先登录</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        portal.start();
        String url = System.getProperty("server.url");
        // server.url points at the local page only while 发布 is tapped. The finally block restores
        // the old value and stops the page, even when the wait fails.
        System.setProperty("server.url", "http://127.0.0.1:" + portal.getAddress().getPort() + "/");
        try {
            tap(push, "发布");
            waitUntil("the upload to fail", () -> push.findViewById(R.id.txt_title_right).isEnabled());
        } finally {
            System.setProperty("server.url", url);
            portal.stop(0);
        }
        assertFalse(push.isFinishing());
        assertEquals(View.GONE, push.findViewById(R.id.spin_kit).getVisibility());
    }
}
