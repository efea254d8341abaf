/*
 * Holds references to the views of one inflated photo picker layout, set once through the
 * constructor into final fields. Callers use the fields directly, and getRoot returns the outer
 * frame. The two included action buttons are kept as their own bindings, each with its button and
 * variant, rather than as bare views.
 */
package pickerbinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.feature.photopicker.ShpDropDownView;

/**
 * View binding for the views of shp_photo_pick_fragment that ShpPhotoPickFragment looks up.
 */
public final class PickerBinding implements ViewBinding {
    /**
     * The outer frame that getRoot returns.
     */
    public final FrameLayout rootView;
    public final TextView clearBtnText;
    public final TextView iapBtn;
    public final TextView iapTitle;
    public final RelativeLayout loadingProgressBarContainer;
    public final TextView nextBtnText;
    public final LinearLayout noGalleryHolder;
    public final RecyclerView albumList;
    public final LinearLayout albumListContainer;
    public final FrameLayout clearButton;
    public final FrameLayout pickerContainer;
    public final LinearLayout iapHolder;
    public final FrameLayout nextButton;
    public final RecyclerView photoList;
    public final TextView subtitle;
    public final TextView title;
    public final LinearLayout titleHolder;
    public final ShpDropDownView titleDropdown;
    /**
     * Callers reach these buttons through the binding's button field, not directly.
     */
    public final ActionButtonBinding toAppSettings;
    public final ActionButtonBinding toAskAgain;

    /**
     * Views are taken positionally in field order. Swapping two arguments of the same type, such
     * as the many TextViews, compiles but stores the views under the wrong fields.
     */
    public PickerBinding(FrameLayout rootView, TextView clearBtnText, TextView iapBtn, TextView iapTitle, RelativeLayout loadingProgressBarContainer, TextView nextBtnText, LinearLayout noGalleryHolder, RecyclerView albumList, LinearLayout albumListContainer, FrameLayout clearButton, FrameLayout pickerContainer, LinearLayout iapHolder, FrameLayout nextButton, RecyclerView photoList, TextView subtitle, TextView title, LinearLayout titleHolder, ShpDropDownView titleDropdown, ActionButtonBinding toAppSettings, ActionButtonBinding toAskAgain) {
        this.rootView = rootView;
        this.clearBtnText = clearBtnText;
        this.iapBtn = iapBtn;
        this.iapTitle = iapTitle;
        this.loadingProgressBarContainer = loadingProgressBarContainer;
        this.nextBtnText = nextBtnText;
        this.noGalleryHolder = noGalleryHolder;
        this.albumList = albumList;
        this.albumListContainer = albumListContainer;
        this.clearButton = clearButton;
        this.pickerContainer = pickerContainer;
        this.iapHolder = iapHolder;
        this.nextButton = nextButton;
        this.photoList = photoList;
        this.subtitle = subtitle;
        this.title = title;
        this.titleHolder = titleHolder;
        this.titleDropdown = titleDropdown;
        this.toAppSettings = toAppSettings;
        this.toAskAgain = toAskAgain;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, so callers get the frame without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
