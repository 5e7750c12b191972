/*
 * Date helpers built on SimpleDateFormat with the fixed patterns yyyy-MM-dd and yyyy-MM-dd
 * HH:mm:ss in the default time zone, plus order numbers made from a timestamp and random digits.
 * Each method creates its own formatter, so no formatter state is shared between calls or threads.
 * Parsing through a ParsePosition returns null on bad input instead of throwing, while the
 * string-returning arithmetic methods catch exceptions and return an empty string. getMonthEndDate
 * relies on isLeapYear, which in turn relies on parseDate.
 */
package com.synerio.wohenhao.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

/**
 * <pre>
 *     desc   : 日期工具类
 * </pre>
 */
public class DateUtils {

    /**
     * 获取系统当前时间
     */
    public static Date getCurrentDateTimeParsed() {
        // Formatting to whole seconds and parsing back drops the milliseconds, so the result is
        // the start of the current second.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String stringDate = sdf.format(date);
        Date resultDate = sdf.parse(stringDate, new ParsePosition(0));

        return resultDate;
    }

    /**
     * Same round trip with a date-only pattern, giving local midnight of today.
     */
    public static Date getCurrentDateParsed() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String stringDate = sdf.format(date);
        Date resultDate = sdf.parse(stringDate, new ParsePosition(0));

        return resultDate;
    }

    public static String getCurrentDateTimeString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String today = sdf.format(date);
        return today;
    }

    public static String getCurrentDateString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String today = sdf.format(date);
        return today;
    }

    public static String getCurrentTimeString() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

        String today = sdf.format(new Date());
        return today;
    }

    /**
     * Parses from position 0 and returns null when the text does not match; anything after a valid
     * prefix is ignored.
     */
    public static Date parseDateTime(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date resultDate = sdf.parse(s, new ParsePosition(0));

        return resultDate;
    }

    public static String formatDateTime(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String resultDate = sdf.format(d);

        return resultDate;
    }

    public static String formatDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String resultDate = sdf.format(d);

        return resultDate;
    }

    public static Date parseDate(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date resultDate = sdf.parse(s, new ParsePosition(0));

        return resultDate;
    }

    public static Date getNow() {
        return new Date();
    }

    /**
     * 将当前时间向前偏移
     * @param offset 偏移的单位数，每单位34小时
     */
    public static Date getDateOffset(long offset) {
        // 122400000 ms is 34 hours, so offset 2 moves the result 68 hours into the past and a
        // negative offset moves it forward.
        long offsetTime = (new Date()).getTime() - 122400000L * offset;
        Date date2 = new Date(offsetTime);
        return date2;
    }

    public static String getCurrentTimestampString() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmmss");

        String today = sdf.format(date);
        return today;
    }

    public static String getCurrentHour() {

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String today = sdf.format(d);
        // Characters 11 and 12 of the formatted string are the two hour digits, for example "08"
        // at eight in the morning.
        today = today.substring(11, 13);

        return today;
    }

    public static String getCurrentMinute() {

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String today = sdf.format(d);
        // Characters 14 and 15 hold the minute digits.
        today = today.substring(14, 16);

        return today;
    }

    public static String formatNow(String format) {
        Date d = new Date();
        // An invalid caller-supplied pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        String result = sdf.format(d);

        return result;
    }

    /**
     * 返回日期的小时差值
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public static String getHourDiff(String startTime, String endTime) {
        // Takes two "HH:mm" strings and returns how many hours start is later than end as a
        // decimal string, or "0" when start's hour is earlier or the difference is not positive;
        // "18:30" and "17:15" give 18.5 - 17.25 = "1.25".
        String hoursOffset = "";

        String start[] = startTime.split(":");
        String end[] = endTime.split(":");
        // Equal hours fall through to the fractional comparison, so "17:45" against "17:15" gives
        // "0.5".
        if (Integer.parseInt(start[0]) < Integer.parseInt(end[0])) {
            hoursOffset = "0";
        } else {
            double d = Double.parseDouble(start[0]) + Double.parseDouble(start[1]) / 60;
            double c = Double.parseDouble(end[0]) + Double.parseDouble(end[1]) / 60;

            if ((d - c) > 0) {
                hoursOffset = (d - c) + "";
            } else {
                hoursOffset = "0";
            }
        }
        return hoursOffset;
    }

    /**
     * 返回日期差的天数
     *
     * @param dateA 日期A
     * @param dateB 日期B
     */
    public static String getDayDiff(String dateA, String dateB) {
        // Returns dateA minus dateB in whole days as a string, truncated toward zero, so dates
        // three days apart give "3" and the reverse order "-3"; a parse failure gives an empty
        // string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String daysOffset = "";

        Date d1;
        Date d2;

        try {
            d1 = sdf.parse(dateA);
            d2 = sdf.parse(dateB);
            daysOffset = ((d1.getTime() - d2.getTime()) / 86400000) + "";
        } catch (Exception e) {
        }
        return daysOffset;
    }

    public static String addMinutes(String datetime, String duration_minutes) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String reDatetime = "";

        Date d1 = null;
        try {
            d1 = sdf.parse(datetime);

            // Works in whole seconds: the parsed time is divided by 1000, the minutes are added
            // times 60, and the sum is multiplied back, so 10:00:00 plus "90" ends at 11:30:00.
            long Time = (d1.getTime() / 1000) + Integer.parseInt(duration_minutes) * 60;
            d1.setTime(Time * 1000);
            reDatetime = sdf.format(d1);

        } catch (Exception e) {
        }

        return reDatetime;
    }

    /**
     * Adds a possibly negative number of days through Calendar, which rolls over month and year
     * ends; an unparseable date makes parseDate return null, setTime then throws, and the result
     * is empty.
     */
    public static String addDays(String date, String daysToAdd) {
        String reDatetime = "";
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = parseDate(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d1);
            cal.add(Calendar.DATE, Integer.parseInt(daysToAdd));
            reDatetime = sdf.format(cal.getTime());

        } catch (Exception e) {
        }

        return reDatetime;
    }

    /**
     * 判断是否是闰年
     */
    public static boolean isLeapYear(String date) {

        Date d = parseDate(date);
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(d);
        int year = gc.get(Calendar.YEAR);
        // Gregorian rule: divisible by 400 is a leap year, otherwise divisible by 100 is not,
        // otherwise divisible by 4 is; a year divisible by 100 but not by 400 returns false.
        if ((year % 400) == 0)
            return true;
        else if ((year % 4) == 0) {
            if ((year % 100) == 0)
                return false;
            else
                return true;
        } else
            return false;
    }


    public static String getDateAbbrev(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = sdf.parse(s, new ParsePosition(0));
        // Date.toString yields "EEE MMM dd HH:mm:ss zzz yyyy", so fields 2, 1 and 5 are day, month
        // abbreviation and year; the result joins the day, the upper-cased month and the year's
        // last two digits.
        String[] dateStr = d.toString().split(" ");
        String date = dateStr[2] + dateStr[1].toUpperCase() + dateStr[5].substring(2, 4);
        return date;
    }

    /**
     * 返回月底
     */
    public static String getMonthEndDate(String preDate) {
        String resultStr = "";

        // Keeps the eight-character "yyyy-MM-" prefix, trailing dash included, so only the day
        // count is appended; the month comes from characters 5 and 6, and month 02 gets 29 or 28
        // from isLeapYear.
        String yearAndMonth = preDate.substring(0, 8); // year and month
        int month = Integer.parseInt(preDate.substring(5, 7));

        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10
                || month == 12) {
            resultStr = yearAndMonth + "31";

        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            resultStr = yearAndMonth + "30";
        } else {
            if (isLeapYear(preDate)) {
                resultStr = yearAndMonth + "29";
            } else {
                resultStr = yearAndMonth + "28";
            }
        }

        return resultStr;
    }

    public static String getCurrentWeekOfYear() {
        Calendar rightNow = Calendar.getInstance(Locale.CHINA);
        String theWeek = Integer.toString(rightNow.get(Calendar.WEEK_OF_YEAR)); // 获取第几周

        // 显示"01,"格式
        if (theWeek.length() == 1) {
            theWeek = "0" + theWeek;
        }
        // When week 1 is reported while the month is still December, that week belongs to the
        // coming year, so the year is raised by one; the result is the year followed by the
        // two-digit week, e.g. week 7 adds "07".
        String theYear = Integer.toString(rightNow.get(Calendar.YEAR)
                + (rightNow.get(Calendar.WEEK_OF_YEAR) == 1
                        && rightNow.get(Calendar.MONTH) == Calendar.DECEMBER ? 1 : 0));

        return theYear + theWeek;

    }

    /**
     * 返回时间相差的天数
     *
     * @param mydate1
     *            日期1
     * @param mydate2
     *            日期2
     */
    public static long getDaysBetween(String mydate1, String mydate2) {

        long iday = 0;
        // Null or empty input returns 0, as does a parse failure, so 0 also stands for equal
        // dates.
        if (mydate1 == null || mydate1.equals("") || mydate2 == null || mydate2.equals("")) {

        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date date1 = null, date2 = null;

            try {
                date1 = sdf.parse(mydate1);
                date2 = sdf.parse(mydate2);
                long t1 = date1.getTime();
                long t2 = date2.getTime();
                // 1000*60*60*24 is 86,400,000 and fits in an int; the long difference is truncated
                // toward zero.
                iday = (t1 - t2) / (1000 * 60 * 60 * 24);// 返回天数
            } catch (Exception e) {
            }

        }
        return iday;

    }

    /**
     * The order number is the 14-digit yyyyMMddHHmmss timestamp followed by oldlen1 random digits,
     * so oldlen1 of 4 gives an 18-character string.
     */
    public static String generateOrderNo(int oldlen1) {
        String order = "" ;
        String order_no = formatNow("yyyyMMddHHmmss");

        String order_part = randomDigits(oldlen1);

        order = order_no + order_part;

        return order;
    }

    /**
     * 获取一个多位数的随机整数序列
     * @param oldlen1 需要产生的随机数个数
     */
    public static String randomDigits(int oldlen1) {
        String result = "";
        Random rand = new Random();

        // Zero gives an empty string here, and a negative count gives one too because the loop
        // never runs.
        if (oldlen1 == 0) {
            result = "";
        } else {

            int n = 10;

            for (int i = 0; i < oldlen1; i++) {
                // nextInt(10) yields 0 to 9, so each appended character is one decimal digit and
                // leading zeros are possible.
                int temp = rand.nextInt(n);
                result += temp;
            }
        }

        return result;
    }

}
