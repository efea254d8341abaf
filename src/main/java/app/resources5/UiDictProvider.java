/*
 * Supplies a UiDict through a single getter method.
 */
package app.resources5;

import com.peldarex.android.core.common.entity.UiDict;

public interface UiDictProvider {
    UiDict getUiDict();
}
