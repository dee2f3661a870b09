package com.jalrodex.financial.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
    public final static String APPLICATION_ID = "com.jalrodex.financial.client";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "YingYBSCV1180724";
    public final static int VERSION_CODE = 134;
    public final static String VERSION_NAME = "V2.8.0";
}
