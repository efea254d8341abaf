package com.peldarex.android.ui.item.filter;

/**
 * The log tag under which ShpFilterActivity logs tracking failures.
 */
final class ShpFilterLoggerHolder {
    static final String LOGGER = "ShpFilterActivity";

    private ShpFilterLoggerHolder() {
    }
}
