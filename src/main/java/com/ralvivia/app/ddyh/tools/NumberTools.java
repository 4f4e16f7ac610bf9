/*
 * Number formatting for prices.
 */
package com.ralvivia.app.ddyh.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberTools {

    /**
     * Two decimals, rounded half up: 1500 gives "1500.00", 12.345 gives "12.35".
     */
    public static String doubleTo2PointText(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
