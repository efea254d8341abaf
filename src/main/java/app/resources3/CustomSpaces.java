/*
 * Immutable set of 18 spacing values, from spacing0x to spacing18x, where the number in each name
 * times 8 gives the integer passed to Dp.constructor_impl. Value equality, hashing and text output
 * are written out by hand, one field at a time, and all three visit the fields in the same
 * ascending order.
 */
package app.resources3;


public final class CustomSpaces {
    /**
     * Fields are declared in name-sorted order, so spacing10x comes before spacing1x. The
     * constructor, equals, hashCode and toString instead walk them by size from spacing0x to
     * spacing18x, and a new field has to be added to all four at the matching position.
     */
    public final float spacing0x;
    public final float spacing025x;
    public final float spacing05x;
    public final float spacing075x;
    public final float spacing10x;
    public final float spacing11x;
    public final float spacing12x;
    public final float spacing15x;
    public final float spacing18x;
    public final float spacing1x;
    public final float spacing2x;
    public final float spacing3x;
    public final float spacing4x;
    public final float spacing5x;
    public final float spacing6x;
    public final float spacing7x;
    public final float spacing8x;
    public final float spacing9x;

    /**
     * Worked examples of the N times 8 rule: spacing075x gets 0.75 × 8 = 6, spacing15x gets 15 × 8
     * = 120, and spacing0x gets 0. All 18 fields are final and are set only here.
     */
    public CustomSpaces() {
        float dp0 = Dp.constructor_impl(0);
        float dp2 = Dp.constructor_impl(2);
        float dp4 = Dp.constructor_impl(4);
        float dp6 = Dp.constructor_impl(6);
        float dp8 = Dp.constructor_impl(8);
        float dp16 = Dp.constructor_impl(16);
        float dp24 = Dp.constructor_impl(24);
        float dp32 = Dp.constructor_impl(32);
        float dp40 = Dp.constructor_impl(40);
        float dp48 = Dp.constructor_impl(48);
        float dp56 = Dp.constructor_impl(56);
        float dp64 = Dp.constructor_impl(64);
        float dp72 = Dp.constructor_impl(72);
        float dp80 = Dp.constructor_impl(80);
        float dp88 = Dp.constructor_impl(88);
        float dp96 = Dp.constructor_impl(96);
        float dp120 = Dp.constructor_impl(120);
        float dp144 = Dp.constructor_impl(144);
        this.spacing0x = dp0;
        this.spacing025x = dp2;
        this.spacing05x = dp4;
        this.spacing075x = dp6;
        this.spacing1x = dp8;
        this.spacing2x = dp16;
        this.spacing3x = dp24;
        this.spacing4x = dp32;
        this.spacing5x = dp40;
        this.spacing6x = dp48;
        this.spacing7x = dp56;
        this.spacing8x = dp64;
        this.spacing9x = dp72;
        this.spacing10x = dp80;
        this.spacing11x = dp88;
        this.spacing12x = dp96;
        this.spacing15x = dp120;
        this.spacing18x = dp144;
    }

    /**
     * Returns true only when every one of the 18 field pairs passes Dp.equals_impl0. Checks run in
     * ascending order and stop at the first mismatch. A null or non-CustomSpaces argument fails
     * the instanceof test and returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomSpaces)) {
            return false;
        }
        CustomSpaces customSpaces = (CustomSpaces) obj;
        if (!Dp.equals_impl0(this.spacing0x, customSpaces.spacing0x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing025x, customSpaces.spacing025x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing05x, customSpaces.spacing05x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing075x, customSpaces.spacing075x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing1x, customSpaces.spacing1x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing2x, customSpaces.spacing2x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing3x, customSpaces.spacing3x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing4x, customSpaces.spacing4x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing5x, customSpaces.spacing5x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing6x, customSpaces.spacing6x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing7x, customSpaces.spacing7x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing8x, customSpaces.spacing8x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing9x, customSpaces.spacing9x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing10x, customSpaces.spacing10x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing11x, customSpaces.spacing11x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing12x, customSpaces.spacing12x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing15x, customSpaces.spacing15x)) {
            return false;
        }
        if (!Dp.equals_impl0(this.spacing18x, customSpaces.spacing18x)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the usual multiply-by-31 scheme over the 18 fields in ascending order. Each step adds
     * the next field's hash to the running value and multiplies by 31. With just two fields a and
     * b this would give hash(a) × 31 + hash(b). Int overflow simply wraps. It hashes the same
     * fields that equals compares, so equal instances get equal hashes.
     */
    @Override
    public final int hashCode() {
        int hash = Dp.hashCode_impl(this.spacing0x) * 31;
        int withQuarter = (hash + Dp.hashCode_impl(this.spacing025x)) * 31;
        int result = withQuarter;
        result = (result + Dp.hashCode_impl(this.spacing05x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing075x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing1x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing2x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing3x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing4x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing5x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing6x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing7x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing8x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing9x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing10x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing11x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing12x)) * 31;
        result = (result + Dp.hashCode_impl(this.spacing15x)) * 31;
        // The last field is added without a further multiply by 31, which ends the chain.
        return Dp.hashCode_impl(this.spacing18x) + result;
    }

    /**
     * Converts every field with Dp.toString_impl and joins them as CustomSpaces(spacing0x=…,
     * spacing025x=…, …, spacing18x=…). There is one name=value pair per field, separated by a
     * comma and a space, in the same ascending order used by equals.
     */
    @Override
    public final String toString() {
        String text0x = Dp.toString_impl(this.spacing0x);
        String text025x = Dp.toString_impl(this.spacing025x);
        String text05x = Dp.toString_impl(this.spacing05x);
        String text075x = Dp.toString_impl(this.spacing075x);
        String text1x = Dp.toString_impl(this.spacing1x);
        String text2x = Dp.toString_impl(this.spacing2x);
        String text3x = Dp.toString_impl(this.spacing3x);
        String text4x = Dp.toString_impl(this.spacing4x);
        String text5x = Dp.toString_impl(this.spacing5x);
        String text6x = Dp.toString_impl(this.spacing6x);
        String text7x = Dp.toString_impl(this.spacing7x);
        String text8x = Dp.toString_impl(this.spacing8x);
        String text9x = Dp.toString_impl(this.spacing9x);
        String text10x = Dp.toString_impl(this.spacing10x);
        String text11x = Dp.toString_impl(this.spacing11x);
        String text12x = Dp.toString_impl(this.spacing12x);
        String text15x = Dp.toString_impl(this.spacing15x);
        String text18x = Dp.toString_impl(this.spacing18x);
        // The builder chain is split over several statements but forms one string. Each statement
        // ends by appending the next field's label, so the following statement starts with that
        // field's text.
        StringBuilder builder = new StringBuilder("CustomSpaces(spacing0x=").append(text0x).append(", spacing025x=").append(text025x).append(", spacing05x=");
        builder.append(text05x).append(", spacing075x=").append(text075x).append(", spacing1x=");
        builder.append(text1x).append(", spacing2x=").append(text2x).append(", spacing3x=");
        builder.append(text3x).append(", spacing4x=").append(text4x).append(", spacing5x=");
        builder.append(text5x).append(", spacing6x=").append(text6x).append(", spacing7x=");
        builder.append(text7x).append(", spacing8x=").append(text8x).append(", spacing9x=");
        builder.append(text9x).append(", spacing10x=").append(text10x).append(", spacing11x=");
        builder.append(text11x).append(", spacing12x=").append(text12x).append(", spacing15x=");
        return builder.append(text15x).append(", spacing18x=").append(text18x).append(")").toString();
    }
}
