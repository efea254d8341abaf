/*
 * Two-way action chosen by kind: kind 0 sends a back press through the activity's back dispatcher,
 * and any other value inflates the block-user layout and binds its views. Binding looks up each
 * required child in a fixed order and stops at the first one missing. The id variable always holds
 * the ID of the last lookup tried, so a failure reports the missing view by resource name in a
 * NullPointerException. When all views are found, the result is an ActivityBlockUserBinding built
 * around the root.
 */
package app.fenretra;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import binding.ActivityBlockUserBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.fenretra.BlockUserActivity;

import app.resources10.Layout2;
import app.resources10.ViewIds;

public final class BlockUserBinder implements Function0 {
    /**
     * Selects the branch in invoke: 0 means back navigation, every other value means layout
     * binding.
     */
    public final int kind;
    public final BlockUserActivity activity;

    public BlockUserBinder(BlockUserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        BlockUserActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int version = BlockUserActivity.VERSION;
                // Returns Unit because this branch produces no binding.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                int version2 = BlockUserActivity.VERSION;
                // Inflated with no parent and without attaching, so the caller decides where the
                // root goes.
                View root = activity.getLayoutInflater().inflate(Layout2.activity_block_user, null, false);
                // id is reassigned before each lookup, so when a lookup returns null, id still
                // names that view for the error message below.
                int id = ViewIds.abusive;
                // The abusive radio button must exist but is not passed into the binding; the
                // indecent and spam buttons below are handled the same way.
                if (((RadioButton) ViewBindings.findChildViewById(root, id)) != null) {
                    id = ViewIds.block;
                    // The views found from here on are held in locals because they become
                    // constructor arguments of the binding.
                    ShparkleButton blockButton = (ShparkleButton) ViewBindings.findChildViewById(root, id);
                    if (blockButton != null) {
                        id = ViewIds.confirm;
                        CheckBox confirm = (CheckBox) ViewBindings.findChildViewById(root, id);
                        if (confirm != null) {
                            id = ViewIds.confirmInfo;
                            TextView confirmInfo = (TextView) ViewBindings.findChildViewById(root, id);
                            if (confirmInfo != null) {
                                id = ViewIds.divider;
                                View divider = ViewBindings.findChildViewById(root, id);
                                if (divider != null) {
                                    id = ViewIds.explain;
                                    TextView explain = (TextView) ViewBindings.findChildViewById(root, id);
                                    if (explain != null) {
                                        id = ViewIds.header_text;
                                        TextView header_text = (TextView) ViewBindings.findChildViewById(root, id);
                                        if (header_text != null) {
                                            id = ViewIds.indecent;
                                            // Checked only for presence; a missing indecent button
                                            // fails binding like any other view.
                                            if (((RadioButton) ViewBindings.findChildViewById(root, id)) != null) {
                                                id = ViewIds.loadingView;
                                                LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(root, id);
                                                if (loadingView != null) {
                                                    id = ViewIds.reasonsRadioGroup;
                                                    // The radio group is kept in the binding while only
                                                    // one of its buttons, unserious_offer, is passed in
                                                    // separately.
                                                    RadioGroup reasonsRadioGroup = (RadioGroup) ViewBindings.findChildViewById(root, id);
                                                    if (reasonsRadioGroup != null) {
                                                        id = ViewIds.scrollView;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(root, id);
                                                        if (scrollView != null) {
                                                            id = ViewIds.spam;
                                                            if (((RadioButton) ViewBindings.findChildViewById(root, id)) != null) {
                                                                id = ViewIds.toolbar;
                                                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, id);
                                                                if (toolbar != null) {
                                                                    id = ViewIds.unserious_offer;
                                                                    RadioButton unserious_offer = (RadioButton) ViewBindings.findChildViewById(root, id);
                                                                    if (unserious_offer != null) {
                                                                        // The root must be a ConstraintLayout or this cast
                                                                        // throws. Arguments follow the constructor's order,
                                                                        // and the three presence-only radio buttons are left
                                                                        // out.
                                                                        return new ActivityBlockUserBinding((ConstraintLayout) root, blockButton, confirm, confirmInfo, divider, explain, header_text, loadingView, reasonsRadioGroup, scrollView, toolbar, unserious_offer);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: if the confirm checkbox is absent, id equals ViewIds.confirm and the
                // message ends with that resource's full name.
                String resourceName = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
