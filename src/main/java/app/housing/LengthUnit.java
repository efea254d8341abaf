package app.housing;

import Nd.a_2;

import com.bumptech.glide.b_2;

public enum LengthUnit {
    Feet("ft"),
    Meter("m");

    private static final a_2 $ENTRIES = b_2.d(values());
    /**
     * Short unit label, "ft" or "m".
     */
    private final String value;

    LengthUnit(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }
}
