package com.peldetra.utils;

import java.util.regex.Pattern;

/**
 * Checks of entered and scanned text. Null never matches.
 */
public class RegExpUtil {
    /** Mainland mobile number: 11 digits starting with 13-19. */
    private static final String MOBILE = "1[3-9]\\d{9}";
    private static final String EMAIL = "[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}";
    /** Resident ID card: 15 digits, or 17 digits and a check digit or X. */
    private static final String ID_CARD = "\\d{15}|\\d{17}[\\dXx]";
    /** Mainland post code: 6 digits. */
    private static final String POST_CODE = "\\d{6}";
    private static final String NUMBER = "\\d+";
    /**
     * Product QR text (the goods page URL): the first "id=" is a whole parameter (at the start or
     * after "?" or "&", so not the end of "uid=") and is followed by the numeric goods id, which
     * ends the text or is followed by "&" and further parameters, e.g. ".../goods/load.htm?id=123".
     */
    private static final String PRODUCT_NUMBER = "(?s)(((?!id=).)*[?&])?id=\\d{1,18}(&.*)?";
    /** Card issuer QR text: one "=" followed by the issuer's id, e.g. "...?uid=1001". */
    private static final String MEMBER_ID = "[^=]*=[0-9A-Za-z]+";

    private static boolean matches(String regex, String text) {
        return text != null && Pattern.matches(regex, text);
    }

    public static boolean isMobile(String text) {
        return matches(MOBILE, text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL, text);
    }

    public static boolean isIdCard(String text) {
        return matches(ID_CARD, text);
    }

    public static boolean isPostCode(String text) {
        return matches(POST_CODE, text);
    }

    /** Whether the text is digits only. */
    public static boolean isNumber(String text) {
        return matches(NUMBER, text);
    }

    public static boolean isProductNumber(String text) {
        return matches(PRODUCT_NUMBER, text);
    }

    public static boolean isMemberID(String text) {
        return matches(MEMBER_ID, text);
    }
}
