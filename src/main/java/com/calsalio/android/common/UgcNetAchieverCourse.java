package com.calsalio.android.common;

/**
 * The UGC NET course table that an article's [ugc_net_pkg_tbl] short code stands for. Its HTML is
 * the one ShortCodesHtml holds (under the IIT JAM method name).
 */
public class UgcNetAchieverCourse extends ShortCodesHtml {
    public static String getUgcNetAchieverCourse2018_19() {
        return getIitJamAchieverCourse();
    }
}
