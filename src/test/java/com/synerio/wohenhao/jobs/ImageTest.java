/*
 * Exercises the full-screen image pager opened from a feed post. Test posts embed img tags
 * pointing at JPEGs uploaded through the test server's upload endpoint, so the pager has real
 * images; the second test adds a URL with no file behind it. openImage taps one thumbnail, and
 * shownImage finds the page whose left edge matches the pager's scroll. saveShownImage
 * long-presses that page, confirms the dialog and returns the thread the save started, so tests
 * can wait for it. saved() counts files in the album folder to tell whether a save wrote anything.
 */
package com.synerio.wohenhao.jobs;

import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.network.AppClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Set;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.synerio.wohenhao.jobs.ReplyTest.feed;
import static com.synerio.wohenhao.jobs.ReplyTest.thread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A post's images full screen (ImagePagerActivity): paging, and saving one. */
public class ImageTest extends AppTestCase {

    /** Uploads a real JPEG as the app's uploader does; answers its URL on the app's image host. */
    private static String upload() throws IOException {
        // A blank 64 by 48 RGB image encoded as JPEG in memory; only that it decodes matters, not
        // its pixels.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray())).build();
        // try-with-resources closes the response, so its body must be read inside the block.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(AppClient.baseUrl() + "upload").post(body).build()).execute()) {
            // The answer's result field is a path that the host prefix turns into the URL the post
            // embeds.
            return "https://bucket.example/" + new JsonParser().parse(answer.body().string()).getAsJsonObject().get("result").getAsString();
        }
    }

    /** Opens the feed and taps the index-th image of the post that shows this text. */
    private static ImagePagerActivity openImage(String postText, int index) {
        MainActivity main = feed(postText);
        ViewGroup images = row(main, postText).findViewById(R.id.multiImageView_feed);
        ((ViewGroup) images.getChildAt(0)).getChildAt(index).performClick();
        ImagePagerActivity pager = next(ImagePagerActivity.class);
        // Gives the pager time to lay out its pages, counter and dots before callers read them.
        idleFor(500);
        return pager;
    }

    private static File[] saved() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "新建文件夹").listFiles();
        // listFiles returns null when the folder does not exist yet, as before any save; an empty
        // array keeps the count at zero.
        return files == null ? new File[0] : files;
    }

    /** The image of the page on screen. */
    private static View shownImage(ImagePagerActivity pager) {
        ViewPager viewPager = pager.findViewById(R.id.pager_img);
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The page on screen is the child whose left edge equals the scroll offset; neighbours
            // sit a page width away.
            if (page.getLeft() == viewPager.getScrollX()) {
                return page.findViewById(R.id.image);
            }
        }
        throw new AssertionError("no page on screen");
    }

    /** Long-presses the page shown and confirms SweetAlert's 保存到相册; answers the saving thread. */
    private static Thread saveShownImage(ImagePagerActivity pager) {
        // Threads alive before the save, so the one the confirm starts can be told apart
        // afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        View image = shownImage(pager);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Holding for a second between DOWN and UP makes a long press, unlike the quick pair used
        // later to close the pager.
        idleFor(1000);
        image.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("保存到相册", ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads with Java's default Thread-N name count, which leaves out named pool
            // and looper threads already running.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                return thread;
            }
        }
        throw new AssertionError("no saving thread");
    }

    @Test
    public void pagingThroughAPostsImagesAndSavingOne() throws IOException {
        UserResult other = newUser("阿光");
        thread(other, "两张照片<img src=\"" + upload() + "\"> <img src=\"" + upload() + "\"> ");
        loggedIn("小云");
        ImagePagerActivity pager = openImage("两张照片", 0);
        TextView counter = pager.findViewById(R.id.text_pager_size_img);
        ViewGroup dots = pager.findViewById(R.id.guideGroup);
        assertEquals("1/2", counter.getText().toString());
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // The selected dot must have a drawable, or it would not be seen.
        assertNotNull(dots.getChildAt(0).getBackground());

        ((ViewPager) pager.findViewById(R.id.pager_img)).setCurrentItem(1);
        idleFor(500);
        assertEquals("2/2", counter.getText().toString());
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());

        int before = saved().length;
        saveShownImage(pager);
        // 成功 also appears for an image that saves nothing, as the next test shows, so only the
        // album count proves a file was written.
        assertEquals("成功", toast());
        waitUntil("the image file in the album", () -> saved().length == before + 1);
    }

    @Test
    public void theTappedImageOpensFirstAMissingOneSavesNothingAndATapCloses() throws IOException {
        UserResult other = newUser("阿亮");
        // The second URL names a file that was never uploaded.
        thread(other, "第二张丢了<img src=\"" + upload() + "\"> <img src=\"https://bucket.example/upload/missing.jpg\"> ");
        loggedIn("小雨");
        // Index 1 opens the pager on the second page, as the counter and dots below confirm.
        ImagePagerActivity pager = openImage("第二张丢了", 1);
        ViewGroup dots = pager.findViewById(R.id.guideGroup);
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.text_pager_size_img)).getText().toString());
        assertTrue(dots.getChildAt(1).isSelected() && !dots.getChildAt(0).isSelected());

        int before = saved().length;
        Thread saving = saveShownImage(pager);
        assertEquals("成功", toast());
        // Waiting for the saving thread to end ensures an unchanged album means the save wrote
        // nothing, not that it was still running.
        waitUntil("the save to end", () -> !saving.isAlive());
        assertEquals(before, saved().length);

        View image = shownImage(pager);
        long t = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // DOWN and UP 50 ms apart form a tap, which closes the pager once the idle has run.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        idleFor(1000);
        assertTrue(pager.isFinishing());
    }
}
