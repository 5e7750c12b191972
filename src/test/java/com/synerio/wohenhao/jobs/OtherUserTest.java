/*
 * Checks that another user's profile screen opens from an avatar in the home feed and from a name
 * in a post's praise list, and shows that user's stored fields. A lookup of an unknown uid leaves
 * the screen blank. Profiles are filled in through the updateProfile api before any screen opens,
 * and the feed, thread and open helpers come from ReplyTest.
 */
package com.synerio.wohenhao.jobs;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;

import java.util.List;

import static com.synerio.wohenhao.jobs.ReplyTest.feed;
import static com.synerio.wohenhao.jobs.ReplyTest.thread;
import static com.synerio.wohenhao.jobs.ReplyTest.open;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another user's profile (OtherUserInfoActivity) from an avatar or a name. */
public class OtherUserTest extends AppTestCase {

    @Test
    public void theAvatarInTheFeedOpensThatUsersProfile() {
        UserResult other = newUser("阿芬");
        // sex 1 is shown as 女, and local's province, city and area are joined with · on the
        // profile, as 浙江省·杭州市·西湖区; the birth date is shown just as given, 1975-3-2.
        api("updateProfile", "uid", other.getUid(), "birthyear", "1975-3-2", "sex", 1,
                "local", "{\"province\":\"浙江省\",\"city\":\"杭州市\",\"area\":\"西湖区\"}",
                "signature", "慢慢来", "desease", "腰椎间盘突出", "description", "术后第三年");
        thread(other, "阿芬的帖子");
        // The viewer is a different logged-in user, so the profile that opens belongs to someone
        // else.
        loggedIn("小龙");
        MainActivity main = feed("阿芬的帖子");
        row(main, "阿芬的帖子").findViewById(R.id.img_user_avatar_feed).performClick();

        OtherUserInfoActivity profile = next(OtherUserInfoActivity.class);
        waitUntil("the profile", () -> texts(profile).contains("腰椎间盘突出"));
        List<String> shown = texts(profile);
        assertEquals("阿芬", ((TextView) profile.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("阿芬", ((TextView) profile.findViewById(R.id.other_nikeName)).getText().toString());
        // 患者本人 appears even though no identity field was sent.
        assertTrue(shown.containsAll(asList("女", "1975-3-2", "浙江省·杭州市·西湖区", "慢慢来", "患者本人", "术后第三年")));
    }

    @Test
    public void aNameInThePraiseListOpensAPlainProfileAndAnUnknownUserShowsNothing() {
        UserResult author = newUser("老马");
        UserResult fan = newUser("阿杰");
        // Every field but sex and a partial local is blank; the profile must then show 男 for sex 2
        // and no 北京市.
        api("updateProfile", "uid", fan.getUid(), "birthyear", "", "sex", 2,
                "local", "{\"province\":\"北京市\",\"city\":\"北京市\",\"area\":\"\"}", "signature", "", "desease", "", "description", "");
        String tid = thread(author, "被点赞的帖子");
        api("addZan", "uid", fan.getUid(), "type", "thread", "id", tid, "action", "do");
        loggedIn("小虎");

        TopicDetailsActivity details = open(TopicDetailsActivity.class, "topicBean", tid);
        waitUntil("the praise list", () -> texts(details).contains("阿杰"));
        // The praisers' names sit in one TextView as clickable spans; the first span is 阿杰's, the
        // only praiser.
        TextView names = withText(details.getWindow().getDecorView(), "阿杰");
        ((Spanned) names.getText()).getSpans(0, names.length(), ClickableSpan.class)[0].onClick(names);
        OtherUserInfoActivity profile = next(OtherUserInfoActivity.class);
        waitUntil("the profile", () -> texts(profile).contains("阿杰"));
        assertTrue(texts(profile).contains("男"));
        assertFalse(texts(profile).contains("北京市"));

        // An id the server does not know: after a fixed one-second wait, the nickname must be
        // empty and no identity text shown.
        OtherUserInfoActivity unknown = open(OtherUserInfoActivity.class, "fk_uid", 999999);
        long answered = System.currentTimeMillis() + 1000;
        waitUntil("the server's refusal", () -> System.currentTimeMillis() > answered);
        assertEquals("", ((TextView) unknown.findViewById(R.id.other_nikeName)).getText().toString());
        assertFalse(texts(unknown).contains("患者本人"));
    }
}
