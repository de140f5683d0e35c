package com.calsalio.android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mainFlavor";
    public static final String APPLICATION_ID = "com.calsalio.android";
    public static final int VERSION_CODE = 21;
    public static final String VERSION_NAME = "1.2.3";
}
