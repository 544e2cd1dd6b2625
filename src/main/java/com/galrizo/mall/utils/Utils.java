package com.galrizo.mall.utils;

import com.galrizo.mall.bean.OrderSingleListBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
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

    /**
     * An order's subtotal: DJ × SL summed exactly over its product lines, without any fee. DJ
     * "12.5" × SL "2" plus DJ "3" × SL "1" gives 28.0; an empty list gives 0. A DJ that is not a
     * number or an SL that is not an int throws NumberFormatException.
     */
    public static float orderTotal(List<OrderSingleListBean.OrderSingleProductBaseBean> ordproList) {
        BigDecimal total_price = BigDecimal.ZERO;
        for (OrderSingleListBean.OrderSingleProductBaseBean bean : ordproList) {
            BigDecimal price = new BigDecimal(bean.getDJ());
            total_price = total_price.add(price.multiply(BigDecimal.valueOf(Integer.parseInt(bean.getSL()))));
        }
        return total_price.floatValue();
    }
}
