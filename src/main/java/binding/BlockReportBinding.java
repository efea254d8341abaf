/*
 * Gathers the screen's views into final fields that are set once, so callers reach them by name.
 * The constructor takes them by position, and getRoot returns rootLayout typed as a plain View.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of the block/report user screen: the explanation, the reason radio group, the submit
 * button in its container and the toolbar.
 */
public final class BlockReportBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout ctaContainer;
    public final TextView explanationTextView;
    public final RadioGroup reasonGroup;
    public final ShparkleButton submitButton;
    public final MaterialToolbar toolbar;

    /**
     * Arguments are stored in the order given. Several share a type, so swapping two of them would
     * still compile but bind the wrong view.
     */
    public BlockReportBinding(LinearLayout rootLayout, FrameLayout ctaContainer, TextView explanationTextView, RadioGroup reasonGroup, ShparkleButton submitButton, MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.ctaContainer = ctaContainer;
        this.explanationTextView = explanationTextView;
        this.reasonGroup = reasonGroup;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
