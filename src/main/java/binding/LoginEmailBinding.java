package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of shp_login.xml as the e-mail login screen looks it up: the two fields with their
 * containers, the forgot-password link and the login button. variant is the layout variant that the
 * screen passes (10).
 */
public final class LoginEmailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout emailAddressContainer;
    public final ShparkleButton loginButton;
    public final TextInputEditText loginEmailEmailText;
    public final TextView loginEmailForgotPasswordButton;
    public final TextInputEditText loginEmailPasswordText;
    public final TextInputLayout passwordContainer;
    public final int variant;

    public LoginEmailBinding(LinearLayout rootView, TextInputLayout emailAddressContainer, ShparkleButton loginButton, TextInputEditText loginEmailEmailText, TextView loginEmailForgotPasswordButton, TextInputEditText loginEmailPasswordText, TextInputLayout passwordContainer, int variant) {
        this.rootView = rootView;
        this.emailAddressContainer = emailAddressContainer;
        this.loginButton = loginButton;
        this.loginEmailEmailText = loginEmailEmailText;
        this.loginEmailForgotPasswordButton = loginEmailForgotPasswordButton;
        this.loginEmailPasswordText = loginEmailPasswordText;
        this.passwordContainer = passwordContainer;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
