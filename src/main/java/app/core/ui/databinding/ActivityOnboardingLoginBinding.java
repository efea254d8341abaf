/*
 * Wraps the activity_onboarding_login layout. Inflate produces the view tree and hands its root to
 * bind, which resolves the call-to-action button, the logo, the logo message and three message
 * views by id, and fails fast if any of them is absent. The resulting object keeps them in final
 * fields for a screen to read. Nothing here reacts to clicks or sets text.
 */
package app.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.MainCtaButton;
import com.peldarex.android.R;
import com.peldarex.elisa.custom.views.TitleBodyView;

/**
 * View binding for layout activity_onboarding_login.
 */
public final class ActivityOnboardingLoginBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MainCtaButton onBoardingCTA;
    public final ImageView onBoardingLogo;
    public final TextView onBoardingLogoMessage;
    public final TitleBodyView onBoardingMessageOne;
    public final TitleBodyView onBoardingMessageThree;
    public final TitleBodyView onBoardingMessageTwo;

    /**
     * onBoardingMessageThree comes before onBoardingMessageTwo because the order follows
     * alphabetical ids. All three message parameters are TitleBodyView, so the compiler cannot
     * catch a swap, and the fields would then point at the wrong views.
     */
    public ActivityOnboardingLoginBinding(ConstraintLayout rootView, MainCtaButton onBoardingCTA, ImageView onBoardingLogo, TextView onBoardingLogoMessage, TitleBodyView onBoardingMessageOne, TitleBodyView onBoardingMessageThree, TitleBodyView onBoardingMessageTwo) {
        this.rootView = rootView;
        this.onBoardingCTA = onBoardingCTA;
        this.onBoardingLogo = onBoardingLogo;
        this.onBoardingLogoMessage = onBoardingLogoMessage;
        this.onBoardingMessageOne = onBoardingMessageOne;
        this.onBoardingMessageThree = onBoardingMessageThree;
        this.onBoardingMessageTwo = onBoardingMessageTwo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityOnboardingLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOnboardingLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root, which bind
        // requires; attaching is done by addView only when asked.
        View root = inflater.inflate(R.layout.activity_onboarding_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that the layout lacks. */
    public static ActivityOnboardingLoginBinding bind(View rootView) {
        // Each lookup searches only the root's descendants. For example, a layout missing the
        // onBoardingLogo id throws right after onBoardingCTA passes, and the logo message and the
        // three message views are never looked up.
        MainCtaButton onBoardingCTA = ViewBindings.findChildViewById(rootView, R.id.onBoardingCTA);
        if (onBoardingCTA == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.onBoardingCTA));
        }
        ImageView onBoardingLogo = ViewBindings.findChildViewById(rootView, R.id.onBoardingLogo);
        if (onBoardingLogo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.onBoardingLogo));
        }
        TextView onBoardingLogoMessage = ViewBindings.findChildViewById(rootView, R.id.onBoardingLogoMessage);
        if (onBoardingLogoMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.onBoardingLogoMessage));
        }
        TitleBodyView onBoardingMessageOne = ViewBindings.findChildViewById(rootView, R.id.onBoardingMessageOne);
        if (onBoardingMessageOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.onBoardingMessageOne));
        }
        TitleBodyView onBoardingMessageThree = ViewBindings.findChildViewById(rootView, R.id.onBoardingMessageThree);
        if (onBoardingMessageThree == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.onBoardingMessageThree));
        }
        TitleBodyView onBoardingMessageTwo = ViewBindings.findChildViewById(rootView, R.id.onBoardingMessageTwo);
        if (onBoardingMessageTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.onBoardingMessageTwo));
        }
        // The root must be a ConstraintLayout; any other root class throws ClassCastException
        // here, after all six child lookups have passed.
        return new ActivityOnboardingLoginBinding((ConstraintLayout) rootView, onBoardingCTA, onBoardingLogo, onBoardingLogoMessage, onBoardingMessageOne, onBoardingMessageThree, onBoardingMessageTwo);
    }
}
