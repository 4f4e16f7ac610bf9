/*
 * Date helpers for the server's "yyyy-MM-dd HH:mm:ss" timestamps.
 */
package com.ralvivia.app.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The date part of a timestamp: "2024-05-01 12:30:00" gives "2024-05-01". Text without a time
     * part is returned as it is; null gives "".
     */
    public static String onlyDate(String time) {
        if (time == null) {
            return "";
        }
        String trimmed = time.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(0, space);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss".
     */
    public static Date StringToDate(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("null time", 0);
        }
        return new SimpleDateFormat(FULL_PATTERN).parse(time);
    }
}
