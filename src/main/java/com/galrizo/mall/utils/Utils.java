package com.galrizo.mall.utils;

import java.util.Date;

public class Utils {
    /**
     * Whole days from start to end.
     */
    public static int getGapCount(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) {
            return 0;
        }
        return (int) ((endDate.getTime() - startDate.getTime()) / (1000L * 60 * 60 * 24));
    }
}
