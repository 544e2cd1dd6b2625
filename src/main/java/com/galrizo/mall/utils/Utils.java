package com.galrizo.mall.utils;

import java.util.Date;
import java.util.TimeZone;

public class Utils {
    /**
     * Whole days from start to end.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        TimeZone tz = TimeZone.getDefault();
        long gap = (endDate.getTime() + tz.getOffset(endDate.getTime()))
                - (startDate.getTime() + tz.getOffset(startDate.getTime()));
        return (int) (gap / (1000L * 60 * 60 * 24));
    }
}
