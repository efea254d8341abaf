/*
 * Immutable month and year pair compared by value. EMPTY (0, 0) and INVALID (-1, -1) are shared
 * sentinel instances built once in the static block.
 */
package app.cardform;

import adyen.ach.ids.StringUtils;

public final class ExpiryDate {

    public static final ExpiryDate EMPTY;

    public static final ExpiryDate INVALID;

    public final int expiryMonth;
    public final int expiryYear;

    static {
        EMPTY = new ExpiryDate(0, 0);
        INVALID = new ExpiryDate(-1, -1);
    }

    public ExpiryDate(int expiryMonth, int expiryYear) {
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpiryDate)) {
            return false;
        }
        ExpiryDate date = (ExpiryDate) other;
        // Month is compared first, and year decides only when the months match.
        if (this.expiryMonth != date.expiryMonth) {
            return false;
        }
        return this.expiryYear == date.expiryYear;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so month 12 and year 2030 hash to 12 * 31 +
        // 2030 = 2402, using the same two fields as equals.
        return Integer.hashCode(this.expiryMonth) * 31 + Integer.hashCode(this.expiryYear);
    }

    @Override
    public String toString() {
        // Builds the text up to the year label, then hands the year and the closing parenthesis to
        // StringUtils.appendAndClose.
        return StringUtils.appendAndClose(new StringBuilder("ExpiryDate(expiryMonth=").append(this.expiryMonth).append(", expiryYear="), this.expiryYear, ")");
    }
}
