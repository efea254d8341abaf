/*
 * Abstract contract exposing a raw item list and a validity flag.
 */
package app.cardform;

import java.util.List;

public abstract class ValidatedInput {
    public abstract List getItems();

    public abstract boolean isValid();
}
