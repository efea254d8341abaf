/*
 * Looks up the four form views by resource id and stores them in the holder's fields, and on
 * unbind clears them again. ButterKnife.bind in the holder's constructor creates this class, so
 * the fields are set before the constructor attaches its listeners. The target reference is the
 * only state, and a second unbind call is rejected.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

public class LeadQualificationPhoneInputeViewHolder_ViewBinding implements Unbinder {

    private LeadQualificationPhoneInputeViewHolder target;

    @UiThread
    public LeadQualificationPhoneInputeViewHolder_ViewBinding(LeadQualificationPhoneInputeViewHolder
            target, View view) {

        this.target = target;
        target.dialCodeSelector = butterknife.a.c_2.b(view, R.id.dialCode, "field 'dialCodeSelector'"
                , TextView.class);
        target.phoneNumberContainer = butterknife.a.c_2.b(view, R.id.phoneNumberContainer, "field 'phoneNumberContainer'", TextInputLayout.class);
        target.phoneNumberInputField = butterknife.a.c_2.b(view, R.id.phoneNumber, "field 'phoneNumberInputField'", TextInputEditText.class);
        target.startChattingButton = butterknife.a.c_2.b(view, R.id.startChatting, "field 'startChattingButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        LeadQualificationPhoneInputeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first makes a repeated unbind fail with IllegalStateException.
            // The holder's listeners stay attached to the views themselves, but the holder's
            // fields become null, so a later showCountry call would throw.
            this.target = null;
            target.dialCodeSelector = null;
            target.phoneNumberContainer = null;
            target.phoneNumberInputField = null;
            target.startChattingButton = null;
        }
    }
}
