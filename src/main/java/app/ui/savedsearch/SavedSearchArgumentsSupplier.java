/*
 * Lazily supplies values read from a SavedSearchBottomSheet's arguments Bundle, reading them only
 * when invoke is called. kind picks what is returned: for kind 0, the parcelled SavedSearch or a
 * fresh one; for any other kind, the extra_is_edit flag passed through orFalse.
 */
package app.ui.savedsearch;

import android.os.Bundle;

import androidx.core.os.BundleCompat;

import com.peldarex.android.core.common.entity.SavedSearch;
import com.peldarex.android.savedsearches.SavedSearchBottomSheet;

import app.compat.ViewUtils2;
import kotlin.jvm.functions.Function0;

public final class SavedSearchArgumentsSupplier implements Function0 {

    // 0 supplies the saved search argument, any other value the edit flag.
    public final int kind;
    public final SavedSearchBottomSheet sheet;

    public SavedSearchArgumentsSupplier(SavedSearchBottomSheet savedSearchBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = savedSearchBottomSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Bundle arguments = this.sheet.getArguments();
                // Missing arguments, or a missing extra_saved_search entry, give null here, and
                // null leads to the new SavedSearch below.
                SavedSearch savedSearch = arguments != null ? (SavedSearch) BundleCompat.getParcelable(arguments, "extra_saved_search", SavedSearch.class) : null;
                if (savedSearch == null) {
                    // A new SavedSearch built with null fields, so kind 0 never returns null.
                    return new SavedSearch(null, null, null, null, null, null, 63, null);
                }
                return savedSearch;
            default:
                Bundle arguments2 = this.sheet.getArguments();
                // Bundle.getBoolean gives false when extra_is_edit is absent; only when there are
                // no arguments at all does orFalse receive null.
                return ViewUtils2.orFalse(arguments2 != null ? Boolean.valueOf(arguments2.getBoolean("extra_is_edit")) : null);
        }
    }
}
