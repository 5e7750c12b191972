/*
 * Checks the 意见反馈 screen against the test server. 提交 is enabled once anything is typed, and
 * whitespace-only text is refused with a toast. Trimmed text is stored with the user's uid and
 * device info before the screen closes. A second test opens the screen with no server, sees the
 * failure toast keep the typed text, and confirms that 取消 adds nothing. Because no server call
 * lists feedback, storedFeedback reads the list out of the server object held by AppTestCase
 * through reflection and copies it, so counts taken before and after can be compared.
 */
package com.synerio.wohenhao.jobs;

import android.graphics.Color;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.me.FeedBackActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback is stored on the server; an empty text is refused. */
public class FeedbackTest extends AppTestCase {

    /** The feedback the server holds (no server call lists it, so it is read from the server's store). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> storedFeedback() {
        try {
            // The static server field is read with a null owner; its store and the store's
            // feedback list are read the same way, so renaming any of the three fields fails every
            // test here.
            Object server = field(AppTestCase.class, null, "server");
            Object store = field(server.getClass(), server, "store");
            // A copy, so an earlier snapshot keeps its size when the server adds entries.
            return new ArrayList<>((List<Map<String, Object>>) field(store.getClass(), store, "feedback"));
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as test failures instead of checked exceptions the tests
            // would have to declare.
            throw new AssertionError(e);
        }
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // Required to read fields that are not accessible from this class, private ones included.
        field.setAccessible(true);
        return field.get(owner);
    }

    private static FeedBackActivity openFeedback() {
        tapRow(openMe(home()), "意见反馈");
        return next(FeedBackActivity.class);
    }

    @Test
    public void feedbackIsStoredOnTheServerAndBlankTextIsRefused() {
        UserResult user = loggedIn("小周");
        FeedBackActivity feedback = openFeedback();
        TextView submit = feedback.findViewById(R.id.txt_title_right);
        assertTrue(texts(feedback).contains("意见反馈"));
        assertFalse(submit.isEnabled());
        // The text color expected while 提交 is disabled; the color after typing is checked
        // separately.
        assertEquals(Color.parseColor("#919191"), submit.getCurrentTextColor());

        // Spaces enable 提交 (the button does not trim), but the text is refused on submit.
        type(feedback, R.id.edit_feedback, "   ");
        assertTrue(submit.isEnabled());
        assertEquals(Color.parseColor("#92cf48"), submit.getCurrentTextColor());
        // Counted before the refused tap, so the later size check shows that exactly one entry was
        // added and none by the blank attempt.
        int before = storedFeedback().size();
        tap(feedback, "提交");
        assertEquals("内容不能为空", toast());
        assertFalse(feedback.isFinishing());

        // Leading and trailing spaces check that the stored content is trimmed.
        type(feedback, R.id.edit_feedback, "  希望增加夜间模式 ");
        tap(feedback, "提交");
        waitUntil("the answer", () -> "提交成功！".equals(toast()));
        assertTrue(feedback.isFinishing());
        List<Map<String, Object>> stored = storedFeedback();
        assertEquals(before + 1, stored.size());
        Map<String, Object> last = stored.get(stored.size() - 1);
        assertEquals("希望增加夜间模式", last.get("content"));
        // The stored uid is an Integer, so the string uid is parsed before comparing.
        assertEquals(Integer.parseInt(user.getUid()), last.get("uid"));
        assertFalse(String.valueOf(last.get("deviceinfo")).isEmpty());
    }

    @Test
    public void unreachableServerKeepsTheTextForAnotherTryAndCancelSendsNothing() {
        loggedIn("小吴");
        tapRow(openMe(home()), "意见反馈");
        // Opened with no server behind it, so the submit below fails.
        FeedBackActivity feedback = nextWithoutServer(FeedBackActivity.class);
        int before = storedFeedback().size();
        type(feedback, R.id.edit_feedback, "页面打不开");
        tap(feedback, "提交");
        waitUntil("the failure", () -> "提交失败,请重试！".equals(toast()));
        assertFalse(feedback.isFinishing());
        assertEquals("页面打不开", ((TextView) feedback.findViewById(R.id.edit_feedback)).getText().toString());

        tap(feedback, "取消");
        assertTrue(feedback.isFinishing());
        // Leaves time for any request still under way to arrive before checking that none did.
        idleFor(500);
        assertEquals(before, storedFeedback().size());
    }
}
