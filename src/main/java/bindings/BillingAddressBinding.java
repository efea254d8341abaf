/*
 * Holds the photo picker's views in final fields that the constructor fills once; it looks nothing
 * up itself. The no-permission buttons come as nested ActionButtonBinding objects, so their views
 * sit one level further down. getRoot is typed View even though rootView is a FrameLayout, so code
 * that needs the frame type should read rootView.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.photopicker.ShpDropDownView;
import pickerbinding.ActionButtonBinding;

/**
 * View binding of shp_photo_pick_fragment.xml as the photo picker looks it up: header with title,
 * subtitle and album drop-down, the photo and album lists, the clear and next buttons, the in-app
 * purchase header, the loading overlay and the no-gallery-permission panel with its two buttons.
 */
public final class BillingAddressBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * The clear and next buttons are FrameLayouts with separate label TextViews, so a click target
     * and the text it shows are two different fields.
     */
    public final TextView clearBtnText;
    public final TextView iapBtn;
    public final TextView iapTitle;
    /**
     * This is a RelativeLayout around the loading indicator. The indicator itself has no field
     * here, so showing or hiding loading goes through this container.
     */
    public final RelativeLayout loadingProgressBarContainer;
    public final TextView nextBtnText;
    public final LinearLayout noGalleryHolder;
    public final TextView noGalleryPermissionInfo;
    /**
     * Albums and photos live in two separate RecyclerViews, this one and pickerPhotoList, so each
     * takes an adapter of its own.
     */
    public final RecyclerView pickerAlbumList;
    public final LinearLayout pickerAlbumListContainer;
    public final FrameLayout pickerClearBtn;
    public final FrameLayout pickerContainer;
    public final LinearLayout pickerContent;
    public final LinearLayout pickerHeader;
    public final RelativeLayout pickerHeaderHolder;
    public final LinearLayout pickerHeaderIapHolder;
    public final FrameLayout pickerNextBtn;
    public final RecyclerView pickerPhotoList;
    public final TextView pickerSubtitle;
    public final TextView pickerTitle;
    public final LinearLayout pickerTitleHolder;
    /**
     * The album drop-down is a custom ShpDropDownView, held apart from the title and subtitle
     * text.
     */
    public final ShpDropDownView titleDropdownView;
    /**
     * These are nested bindings, not views; reach each button's views through that binding's own
     * fields.
     */
    public final ActionButtonBinding appSettingsButton;
    public final ActionButtonBinding askAgainButton;

    /**
     * Twenty-four positional arguments, many of the same type. The order must match the parameter
     * list exactly, because a swap compiles and binds the wrong view.
     */
    public BillingAddressBinding(FrameLayout rootView, TextView clearBtnText, TextView iapBtn, TextView iapTitle, RelativeLayout loadingProgressBarContainer, TextView nextBtnText, LinearLayout noGalleryHolder, TextView noGalleryPermissionInfo, RecyclerView pickerAlbumList, LinearLayout pickerAlbumListContainer, FrameLayout pickerClearBtn, FrameLayout pickerContainer, LinearLayout pickerContent, LinearLayout pickerHeader, RelativeLayout pickerHeaderHolder, LinearLayout pickerHeaderIapHolder, FrameLayout pickerNextBtn, RecyclerView pickerPhotoList, TextView pickerSubtitle, TextView pickerTitle, LinearLayout pickerTitleHolder, ShpDropDownView titleDropdownView, ActionButtonBinding appSettingsButton, ActionButtonBinding askAgainButton) {
        this.rootView = rootView;
        this.clearBtnText = clearBtnText;
        this.iapBtn = iapBtn;
        this.iapTitle = iapTitle;
        this.loadingProgressBarContainer = loadingProgressBarContainer;
        this.nextBtnText = nextBtnText;
        this.noGalleryHolder = noGalleryHolder;
        this.noGalleryPermissionInfo = noGalleryPermissionInfo;
        this.pickerAlbumList = pickerAlbumList;
        this.pickerAlbumListContainer = pickerAlbumListContainer;
        this.pickerClearBtn = pickerClearBtn;
        this.pickerContainer = pickerContainer;
        this.pickerContent = pickerContent;
        this.pickerHeader = pickerHeader;
        this.pickerHeaderHolder = pickerHeaderHolder;
        this.pickerHeaderIapHolder = pickerHeaderIapHolder;
        this.pickerNextBtn = pickerNextBtn;
        this.pickerPhotoList = pickerPhotoList;
        this.pickerSubtitle = pickerSubtitle;
        this.pickerTitle = pickerTitle;
        this.pickerTitleHolder = pickerTitleHolder;
        this.titleDropdownView = titleDropdownView;
        this.appSettingsButton = appSettingsButton;
        this.askAgainButton = askAgainButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
