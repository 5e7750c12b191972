package com.synerio.wohenhao;

import android.app.Activity;
import android.content.Intent;

import com.synerio.wohenhao.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (README, "Start"): starts the app from its launcher under Robolectric
 * against the replacement server and prints each screen that is reached, until the login screen.
 */
public class StartHost extends AppTestCase {

    @Test
    public void start() throws ClassNotFoundException {
        System.out.println("server: " + System.getProperty("server.url"));
        Activity screen = launch(null);
        show(screen);
        while (!(screen instanceof LoginActivity)) {
            Intent intent = null;
            for (int i = 0; i < 100 && intent == null; i++) {
                idleFor(100);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent == null) {
                System.out.println("no further screen");
                return;
            }
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            show(screen);
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
