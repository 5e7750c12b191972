package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ClassifyListActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.activity.topic.SubjectActivity;
import com.synerio.wohenhao.model.UserResult;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the writing jobs share: a logged-in home screen, picking a photo, the emoji panel. */
public abstract class WriteTest extends AppTestCase {

    protected UserResult me;

    /** Logs a new user in, starts the app and waits for the home feed, scrolled to these new posts. */
    protected MainActivity home(String name, String... posts) {
        me = loggedIn(name);
        MainActivity main = home();
        waitUntil("the banner and sign-in rows", () -> texts(main).contains("签到排行"));
        idleFor(200);
        if (posts.length > 0) {
            waitUntil("the service row", () -> texts(main).contains("病友服务中心"));
            View service = row(main, "病友服务中心");
            ((RecyclerView) service.getParent()).scrollBy(0, service.getBottom());
            waitUntil("the posts in the feed", () -> texts(main).containsAll(Arrays.asList(posts)));
        }
        return main;
    }

    /** Taps the view with this id in the list row that shows this text. */
    protected static void tapIn(Activity screen, String text, int id) {
        row(screen, text).findViewById(id).performClick();
        idleFor(0);
    }

    /** 首页's 发帖 button: the topic composer. */
    protected static PushTopicActivity newTopic(MainActivity main) {
        tap(main, R.id.btn_push_topic);
        return next(PushTopicActivity.class);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 首页 → a channel tab → one of its columns: the column's list screen. */
    protected static ClassifyListActivity column(MainActivity main, String channel, String column) {
        tap(main, channel);
        idleFor(200);
        waitUntil("the columns of " + channel, () -> texts(main).contains(column));
        touch(row(main, column));
        ClassifyListActivity list = next(ClassifyListActivity.class);
        idleFor(200);
        return list;
    }

    /** Chooses a subject on the subject screen and hands the choice back, as Android does. */
    protected static void chooseSubject(Activity push, String name) {
        tap(push, R.id.btn_choose_subject);
        SubjectActivity subjects = next(SubjectActivity.class);
        waitUntil("the subjects", () -> texts(subjects).contains(name));
        tapRow(subjects, name);
        returnResult(push, subjects);
    }

    /** A real 1600x1200 picture in the app's cache, as the gallery would hold it. */
    protected static File picture(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    protected static File pickPhoto(Activity screen, int gridId) throws IOException {
        return pickPhoto(screen, gridId, picture("pick" + System.nanoTime() + ".jpg", Color.BLUE));
    }

    /** Taps the add tile of the photo grid; the picker answers with this file. */
    protected static File pickPhoto(Activity screen, int gridId, File file) {
        RecyclerView grid = (RecyclerView) screen.findViewById(gridId);
        touch(grid.getLayoutManager().findViewByPosition(grid.getAdapter().getItemCount() - 1));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(file.getAbsolutePath()));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        idleFor(0);
        return file;
    }

    /** Types into the field as a person does: the cursor then stands after the text. */
    protected static void write(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        field.setText(text);
        field.setSelection(text.length());
    }

    /** Taps the key of the emoji panel with this name ("删除" for the delete key). */
    protected static void tapEmoji(Activity screen, String name) {
        ArrayList<View> keys = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(keys, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, keys.size());
        keys.get(0).performClick();
    }

    /** The file the server stored behind an uploaded image's address. */
    protected static byte[] stored(String url) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(System.getProperty("server.url") + url.substring(url.indexOf("upload/"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }
}
