/*
 * Immutable toggle state for the enabled case that records whether it may be changed; equality and
 * hashing depend only on that flag.
 */
package app.sell;

public final class EnabledState extends ToggleState {
    public final boolean canBeChanged;

    public EnabledState(boolean canBeChanged) {
        this.canBeChanged = canBeChanged;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also false for null and for a DisabledState or ExclusiveState with the same flag.
        if (!(obj instanceof EnabledState)) {
            return false;
        }
        return this.canBeChanged == ((EnabledState) obj).canBeChanged;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canBeChanged);
    }

    @Override
    public final String toString() {
        return "Enabled(canBeChanged=" + this.canBeChanged + ")";
    }
}
