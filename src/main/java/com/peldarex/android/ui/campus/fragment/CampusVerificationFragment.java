/*
 * Drives the campus verification screen through three view states: 0 shows the login options, 1
 * the email input, 2 the sent-verification message. refreshState picks the state from
 * verificationPending and the session. Pending gives 2, a logged-in student leaves for the campus
 * collection screen, a logged-in non-student gets 1, and anyone else gets 0. Submitting a valid
 * email calls verifyCampusEmail and turns the reply into a local message, so it is handled by the
 * same broadcast receiver as the login, logout and ping messages. state and verificationPending
 * are saved and restored across recreation. onStart refreshes at once if the session has already
 * pinged; otherwise it pings and refreshes directly only if the ping fails.
 */
package com.peldarex.android.ui.campus.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.core.common.entity.filter.PeldarexMenuItem;
import com.peldarex.android.core.common.entity.filter.PeldarexMenuSection;
import com.peldarex.android.entity.PeldarexUser;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.ShpBasicFragment;
import com.peldarex.android.ui.collection.CollectionActivity;
import com.peldarex.android.ui.errors.ErrorHelper;
import com.peldarex.android.ui.interfaces.ActivityHost;
import com.peldarex.android.ui.login.ShpLoginOrRegisterActivity;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

public class CampusVerificationFragment extends ShpBasicFragment implements View.OnClickListener {

    private TextView defaultMessage;
    private ImageView backgroundImage;
    private View emailButton;
    private View fbButton;
    private View buttonContainer;
    private View verifyContainer;
    private EditText emailField;
    private TextView zutritTitle;
    private TextView verifyMessage;
    private View verifyMessageContainer;
    private CallbackManager callbackManager;
    /**
     * Translates the message string into a selector first and then acts on the selector, so
     * several messages can share one branch. Any unlisted message stays at -1 and does nothing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = AppUtils.getMessage(intent);
            int selector = -1;
            switch (s) {
                case "campus.verification.fragment.success":
                    selector = 0;
                    break;
                case "campus.verification.fragment.failed":
                    selector = 1;
                    break;
                case "user_is_logged_out":
                    selector = 2;
                    break;
                case "user_is_logged_in":
                    selector = 3;
                    break;
                case "ping_done":
                    selector = 4;
                    break;
                default:
                    break;
            }
            switch (selector) {
                case 0:
                    // openStudentSelection finishes the host activity for a student. For anyone
                    // else the screen stays and moves to the sent-verification state.
                    try {
                        openStudentSelection();
                        setState(2);
                        hideProgress();
                    } catch (Exception e) {
                        Logger.error("failed switching to verified state");
                    }
                    ShubiEvent.create("campus_verification_started").send();
                    break;
                case 1:
                    try {
                        hideProgress();
                        // Clears the pending flag without changing the visible state, so the next
                        // refreshState no longer forces state 2.
                        verificationPending = false;
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                // Session changes and a finished ping all re-derive the state from the current
                // session.
                case 2:
                case 3:
                case 4:
                    try {
                        refreshState();
                    } catch (Exception e) {
                        Logger.error("error ");
                    }
                    break;

                default:
                    //no implementation
                    break;
            }
        }
    };
    /**
     * Touches on the background and text views hide the soft keyboard. Returning false leaves the
     * touch unconsumed, so the views handle it as usual.
     */
    private TextView.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                AppUtils.hideKeyboard(getActivity());
            } catch (Exception e) {
                Logger.error("failed hiding soft keyboard");
            }
            return false;
        }
    };
    /**
     * -1 means no state has been set yet; setState uses 0 to 2.
     */
    private int state = -1;
    /**
     * True from the email submission until a failure message arrives. While it is true,
     * refreshState shows state 2 and a recreated view shows the progress indicator again.
     */
    private boolean verificationPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the values written in onSaveInstanceState, so a rotation during
            // verification keeps both the state and the pending flag.
            state = savedInstanceState.getInt("campus.verification.fragment.state", state);
            verificationPending = savedInstanceState.getBoolean("campus.verification.fragment.pending", false);
        }

        callbackManager = CallbackManager.Factory.create();
        // This callback only marks a login as in progress and broadcasts "ping_for_session" on
        // success; cancel and error clear the flag again.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                PeldarexApplication.getSessionManager().setLoginInProgress();
                AppUtils.sendLocalBroadcast(PeldarexApplication.getAppContext(), "ping_for_session");
            }

            @Override
            public void onCancel() {
                PeldarexApplication.getSessionManager().clearLoginInProgress();
            }

            @Override
            public void onError(FacebookException error) {
                PeldarexApplication.getSessionManager().clearLoginInProgress();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the login started from onClick would never reach the callback
        // above.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putInt("campus.verification.fragment.state", state);
            outState.putBoolean("campus.verification.fragment.pending", verificationPending);
        } catch (Exception e) {
            Logger.error("failed saving instance state of CampusVerificationFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with no parent and then stored as the root view that the toolbar
        // lookup below uses.
        View view = inflater.inflate(R.layout.campus_verification_fragment, null);
        setRootView(view);

        AppUtils.hideKeyboard(getActivity());
        ((ShpTextView) view.findViewById(R.id.campus_title)).setSpacingBetweenLetters(1);

        buttonContainer = view.findViewById(R.id.campus_button_container);
        verifyMessageContainer = view.findViewById(R.id.campus_verify_message_container);
        backgroundImage = (ImageView) view.findViewById(R.id.campus_background);
        defaultMessage = (TextView) view.findViewById(R.id.campus_default_message);
        zutritTitle = (TextView) view.findViewById(R.id.campus_zutrit_title);
        verifyMessage = (TextView) view.findViewById(R.id.campus_verify_message);
        verifyContainer = view.findViewById(R.id.verify_container);
        emailField = (EditText) view.findViewById(R.id.campus_email);

        // When the field loses focus, an analytics event records whether the typed address is a
        // valid email.
        emailField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ShubiEvent.create("campus_verification_field_input")
                            .put("name", "email")
                            .put("valid", String.valueOf(AppUtils.isValidEmail(emailField.getText().toString())))
                            .send();
                }
            }
        });
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                getActivity();
                // Any edit clears the error set by a failed submission.
                AppUtils.clearFieldError(emailField);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        backgroundImage.setOnTouchListener(touchListener);
        defaultMessage.setOnTouchListener(touchListener);
        zutritTitle.setOnTouchListener(touchListener);
        verifyMessage.setOnTouchListener(touchListener);

        emailButton = view.findViewById(R.id.campus_email_button);
        fbButton = view.findViewById(R.id.campus_fb_button);
        View mButtonSendMail = view.findViewById(R.id.campus_verify_button);

        emailButton.setOnClickListener(this);
        fbButton.setOnClickListener(this);
        mButtonSendMail.setOnClickListener(this);

        // Restores the progress indicator when the view is rebuilt while a verification request is
        // still pending.
        if (verificationPending) {
            showProgress();
        }

        // The host activity must be a ShpBasicActivity, or these casts throw.
        Toolbar toolbar =
                (Toolbar) rootView.findViewById(R.id.shp_campus_toolbar);
        ((ShpBasicActivity)getActivity()).setSupportActionBar(toolbar);
        ((ShpBasicActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((ShpBasicActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled
                (false);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The receiver registered here is unregistered and nulled in onDestroy.
        backgroundImage.setImageResource(R.drawable.background_campus);
        if (receiver != null) {
            AppUtils.registerMessageReceiver(receiver);
        }

        if (PeldarexApplication.getSessionManager().hasPinged()) {
            showVerifiedState();
        } else {
            final CampusVerificationFragment fragment = this;
            PeldarexApplication.getSessionManager().ping(new ResponseCallback() {
                @Override
                public void onSuccess(Object ignore) {

                }

                @Override
                public void onError(NetworkError cpError) {
                    fragment.showVerifiedState();
                }
            });
        }
    }

    private void showVerifiedState() {
        hideProgress();
        refreshState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (receiver != null) {
                AppUtils.unregisterMessageReceiver(receiver);
            }
            receiver = null;
        } catch (Exception e) {
            Logger.error("failed unregistering receiver");
        }
    }

    /**
     * The pending check comes first: a pending verification shows state 2 even when the user is
     * logged out.
     */
    public final void refreshState() {
        hideProgress();
        if (verificationPending) {
            setState(2);
        } else if (PeldarexApplication.getSessionManager().isLoggedIn() &&
                PeldarexApplication.getSessionManager().getUser() != null) {
            if (PeldarexApplication.getSessionManager().getUser().isStudent()) {
                openStudentSelection();
            } else {
                setState(1);
            }
        } else {
            setState(0);
        }
    }

    /**
     * Finishes the host activity first and then, if it is found, opens the campus collection with
     * request code 1139. If the menu lacks the section or the item, the activity still closes and
     * nothing opens. Any exception is logged and swallowed.
     */
    private void openStudentSelection() {
        try {
            PeldarexUser user = PeldarexApplication.getSessionManager().getUser();
            if (user != null && user.isStudent()) {
                getActivity().finish();
                PeldarexMenuSection campusSection = null;
                // Looks for the section of type "preset" and then its item with key "ca", ignoring
                // case; with duplicates, the last match wins.
                for (PeldarexMenuSection menuSection : PeldarexApplication.instance.identityManager.getMenuData().getSections()) {
                    if (menuSection.getType().equals("preset")) {
                        campusSection = menuSection;
                    }
                }
                if (campusSection != null) {
                    PeldarexMenuItem campusItem = null;
                    for (PeldarexMenuItem menuItem : campusSection.getItems()) {
                        if (menuItem.getKey().equalsIgnoreCase("ca")) {
                            campusItem = menuItem;
                        }
                    }
                    if (campusItem != null) {
                        // The collection passed on carries only the id taken from the menu item's
                        // filter.
                        PeldarexCollection coll = new PeldarexCollection();
                        coll.setId(campusItem.getFilter().getCollectionId());
                        Intent intent = new Intent(getActivity(), CollectionActivity.class);
                        intent.putExtra("collections.campus", true);
                        intent.putExtra("collections.id", (Parcelable) coll);
                        startActivityForResult(intent, 1139);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("failed redirecting to student selection");
        }
    }

    // 0: login options, 1: email input, 2: verification sent
    private void setState(int state) {
        // Every call also sends a view analytics event with the login flag and hides the keyboard,
        // even for an unknown value, which changes only the field.
        this.state = state;

        switch (this.state) {
            case 0:
                try {
                    buttonContainer.setVisibility(View.VISIBLE);
                    emailButton.setVisibility(View.VISIBLE);
                    fbButton.setVisibility(View.VISIBLE);
                    verifyMessageContainer.setVisibility(View.GONE);
                    zutritTitle.setVisibility(View.GONE);
                    verifyMessage.setVisibility(View.GONE);
                    verifyContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    Logger.error("failed switching state to "+state);
                }
                break;
            case 1:
                try {
                    buttonContainer.setVisibility(View.GONE);
                    emailButton.setVisibility(View.GONE);
                    fbButton.setVisibility(View.GONE);
                    verifyMessageContainer.setVisibility(View.VISIBLE);
                    zutritTitle.setVisibility(View.VISIBLE);
                    verifyMessage.setVisibility(View.VISIBLE);
                    verifyContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Logger.error("failed switching state to "+state);
                }
                break;
            case 2:
                try {
                    // States 0 and 1 don't reset this text, so the success message stays until the
                    // view is recreated.
                    defaultMessage.setText(R.string.campus_success_message);
                    buttonContainer.setVisibility(View.GONE);
                    verifyMessageContainer.setVisibility(View.GONE);
                    emailButton.setVisibility(View.GONE);
                    fbButton.setVisibility(View.GONE);
                    zutritTitle.setVisibility(View.GONE);
                    verifyMessage.setVisibility(View.GONE);
                    verifyContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    Logger.error("failed switching state to "+state);
                }
                break;
            default:
                break;
        }

        boolean loggedIn = PeldarexApplication.getSessionManager().isLoggedIn();
        ShubiEvent.create("campus_verification_view").put("logged_in", String.valueOf(loggedIn)).send();
        AppUtils.hideKeyboard(getActivity());
    }

    /**
     * Shows or hides the progress indicator to match the session's login-in-progress flag.
     */
    private void updateFacebookState() {
        try {
            if (PeldarexApplication.getSessionManager() != null) {
                if (PeldarexApplication.getSessionManager().isLoginInProgress()) {
                    showProgress();
                } else {
                    hideProgress();
                }
            }
        } catch (Exception e) {
            logger.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.campus_email_button:
                // The login screen is started through the host activity, so its result goes to the
                // activity rather than to this fragment.
                intent = new Intent(((ActivityHost) getActivity()).getActivity(), ShpLoginOrRegisterActivity.class);
                intent.putExtra("campus.verification.pending", true);

                ((ActivityHost) getActivity()).getActivity().startActivityForResult(intent, 7600);
                updateFacebookState();
                break;
            case R.id.campus_fb_button:
                PeldarexApplication.getTracker().trackEvent("Login / Facebook", "Button Press", null, 0L);
                ShubiEvent.create("login_type_attempt").put("email", "false").put("fb", "true").send();
                // The flag is cleared just before the login starts and set again only by the
                // callback's onSuccess, so updateFacebookState right after normally hides the
                // progress.
                PeldarexApplication.getSessionManager().clearLoginInProgress();
                // Passing the fragment sends the login result to this fragment's onActivityResult
                // and so to its CallbackManager.
                LoginManager.getInstance().logInWithReadPermissions(this, AppUtils.FACEBOOK_PERMISSIONS);
                updateFacebookState();
                break;

            case R.id.campus_verify_button:
                String email = emailField.getText().toString();
                // An invalid address only gets a field error, and no request is sent.
                if (AppUtils.isValidEmail(email)) {
                    showProgress();
                    // The pending flag is set before the request, so a view rebuilt during the
                    // request shows progress.
                    verificationPending = true;
                    PeldarexApplication.getApiClient().verifyCampusEmail(email, new ResponseCallback() {

                        @Override
                        public void onSuccess(Object data) {
                            // The reply does not touch views directly; it becomes a broadcast
                            // message that the receiver handles, moving to state 2 on true and
                            // clearing the pending flag otherwise.
                            if ((Boolean) data) {
                                AppUtils.sendBroadcastMessage(getActivity(), "campus.verification.fragment.success");
                            } else {
                                AppUtils.sendBroadcastMessage(getActivity(), "campus.verification.fragment.failed");
                            }
                        }

                        @Override
                        public void onError(NetworkError cpError) {
                            // A network error sends the failure message, and it also shows an
                            // error dialog when the fragment is still attached.
                            AppUtils.sendBroadcastMessage(getActivity(), "campus.verification.fragment.failed");
                            if (getActivity()!=null) {
                                ErrorHelper.showError(getActivity(), cpError.getException());
                            }
                        }
                    });
                } else {
                    getActivity();
                    AppUtils.showFieldError(emailField);
                }
                break;
            default:
                break;
        }
    }
}
