package com.synerio.wohenhao.jobs;

import android.view.View;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash opens the main screen, which sends a user who is not logged in to login. */
public class LaunchTest extends AppTestCase {

    @Test
    public void splashOpensHomeAndSendsAGuestToMandatoryLogin() {
        MainActivity main = home();
        waitUntil("the home feed", () -> texts(main).contains("签到排行"));

        LoginActivity login = next(LoginActivity.class);
        assertTrue(texts(login).contains("忘记密码"));
        assertEquals(View.GONE, login.findViewById(R.id.btn_login_cancel).getVisibility());
    }
}
