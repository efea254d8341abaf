/*
 * A validation state that carries an address field policy and compares by that policy alone, so
 * two instances with equal policies are equal and share a hash code.
 */
package calmetia.fields;

import app.cardform.CardDisplayState;

public final class PostalCodeFieldState extends ValidationState {

    public final CardDisplayState addressFieldPolicy;

    /**
     * The policy must not be null, because equals and hashCode call methods on it.
     */
    public PostalCodeFieldState(final CardDisplayState addressFieldPolicy) {
        this.addressFieldPolicy = addressFieldPolicy;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PostalCodeFieldState)) return false;
        final PostalCodeFieldState other = (PostalCodeFieldState) o;
        if (!addressFieldPolicy.equals(other.addressFieldPolicy)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return addressFieldPolicy.hashCode();
    }

    @Override
    public final String toString() {
        return "PostalCode(addressFieldPolicy=" + addressFieldPolicy + ")";
    }
}
