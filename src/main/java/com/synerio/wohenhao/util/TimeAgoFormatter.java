/*
 * Turns a publication time into a relative label: seconds, minutes or hours ago, yesterday, the
 * day before, or a month-day or full date. Both timestamp entry points turn seconds into
 * milliseconds, format them as yyyy-MM-dd HH:mm:ss and hand that string to formatTimeAgo, which
 * does all the bucketing against the current clock.
 */
package com.synerio.wohenhao.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <pre>
 *     desc   : 微博时间格式化风格
 * </pre>
 */
public class TimeAgoFormatter {

    private static SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    /**
     * 计算 时间
     *
     * @param time 秒级别的时间戳
     * @return 返回可以显示的 时间格式
     */

    public static String formatTimestamp(long time) {
        Date date = new Date(time * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String stringTime = dateFormat.format(date);
        return formatTimeAgo(stringTime);
    }

    public static String formatTimestampString(String stringTime) {
        String lastTime = "";
        try {
            // 传递得来的毫秒应该是秒，应该在获取milliSeconds后*1000变为毫秒
            long milliSeconds = Long.parseLong(stringTime);
            // Multiplies by 1000 because the input is in seconds; a non-numeric string is caught
            // and an empty string is returned.
            Date date = new Date(milliSeconds * 1000);
            String dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(date);
            lastTime = formatTimeAgo(dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastTime;
    }

    public static String formatTimeAgo(String s) {
        String result = s;
        // Only strings of exactly 19 characters, the yyyy-MM-dd HH:mm:ss length, are parsed;
        // anything else, or a string that fails to parse, is returned unchanged.
        if (s.length() == 19) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date publishDate = sdf.parse(s, new ParsePosition(0));
                Date now = new Date();
                long date = now.getTime() - publishDate.getTime();

                // A zero or negative difference, a future time included, gets the just-now label.
                if (date / 1000 <= 0) {
                    result = "刚刚";
                } else if (date / 1000 < 60) {
                    result = (int) (date % 60000 / 1000) + "秒前";
                } else if (date / 60000 < 60) {
                    // With 90 seconds elapsed, 90000 ms fails the under-60-seconds test, passes
                    // the under-60-minutes test and yields 90000 % 3600000 / 60000 = 1 minute.
                    result = (int) (date % 3600000 / 60000) + "分钟前";
                } else if (date / 3600000 < 24) {
                    result = (int) (date / 3600000) + "小时前";
                } else if (date / 86400000 < 2) { // 2日前
                    result = "昨天" + new SimpleDateFormat("HH:mm").format(publishDate.getTime());
                } else if (date / 86400000 < 3) { // 3日前
                    result = "前天" + new SimpleDateFormat("HH:mm").format(publishDate.getTime());
                } else if (date / 86400000 < 30) { // 1个月内
                    result = new SimpleDateFormat("MM月dd日 HH:mm").format(publishDate.getTime());
                } else if (date / 2592000000L < 12) { // 1年以内
                    result = new SimpleDateFormat("MM月dd日").format(publishDate.getTime());
                } else { // 1年以外
                    result = new SimpleDateFormat("yyyy年MM月dd日").format(publishDate.getTime());
                }
            } catch (Exception e) {
                // do nothing
            }
        }
        return result;
    }

}
