/*
 * Immutable toggle state for the disabled case that records whether it may be changed; equality
 * and hashing depend only on that flag.
 */
package app.sell;

public final class DisabledState extends ToggleState {
    public final boolean canBeChanged;

    public DisabledState(boolean canBeChanged) {
        this.canBeChanged = canBeChanged;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also false for null and for other ToggleState classes with the same flag.
        if (!(obj instanceof DisabledState)) {
            return false;
        }
        return this.canBeChanged == ((DisabledState) obj).canBeChanged;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canBeChanged);
    }

    @Override
    public final String toString() {
        return "Disabled(canBeChanged=" + this.canBeChanged + ")";
    }
}
