/*
 * Holds the app mode in a public mutable static, which starts as RELEASE.
 */
package com.solvotix.bwyangcun.config;

import com.solvotix.bwyangcun.constants.Constants;

public class AppConfig {
    public static Constants.APP_MODE appMode = Constants.APP_MODE.RELEASE;
}
