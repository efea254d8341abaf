/*
 * Holds fixed references to the save-search bottom sheet's views so the sheet can reach them
 * without looking each one up again. A caller builds it once with every view already found, then
 * reads the public final fields directly. Its root is a CoordinatorLayout. Nothing here changes
 * after construction, so the binding stays tied to one view tree.
 */
package savedsearchbinding;

import android.view.View;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that SavedSearchBottomSheet looks up.
 */
public final class SavedSearchBottomSheetBinding implements ViewBinding {
    /**
     * The sheet's top-level layout, and the view that getRoot hands back.
     */
    public final CoordinatorLayout rootView;
    public final ShparkleButton deleteSavedSearchButton;
    public final SwitchMaterial emailSwitch;
    public final SwitchMaterial notificationsSwitch;
    public final ShparkleButton saveSearchButton;
    public final TextInputEditText saveSearchEditText;
    public final TextInputLayout saveSearchInputLayout;
    public final TextView saveSearchTitle;
    public final TextView savedSearchFilters;
    public final View switchDivider;

    /**
     * Stores each reference exactly as given. It does no lookup and no checks of its own.
     */
    public SavedSearchBottomSheetBinding(CoordinatorLayout rootView, ShparkleButton deleteSavedSearchButton, SwitchMaterial emailSwitch, SwitchMaterial notificationsSwitch, ShparkleButton saveSearchButton, TextInputEditText saveSearchEditText, TextInputLayout saveSearchInputLayout, TextView saveSearchTitle, TextView savedSearchFilters, View switchDivider) {
        this.rootView = rootView;
        this.deleteSavedSearchButton = deleteSavedSearchButton;
        this.emailSwitch = emailSwitch;
        this.notificationsSwitch = notificationsSwitch;
        this.saveSearchButton = saveSearchButton;
        this.saveSearchEditText = saveSearchEditText;
        this.saveSearchInputLayout = saveSearchInputLayout;
        this.saveSearchTitle = saveSearchTitle;
        this.savedSearchFilters = savedSearchFilters;
        this.switchDivider = switchDivider;
    }

    /**
     * The return type is narrowed from View to CoordinatorLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
