package com.ixvoto.runtaixing.util;

import java.util.Calendar;

public class TimeUtil {

    /**
     * Whether the current time of day lies between begin and end (on the same day), both included.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        return current >= begin && current <= end;
    }
}
