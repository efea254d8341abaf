/*
 * Immutable toggle state for the exclusive case that records whether it may be changed; equality
 * and hashing depend only on that flag.
 */
package app.sell;

public final class ExclusiveState extends ToggleState {
    public final boolean canBeChanged;

    public ExclusiveState(boolean canBeChanged) {
        this.canBeChanged = canBeChanged;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also false for null and for other ToggleState classes with the same flag.
        if (!(obj instanceof ExclusiveState)) {
            return false;
        }
        return this.canBeChanged == ((ExclusiveState) obj).canBeChanged;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.canBeChanged);
    }

    @Override
    public final String toString() {
        return "Exclusive(canBeChanged=" + this.canBeChanged + ")";
    }
}
