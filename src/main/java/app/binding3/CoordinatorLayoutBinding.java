/*
 * Binds activity_wallet_onboarding to typed fields. inflate creates the tree with no parent and
 * casts its root to CoordinatorLayout. The private constructor then looks up each view through
 * find in field order, so the first missing id ends construction with a NullPointerException
 * naming it. The steps section is wrapped in a ViewBinding whose root is that view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_wallet_onboarding.xml for the views WalletOnboardingActivity reads: the
 * bottom sheet (contentLayout) with its texts and button, the steps section, and the two views
 * that close the screen (divider behind the sheet, imageView in it).
 */
public final class CoordinatorLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final LinearLayout contentLayout;
    public final ImageView walletImage;
    public final TextView titleTextView;
    public final TextView bodyTextView;
    public final TextView link;
    /** The included wallet_onboarding_steps section. */
    public final ViewBinding sectionBinding;
    public final View divider;
    public final ImageView imageView;
    public final ShparkleButton actionButton;

    private CoordinatorLayoutBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.contentLayout = find(rootView, R.id.contentLayout);
        this.walletImage = find(rootView, R.id.walletImage);
        this.titleTextView = find(rootView, R.id.titleTextView);
        this.bodyTextView = find(rootView, R.id.bodyTextView);
        this.link = find(rootView, R.id.link);
        final View section = find(rootView, R.id.onboardingSteps);
        // ViewBinding has the single method getRoot, so this lambda implements it by returning the
        // section view captured just above; the section's own children get no fields here.
        this.sectionBinding = () -> section;
        this.divider = find(rootView, R.id.divider);
        this.imageView = find(rootView, R.id.imageView);
        this.actionButton = find(rootView, R.id.actionButton);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The cast runs before any lookup, so a root of another type fails with ClassCastException
     * before any missing-view check.
     */
    public static CoordinatorLayoutBinding inflate(LayoutInflater inflater) {
        return new CoordinatorLayoutBinding(
                (CoordinatorLayout) inflater.inflate(R.layout.activity_wallet_onboarding, null, false));
    }

    /**
     * T is inferred from the field being assigned, so a view of another type under that id fails
     * at the caller's assignment with ClassCastException.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
