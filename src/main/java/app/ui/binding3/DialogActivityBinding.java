/*
 * Groups the chat dialog screen's views: the toolbar with its title, help text and dimmer, the
 * message list inside a swipe-refresh layout, the chat input and its container, the delivery state
 * view, two floating bottom sheets, a banner and the chat and dialog dimmers. Every field is set
 * once from the constructor and never checked here, so the code that builds it decides which views
 * are present.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.BannerView;
import com.peldarex.android.feature.dialog.delivery.state.DeliveryStateView;
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheet;
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheetReview;
import com.peldarex.android.feature.dialog.viewholder.DialogChatInputView;

/**
 * View binding for the views that its factory looks up.
 */
public final class DialogActivityBinding implements ViewBinding {
    /**
     * The root that getRoot returns, the ConstraintLayout holding every other view here.
     */
    public final ConstraintLayout rootView;
    public final BannerView banner;
    public final View chatDimmer;
    public final FrameLayout chatInputContainer;
    public final DeliveryStateView deliveryState;
    public final FrameLayout deliveryStateContainer;
    public final View deliveryStateShadowBottom;
    public final DialogChatInputView dialogChatInputView;
    public final View dialogDimmer;
    /**
     * fbsDefault and fbsReview are separate views of different types; the binding holds both at
     * once and does not choose between them.
     */
    public final FloatingBottomSheet fbsDefault;
    public final FloatingBottomSheetReview fbsReview;
    public final View lineAboveChatInput;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final MaterialToolbar toolbar;
    public final View toolbarDimmer;
    public final TextView toolbarHelp;
    public final TextView toolbarTitle;

    /**
     * Takes eighteen arguments in field order, and many share a type. For example, chatDimmer,
     * dialogDimmer and toolbarDimmer are all View, so swapping two still compiles and puts the
     * wrong view in a field.
     */
    public DialogActivityBinding(ConstraintLayout rootView, BannerView banner, View chatDimmer, FrameLayout chatInputContainer, DeliveryStateView deliveryState, FrameLayout deliveryStateContainer, View deliveryStateShadowBottom, DialogChatInputView dialogChatInputView, View dialogDimmer, FloatingBottomSheet fbsDefault, FloatingBottomSheetReview fbsReview, View lineAboveChatInput, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialToolbar toolbar, View toolbarDimmer, TextView toolbarHelp, TextView toolbarTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.chatDimmer = chatDimmer;
        this.chatInputContainer = chatInputContainer;
        this.deliveryState = deliveryState;
        this.deliveryStateContainer = deliveryStateContainer;
        this.deliveryStateShadowBottom = deliveryStateShadowBottom;
        this.dialogChatInputView = dialogChatInputView;
        this.dialogDimmer = dialogDimmer;
        this.fbsDefault = fbsDefault;
        this.fbsReview = fbsReview;
        this.lineAboveChatInput = lineAboveChatInput;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.toolbarDimmer = toolbarDimmer;
        this.toolbarHelp = toolbarHelp;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
