/*
 * Pairs SharedPreferences, fixed at construction, with a UiElementsDict field that stays null
 * until some code assigns it.
 */
package app.resources5;

import android.content.SharedPreferences;
import com.peldarex.android.core.common.entity.UiElementsDict;

public final class UiElementsStore {
    public UiElementsDict elementsDict;
    public final SharedPreferences preferences;

    public UiElementsStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
