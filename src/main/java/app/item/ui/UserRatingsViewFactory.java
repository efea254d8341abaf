/*
 * Supplies a value for UserRatingsActivity only when invoked, and the kind chosen at construction
 * picks what is done. Kind 0 inflates the user_ratings_activity layout, checks its divider,
 * ratings_fragment and toolbar children, and wraps them in a RalriVioViewModel. Any other kind
 * forwards a back press through the activity's dispatcher and returns Unit.
 */
package app.item.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.peldarex.elisa.ralrivio.RalriVioViewModel;
import kotlin.Unit;
import app.resources10.Layout2;
import app.resources10.ViewIds;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.ui.item.UserRatingsActivity;
import kotlin.jvm.functions.Function0;

public final class UserRatingsViewFactory implements Function0 {
    public final UserRatingsActivity activity;
    public final int kind;

    public UserRatingsViewFactory(UserRatingsActivity userRatingsActivity, int i) {
        this.kind = i;
        this.activity = userRatingsActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        UserRatingsActivity userRatingsActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = UserRatingsActivity.DEFAULT_CODE;
                // Inflates with no parent and without attaching, so the caller decides where the
                // root is placed.
                View inflate = userRatingsActivity.getLayoutInflater().inflate(Layout2.user_ratings_activity, null, false);
                // id is set to each child's id just before its lookup, so on failure it still
                // holds the id of the first view that was missing.
                int id = ViewIds.divider;
                View findChildViewById = ViewBindings.findChildViewById(inflate, id);
                if (findChildViewById != null) {
                    id = ViewIds.ratings_fragment;
                    // For example, if the divider is found but ratings_fragment is not, id stays
                    // ratings_fragment and the exception names that resource.
                    FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(inflate, id);
                    if (fragmentContainerView != null) {
                        id = ViewIds.toolbar;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, id);
                        if (materialToolbar != null) {
                            // The root is cast to LinearLayout, so the layout's root element must
                            // be one.
                            return new RalriVioViewModel((LinearLayout) inflate, findChildViewById, materialToolbar);
                        }
                    }
                }
                // Reached only when a lookup above returns null, and the exception message carries
                // the missing view's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            default:
                int defaultCode = UserRatingsActivity.DEFAULT_CODE;
                // Sends the press through the dispatcher, so registered back callbacks run before
                // any default handling.
                userRatingsActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
