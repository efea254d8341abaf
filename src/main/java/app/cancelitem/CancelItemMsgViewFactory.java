/*
 * Builds the cancel-reason screen's view binding for CancelItemMsgActivity, or closes that
 * activity, as a no-argument Kotlin function whose behaviour depends on the int type fixed in the
 * constructor. For type 0, invoke inflates the layout and looks up eight required child views one
 * after another. Only when every one of them exists does it return a SlideShopHeaderUpdater built
 * from the root and seven of those views. The first missing view stops the chain and raises an
 * exception that names it.
 */
package app.cancelitem;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import itembinding.SlideShopHeaderUpdater;

import app.resources10.Layout2;
import app.resources10.ViewIds;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity;
import com.peldarex.android.ui.item.cancel.RadioOptionsView;

public final class CancelItemMsgViewFactory implements Function0 {
    // Type 0 inflates the screen's view binding; any other type closes the activity.
    @Override
    public final Object invoke() {
        CancelItemMsgActivity cancelItemMsgActivity = this.activity;
        switch (type) {
            case 0: {
                // Inflates with a null parent and attachToRoot false, so the returned root is not
                // attached to any parent.
                View inflate = cancelItemMsgActivity.getLayoutInflater().inflate(Layout2.cancel_item_msg_activity, null, false);
                // viewId is overwritten before each lookup, so after a failed check it still holds
                // the missing ID. For example, if only the char-count view is absent, the error
                // names cancel_reason_char_count rather than the title.
                int viewId = ViewIds.cancel_item_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                if (textView != null) {
                    viewId = ViewIds.cancel_reason_char_count;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                    if (textView2 != null) {
                        viewId = ViewIds.cancel_reason_description;
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, viewId);
                        if (editText != null) {
                            viewId = ViewIds.cancel_reason_holder;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, viewId);
                            if (linearLayout != null) {
                                viewId = ViewIds.cancel_send_reason_button;
                                ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, viewId);
                                if (shparkleButton != null) {
                                    viewId = ViewIds.loading_progress_bar_container;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, viewId);
                                    if (relativeLayout != null) {
                                        viewId = ViewIds.radioOptionsView;
                                        RadioOptionsView radioOptionsView = (RadioOptionsView) ViewBindings.findChildViewById(inflate, viewId);
                                        if (radioOptionsView != null) {
                                            viewId = ViewIds.toolbar;
                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, viewId);
                                            if (materialToolbar != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // with a different root type fails here with a
                                                // ClassCastException.
                                                return new SlideShopHeaderUpdater((ConstraintLayout) inflate, textView, textView2, editText, linearLayout, shparkleButton, radioOptionsView, materialToolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the recorded ID
                // into its resource name for the message.
                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            default:
                // Any type other than 0 lands here; Unit.INSTANCE is returned because a Function0
                // must yield an object even when there is no result.
                cancelItemMsgActivity.finish();
                return Unit.INSTANCE;
        }
    }

    /**
     * Chooses the branch in invoke and is fixed once built, so each instance always does the same
     * one of its two jobs.
     */
    public final int type;
    public final CancelItemMsgActivity activity;

    public CancelItemMsgViewFactory(CancelItemMsgActivity cancelItemMsgActivity, int type) {
        this.type=type;
    this.activity = cancelItemMsgActivity;}
}
