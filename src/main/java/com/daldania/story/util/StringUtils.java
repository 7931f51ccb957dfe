package com.daldania.story.util;

import android.net.Uri;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The host of a link, e.g. "www.xsshuku.com" for "https://www.xsshuku.com/book/1/".
     */
    public static String getDomainName(String url) {
        return Uri.parse(url).getHost();
    }

    /**
     * Formats a value held in hundredths with two decimals: 856 gives "8.56".
     */
    public static String formatCents(int cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }
}
