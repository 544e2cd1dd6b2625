package com.galrizo.mall.utils;

import java.math.BigDecimal;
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

    /**
     * A money amount as shown: exact and in plain form, never in exponent notation, with trailing
     * zeros dropped but one decimal at least, as a float prints it ("12" and "12.00" show "12.0").
     */
    public static String moneyText(BigDecimal amount) {
        BigDecimal plain = amount.stripTrailingZeros();
        return plain.setScale(Math.max(1, plain.scale())).toPlainString();
    }
}
