/*
 * Holds eleven child views of the point-of-sale sheet beside its FrameLayout root. Nothing here
 * looks views up or checks them, so a null passed to the constructor stays null in its field. With
 * every child typed as plain View, a view of the wrong kind shows up only when a reader casts the
 * field.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the point-of-sale bottom sheet. The sheet looks its views up itself and casts
 * each field to the type it needs.
 */
public final class PointOfSaleBottomSheetBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View addLocationButton;
    public final View body;
    public final View contentLayout;
    public final View contentList;
    public final View divider;
    public final View emptyView;
    public final View handleView;
    public final View loadingProgress;
    public final View searchLayout;
    public final View title;
    public final View titleTextView;

    /**
     * Arguments are positional and mostly share one type, so swapping two of them still compiles
     * but binds the wrong views.
     */
    public PointOfSaleBottomSheetBinding(FrameLayout rootView, View addLocationButton, View body, View contentLayout, View contentList, View divider, View emptyView, View handleView, View loadingProgress, View searchLayout, View title, View titleTextView) {
        this.rootView = rootView;
        this.addLocationButton = addLocationButton;
        this.body = body;
        this.contentLayout = contentLayout;
        this.contentList = contentList;
        this.divider = divider;
        this.emptyView = emptyView;
        this.handleView = handleView;
        this.loadingProgress = loadingProgress;
        this.searchLayout = searchLayout;
        this.title = title;
        this.titleTextView = titleTextView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
