package com.synerio.wohenhao.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.me.SexActivity;
import com.synerio.wohenhao.activity.me.UserEditTextActivity;
import com.synerio.wohenhao.activity.user.UserInfoActivity;
import com.synerio.wohenhao.model.UserResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing one's profile from the 我的 header (UserInfoActivity and its editors). */
public class ProfileJobsTest extends AppTestCase {

    /** The texts of the profile screen, and those of its last rows after scrolling there. */
    static List<String> allRows(Activity activity) {
        List<String> out = texts(activity);
        ListView list = activity.findViewById(R.id.lv_userInfo);
        list.setSelection(list.getCount() - 1);
        idleFor(100);
        out.addAll(texts(list));
        return out;
    }

    static UserInfoActivity openProfile(MainActivity main) {
        tap(openMe(main), R.id.rl_login);
        UserInfoActivity info = next(UserInfoActivity.class);
        waitUntil("the profile rows", () -> texts(info).contains("疾病"));
        while (shadowOf(info).getNextStartedActivityForResult() != null) {
            // forget the screens started before this one
        }
        return info;
    }

    private static void editText(UserInfoActivity info, String row, String text) {
        tapRow(info, row);
        UserEditTextActivity editor = next(UserEditTextActivity.class);
        type(editor, R.id.edit_feedback, text);
        tap(editor, "提交");
        returnResult(info, editor);
    }

    private static void choose(UserInfoActivity info, String row, Class<? extends Activity> chooser, String option) {
        tapRow(info, row);
        Activity list = next(chooser);
        tapRow(list, option);
        returnResult(info, list);
    }

    /** Turns the wheels of the picker dialog now shown to these values (first ones first), then taps 确定. */
    private static void pick(int... values) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void editedProfileIsStoredOnTheServerAndShownAgain() {
        UserResult me = loggedIn("t15a资料");
        MainActivity main = home();
        UserInfoActivity info = openProfile(main);
        assertTrue(texts(info).containsAll(Arrays.asList("t15a资料", "男", "患者本人")));

        choose(info, "性别", SexActivity.class, "女");
        tapRow(info, "出生日期");
        pick(1990, 5, 3);
        tapRow(info, "地区");
        pick();
        editText(info, "个性签名", "每天走一万步");
        tapRow(info, "身份");
        assertEquals("该版本暂不支持身份修改", toast());
        assertNull(shadowOf(info).getNextStartedActivity());
        editText(info, "疾病", "帕金森");
        editText(info, "病情介绍", "  服药后好转  ");
        List<String> shown = texts(info);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("1990-05-03", "北京市·北京市·丰台区", "每天走一万步", "患者本人", "帕金森", "服药后好转")));

        tap(info, "保存");
        waitUntil("the save to answer", info::isFinishing);
        assertEquals("信息保存成功!", toast());
        JsonObject stored = api("getProfile", "uid", me.getUid()).getAsJsonObject("result");
        assertEquals("1", stored.get("gender").getAsString());
        assertEquals("1990-05-03", stored.get("birthyear").getAsString());
        assertEquals("{\"area\":\"丰台区\",\"city\":\"北京市\",\"province\":\"北京市\"}", stored.get("local").getAsString());
        assertEquals("每天走一万步", stored.get("signature").getAsString());
        assertEquals("帕金森", stored.get("desease").getAsString());
        assertEquals("服药后好转", stored.get("description").getAsString());

        assertTrue(allRows(openProfile(main)).containsAll(Arrays.asList("女", "1990-05-03", "北京市·北京市·丰台区", "每天走一万步", "帕金森", "服药后好转")));
    }

    @Test
    public void anEmptyTextCannotBeSubmittedAndUnsavedEditsAskBeforeLeaving() {
        UserResult me = loggedIn("t15a放弃");
        UserInfoActivity info = openProfile(home());

        // Clearing the signature: 提交 turns gray and disabled, 取消 leaves it as it was.
        tapRow(info, "个性签名");
        UserEditTextActivity editor = next(UserEditTextActivity.class);
        type(editor, R.id.edit_feedback, "");
        TextView submit = editor.findViewById(R.id.txt_title_right);
        assertFalse(submit.isEnabled());
        assertEquals(0xff919191, submit.getCurrentTextColor());
        tap(editor, "取消");
        returnResult(info, editor);

        // Then a change not saved: the back arrow asks first; 取消 stays, 确定 leaves and nothing is stored.
        choose(info, "性别", SexActivity.class, "女");
        tap(info, R.id.btn_title_left);
        assertTrue(texts(info).contains("是否放弃修改信息？"));
        tap(info, "取消");
        assertFalse(info.isFinishing());
        assertFalse(texts(info).contains("是否放弃修改信息？"));
        tap(info, R.id.btn_title_left);
        tap(info, "确定");
        assertTrue(info.isFinishing());
        assertEquals("2", api("getProfile", "uid", me.getUid()).getAsJsonObject("result").get("gender").getAsString());
    }

    @Test
    public void aProfileThatCouldNotBeFetchedSavesNothingAndCanBeLeft() {
        loggedIn("t25断网");
        tap(openMe(home()), R.id.rl_login);
        UserInfoActivity info = nextWithoutServer(UserInfoActivity.class);
        idleFor(100);
        tap(info, "保存");
        assertFalse(info.isFinishing());
        tap(info, R.id.btn_title_left);
        assertTrue(info.isFinishing());
    }
}
