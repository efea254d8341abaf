package com.peldarex.android.utils;

import android.util.Log;

/**
 * The app's log: static calls write under the app's tag, a {@link ClassLogger} writes under the
 * simple name of the class it was made for.
 */
public final class Logger {
    private static final String TAG = "Peldarex";

    private Logger() {
    }

    public static ClassLogger forClass(Class<?> type) {
        return new ClassLogger(type.getSimpleName());
    }

    public static ClassLogger getLogger(Class<?> type) {
        return forClass(type);
    }

    /** A logger that writes under the given tag. */
    public static ClassLogger create(String tag) {
        return new ClassLogger(tag);
    }

    public static void verbose() {
        Log.v(TAG, caller());
    }

    public static void debug() {
        Log.d(TAG, caller());
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message) {
        debug(message);
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void warning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        warning(message);
    }

    public static void logWarning(String message) {
        warning(message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable error, String message) {
        Log.e(TAG, String.valueOf(message), error);
    }

    public static void logError(String message) {
        error(message);
    }

    /** The method that called the logger, for the calls that give no message. */
    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length < 3) {
            return "";
        }
        StackTraceElement element = stack[2];
        return element.getClassName() + "." + element.getMethodName();
    }

    public static final class ClassLogger {
        private final String tag;

        ClassLogger(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            Log.d(tag, String.valueOf(message));
        }

        public void e(String message) {
            Log.e(tag, String.valueOf(message));
        }

        public void logException(Throwable error) {
            Log.e(tag, String.valueOf(error.getMessage()), error);
        }

        public void error(Throwable error) {
            logException(error);
        }

        public void error(String message, Throwable error) {
            Log.e(tag, String.valueOf(message), error);
        }

        /** Logs that an error was caught in the calling method. */
        public void logError() {
            Log.e(tag, "Error caught in " + caller());
        }

        public void logEvent(String action, String label, String value) {
            Log.i(tag, action + " / " + label + " / " + value);
        }
    }
}
