/*
 * Turns the verification code screen into one object with a typed final field for each view, so
 * callers do not look views up by id again. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind finds every child by id in a fixed order and
 * stops at the first one that is absent. The private constructor only stores what bind found, and
 * the binding keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

/**
 * View binding of activity_verification_code_input.xml: the hidden code field, the four digit boxes in their step layouts, the description and the resend, call and no-SMS links.
 */
public final class ActivityVerificationCodeInputBinding implements ViewBinding {

    /**
     * This is the root of the inflated tree, and getRoot returns it; bind casts it to
     * ConstraintLayout only after every child has been found.
     */
    public final ConstraintLayout rootView;

    public final TextView callView;

    /**
     * This field is found under the id inputField, not under an id that matches the field's name.
     */
    public final EditText codeInput;

    /**
     * This field is found under the id contentText.
     */
    public final TextView descriptionText;

    /**
     * digit1 to digit4 are found under the ids firstNumber, secondNumber, thirdNumber and
     * fourthNumber, in that order.
     */
    public final EditText digit1;

    public final EditText digit2;

    public final EditText digit3;

    public final EditText digit4;

    public final TextView noSmsText;

    /**
     * This field is found under the id tryAgain.
     */
    public final TextView resendView;

    /**
     * stepLayout1 to stepLayout4 are found under firstNumberContainer to fourthNumberContainer, in
     * the same order as the digit ids.
     */
    public final TextInputLayout stepLayout1;

    public final TextInputLayout stepLayout2;

    public final TextInputLayout stepLayout3;

    public final TextInputLayout stepLayout4;

    private ActivityVerificationCodeInputBinding(ConstraintLayout rootView, TextView callView, EditText codeInput, TextView descriptionText, EditText digit1, EditText digit2, EditText digit3, EditText digit4, TextView noSmsText, TextView resendView, TextInputLayout stepLayout1, TextInputLayout stepLayout2, TextInputLayout stepLayout3, TextInputLayout stepLayout4) {
        this.rootView = rootView;
        this.callView = callView;
        this.codeInput = codeInput;
        this.descriptionText = descriptionText;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.noSmsText = noSmsText;
        this.resendView = resendView;
        this.stepLayout1 = stepLayout1;
        this.stepLayout2 = stepLayout2;
        this.stepLayout3 = stepLayout3;
        this.stepLayout4 = stepLayout4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root gets no layout params from a parent and is never attached.
     */
    public static ActivityVerificationCodeInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always receives false for attaching. When attachToParent is true, the root is
     * added to parent afterwards with addView, so parent must not be null then or that call throws
     * a NullPointerException.
     */
    public static ActivityVerificationCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_verification_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required view is searched for under rootView in field order. The first missing one ends
     * the method with a NullPointerException, so a partly filled binding is never returned.
     */
    public static ActivityVerificationCodeInputBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.callView;
        TextView callView = ViewBindings.findChildViewById(rootView, id);
        if (callView == null) {
            // getResourceName turns the numeric id into its full resource name, so the message can
            // be read without looking up the number.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.inputField;
        EditText codeInput = ViewBindings.findChildViewById(rootView, id);
        if (codeInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.contentText;
        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.firstNumber;
        EditText digit1 = ViewBindings.findChildViewById(rootView, id);
        if (digit1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.secondNumber;
        EditText digit2 = ViewBindings.findChildViewById(rootView, id);
        if (digit2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.thirdNumber;
        EditText digit3 = ViewBindings.findChildViewById(rootView, id);
        if (digit3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.fourthNumber;
        EditText digit4 = ViewBindings.findChildViewById(rootView, id);
        if (digit4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.noSmsText;
        TextView noSmsText = ViewBindings.findChildViewById(rootView, id);
        if (noSmsText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.tryAgain;
        TextView resendView = ViewBindings.findChildViewById(rootView, id);
        if (resendView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.firstNumberContainer;
        TextInputLayout stepLayout1 = ViewBindings.findChildViewById(rootView, id);
        if (stepLayout1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.secondNumberContainer;
        TextInputLayout stepLayout2 = ViewBindings.findChildViewById(rootView, id);
        if (stepLayout2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.thirdNumberContainer;
        TextInputLayout stepLayout3 = ViewBindings.findChildViewById(rootView, id);
        if (stepLayout3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.fourthNumberContainer;
        TextInputLayout stepLayout4 = ViewBindings.findChildViewById(rootView, id);
        if (stepLayout4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs only after all lookups succeed, so a missing child is reported before a
        // root that is not a ConstraintLayout.
        return new ActivityVerificationCodeInputBinding((ConstraintLayout) rootView, callView, codeInput, descriptionText, digit1, digit2, digit3, digit4, noSmsText, resendView, stepLayout1, stepLayout2, stepLayout3, stepLayout4);
    }
}
