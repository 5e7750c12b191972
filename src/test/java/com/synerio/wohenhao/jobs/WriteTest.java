package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ClassifyListActivity;
import com.synerio.wohenhao.activity.topic.SubjectActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the writing jobs share: the home screen of a logged-in user, picking a photo, the emoji panel. */
public abstract class WriteTest extends AppTestCase {

    protected UserResult me;

    /**
     * Lets the main looper run what the last tap left queued: ButterKnife re-enables clicks (a
     * static flag) in a posted runnable, and a later test's taps would be ignored without it.
     */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a new user in, starts the app and waits for the home feed (and for these posts in it). */
    protected MainActivity home(String name, String... posts) {
        me = loggedIn(name);
        launch(null);
        idleFor(3000);
        MainActivity main = next(MainActivity.class);
        waitUntil("the banner and sign-in rows", () -> texts(main).contains("签到排行"));
        idleFor(200);
        if (posts.length > 0) {
            // The newest posts sit below the banner, sign-in and service rows: swipe those away.
            waitUntil("the service row", () -> texts(main).contains("病友服务中心"));
            View service = withText(main.getWindow().getDecorView(), "病友服务中心");
            while (!(service.getParent() instanceof RecyclerView)) {
                service = (View) service.getParent();
            }
            ((RecyclerView) service.getParent()).scrollBy(0, service.getBottom());
            waitUntil("the posts in the feed", () -> texts(main).containsAll(Arrays.asList(posts)));
        }
        return main;
    }

    /** Taps item position of a RecyclerView as a finger would (down and up over the item). */
    protected static void tapItem(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no item " + position, item);
        tapItem(list, item);
    }

    /** Taps the RecyclerView item that shows this text (for lists that take taps by touch). */
    protected static void tapItem(Activity screen, String text) {
        View item = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows \"" + text + "\"", item);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        tapItem((RecyclerView) item.getParent(), item);
    }

    /** Taps the view with this id inside the RecyclerView item that shows this text. */
    protected static void tapIn(Activity screen, String text, int id) {
        View item = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows \"" + text + "\"", item);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapItem(RecyclerView list, View item) {
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a ListView that shows this text, as a finger would. */
    protected static void tapRow(Activity screen, String text) {
        View row = row(screen, text);
        AbsListView list = (AbsListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the row of a ListView that shows this text. */
    protected static void longPressRow(Activity screen, String text) {
        row(screen, text).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity screen, String text) {
        View view = withText(screen.getWindow().getDecorView(), text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 首页 → a channel tab → one of its columns: the column's list screen. */
    protected static ClassifyListActivity column(MainActivity main, String channel, String column) {
        tap(main, channel);
        idleFor(200);
        waitUntil("the columns of " + channel, () -> texts(main).contains(column));
        tapItem(main, column);
        ClassifyListActivity list = next(ClassifyListActivity.class);
        idleFor(200);
        return list;
    }

    /** Chooses a subject on the subject screen that the button opens, and hands the choice back. */
    protected static void chooseSubject(Activity push, String name) {
        tap(push, R.id.btn_choose_subject);
        SubjectActivity subjects = next(SubjectActivity.class);
        waitUntil("the subjects", () -> texts(subjects).contains(name));
        tapRow(subjects, name);
        assertTrue(subjects.isFinishing());
        shadowOf(push).receiveResult(shadowOf(push).getNextStartedActivityForResult().intent,
                shadowOf(subjects).getResultCode(), shadowOf(subjects).getResultIntent());
    }

    /** Pulls the list under the finger down from its top, which asks for a fresh first page. */
    protected static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small real picture in the app's cache, as the gallery would hold it. */
    protected static File picture(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the add tile of the photo grid and answers the picker with a new picture. */
    protected static File pickPhoto(Activity screen, RecyclerView grid) throws IOException {
        return pickPhoto(screen, grid, picture("pick" + System.nanoTime() + ".jpg", Color.BLUE));
    }

    protected static File pickPhoto(Activity screen, RecyclerView grid, File file) {
        tapItem(grid, grid.getAdapter().getItemCount() - 1);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(file.getAbsolutePath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", chosen));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    /** Types text into the field as a person does: the cursor then stands after it. */
    protected static void write(Activity screen, int id, String text) {
        EditText field = (EditText) screen.findViewById(id);
        field.setText(text);
        field.setSelection(text.length());
    }

    /** Taps the emoji key with this name in the emoji panel. */
    protected static void tapEmoji(Activity screen, String name) {
        ArrayList<View> keys = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(keys, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, keys.size());
        keys.get(0).performClick();
    }

    /** The stored file behind an uploaded image's address, fetched from the server. */
    protected static byte[] stored(String url) throws IOException {
        String name = url.substring(url.indexOf("upload/"));
        okhttp3.Request request = new okhttp3.Request.Builder().url(System.getProperty("server.url") + name).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    protected static JsonObject first(JsonObject page) {
        JsonArray data = page.getAsJsonArray("data");
        return data.size() == 0 ? null : data.get(0).getAsJsonObject();
    }
}
