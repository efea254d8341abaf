package app.repository.schema;

import enums.EnumEntries;

public enum ProductType2 {
    DEFAULT(0), PRESET(1), DISCOVER(2), SELL(3);

    private static final EnumEntries $ENTRIES = com.bumptech.glide.b_2.d(values());
    /**
     * Integer code per constant; it runs 0 to 3 in declaration order.
     */
    private final int type;

    ProductType2(int i) {
        this.type = i;
    }
}
