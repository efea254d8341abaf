/*
 * Builds the block-and-report screen's view binding for BlockReportUserActivity, or finishes that
 * activity, depending on the type given at construction. For type 0, invoke inflates the layout
 * detached from any parent. It then checks five required children in a fixed order and wraps them
 * with the root in a BlockReportBinding. The first absent child ends the chain with an exception
 * naming its resource.
 */
package report.block;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import binding.BlockReportBinding;

import app.res.LayoutResources;
import app.resources10.ViewIds;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity;

public final class BlockReportUserViewFactory implements Function0 {
    // Type 0 inflates the screen's view binding; any other type closes the activity.
    @Override
    public final Object invoke() {
        BlockReportUserActivity blockReportUserActivity = this.activity;
        switch (type) {
            case 0: {
                View inflate = blockReportUserActivity.getLayoutInflater().inflate(LayoutResources.activity_block_report_user, null, false);
                // Each lookup first stores its ID in viewId, so the error below reports exactly
                // the view that was null, for example submitButton when only it is missing.
                int viewId = ViewIds.ctaContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, viewId);
                if (frameLayout != null) {
                    viewId = ViewIds.explanationTextView;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                    if (textView != null) {
                        viewId = ViewIds.reasonsRadioGroup;
                        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, viewId);
                        if (radioGroup != null) {
                            viewId = ViewIds.submitButton;
                            ShparkleButton shparkleButton = (ShparkleButton) ViewBindings.findChildViewById(inflate, viewId);
                            if (shparkleButton != null) {
                                viewId = ViewIds.toolbar;
                                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, viewId);
                                if (materialToolbar != null) {
                                    // The root must be a LinearLayout; any other root type fails
                                    // this cast.
                                    return new BlockReportBinding((LinearLayout) inflate, frameLayout, textView, radioGroup, shparkleButton, materialToolbar);
                                }
                            }
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            default:
                // Non-zero types close the activity and return Unit.INSTANCE as the required
                // object result.
                blockReportUserActivity.finish();
                return Unit.INSTANCE;
        }
    }

    /**
     * Set once in the constructor: 0 selects inflation, and every other value selects finishing.
     */
    public final int type;
    public final BlockReportUserActivity activity;

    public BlockReportUserViewFactory(BlockReportUserActivity blockReportUserActivity, int type) {
        this.type=type;
    this.activity = blockReportUserActivity;}
}
