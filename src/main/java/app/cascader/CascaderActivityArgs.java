/*
 * Supplies one value for a cascader activity on demand, and the extra code fixed at construction
 * picks which one: the inflated view binding, or one of the launch intent's extras. invoke reads
 * from the activity each time it runs, so the caller decides when the value is computed. The
 * binding case looks up each required child view in turn and fails with the resource name of the
 * first one it cannot find.
 */
package app.cascader;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutResources;
import app.resources5.ViewIds;
import app.ui.binding.CascaderActivityBinding;

import com.peldarex.android.core.common.cascader.CascaderActivity;
import com.peldarex.android.core.common.entity.cascader.CascaderType;

public final class CascaderActivityArgs implements Function0 {
    // 0 binding, 1 cascaderType, 2 listingTitle, 3 cascaderKey, otherwise filter name
    public final int extra;
    public final CascaderActivity activity;

    public CascaderActivityArgs(final CascaderActivity activity, final int extra) {
        this.extra = extra;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final Activity activity = this.activity;
        switch (extra) {
            case 0:
                // Inflated with no parent and attach false, so the root comes back detached and is
                // cast to ConstraintLayout for the binding.
                final View layout = activity.getLayoutInflater().inflate(LayoutResources.activity_cascader, null, false);
                // id of the view being looked up, reported if it is missing
                int missingId = ViewIds.clearButton;

                TextView clearTextView = (TextView) ViewBindings.findChildViewById(layout, missingId);
                if (clearTextView != null) {
                    // missingId advances before the second lookup, so the error below names the
                    // frame layout when the text view was found but the frame layout was not.
                    missingId = ViewIds.contentFrameLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(layout, missingId);
                    if (frameLayout != null) {
                        return new CascaderActivityBinding((ConstraintLayout) layout, clearTextView, frameLayout);
                    }
                }

                // Reached only when a lookup returned null; missingId then holds the id that
                // failed, e.g. clearButton if the first lookup failed.
                final String resourceName = layout.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            case 1:
                final CascaderType cascaderTypeExtra = IntentCompat.getParcelableExtra(activity.getIntent(), "EXTRA_CASCADER_TYPE", CascaderType.class);
                // An intent without this extra yields Undefined instead of null, so this case
                // always returns a CascaderType.
                if (cascaderTypeExtra == null) {
                    final CascaderType undefined = CascaderType.Undefined;
                    return undefined;
                }
                return cascaderTypeExtra;
            case 2:
                final String listingTitle = activity.getIntent().getStringExtra("EXTRA_LISTING_TITLE");
                return listingTitle;
            case 3:
                return activity.getIntent().getStringExtra("EXTRA_CASCADER_KEY");
            default:
                // Any extra outside 0 to 3, e.g. 7, lands here and reads the filter name; an
                // intent without it gives null.
                return activity.getIntent().getStringExtra("FILTER_NAME");
        }
    }
}
