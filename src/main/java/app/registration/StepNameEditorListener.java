/*
 * Handles the keyboard action on a Step3NameFragment's text field. When the IME reports the done
 * action, it marks the hosting registration activity as a fresh start and asks it to submit the
 * current step. The host is found through the fragment's activity, which must implement
 * RegistrationCallback and be an EmailRegistrationActivity. If the fragment has no such host,
 * nothing is submitted, but the action is still consumed. Any other action id is left to the
 * TextView's default handling.
 */
package app.registration;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.onboarding.registration.EmailRegistrationActivity;
import com.peldarex.android.onboarding.registration.Step3NameFragment;

public final class StepNameEditorListener implements TextView.OnEditorActionListener {
    /** selects which branch onEditorAction() runs */
    public final int mode;
    public final Step3NameFragment fragment;

    public StepNameEditorListener(Step3NameFragment step3NameFragment, int i) {
        this.mode = i;
        this.fragment = step3NameFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Both branches run the same steps, so the mode value does not change the outcome.
        switch (this.mode) {
            case 0: {
                Step3NameFragment step3NameFragment = this.fragment;
                // 6 is the "done" IME action
                if (i == 6) {
                    FragmentActivity activity = step3NameFragment.getActivity();
                    // getActivity() is null when the fragment is detached; the instanceof test
                    // then yields null and submission is skipped.
                    RegistrationCallback registrationCallback = activity instanceof RegistrationCallback ? (RegistrationCallback) activity : null;
                    if (registrationCallback != null) {
                        // Only an EmailRegistrationActivity host passes this cast; any other
                        // RegistrationCallback implementation would throw ClassCastException here.
                        EmailRegistrationActivity emailRegistrationActivity = (EmailRegistrationActivity) registrationCallback;
                        // The flag is written before submitCurrentStep, so it already holds true
                        // while that call runs.
                        emailRegistrationActivity.isFreshStart = true;
                        emailRegistrationActivity.submitCurrentStep();
                    }
                    // Returning true consumes the done action even when no host was found, so the
                    // TextView does not apply its own handling.
                    return true;
                }
                step3NameFragment.getClass();
                // Any other action id, such as 5 for next, returns false and the editor handles it
                // itself.
                return false;
            }
            // Any mode other than 0 lands here.
            default: {
                Step3NameFragment step3NameFragment = this.fragment;
                if (i == 6) {
                    FragmentActivity activity = step3NameFragment.getActivity();
                    RegistrationCallback registrationCallback = activity instanceof RegistrationCallback ? (RegistrationCallback) activity : null;
                    if (registrationCallback != null) {
                        EmailRegistrationActivity emailRegistrationActivity = (EmailRegistrationActivity) registrationCallback;
                        emailRegistrationActivity.isFreshStart = true;
                        emailRegistrationActivity.submitCurrentStep();
                    }
                    return true;
                }
                step3NameFragment.getClass();
                return false;
            }
        }
    }
}
