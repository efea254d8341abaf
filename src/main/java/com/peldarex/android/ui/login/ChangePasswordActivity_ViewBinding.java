/*
 * Looks up the password-change screen's two input containers, two fields, explanation text and
 * submit holder in a root view and stores them on the activity. Taps on the holder go to the
 * activity's onSubmitButtonClick. unbind reverses this: it clears every stored view and detaches
 * the click listener. A second call fails because the target is already null.
 */
package com.peldarex.android.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;
    /**
     * Kept apart from the activity's field so unbind can still reach the view to remove its
     * listener after that field is nulled.
     */
    private View submitButtonHolderView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity activity) {
        // Uses the window's decor view as the search root, so every id resolves across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity activity, View view) {
        this.target = activity;
        activity.passwordEditTextContainer = Utils.findRequiredViewAsType(view, R.id.new_password_password_1_text_container, "field 'passwordEditTextContainer'", TextInputLayout.class);
        activity.passwordRepeatEditTextContainer = Utils.findRequiredViewAsType(view, R.id.new_password_password_2_text_container, "field 'passwordRepeatEditTextContainer'", TextInputLayout.class);
        activity.passwordEditText = Utils.findRequiredViewAsType(view, R.id.new_password_password_1_text, "field 'passwordEditText'", TextInputEditText.class);
        activity.passwordRepeatEditText = Utils.findRequiredViewAsType(view, R.id.new_password_password_2_text, "field 'passwordRepeatEditText'", TextInputEditText.class);
        activity.passwordExplanation = Utils.findRequiredViewAsType(view, R.id.new_password_explanation, "field 'passwordExplanation'", TextView.class);
        // Looked up as a plain View because only the field and click handling need it. A missing
        // id makes the lookup throw with this description.
        View buttonHolder = Utils.findRequiredView(view, R.id.buttonHolder, "field 'submitButtonHolder'");
        activity.submitButtonHolder = buttonHolder;
        this.submitButtonHolderView = buttonHolder;
        buttonHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                activity.onSubmitButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.passwordEditTextContainer = null;
        activity.passwordRepeatEditTextContainer = null;
        activity.passwordEditText = null;
        activity.passwordRepeatEditText = null;
        activity.passwordExplanation = null;
        activity.submitButtonHolder = null;
        // Detaching the listener drops its reference to the activity, so the view can no longer
        // call into a torn-down screen.
        this.submitButtonHolderView.setOnClickListener(null);
        this.submitButtonHolderView = null;
    }
}
