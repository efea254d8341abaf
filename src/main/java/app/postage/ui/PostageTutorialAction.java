/*
 * Two actions for the postage tutorial screen share one Function0 class and are chosen by a kind
 * value. Kind 0 finishes the activity and returns Unit. Every other kind inflates the
 * postage_tutorial layout and returns a PostageTutorialBinding over its views. The binding path
 * checks nine child views in a fixed order and throws a NullPointerException naming the first
 * missing id, so the layout must contain all of those ids and have a ConstraintLayout root.
 */
package app.postage.ui;

import kotlin.Unit;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.ui.binding3.PostageTutorialBinding;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity;

public final class PostageTutorialAction implements Function0 {
    public final int kind;
    public final PostageTutorialActivity f$0;

    public PostageTutorialAction(PostageTutorialActivity postageTutorialActivity, int i) {
        this.kind = i;
        this.f$0 = postageTutorialActivity;
    }

    /**
     * The return type is Object because the result is Unit for kind 0 and a binding for any other
     * kind. Callers must cast according to the kind they passed in.
     */
    @Override
    public final Object invoke() {
        Activity postageTutorialActivity = this.f$0;
        // Kind 0 closes the screen, any other kind inflates and binds its layout
        switch (this.kind) {
            case 0: {
                int stability = PostageTutorialActivity.DEFAULT_FLAGS;
                postageTutorialActivity.finish();
                return Unit.INSTANCE;
            }
            default: {
                int stability = PostageTutorialActivity.DEFAULT_FLAGS;
                // With a null parent and attachToRoot false, inflate returns the detached layout
                // root, and the caller is responsible for attaching it.
                View view = postageTutorialActivity.getLayoutInflater().inflate(LayoutIds.postage_tutorial, null, false);
                // i is updated before each lookup, so on failure it holds the id of the first view
                // not found. For example, if scrollView is absent, the views after it are never
                // looked up and the message names scrollView.
                int i = ViewIds.doneButton;
                ShparkleButton doneButton = (ShparkleButton) ViewBindings.findChildViewById(view, i);
                if (doneButton != null) {
                    i = ViewIds.dropOffImage;
                    // dropOffImage and postToLabel are only checked for presence. The binding
                    // constructor receives the other seven views plus the root.
                    if (((ImageView) ViewBindings.findChildViewById(view, i)) != null) {
                        i = ViewIds.postToLabel;
                        if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                            i = ViewIds.scrollView;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                            if (scrollView != null) {
                                i = ViewIds.shippingAddressHolder;
                                FrameLayout shippingAddressHolder = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (shippingAddressHolder != null) {
                                    i = ViewIds.shippingAddressImageButton;
                                    ImageButton shippingAddressImageButton = (ImageButton) ViewBindings.findChildViewById(view, i);
                                    if (shippingAddressImageButton != null) {
                                        i = ViewIds.shippingAddressText;
                                        TextView shippingAddressText = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (shippingAddressText != null) {
                                            i = ViewIds.stepsRecyclerView;
                                            RecyclerView stepsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                            if (stepsRecyclerView != null) {
                                                i = ViewIds.toolbar;
                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, i);
                                                if (toolbar != null) {
                                                    // The root cast throws ClassCastException if the
                                                    // inflated layout root is not a ConstraintLayout.
                                                    return new PostageTutorialBinding((ConstraintLayout) view, doneButton, scrollView, shippingAddressHolder, shippingAddressImageButton, shippingAddressText, stepsRecyclerView, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
