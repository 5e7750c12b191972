/*
 * Drives a verification-code button through a countdown once the caller starts the timer. On each
 * tick the TextView is disabled and shows the remaining whole seconds in the timer styling.
 * onFinish restores the clickable button, its get-code text and the white text color. formatTime
 * is a separate static helper that renders a count of seconds as HH:mm:ss.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.synerio.wohenhao.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class VerifyCodeTimer extends CountDownTimer {
    public TextView codeButton;
    public Context context;

    public VerifyCodeTimer(Context context, long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        codeButton = tv;
        this.context = context;
    }

    @Override
    public void onFinish() {
        codeButton.setBackgroundResource(R.drawable.v1_shape_bg_state_download);
        codeButton.setTextColor(context.getResources().getColor(R.color.color_white));
        codeButton.setText("获取验证码");
        // Clickability comes back only here, so cancelling the timer leaves the button disabled in
        // its countdown state.
        codeButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //用于设置按钮的几种状态
        codeButton.setClickable(false);
        codeButton.setBackgroundResource(R.drawable.v1_shape_bg_state_timer);
        // Integer division rounds down: with 59400 ms left the button shows "    59s   ", and the
        // padding spaces are part of the label.
        codeButton.setText("    " + millisUntilFinished / 1000 + "s   ");
        codeButton.setTextColor(context.getResources().getColor(R.color.bind_verify));
    }

    /**
     * @return 返回经过格式化的时间
     */
    public static String formatTime(int second) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // Using GMT keeps the device's offset out, so the result reads as a duration: 3725 gives
        // 01:02:05.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The 1000L makes the multiplication long, so large counts don't overflow int. HH wraps
        // after 24 hours, so 90000 seconds gives 01:00:00.
        return formatter.format(second * 1000L);
    }
}
