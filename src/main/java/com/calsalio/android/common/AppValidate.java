package com.calsalio.android.common;

import android.util.Patterns;

import java.util.Collection;

/**
 * Input checks shared by every screen.
 */
public class AppValidate {

    private AppValidate() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.toString().trim().length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmail(String value) {
        return isNotEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    public static boolean checkEmail(String value) {
        return isEmail(value);
    }

    /**
     * All digits, e.g. a login id typed as a mobile number rather than an email.
     */
    public static boolean isNumber(String value) {
        return isNotEmpty(value) && value.trim().matches("[0-9]+");
    }

    /**
     * Parses as an int, e.g. a whole amount; a fraction or a value past the int range does not.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A 10 digit Indian mobile number, starting with 6 to 9.
     */
    public static boolean isMobileNumber(String value) {
        return value != null && value.matches("[6-9][0-9]{9}");
    }

    /**
     * A 6 digit Indian PIN code, not starting with 0.
     */
    public static boolean isPinCode(String value) {
        return value != null && value.matches("[1-9][0-9]{5}");
    }
}
