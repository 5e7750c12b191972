package com.synerio.wohenhao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synerio.wohenhao.activity.StartActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.util.UserSession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would (the Application from the manifest, then the launcher) under
 * Robolectric, against the replacement server started in-process on a free loopback port, and
 * drives its screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String PASSWORD = "secret1";
    private static StubServer server;
    private static final Set<String> slowed = new HashSet<>();
    private static final OkHttpClient http = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("server.url", "http://127.0.0.1:" + server.port() + "/");
    }

    /** ButterKnife re-enables taps (a static flag) in a runnable the last tap posted: run it. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (String method : slowed) {
            server.delay(method, 0);
        }
    }

    /** The server answers this call a second late for the rest of the test: answers come in another order. */
    protected static void slow(String method) {
        slowed.add(method);
        server.delay(method, 1000);
    }

    /** Calls the server as another client would: a form POST to the method's path. */
    protected static JsonObject api(String method, Object... nameValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < nameValues.length; i += 2) {
            form.add(String.valueOf(nameValues[i]), String.valueOf(nameValues[i + 1]));
        }
        Request request = new Request.Builder().url(System.getProperty("server.url") + method).post(form.build()).build();
        try (okhttp3.Response response = http.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds content on the server as another client would (api) and answers the new row's id. */
    protected static String lastid(String method, Object... nameValues) {
        return api(method, nameValues).get("lastid").getAsString();
    }

    /** The first (newest) row of the page the server answers. */
    protected static JsonObject first(String method, Object... nameValues) {
        return api(method, nameValues).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Registers a new user on the server (SMS code, then register), as the app's register screens do. */
    protected static UserResult newUser(String name) {
        long phone = 13900000000L + (System.nanoTime() / 1000) % 99999999L;
        String code = api("regSendSms", "phone", phone).getAsJsonObject("result").get("code").getAsString();
        JsonObject registered = api("register", "phone", phone, "code", code, "username", name, "flag", 0, "password", PASSWORD);
        return new Gson().fromJson(registered.get("result"), UserResult.class);
    }

    /** A new user, stored as the logged-in session the way LoginActivity stores it. */
    protected static UserResult loggedIn(String name) {
        UserResult user = newUser(name);
        UserSession.saveUserResult(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Runs the main looper until the condition holds (answers from the server come back on it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the launcher activity as the launcher does. */
    protected static StartActivity launch(Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        }
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** The launcher, past the splash: 首页 (logged in if a session is stored). */
    protected static MainActivity home() {
        launch(null);
        idleFor(3000);
        MainActivity main = next(MainActivity.class);
        waitUntil("the tabs", () -> texts(main).contains("论坛"));
        idleFor(200); // the tabs' pages come with them, and start their first loads 100 ms later
        return main;
    }

    /** Opens the 我的 tab and waits for its menu (it comes with the server's answer). */
    protected static MainActivity openMe(MainActivity main) {
        tap(main, "我的");
        waitUntil("the 我的 menu", () -> texts(main).contains("我的帖子"));
        return main;
    }

    /** The intent of the next screen the app started (null if none), without creating it. */
    protected static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates the activity that the app started last, as Android would, and shows it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull("no activity was started (expected " + type.getSimpleName() + ")", intent);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = nextIntent();
            assertNotNull("expected " + type.getSimpleName() + " to be started", intent);
        }
        return (T) Robolectric.buildActivity((Class<Activity>) (Class<?>) type, intent).setup().get();
    }

    /** next(), once the app has started a screen (after the server's answer). */
    protected static <T extends Activity> T nextOnceStarted(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Creates the next screen as next() does, with its server setting pointing where nothing listens. */
    protected static <T extends Activity> T nextWithoutServer(Class<T> type) {
        String url = System.getProperty("server.url");
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            return next(type);
        } finally {
            System.setProperty("server.url", url);
        }
    }

    /** Hands the finished child screen's result back to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible view that shows exactly this text, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view under root with this text (or the nearest clickable parent). */
    protected static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null && root instanceof RecyclerView) {
            rows(root); // a list laid out again at its own size meanwhile shows its first rows only
            view = withText(root, text);
        }
        assertNotNull("nothing shows \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The item of a list (AdapterView or RecyclerView) under root that shows this text. */
    protected static View row(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no row shows \"" + text + "\"", view);
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row on the screen that shows this text, its list scrolled (to the top, then down) to it. */
    protected static View row(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        for (int tries = 0; withText(decor, text) == null && tries < 4; tries++) {
            scroll(decor, tries == 0);
            idleFor(50);
        }
        return row(decor, text);
    }

    private static void scroll(View view, boolean toTop) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AbsListView) {
            ((AbsListView) view).setSelection(toTop ? 0 : ((AbsListView) view).getLastVisiblePosition());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            scroll(((ViewGroup) view).getChildAt(i), toTop);
        }
    }

    /** Taps the row of a list (AdapterView) that shows this text, as a finger on it would. */
    protected static void tapRow(Activity activity, String text) {
        View row = row(activity, text);
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down on the view at (x, fromY), moved to toY in ten steps and lifted. */
    protected static void drag(View view, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10 && fromY != toY; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** A finger's tap on an item of a list, seen by the list's touch listeners (as RecyclerView rows take taps). */
    protected static void touch(View item) {
        float y = (item.getTop() + item.getBottom()) / 2f;
        drag((View) item.getParent(), (item.getLeft() + item.getRight()) / 2f, y, y);
        idleFor(10);
    }

    /** Pulls the list of a SwipeToLoadLayout down at its top: a fresh first page. */
    protected static void pullDown(View list) {
        drag((View) list.getParent(), list.getWidth() / 2f, 50, 400);
    }

    /** Scrolls the list of a SwipeToLoadLayout to its end and pulls it up there: the next page. */
    protected static void pullUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(100);
        drag((View) list.getParent(), list.getWidth() / 2f, 400, 50);
    }

    /** Every text in the list's rows, all rows laid out at once as on a tall screen. */
    protected static List<String> rows(View list) {
        list.measure(exactly(480), exactly(200000));
        list.layout(0, 0, 480, 200000);
        return texts(list);
    }

    /** Lays the screen out again at its own size (rows() stretches a list). */
    protected static void relayout(View list) {
        View decor = list.getRootView();
        decor.measure(exactly(480), exactly(800));
        decor.layout(0, 0, 480, 800);
        idleFor(100);
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
