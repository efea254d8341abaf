package com.peldarex.android.utils;

import android.util.Log;

/**
 * Per-class loggers of the older screens: a {@link ClassLogger} carries the tag, and the static
 * calls write under the tag they are handed.
 */
public final class ClassLoggers {

    private ClassLoggers() {
    }

    public static ClassLogger forClass(Class<?> type) {
        return new ClassLogger(type.getSimpleName());
    }

    public static ClassLogger get(Class<?> type) {
        return forClass(type);
    }

    public static ClassLogger getLogger(Class<?> type) {
        return forClass(type);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void logError(String tag, Throwable error) {
        error(tag, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        error(tag, message, error);
    }

    public static void logException(String tag, Throwable error) {
        error(tag, error);
    }

    /** The tag of one class; the older screens read it as tag, logger or delegate. */
    public static final class ClassLogger {
        public final String tag;
        public final String logger;
        public final String delegate;

        ClassLogger(String tag) {
            this.tag = tag;
            this.logger = tag;
            this.delegate = tag;
        }
    }
}
