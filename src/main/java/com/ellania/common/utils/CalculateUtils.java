/*
 * Divides two doubles through BigDecimal, rounding half up to scale places. Going through
 * Double.toString avoids the binary expansion of the double, so div(2, 3, 2) gives 0.67.
 */
package com.ellania.common.utils;

import java.math.BigDecimal;

/**
 * 精确计算
 */
public class CalculateUtils {

    /**
     * 除法，结果保留scale位小数（四舍五入）
     */
    public static double div(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
