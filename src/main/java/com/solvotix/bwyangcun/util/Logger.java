/*
 * Static logging gate, where e and i return at once while isTracer is false, its default.
 */
package com.solvotix.bwyangcun.util;

public class Logger {

    public static boolean isTracer;

    public static String TAG = "LUA-print-js";

    public static void e(String msg) {
        if (!isTracer) return;
    }

    public static void i(String msg) {
        if (!isTracer) return;
    }
}
