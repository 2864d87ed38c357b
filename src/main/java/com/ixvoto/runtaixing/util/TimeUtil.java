package com.ixvoto.runtaixing.util;

import java.util.Calendar;

public class TimeUtil {

    /**
     * Whether the current time of day lies between begin and end, both included. An end before
     * the begin means the range runs past midnight.
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        if (begin <= end) {
            return current >= begin && current <= end;
        }
        return current >= begin || current <= end;
    }
}
