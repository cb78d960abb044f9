/*
 * Date helpers built on SimpleDateFormat and Calendar, using two text patterns: date only, and
 * date with time. The parsers return null instead of throwing when the text does not match. The
 * counting and formatting methods turn that null into -1, an empty string or false. Calendar
 * values use the device time zone throughout, and the two addTimeDate methods change the calendar
 * they are given.
 */
package com.lanririo.android.utils;

import android.content.Context;

import com.lanririo.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateParser {

    public static final String DATA_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final Integer MINUTES_IN_DAY = 1440;
    public static final Integer MINUTES_IN_HOUR = 60;

    public static Date getFullTimeFromData(String data) {

        // A formatter is created on each call, so none is shared between threads; text that does
        // not match yyyy-MM-dd HH:mm:ss gives null.
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_DATA_FORMAT);
        Date date = null;
        try {
            date = format.parse(data);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date getCurrentDateTime(){
        return Calendar.getInstance().getTime();
    }

    public static Date getTimeFromData(String data) {

        // Same as getFullTimeFromData with the date-only pattern; the time of the result is
        // midnight.
        SimpleDateFormat format = new SimpleDateFormat(DATA_FORMAT);
        Date date = null;
        try {
            date = format.parse(data);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String[] getDaysHoursMinutesFromDuration(String duration) {
        // A non-numeric duration throws NumberFormatException to the caller.
        Integer totalMinutes = Integer.valueOf(duration);
        Integer[] daysHoursMinutes = new Integer[3];

        // Total minutes are split into days, hours and minutes: 1530 gives 1 day, (1530 - 1440) /
        // 60 = 1 hour and 1530 - 1440 - 60 = 30 minutes, returned as "1", "1", "30".
        daysHoursMinutes[0] = totalMinutes / MINUTES_IN_DAY;
        daysHoursMinutes[1] = (totalMinutes - daysHoursMinutes[0] * MINUTES_IN_DAY) / MINUTES_IN_HOUR;
        daysHoursMinutes[2] = totalMinutes - daysHoursMinutes[0] * MINUTES_IN_DAY - daysHoursMinutes[1] * MINUTES_IN_HOUR;

        String[] result = new String[daysHoursMinutes.length];

        for (int i = 0; i < daysHoursMinutes.length; i++) {
            result[i] = String.valueOf(daysHoursMinutes[i]);
        }

        return result;
    }

    public static long getCountDay(String data) {
        Calendar currenCal = Calendar.getInstance();
        // Today's start at 00:00:00 is compared with the end of the expiry day at 23:59:59, so an
        // expiry of today counts 0 days and one of tomorrow counts 1.
        Date currentTime = addTimeDateBegin(currenCal);
        currenCal.setTime(currentTime);

        Calendar expiredTime = Calendar.getInstance();

        Date expiredTIme = getTimeFromData(data);
        if (expiredTIme == null) {
            return -1;
        }

        expiredTime.setTime(expiredTIme);
        expiredTime.setTime(addTimeDateEnd(expiredTime));
        long countDiff = expiredTime.getTimeInMillis() - currenCal.getTimeInMillis();

        // Division truncates toward zero, so an expiry of yesterday gives a difference of -1
        // second and still returns 0; only older dates give a negative count.
        return countDiff / (24 * 60 * 60 * 1000);
    }

    /**
     * Changes the calendar passed in and leaves its milliseconds as they were.
     */
    public static Date addTimeDateEnd(Calendar currentDate) {
        currentDate.set(Calendar.HOUR_OF_DAY, 23); //anything 0 - 23
        currentDate.set(Calendar.MINUTE, 59);
        currentDate.set(Calendar.SECOND, 59);
        return currentDate.getTime();
    }

    /**
     * Like addTimeDateEnd, this changes the given calendar itself and keeps its milliseconds.
     */
    public static Date addTimeDateBegin(Calendar currentDate) {
        currentDate.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23
        currentDate.set(Calendar.MINUTE, 00);
        currentDate.set(Calendar.SECOND, 00);
        return currentDate.getTime();
    }

    public static String getMonthWithDateName(Context context, String expirationDate) {
        String dateEnd = "";
        // A null context or an unparsable date gives an empty string.
        if (context == null) {
            return dateEnd;
        }
        Date date = getTimeFromData(expirationDate);
        if (date == null) {
            return dateEnd;
        }

        Calendar expiredCal = Calendar.getInstance();
        expiredCal.setTime(date);
        int dayNbr = expiredCal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, hence the + 1; day 5 of the third month gives "5 "
        // followed by the month_3 string.
        switch (expiredCal.get(Calendar.MONTH) + 1) {
            case 1:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_1);
                break;
            case 2:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_2);
                break;
            case 3:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_3);
                break;
            case 4:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_4);
                break;
            case 5:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_5);
                break;
            case 6:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_6);
                break;
            case 7:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_7);
                break;
            case 8:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_8);
                break;
            case 9:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_9);
                break;
            case 10:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_10);
                break;
            case 11:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_11);
                break;
            case 12:
                dateEnd = dayNbr + " " + context.getResources().getString(R.string.month_12);
                break;
        }
        return dateEnd;
    }

    public static boolean getActiveAbonement(Context context, String begin) {
        boolean result = false;

        if (context == null) {
            return result;
        }
        Date date = getTimeFromData(begin);
        if (date == null) {
            return result;
        }

        Calendar expiredCal = Calendar.getInstance();
        expiredCal.setTime(date);
        // dayNbr holds the month index here. Only months are compared, so the year of begin plays
        // no part.
        int dayNbr = expiredCal.get(Calendar.MONTH);

        Calendar currentCalendar = Calendar.getInstance();
        // Moving today to 23:59:59 does not change the month being compared.
        currentCalendar.setTime(addTimeDateEnd(currentCalendar));

        return  dayNbr == currentCalendar.get(Calendar.MONTH);
    }

    public static int getCurrentYear(){
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.YEAR);
    }
}
