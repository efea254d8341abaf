/*
 * Holds the views of the agreement screen: the root layout, the email field with its container,
 * the agree button container, the reason text, the scroll view, the toolbar and a checkbox. The
 * constructor receives all of them except the checkbox, which it finds itself under the root.
 */
package app.binding;

import android.widget.CheckBox;
import com.peldarex.android.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class IAgreeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View buttonShadow;
    public final TextInputLayout emailContainer;
    public final TextInputEditText emailEditText;
    public final ShparkleButton iAgreeButtonContainer;
    public final TextView reasonText;
    public final ScrollView scrollView;
    public final MaterialToolbar toolbar;
    public final CheckBox agreeButton;

    public IAgreeBinding(ConstraintLayout rootView, View buttonShadow, TextInputLayout emailContainer, TextInputEditText emailEditText, ShparkleButton iAgreeButtonContainer, TextView reasonText, ScrollView scrollView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonShadow = buttonShadow;
        this.emailContainer = emailContainer;
        this.emailEditText = emailEditText;
        this.iAgreeButtonContainer = iAgreeButtonContainer;
        this.reasonText = reasonText;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        // Looked up in the root's view tree when the binding is built, so this is the first view
        // with the agreeButton id under rootView, or null when the layout has none; callers must
        // handle null.
        this.agreeButton = rootView.findViewById(R.id.agreeButton);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the layout passed to the constructor.
        return rootView;
    }
}
