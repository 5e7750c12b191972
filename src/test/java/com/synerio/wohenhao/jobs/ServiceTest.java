package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;

import org.junit.Test;

import static org.junit.Assert.fail;

public class ServiceTest extends AppTestCase {

    /** Starts the app (a logged-in user is stored beforehand) and opens the 我的 tab once its menu is there. */
    static MainActivity openMe() {
        launch(null);
        idleFor(3000);
        MainActivity main = next(MainActivity.class);
        tap(main, R.id.btn_me);
        waitUntil("the 我的 menu", () -> main.findViewById(R.id.lv_me) != null
                && ((ListView) main.findViewById(R.id.lv_me)).getAdapter() != null);
        return main;
    }

    @Test
    public void explore() {
        loggedIn("小王");
        MainActivity main = openMe();
        idleFor(100);
        ListView list = main.findViewById(R.id.lv_me);
        System.out.println("count " + list.getAdapter().getCount() + " children " + list.getChildCount() + " h " + list.getHeight());
        System.out.println(texts(list));
    }
}
