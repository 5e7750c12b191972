/*
 * Checks a full round trip of the stored user session under Robolectric. With a fresh application
 * context no one is logged in and the numeric uid reads 0. A UserResult parsed by Gson and saved
 * makes the session report that user as logged in, with its uid and name. Clearing it makes
 * getUserResult give null and isLoggedIn false again.
 */
package com.synerio.wohenhao.util;

import android.content.Context;

import com.google.gson.Gson;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void storesTheLoggedInUserAndClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(UserSession.isLoggedIn(context));
        assertEquals(0, UserSession.getUidAsInt(context));

        // The uid arrives as the JSON string "42". getUidAsInt is expected to give the int 42,
        // while isCurrentUser is checked against the string form.
        UserResult user = new Gson().fromJson("{\"uid\":\"42\",\"username\":\"小明\"}", UserResult.class);
        UserSession.saveUserResult(context, user);

        assertTrue(UserSession.isLoggedIn(context));
        assertEquals(42, UserSession.getUidAsInt(context));
        assertEquals("小明", UserSession.getUsername(context));
        assertTrue(UserSession.isCurrentUser(context, "42"));

        UserSession.clearUserResult(context);
        assertNull(UserSession.getUserResult(context));
        assertFalse(UserSession.isLoggedIn(context));
    }
}
