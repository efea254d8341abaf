package app.forms;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of a text input with a submit button beside it, as TextWatcherAdapter's input mode
 * reads it: typing clears the input's error and enables the button only for non-blank text.
 */
public final class InputWithButtonBinding implements ViewBinding {
    public final View rootView;
    public final TextInputLayout inputLayout;
    public final View submitButton;

    public InputWithButtonBinding(View rootView, TextInputLayout inputLayout, View submitButton) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.submitButton = submitButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
