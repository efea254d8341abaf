package app.payments;

/**
 * Two-valued mode, ALL or NONE; $ENTRIES is built once from values() when the class loads.
 */
public enum SelectionMode {
    ALL,
    NONE;

    private static final Nd.a_2 $ENTRIES = com.bumptech.glide.b_2.d(values());

    SelectionMode() {
    }
}
