package com.melsanor.melsanor_live_sdk.utils.blankjUtils;

import java.util.regex.Pattern;

/**
 * Checks of text against common patterns.
 */
public final class RegexUtils {
    /** A mainland mobile number in its simple form: 1 and ten more digits. */
    private static final String REGEX_MOBILE_SIMPLE = "^[1]\\d{10}$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(REGEX_MOBILE_SIMPLE, input);
    }
}
