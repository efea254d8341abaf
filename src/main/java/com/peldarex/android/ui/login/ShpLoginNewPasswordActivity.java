/*
 * Lets the user set a new password using a reset token read from the launching intent's "token"
 * extra. On submit, the two masked fields are checked: both are trimmed, each must have at least 4
 * characters, and they must be equal. A failed check paints the offending field red and attaches
 * PasswordWatcher instances that repaint both fields as the user types. A passing check with a
 * non-empty token disables the form, shows the loading view and sends the password and token to
 * the API client; onRequestFinished re-enables everything, and the activity finishes only when the
 * server answers true. The toolbar checkmark and the submit button run the same checks, and the
 * checkmark's listener is removed while a request is in flight and restored through
 * setSubmitEnabled.
 */
package com.peldarex.android.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.base.ActivityHost;
import com.peldarex.android.ui.errors.ErrorDialogs;
import com.peldarex.android.utils.AppUtils;

public class ShpLoginNewPasswordActivity extends ShpBasicActivity {

    /**
     * The input fields are looked up in onCreate after setContentView; the click, focus and
     * watcher handlers read them only once the user interacts.
     */
    EditText passwordField;
    EditText confirmField;
    Button submitButton;
    /**
     * Toolbar checkmark; setSubmitEnabled swaps its click listener, and its drawable is faded to
     * alpha 50 while a request runs.
     */
    ImageView submitIcon;

    /**
     * Show and hide labels next to the two fields; setPasswordVisible tells them apart by
     * comparing against showButton1.
     */
    ShpTextView showButton1;
    ShpTextView showButton2;

    /**
     * Stays null when the extra is missing or empty, and submitting then shows the invalid-token
     * toast instead of calling the API.
     */
    private String token;
    /**
     * True while the field shows plain text; onCreate passes true to setPasswordVisible, which
     * masks the field and leaves the flag false, and each later toggle click passes the current
     * flag so it flips.
     */
    boolean passwordVisible1 = true;
    boolean passwordVisible2 = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.shp_login_background_dark);
        // Inflated with no parent so the toolbar and its checkmark can be wired before the tree
        // becomes the content view.
        ViewGroup v = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.shp_login_new_password, null, false);
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.shp_new_password_toolbar);
        submitIcon = (ImageView) toolbar.findViewById(R.id.toolbar_submit_btn);
        submitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Stays true on any failed check, so the watchers are attached only after the
                // first attempt that does not pass.
                boolean addWatchers = true;

                final String pw1 = passwordField.getText().toString().trim();
                String pw2 = confirmField.getText().toString().trim();

                // Checks run in order and only the first failure is reported: a short first field,
                // then a short confirmation, then a mismatch, then a missing token. For example,
                // "ab" and "abcd" marks only the first field.
                if (pw1.length() < 4) {
                    markInvalid(passwordField);
                } else if (pw2.length() < 4) {
                    markInvalid(confirmField);
                } else if (!pw2.contentEquals(pw1)) {
                    // On a mismatch, the confirmation field turns red and a dialog explains why.
                    markInvalid(confirmField);
                    // bring up an error dialog
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShpLoginNewPasswordActivity.this);
                    dialogBuilder.setTitle(R.string.Error);
                    dialogBuilder.setMessage(R.string.Password_do_not_mach_check_it);
                    dialogBuilder.setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, final int which) {
                            if (confirmField != null) {
                                confirmField.requestFocus();
                            }
                        }
                    });

                    dialogBuilder.create().show();
                } else if (token == null || token.length() == 0) {
                    Toast.makeText(ShpLoginNewPasswordActivity.this, R.string.reset_password_invalid_token, Toast.LENGTH_LONG).show();
                } else {
                    // Click handlers already run on the UI thread, so this runs at once and the
                    // form is locked before the request starts.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            passwordField.setEnabled(false);
                            confirmField.setEnabled(false);
                            submitButton.setEnabled(false);
                            submitButton.setTextColor(getResources().getColor(R.color.button_disabled_text));
                            // mutate keeps the alpha change on this drawable alone instead of on
                            // every drawable sharing its state; onRequestFinished sets a fresh
                            // drawable to undo it.
                            submitIcon.getDrawable().mutate().setAlpha(50);
                            submitIcon.invalidate();
                            // Drops the checkmark's listener so taps during the request do
                            // nothing; the submit button is covered by setEnabled(false).
                            setSubmitEnabled(false);

                            final View loadingView = findViewById(R.id.loading_progress_bar_container);
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    // Read and trimmed the same way as pw1, so the value sent is the one that was
                    // validated.
                    final String password = passwordField.getText().toString().trim();

                    PeldarexApplication.getApiClient().setNewPassword(password, token, new ResponseCallback() {
                        @Override
                        public final void onSuccess(final Object result) {
                            // When the server answers false, the activity does not finish and the
                            // form is simply re-enabled for another try.
                            final boolean success = (Boolean) result;
                            if (success) {
                                runOnUiThread(new Runnable() {
                                    public final void run() {
                                        onRequestFinished();
                                        // Show success message
                                        Toast.makeText(ShpLoginNewPasswordActivity.this, R.string.popup_password_verification_new_message,
                                                Toast.LENGTH_LONG).show();

                                        ShpLoginNewPasswordActivity.this.finish();
                                    }
                                });
                            }
                            // Runs on every success answer, true or false, so the form is unlocked
                            // in both cases.
                            try {
                                onRequestFinished();
                            } catch (Exception e) {
                                errorLogger.log(e);
                            }
                        }

                        @Override
                        public final void onError(NetworkError networkError) {
                            // Unlocks the form before showing the error dialog; a failure while
                            // showing it is only logged.
                            onRequestFinished();
                            try {
                                ErrorDialogs.show(ShpLoginNewPasswordActivity.this, networkError.getError());
                            } catch (Exception e) {
                                errorLogger.log(e);
                            }
                        }
                    });
                    // A request was sent, so no watchers are needed for this attempt.
                    addWatchers = false;
                }

                // Each failed attempt adds a fresh pair of watchers to both fields alongside any
                // added earlier.
                if (addWatchers) {
                    passwordField.addTextChangedListener(new PasswordWatcher(passwordField));
                    confirmField.addTextChangedListener(new PasswordWatcher(confirmField));
                }

            }
        });
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Installs the checkmark's click handler through the same path that onRequestFinished uses
        // to restore it.
        setSubmitEnabled(true);
        // Must come before the findViewById calls below, which search the activity's content view.
        setContentView(v);
        // The token is kept only if the extra holds a non-empty string; otherwise the field stays
        // null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String token = getIntent().getExtras().getString("token");
            if (token != null && !token.isEmpty()) {
                this.token = getIntent().getExtras().getString("token");
            }
        }
        // The large submit button runs the same validation and request flow as the toolbar
        // checkmark.
        submitButton = (Button) findViewById(R.id.new_password_submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                boolean addWatchers = true;

                final String pw1 = passwordField.getText().toString().trim();
                String pw2 = confirmField.getText().toString().trim();

                // Same checks and order as the checkmark handler, with the same minimum length of
                // 4 trimmed characters.
                if (pw1.length() < 4) {
                    markInvalid(passwordField);
                } else if (pw2.length() < 4) {
                    markInvalid(confirmField);
                } else if (!pw2.contentEquals(pw1)) {
                    markInvalid(confirmField);
                    // bring up an error dialog
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShpLoginNewPasswordActivity.this);
                    dialogBuilder.setTitle(R.string.Error);
                    dialogBuilder.setMessage(R.string.Password_do_not_mach_check_it);
                    dialogBuilder.setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, final int which) {
                            if (confirmField != null) {
                                confirmField.requestFocus();
                            }
                        }
                    });

                    dialogBuilder.create().show();
                } else if (token == null || token.length() == 0) {
                    Toast.makeText(ShpLoginNewPasswordActivity.this, R.string.reset_password_invalid_token, Toast.LENGTH_LONG).show();
                } else {
                    // Locks both fields, both submit controls and shows the progress container
                    // before the request is made.
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            passwordField.setEnabled(false);
                            confirmField.setEnabled(false);
                            submitButton.setEnabled(false);
                            submitButton.setTextColor(getResources().getColor(R.color.button_disabled_text));
                            submitIcon.getDrawable().mutate().setAlpha(50);
                            submitIcon.invalidate();
                            setSubmitEnabled(false);

                            final View loadingView = findViewById(R.id.loading_progress_bar_container);
                            if (loadingView != null) {
                                loadingView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    final String password = passwordField.getText().toString().trim();

                    PeldarexApplication.getApiClient().setNewPassword(password, token, new ResponseCallback() {
                        @Override
                        public final void onSuccess(final Object result) {
                            // A false result leaves the screen open, and only the unconditional
                            // onRequestFinished below runs.
                            final boolean success = (Boolean) result;
                            if (success) {
                                runOnUiThread(new Runnable() {
                                    public final void run() {
                                        onRequestFinished();
                                        // Show success message
                                        Toast.makeText(ShpLoginNewPasswordActivity.this, R.string.popup_password_verification_new_message,
                                                Toast.LENGTH_LONG).show();

                                        ShpLoginNewPasswordActivity.this.finish();
                                    }
                                });
                            }
                            try {
                                onRequestFinished();
                            } catch (Exception e) {
                                errorLogger.log(e);
                            }
                        }

                        @Override
                        public final void onError(NetworkError networkError) {
                            onRequestFinished();
                            try {
                                ErrorDialogs.show(ShpLoginNewPasswordActivity.this, networkError.getError());
                            } catch (Exception e) {
                                errorLogger.log(e);
                            }
                        }
                    });
                    addWatchers = false;
                }

                // Attached only when this attempt failed a check or had no token.
                if (addWatchers) {
                    passwordField.addTextChangedListener(new PasswordWatcher(passwordField));
                    confirmField.addTextChangedListener(new PasswordWatcher(confirmField));
                }

            }
        });
        passwordField = (EditText) findViewById(R.id.new_password_password_1_text);
        confirmField = (EditText) findViewById(R.id.new_password_password_2_text);

        // Both fields start masked; setPasswordVisible below also sets the matching label and
        // flag.
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        confirmField.setTransformationMethod(new PasswordTransformationMethod());


        showButton1 = (ShpTextView) findViewById(R.id.shp_password_edittext_show_button_1);
        showButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Passes the field's current visibility flag, which setPasswordVisible flips.
                setPasswordVisible(passwordField, showButton1, passwordVisible1);
            }
        });
        passwordVisible1 = true;
        // Forces the masked state and the "show" label, leaving passwordVisible1 false.
        setPasswordVisible(passwordField, showButton1, true);
        // The toggle label is visible only while its field has focus.
        passwordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public final void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    showButton1.setVisibility(View.GONE);
                } else {
                    showButton1.setVisibility(View.VISIBLE);
                }
            }
        });

        showButton2 = (ShpTextView) findViewById(R.id.shp_password_edittext_show_button_2);
        showButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                setPasswordVisible(confirmField, showButton2, passwordVisible2);
            }
        });
        passwordVisible2 = true;
        // Same setup for the confirmation field, leaving passwordVisible2 false.
        setPasswordVisible(confirmField, showButton2, true);
        confirmField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public final void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    showButton2.setVisibility(View.GONE);
                } else {
                    showButton2.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected final int getStatusBarColor() {
        // opaque black
        return 0xFF000000;
    }


    /**
     * Setting a background can replace the view's padding with the drawable's own, so the padding
     * is saved first and put back afterwards to keep the text position unchanged.
     */
    private static void markInvalid(final View v) {
        int left = v.getPaddingLeft();
        int top = v.getPaddingTop();
        int right = v.getPaddingRight();
        int bottom = v.getPaddingBottom();

        v.setBackgroundResource(R.drawable.edittext_red);
        v.setPadding(left, top, right, bottom);
    }

    /**
     * Reports the screen to both trackers on every resume; tracking failures are logged and never
     * stop the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            PeldarexApplication.getTracker().trackScreen("/new_password/");
            PeldarexApplication.getCategoryTracker().trackScreen("Service/Rubrikenmaerkte/Sonstiges", "/new_password/");
        } catch (Exception e) {
            errorLogger.log(e);
        }
    }

    /**
     * This screen does nothing when the session goes idle.
     */
    @Override
    public final void onSessionIdle() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final ActivityHost getBaseView() {
        return this;
    }

    /**
     * Hides the keyboard when a quick tap lands outside the focused text field, then passes the
     * event on as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean handled = true;
        if (getCurrentFocus() instanceof EditText) {

            final View currentFocus = getCurrentFocus();
            // loc receives the focused view's position on screen.
            final int[] loc = new int[2];
            currentFocus.getLocationOnScreen(loc);

            // Moves the raw screen point into the parent's coordinates, the same space as getLeft
            // and getTop. For example, with the view at screen x 100 and getLeft 20, a touch at
            // raw x 50 gives 50 + 20 - 100 = -30, which is left of 20 and so outside the view.
            final float x = ev.getRawX() + currentFocus.getLeft() - loc[0];
            final float y = ev.getRawY() + currentFocus.getTop() - loc[1];
            // Action 1 is ACTION_UP; only a release within 200 ms of the press counts, so drags
            // and long presses outside the field keep the keyboard open.
            if (ev.getAction() == 1 && ev.getEventTime() - ev.getDownTime() < 200 &&
                    (x < currentFocus.getLeft() || x >= currentFocus.getRight() || y < currentFocus.getTop() || y > currentFocus.getBottom())) {
                AppUtils.hideKeyboard(this);
            }
        }
        try {
            // If dispatching throws, the error is logged and the event is reported as handled
            // because handled stays true.
            handled = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            errorLogger.log(e);
        }
        return handled;
    }

    /**
     * With true, installs the full validate-and-submit handler on the checkmark; with false,
     * removes it. onCreate and onRequestFinished call it with true, and the pre-request lock calls
     * it with false.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            submitIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Same flow as the submit button: validate, lock the form, call
                    // setNewPassword, and re-enable through onRequestFinished.
                    boolean addWatchers = true;

                    final String pw1 = passwordField.getText().toString().trim();
                    String pw2 = confirmField.getText().toString().trim();

                    if (pw1.length() < 4) {
                        markInvalid(passwordField);
                    } else if (pw2.length() < 4) {
                        markInvalid(confirmField);
                    } else if (!pw2.contentEquals(pw1)) {
                        markInvalid(confirmField);
                        // bring up an error dialog
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ShpLoginNewPasswordActivity.this);
                        dialogBuilder.setTitle(R.string.Error);
                        dialogBuilder.setMessage(R.string.Password_do_not_mach_check_it);
                        dialogBuilder.setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, final int which) {
                                if (confirmField != null) {
                                    confirmField.requestFocus();
                                }
                            }
                        });

                        dialogBuilder.create().show();
                    } else if (token == null || token.length() == 0) {
                        Toast.makeText(ShpLoginNewPasswordActivity.this, R.string.reset_password_invalid_token, Toast.LENGTH_LONG).show();
                    } else {
                        // Calls setSubmitEnabled(false) from inside itself, which replaces this
                        // very listener until the request ends.
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                passwordField.setEnabled(false);
                                confirmField.setEnabled(false);
                                submitButton.setEnabled(false);
                                submitButton.setTextColor(getResources().getColor(R.color.button_disabled_text));
                                submitIcon.getDrawable().mutate().setAlpha(50);
                                submitIcon.invalidate();
                                setSubmitEnabled(false);

                                final View loadingView = findViewById(R.id.loading_progress_bar_container);
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        final String password = passwordField.getText().toString().trim();

                        PeldarexApplication.getApiClient().setNewPassword(password, token, new ResponseCallback() {
                            @Override
                            public final void onSuccess(final Object result) {
                                // On a true answer, the posted runnable shows the success toast
                                // and finishes the activity.
                                final boolean success = (Boolean) result;
                                if (success) {
                                    runOnUiThread(new Runnable() {
                                        public final void run() {
                                            onRequestFinished();
                                            // Show success message
                                            Toast.makeText(ShpLoginNewPasswordActivity.this, R.string.popup_password_verification_new_message,
                                                    Toast.LENGTH_LONG).show();

                                            ShpLoginNewPasswordActivity.this.finish();
                                        }
                                    });
                                }
                                try {
                                    onRequestFinished();
                                } catch (Exception e) {
                                    errorLogger.log(e);
                                }
                            }

                            @Override
                            public final void onError(NetworkError networkError) {
                                onRequestFinished();
                                try {
                                    ErrorDialogs.show(ShpLoginNewPasswordActivity.this, networkError.getError());
                                } catch (Exception e) {
                                    errorLogger.log(e);
                                }
                            }
                        });
                        addWatchers = false;
                    }

                    if (addWatchers) {
                        passwordField.addTextChangedListener(new PasswordWatcher(passwordField));
                        confirmField.addTextChangedListener(new PasswordWatcher(confirmField));
                    }

                }
            });
        } else {
            // With no listener, taps on the icon are ignored while a request is in flight.
            submitIcon.setOnClickListener(null);
        }
    }

    /**
     * Toggles a field: pass its current visibility and it switches to the opposite state, updates
     * the label to the next action and stores the new state in the flag matching the label view.
     */
    public final void setPasswordVisible(EditText passwordField, TextView textView, boolean visible) {
        // Any label other than showButton1 updates passwordVisible2.
        boolean isShowPassword1 = textView.equals(showButton1);
        boolean isPasswordVisible = false;
        if (!visible) {
            // Removing the transformation shows the text as typed, and the label then offers
            // hiding.
            passwordField.setTransformationMethod(null);
            textView.setText(getString(R.string.hide_password));
            // Puts the cursor after the last character in both branches, so the user keeps typing
            // at the end.
            passwordField.setSelection(passwordField.length());
            isPasswordVisible = true;
        } else {
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            textView.setText(getString(R.string.show_password));
            passwordField.setSelection(passwordField.length());
        }
        // The stored state is the opposite of the argument: false in gives true out, and true in
        // gives false out.
        if (isShowPassword1) {
            passwordVisible1 = isPasswordVisible;
        } else {
            passwordVisible2 = isPasswordVisible;
        }
    }

    /**
     * Undoes the pre-request lock: it enables both fields and both submit controls, restores the
     * button text color, reinstalls the checkmark listener and hides the progress container. It is
     * posted to the UI thread because the API callbacks may arrive on another thread. On a true
     * answer it runs twice, which leaves the same final state.
     */
    public final void onRequestFinished() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    passwordField.setEnabled(true);
                    confirmField.setEnabled(true);
                    submitButton.setEnabled(true);
                    submitButton.setTextColor(getResources().getColor(R.color.button_text));
                    // A fresh drawable replaces the one faded to alpha 50, restoring full opacity.
                    submitIcon.setImageDrawable(getResources().getDrawable(R.drawable.toolbar_checkmark_white));
                    setSubmitEnabled(true);

                    final View loadingView = findViewById(R.id.loading_progress_bar_container);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Recolors the fields as the user types, using the same rules as submit; the first field is
     * checked only when it is the watched view, while the confirmation field is checked for either
     * view.
     */
    final class PasswordWatcher implements TextWatcher {

        private View view;

        private PasswordWatcher(View view) {
            this.view = view;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The first field turns normal once it has at least 4 trimmed characters, and red
            // below that.
            if (view.equals(passwordField)) {
                int left = passwordField.getPaddingLeft();
                int top = passwordField.getPaddingTop();
                int right = passwordField.getPaddingRight();
                int bottom = passwordField.getPaddingBottom();
                final String pw1 = passwordField.getText().toString().trim();
                if (pw1.length() >= 4) {
                    passwordField.setBackgroundResource(R.drawable.edittext_background);
                } else {
                    passwordField.setBackgroundResource(R.drawable.edittext_red);
                }
                // Puts the saved padding back after the background change, as in markInvalid.
                passwordField.setPadding(left, top, right, bottom);
            }
            // Editing either field can change whether the two match, so the confirmation field is
            // re-checked in both cases.
            if (view.equals(confirmField) || view.equals(passwordField)) {
                int left = confirmField.getPaddingLeft();
                int top = confirmField.getPaddingTop();
                int right = confirmField.getPaddingRight();
                int bottom = confirmField.getPaddingBottom();
                final String pw1 = passwordField.getText().toString().trim();
                final String pw2 = confirmField.getText().toString().trim();
                // The confirmation field is normal only if it is long enough and equal to the
                // first field after trimming. For example, "abcd" and "abcd " match, while "abcd"
                // and "abc" leave it red.
                if (pw2.length() >= 4 && pw2.contentEquals(pw1)) {
                    confirmField.setBackgroundResource(R.drawable.edittext_background);
                } else {
                    confirmField.setBackgroundResource(R.drawable.edittext_red);
                }
                confirmField.setPadding(left, top, right, bottom);
            }

        }
    }
}
