package app.listing2;

public final class NamedValue {
    public boolean isEnabled;

    public final String name;
    public Object tag;

    public boolean isVisible;

    // bits of defaultsMask replace the given arguments with their default values
    public NamedValue(Object tag, String name, int defaultsMask, boolean isEnabled) {
        // Bit 2 forces isEnabled to false and bit 8 forces tag to null. isVisible always starts
        // true.
        boolean enabled = (defaultsMask & 2) != 0 ? false : isEnabled;
        Object value = (defaultsMask & 8) != 0 ? null : tag;
        this.name = name;
        this.isEnabled = enabled;
        this.isVisible = true;
        this.tag = value;
    }

}
