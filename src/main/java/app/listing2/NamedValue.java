package app.listing2;

public final class NamedValue {
    public boolean isEnabled;

    public final String name;
    public Object tag;

    public boolean visible;

    // bits of defaultsMask replace the given arguments with their default values
    public NamedValue(Object tag, String name, int defaultsMask, boolean isEnabled) {
        // Bit 2 forces isEnabled to false and bit 8 forces tag to null. visible always starts
        // true.
        boolean enabled = (defaultsMask & 2) != 0 ? false : isEnabled;
        Object value = (defaultsMask & 8) != 0 ? null : tag;
        this.name = name;
        this.isEnabled = enabled;
        this.visible = true;
        this.tag = value;
    }

    /** isEnabled keeps its default, false. */
    public NamedValue(Object tag, String name) {
        this(tag, name, 2, false);
    }

    /** The tag as text; null while no tag is set. */
    public String getValue() {
        return tag == null ? null : tag.toString();
    }

    /** A null tag, or one whose text is blank, counts as empty. */
    public boolean isEmpty() {
        return tag == null || tag.toString().trim().isEmpty();
    }
}
