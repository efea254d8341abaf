/*
 * Inflates or binds the login layout and keeps its root LinearLayout with nine child views: an
 * animation, an image, a progress bar and six text views used as the sign-in choices and buttons.
 * inflate always goes through bind, which checks each id in turn and throws on the first one
 * missing, so callers get either a complete binding or an exception. The constructor is private,
 * so bind is the only way to build one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.peldarex.android.R;

/**
 * View binding of activity_login.xml: the logo, the animation, the Facebook, Google and Apple buttons, the email text, the sign-up and login buttons and the progress bar.
 */
public final class LoginBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final LottieAnimationView animationView;

    public final TextView continueApple;

    public final TextView continueFacebook;

    public final TextView continueGoogle;

    public final TextView emailText;

    public final TextView loginButton;

    public final ImageView logo;

    public final ProgressBar shpLoginProgress;

    public final TextView signUpButton;

    /**
     * Only bind creates instances, and only after every view has been found.
     */
    private LoginBinding(LinearLayout rootView, LottieAnimationView animationView, TextView continueApple, TextView continueFacebook, TextView continueGoogle, TextView emailText, TextView loginButton, ImageView logo, ProgressBar shpLoginProgress, TextView signUpButton) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.continueApple = continueApple;
        this.continueFacebook = continueFacebook;
        this.continueGoogle = continueGoogle;
        this.emailText = emailText;
        this.loginButton = loginButton;
        this.logo = logo;
        this.shpLoginProgress = shpLoginProgress;
        this.signUpButton = signUpButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout's own root, which bind casts to
        // LinearLayout. Attaching is then done by hand.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // When attachToParent is true, parent has to be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical id order, from animationView to signUpButton. If both logo and
     * signUpButton are missing, only logo is reported, because it comes first.
     */
    public static LoginBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.animationView;
        // The declared type sets the generic return type, so a view with this id that is not a
        // LottieAnimationView fails here with ClassCastException.
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueApple;
        TextView continueApple = ViewBindings.findChildViewById(rootView, id);
        if (continueApple == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueFacebook;
        TextView continueFacebook = ViewBindings.findChildViewById(rootView, id);
        if (continueFacebook == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.continueGoogle;
        TextView continueGoogle = ViewBindings.findChildViewById(rootView, id);
        if (continueGoogle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.emailText;
        TextView emailText = ViewBindings.findChildViewById(rootView, id);
        if (emailText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loginButton;
        TextView loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.logo;
        ImageView logo = ViewBindings.findChildViewById(rootView, id);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The id uses underscores while the field is camel case. Only the id has to match the
        // layout.
        id = R.id.shp_login_progress;
        ProgressBar shpLoginProgress = ViewBindings.findChildViewById(rootView, id);
        if (shpLoginProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.signUpButton;
        TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
        if (signUpButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView is cast last, so a root that is not a LinearLayout fails only after all nine
        // lookups succeed.
        return new LoginBinding((LinearLayout) rootView, animationView, continueApple, continueFacebook, continueGoogle, emailText, loginButton, logo, shpLoginProgress, signUpButton);
    }
}
