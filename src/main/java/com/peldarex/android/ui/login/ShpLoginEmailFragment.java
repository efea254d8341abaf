/*
 * Email and password login screen hosted by ShpLoginOrRegisterActivity. onCreate reads any saved
 * credential from the arguments. onViewCreated binds the views and listeners, prefills the email,
 * then either signs in with that credential at once or asks the activity for saved credentials.
 * The activity's isRequesting and isResolving flags decide whether the form is locked, both on
 * resume and before a credential request. Typed text and the invalid-password flag survive
 * recreation through the instance state bundle.
 */
package com.peldarex.android.ui.login;

import actions.ActionCallback;

import app.resources.ActionRunnable;

import listeners.EmailFocusChangeListener;

import logging.Logger;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.k_2;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.elisa.custom.views.components.buttons.ShparkleButton;

import app.compat.ViewUtils2;

import loginsupport.EmailEditorActionListener;

public class ShpLoginEmailFragment extends Fragment {
  public final Logger.TaggedLogger logger = Logger.forTag(getClass().getSimpleName());

  public static final int INITIAL_VALUE = 0;

  public TextInputLayout emailLayout;
  public TextInputLayout passwordLayout;
  public TextInputEditText emailField;
  public TextInputEditText passwordField;
  public TextView forgotPasswordView;
  public ShparkleButton loginButton;
  public Credential savedCredential;
  public boolean loginWithSavedCreds;
  public boolean isFirstLoad = true;
  public boolean passwordMarkedInvalid = false;
  public View rootView;

  /**
   * textColor must be a resolved color value, not a resource id. Every input and the login button
   * share the same enabled state.
   */
  public final void setFormState(int textColor, boolean isEnabled) {
    emailLayout.setEnabled(isEnabled);
    passwordLayout.setEnabled(isEnabled);
    emailField.setEnabled(isEnabled);
    emailField.setTextColor(textColor);
    passwordField.setEnabled(isEnabled);
    passwordField.setTextColor(textColor);
    loginButton.setEnabled(isEnabled);
  }

  /**
   * Throws if the fragment is detached, or if it is hosted by any other activity class.
   */
  public final ShpLoginOrRegisterActivity getLoginActivity() {
    return (ShpLoginOrRegisterActivity) requireActivity();
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_shp_login_email, container, false);
    return rootView;
  }

  @Override
  public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    emailLayout = rootView.findViewById(R.id.emailTextInputView);
    passwordLayout = rootView.findViewById(R.id.passwordTextInputView);
    emailField = rootView.findViewById(R.id.email_edit_field);
    passwordField = rootView.findViewById(R.id.password_edit_field);
    forgotPasswordView = rootView.findViewById(R.id.forgot_password_view);
    loginButton = rootView.findViewById(R.id.loginButton);

    emailField.addTextChangedListener(new FieldTextWatcher(emailField));
    emailField.setOnFocusChangeListener(focusChangeListener);
    passwordField.addTextChangedListener(new FieldTextWatcher(passwordField));
    passwordField.setOnEditorActionListener(editorActionListener);
    forgotPasswordView.setOnClickListener(forgotPasswordClickListener);
    loginButton.setOnClickListener(loginClickListener);

    // requireArguments throws when no arguments were set. A missing key falls back to an empty
    // string, which skips the prefill.
    if (!TextUtils.isEmpty(requireArguments().getString("prefill_email", ""))) {
      emailField.setText(requireArguments().getString("prefill_email", ""));
      // With the email filled in, focus and the keyboard move straight to the password.
      passwordField.requestFocus();
      ViewUtils2.showKeyboard(requireActivity(), passwordField);
    }

    // Immediately attempt auto sign-in with the saved credentials
    if (loginWithSavedCreds && savedCredential != null) {
      String email = savedCredential.getId();
      String password = savedCredential.getPassword();

      // The form is locked before the login call, so the user cannot submit a second time while it
      // runs.
      disableForm();

      ((ShpLoginOrRegisterActivity) requireActivity())
          .loginWithCredentials(email, password, true);
      // Returning here skips the saved-credential request below, because sign-in is already under
      // way.
      return;
    }

    // Only one credential request or resolution may run at a time, so a new one starts only when
    // neither flag is set.
    if (!getLoginActivity().isRequesting && !getLoginActivity().isResolving) {
      getLoginActivity().requestSavedCredentials(false);
    }
  }

  @Override
  public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments may be null here, and then the saved-credential fields stay at null and false.
    // Both are read before onViewCreated uses them.
    Bundle bundle = getArguments();
    if (bundle != null) {
      savedCredential = bundle.getParcelable("CREDENTIALS");
      loginWithSavedCreds = bundle.getBoolean("LOGIN_WITH_SAVED_CREDS");
    }
    PeldarexApplication.postEvent(new ActionCallback(10));
  }

  @Override
  public final void onResume() {
    super.onResume();

    PeldarexApplication.postEvent(new ActionRunnable(8));

    // Resuming during a credential lookup keeps the form locked; otherwise it is unlocked.
    if (getLoginActivity().isResolving || getLoginActivity().isRequesting) {
      disableForm();
    } else {
      enableForm();
    }
  }

  @Override
  public final void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // The fields are null if the view was never created. In that case only the invalid-password
    // flag is saved.
    if (emailField != null && passwordField != null) {
      savedInstanceState.putString("temp_email_value", emailField.getText().toString());
      savedInstanceState.putString("temp_password_value", passwordField.getText().toString());
    }
    savedInstanceState.putBoolean("password_marked_invalid", passwordMarkedInvalid);
  }

  @Override
  public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // This runs after onViewCreated, so restored text replaces any prefilled email.
    if (savedInstanceState != null) {
      String email = savedInstanceState.getString("temp_email_value");
      String password = savedInstanceState.getString("temp_password_value");

      emailField.setText(email);
      passwordField.setText(password);

      passwordMarkedInvalid = savedInstanceState.getBoolean("password_marked_invalid", false);
    }
  }

  public final void enableForm() {
    // Enabled inputs use the darker grey600 text; disabled ones use grey400.
    setFormState(getResources().getColor(R.color.shp_grey600), true);
    requireActivity().runOnUiThread(new androidx.activity.a(this, 24));
  }

  public final void disableForm() {
    setFormState(getResources().getColor(R.color.shp_grey400), false);
    requireActivity().runOnUiThread(new k_2(this, 27));
  }
  public final View.OnClickListener loginClickListener =
      new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          String email = emailField.getText().toString().trim();
          String password = passwordField.getText().toString().trim();

          // Both fields are required. Old errors are cleared before the form is locked and the
          // activity is asked to log in.
          if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {

            if (emailLayout != null && passwordLayout != null) {
              emailLayout.setErrorEnabled(false);
              passwordLayout.setErrorEnabled(false);
            }

            disableForm();

            ((ShpLoginOrRegisterActivity) requireActivity())
                .loginWithCredentials(email, password, false);
          } else {
            // The two checks are independent, so when both fields are empty both layouts show an
            // error.
            if (TextUtils.isEmpty(email)) {
              String errorText = getResources().getString(R.string.shp_login_error_email_empty);
              if (emailLayout != null) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(errorText);
                enableForm();
              }
            }

            if (TextUtils.isEmpty(password)) {
              String errorText = getResources().getString(R.string.shp_login_error_password_empty);
              if (passwordLayout != null) {
                passwordLayout.setErrorEnabled(true);
                passwordLayout.setError(errorText);
                enableForm();
              }

              // The flag is set only for an empty password and is never cleared in this class.
              passwordMarkedInvalid = true;
            }
          }
        }
      };

  public final androidx.navigation.b_2 forgotPasswordClickListener =
    new androidx.navigation.b_2(this, 18);
  public final EmailEditorActionListener editorActionListener =
      new EmailEditorActionListener(this, 0);

  public final EmailFocusChangeListener focusChangeListener =
      new EmailFocusChangeListener(this, 3);

  /**
   * Clears the error on the layout that belongs to the watched field as soon as its text changes.
   * View.equals compares identity, so each watcher matches at most one of the two fields.
   */
  public final class FieldTextWatcher implements TextWatcher {

    public final View field;

    public FieldTextWatcher(TextInputEditText field) {
      this.field = field;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public final void afterTextChanged(Editable editable) {

      if (field.equals(emailField)) {
        emailLayout.setErrorEnabled(false);
      }

      if (field.equals(passwordField)) {
        passwordLayout.setErrorEnabled(false);
      }
    }
  }
}
