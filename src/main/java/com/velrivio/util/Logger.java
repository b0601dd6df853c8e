/*
 * Static logging calls that take a tag and a message, so callers can log freely; because the
 * bodies are empty, the enabled flags have no effect on them.
 */
package com.velrivio.util;

public class Logger {

    private static boolean enabled = true;
    private static boolean debugEnabled = true;

    private static long startTime = 0;
    private static long lastTime = 0;

    // Logging output is disabled: these methods do nothing.
    public static void logVerbose(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void log(String tag, String msg) {
    }
}
