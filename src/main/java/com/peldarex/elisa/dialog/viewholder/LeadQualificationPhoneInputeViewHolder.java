/*
 * Drives a phone-number entry form made of a dial-code selector, a number field inside a
 * TextInputLayout, and a submit button, without being a RecyclerView holder. Both taps go straight
 * to the required PhoneInputListener: the dial-code tap asks for a country, and the submit tap
 * sends the field's raw text. Any edit to the field clears the layout's error. The caller answers
 * a dial-code request by calling showCountry, which fills the form, focuses the field and opens
 * the soft keyboard.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.elisa.core.country.Country;

public class LeadQualificationPhoneInputeViewHolder {

  @BindView(R.id.dialCode)
  TextView dialCodeSelector;
  @BindView(R.id.phoneNumberContainer)
  public TextInputLayout phoneNumberContainer;
  @BindView(R.id.phoneNumber)
  TextInputEditText phoneNumberInputField;
  @BindView(R.id.startChatting)
  Button startChattingButton;


  public interface PhoneInputListener {
    void onPhoneSubmit(String mobilePhone);
    void onDialCodeRequest();
  }

  private PhoneInputListener listener;
  private Context context;

  /**
   * This text is applied to the submit button only in showCountry, not in the constructor.
   */
  private CharSequence buttonText;

  public LeadQualificationPhoneInputeViewHolder(View phoneInputView,
                                                CharSequence buttonText,
                                                @NonNull PhoneInputListener listener) {
    ButterKnife.bind(this, phoneInputView);

    this.context = phoneInputView.getContext();
    this.listener = listener;
    this.buttonText = buttonText;

    // The listener is used without a null check, so the @NonNull contract on the constructor must
    // hold.
    dialCodeSelector.setOnClickListener(this::onDialCodeClicked);
    phoneNumberInputField.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke disables and empties any error, so a validation message shown by the
        // caller disappears as soon as the user edits.
        phoneNumberContainer.setErrorEnabled(false);
        phoneNumberContainer.setError("");
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    startChattingButton.setOnClickListener(this::onStartChattingClicked);
  }

  private void onDialCodeClicked(View v) {
    listener.onDialCodeRequest();
  }

  private void onStartChattingClicked(View v) {
    // The text is sent as typed; any validation is left to the listener.
    listener.onPhoneSubmit(phoneNumberInputField.getText().toString());
  }

  /**
   * When the phone is required, the existing hint is left unchanged. A null phone keeps whatever
   * is already in the field. Focus is requested before showSoftInput, which needs the field to
   * have focus.
   */
  public final void showCountry(@NonNull Country country, boolean isPhoneRequired, @Nullable String phone) {
    dialCodeSelector.setText(country.dialCode);

    startChattingButton.setText(buttonText);
    if (!isPhoneRequired) {
      phoneNumberContainer.setHint(context.getString(R.string.dialog_leads_qualification_phone_number_hint_optional));
    }

    if (phone != null) {
      phoneNumberInputField.setText(phone);
    }
    phoneNumberInputField.requestFocus();
    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(phoneNumberInputField, 0);
  }
}
