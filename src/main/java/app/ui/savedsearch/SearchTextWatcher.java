/*
 * Reacts to text edits in one of two places, chosen by kind. For kind 0 the target is a
 * SavedSearchBottomSheet: its button is enabled only while the trimmed text is non-empty, and its
 * current SavedSearch takes the typed text as its name. For any other kind the target is a
 * LayoutBinding: its description field loses its error, and its cancel button follows the same
 * non-empty rule. Only onTextChanged does any work. The target is an Object cast on each call, so
 * a target of the wrong type for the kind throws ClassCastException.
 */
package app.ui.savedsearch;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.common.entity.SavedSearch;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.savedsearches.SavedSearchBottomSheet;

import app.compat.ViewUtils2;
import ui.binding.PaymentInProgressBinding;
import app.ui.binding2.LayoutBinding;
import app.text.StringUtils;

public final class SearchTextWatcher implements TextWatcher {

    // 0 watches the saved search name, any other value a LayoutBinding input.
    public final int kind;
    /**
     * A SavedSearchBottomSheet for kind 0 and a LayoutBinding for any other kind.
     */
    public final Object target;

    public SearchTextWatcher(Object createView, int kind) {
        this.kind = kind;
        this.target = createView;
    }

    private final void onEditableChanged(Editable editable) {
    }

    private final void onEditableCleared(Editable editable) {
    }

    private final void onCharSequenceChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onCharSequenceReplaced(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The switch has no cases, so this callback does nothing for any kind.
        switch (this.kind) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No cases here either, so nothing happens before a change for any kind.
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                SavedSearchBottomSheet savedSearchBottomSheet = (SavedSearchBottomSheet) this.target;
                PaymentInProgressBinding paymentInProgressBinding = savedSearchBottomSheet.binding;
                // With a null binding the button step is skipped, but the name below is still
                // stored.
                if (paymentInProgressBinding != null) {
                    CharSequence trimmed;
                    Boolean hasText;
                    // The trimmed text decides the button: two spaces trim to length 0 and disable
                    // it, while " a " trims to length 1 and enables it. A null sequence makes
                    // hasText null, which is handed to orFalse.
                    if (charSequence != null && (trimmed = StringUtils.trim(charSequence)) != null) {
                        hasText = trimmed.length() > 0;
                    } else {
                        hasText = null;
                    }
                    ((ShparkleButton) paymentInProgressBinding.ratingsCountTextView).setEnabled(ViewUtils2.orFalse(hasText));
                }
                SavedSearchViewModel viewModel = savedSearchBottomSheet.getViewModel();
                // String.valueOf turns a null sequence into the four-letter text null.
                String valueOf = String.valueOf(charSequence);
                SavedSearch savedSearch = (SavedSearch) viewModel.savedSearch.getValue();
                if (savedSearch == null) {
                    return;
                }
                // Writes the name straight into the SavedSearch, bypassing onSaveSearchNameChange.
                // There is no equality check, no move to EditingSavedSearch and no notice to
                // LiveData observers.
                savedSearch.setName(valueOf);
                return;
            default:
                // Clearing the error on every keystroke hides any earlier error message as soon as
                // the text changes.
                LayoutBinding layoutBinding = (LayoutBinding) this.target;
                ((TextInputLayout) layoutBinding.descriptionView).setErrorEnabled(false);
                ShparkleButton cancelButton = (ShparkleButton) layoutBinding.cancelButton;
                CharSequence trimmed2;
                Boolean hasText2;
                if (charSequence != null && (trimmed2 = StringUtils.trim(charSequence)) != null) {
                    hasText2 = trimmed2.length() > 0;
                } else {
                    hasText2 = null;
                }
                // Same rule as kind 0: whitespace-only text disables the cancel button.
                cancelButton.setEnabled(ViewUtils2.orFalse(hasText2));
                return;
        }
    }
}
