package app.error.ui;

import Nd.a_2;

import com.bumptech.glide.b_2;

public enum ErrorDisplayMode {
    Message,
    FieldValidation,
    Silent;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final a_2 $ENTRIES = b_2.d(values());
}
