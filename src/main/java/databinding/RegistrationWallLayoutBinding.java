/*
 * Holds the views of a registration wall inside a ScrollView: three continue buttons for outside
 * sign-in, email, login and sign-up entries, two Lottie animations and a progress bar. There is no
 * inflate or bind, so the caller builds the binding from views it has already found.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of registration_wall_layout.xml; ShpLoginFragment looks them up and passes them in.
 */
public final class RegistrationWallLayoutBinding implements ViewBinding {

    public final ScrollView rootView;

    public final TextView continueApple;

    public final TextView continueFacebook;

    public final TextView continueGoogle;

    public final TextView emailText;

    public final TextView loginButton;

    public final LottieAnimationView lottieCarousel;

    public final LottieAnimationView lottieLogo;

    public final ProgressBar shpLoginProgress;

    public final TextView signUpButton;

    /**
     * Stores each argument as given, with no null check. Six of the nine child parameters are
     * TextView, so a swapped argument compiles and wires the wrong entry.
     */
    public RegistrationWallLayoutBinding(ScrollView rootView, TextView continueApple, TextView continueFacebook, TextView continueGoogle, TextView emailText, TextView loginButton, LottieAnimationView lottieCarousel, LottieAnimationView lottieLogo, ProgressBar shpLoginProgress, TextView signUpButton) {
        this.rootView = rootView;
        this.continueApple = continueApple;
        this.continueFacebook = continueFacebook;
        this.continueGoogle = continueGoogle;
        this.emailText = emailText;
        this.loginButton = loginButton;
        this.lottieCarousel = lottieCarousel;
        this.lottieLogo = lottieLogo;
        this.shpLoginProgress = shpLoginProgress;
        this.signUpButton = signUpButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
