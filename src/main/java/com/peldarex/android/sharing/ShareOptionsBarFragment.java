/*
 * Shows a bar of share buttons (WhatsApp, SMS, Facebook, Twitter, email and native share) and
 * turns each tap into an outgoing share built from a ShareOptions object. newInstance writes the
 * options and layout into the arguments bundle, onCreate reads them back, and setShareOptions can
 * replace the options later. onCreateView inflates the layout, and ButterKnife then binds the two
 * view fields and the click handlers. Every handler launches an Intent or a Facebook dialog and
 * reports through logShareEvent. All of them except Facebook also call trackShare at once;
 * Facebook calls it only from its dialog callbacks. While the fragment is started, a broadcast
 * receiver keeps the WhatsApp button's visibility in step with package installs and removals.
 */
package com.peldarex.android.sharing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.analytics.logging.AnalyticsLogger;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.utils.Logger;
import com.peldarex.android.utils.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareOptionsBarFragment extends Fragment {

    /**
     * Assigned and cleared by the view binder. updateWhatsAppButton shows or hides it depending on
     * whether the com.whatsapp package is installed.
     */
    @BindView(R.id.option_whatsapp)
    View whatsAppButton;
    /**
     * onViewCreated hides this button on devices that lack the telephony feature.
     */
    @BindView(R.id.option_sms)
    View smsButton;

    /**
     * Starts as a default instance so the handlers have options before onCreate runs. onCreate
     * replaces it whenever arguments exist.
     */
    private ShareOptions           shareOptions    = new ShareOptions();
    /**
     * Shared by both Facebook dialogs. onActivityResult forwards activity results into it so their
     * callbacks run.
     */
    private CallbackManager        callbackManager = CallbackManager.Factory.create();
    private ShareDialog            shareDialog;
    private AppInviteDialog        appInviteDialog;
    /**
     * Default layout. It is overridden only when the arguments contain arg_layout_res_id.
     */
    private int                    layoutResId     = R.layout.fragment_share_options_bar;
    private Logger.ClassLogger     logger          = Logger.forClass(getClass());
    /**
     * Registered in onStart and unregistered in onStop. Every matching package broadcast triggers
     * a fresh WhatsApp check.
     */
    private BroadcastReceiver      receiver        = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ShareOptionsBarFragment.this.updateWhatsAppButton();
        }
    };

    /**
     * Packs the layout id and the options under the same keys that onCreate reads back. Fragment
     * arguments are retained when the fragment is recreated, so using this factory keeps both
     * values across recreation.
     */
    public static ShareOptionsBarFragment newInstance(int layoutResId, ShareOptions shareOptions) {
        Bundle args = new Bundle();
        args.putInt("arg_layout_res_id", layoutResId);
        args.putParcelable("arg_share_options", shareOptions);
        ShareOptionsBarFragment fragment = new ShareOptionsBarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs whenever any arguments exist. getParcelable returns null for a missing key, so a
        // bundle without arg_share_options replaces the default with null.
        if (this.getArguments() != null) {
            this.shareOptions = (ShareOptions)((Object)this.getArguments().getParcelable("arg_share_options"));
        }
        // The layout is overridden only when its key is present, so a missing key keeps the
        // default layout.
        if (this.getArguments() != null && this.getArguments().containsKey("arg_layout_res_id")) {
            this.layoutResId = this.getArguments().getInt("arg_layout_res_id");
        }
        // Both dialogs are created here, before any click can reach them. They register with the
        // same callbackManager, so results routed through onActivityResult reach whichever dialog
        // was shown.
        this.shareDialog = new ShareDialog((Fragment)this);
        this.shareDialog.registerCallback(this.callbackManager, new FacebookCallback<Sharer.Result>(){

            @Override
            public final void onSuccess(Sharer.Result result) {
                // A success result without a post id is treated as a no-op: nothing is logged or
                // tracked.
                if (!TextUtils.isEmpty((CharSequence)result.getPostId())) {
                    ShareOptionsBarFragment.this.logShareEvent("Facebook", "Sent");
                    ShareOptionsBarFragment.this.trackShare("facebook", "success");
                }
            }

            @Override
            public final void onCancel() {
                ShareOptionsBarFragment.this.logShareEvent("Facebook", "Cancelled");
                ShareOptionsBarFragment.this.trackShare("facebook", "cancel");
            }

            @Override
            public final void onError(FacebookException facebookException) {
                ShareOptionsBarFragment.this.logShareEvent("Facebook", "Error");
                ShareOptionsBarFragment.this.trackShare("facebook", "error");
            }
        });
        // The app-invite dialog is the fallback that onFacebookClick uses when a link share cannot
        // be shown.
        this.appInviteDialog = new AppInviteDialog((Fragment)this);
        this.appInviteDialog.registerCallback(this.callbackManager, new FacebookCallback<AppInviteDialog.Result>(){

            @Override
            public final void onSuccess(AppInviteDialog.Result result) {
                ShareOptionsBarFragment.this.logShareEvent("Facebook", "Sent");
                ShareOptionsBarFragment.this.trackShare("facebook", "success");
            }

            @Override
            public final void onCancel() {
                ShareOptionsBarFragment.this.logShareEvent("Facebook", "Cancelled");
                ShareOptionsBarFragment.this.trackShare("facebook", "cancel");
            }

            @Override
            public final void onError(FacebookException e) {
                ShareOptionsBarFragment.this.logShareEvent("Facebook", "Error");
                ShareOptionsBarFragment.this.trackShare("facebook", "error");
            }
        });
    }

    /**
     * A null argument is ignored and the previous options are kept. The change applies from the
     * next click, because every handler reads the field each time it runs.
     */
    public final void setShareOptions(ShareOptions shareOptions) {
        if (shareOptions != null) {
            this.shareOptions = shareOptions;
        }
    }

    @Override
    public void onStart() {
        IntentFilter filter;
        super.onStart();
        // Refreshes at once, because packages may have changed while the fragment was stopped.
        this.updateWhatsAppButton();
        // Refresh the WhatsApp button whenever packages are installed or removed
        filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry package: data URIs, so the filter needs this scheme or none of
        // these actions would match.
        filter.addDataScheme("package");
        this.getActivity().registerReceiver(this.receiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart. Android throws IllegalArgumentException when
        // unregistering a receiver that is not registered.
        this.getActivity().unregisterReceiver(this.receiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook dialogs' success, cancel and error callbacks would
        // not fire.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view; the
        // container only supplies layout parameters.
        View view = inflater.inflate(this.layoutResId, container, false);
        // Binding must follow inflation. It fills whatsAppButton and smsButton and attaches all
        // six click handlers.
        ButterKnife.bind((Object)this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        PackageManager pm = activity.getPackageManager();
        // 8 is View.GONE, so on devices without telephony the SMS option takes no space in the
        // bar.
        if (!pm.hasSystemFeature("android.hardware.telephony")) {
            this.smsButton.setVisibility(8);
        }
    }

    /**
     * Called from onStart and from the receiver. It relies on onCreateView having already bound
     * whatsAppButton and on the fragment being attached to an activity.
     */
    private void updateWhatsAppButton() {
        boolean whatsAppVisibility;
        Activity activity = this.getActivity();
        whatsAppVisibility = AppUtils.isAppInstalled((Context)activity, "com.whatsapp");
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (whatsAppVisibility) {
            this.whatsAppButton.setVisibility(0);
        } else {
            this.whatsAppButton.setVisibility(8);
        }
    }

    @OnClick(R.id.option_facebook)
    void onFacebookClick() {
        // Prefers a link share and falls back to an app invite. If neither content is set or
        // neither dialog can show, nothing opens, but the click is still logged.
        if (ShareDialog.canShow(ShareLinkContent.class) && this.shareOptions.shareLinkContent != null) {
            this.shareDialog.show(this.shareOptions.shareLinkContent);
        } else if (AppInviteDialog.canShow() && this.shareOptions.appInviteContent != null) {
            this.appInviteDialog.show(this.shareOptions.appInviteContent);
        }
        this.logShareEvent("Facebook", "Clicked");
    }

    @OnClick(R.id.option_twitter)
    void onTwitterClick() {
        // Null Twitter text becomes an empty string, so a tweet is still attempted with no
        // prefilled text.
        String message = this.shareOptions.twitterText == null ? "" : this.shareOptions.twitterText;
        if (message != null) {
            try {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                // Targets the Twitter app's compose activity explicitly. If that app or activity
                // is missing, startActivity throws, and the catch falls back to the web intent.
                shareIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
                shareIntent.putExtra("android.intent.extra.TEXT", message);
                this.getActivity().startActivity(shareIntent);
            }
            catch (Exception e) {
                String encodedMessage;
                Logger.ClassLogger logger = this.logger;
                Logger.d("'Twitter' not available. Use sharing via the browser.");
                Intent shareIntent = new Intent();
                try {
                    // URL-encoding keeps the text valid inside the query string; for example, "hi
                    // there" becomes "hi+there".
                    encodedMessage = URLEncoder.encode(message, "UTF-8");
                }
                catch (UnsupportedEncodingException e1) {
                    encodedMessage = message;
                }
                shareIntent.setAction("android.intent.action.VIEW");
                shareIntent.setData(Uri.parse((String)("https://twitter.com/intent/tweet?text=" + encodedMessage)));
                this.startActivity(shareIntent);
            }
            // Runs after either path. The status is "unknown" because no result is read back from
            // the launched app or browser.
            this.logShareEvent("Twitter", "Clicked");
            this.trackShare("twitter", "unknown");
        }
    }

    @OnClick(R.id.option_whatsapp)
    void onWhatsAppClick() {
        // Skipped entirely when no WhatsApp text is set. setPackage limits resolution to WhatsApp,
        // whose button is visible only when that package was found installed.
        if (this.shareOptions.getWhatsAppText() != null) {
            Intent whatsappIntent = new Intent("android.intent.action.SEND");
            whatsappIntent.setType("text/plain");
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra("android.intent.extra.TEXT", this.shareOptions.getWhatsAppText());
            this.startActivity(whatsappIntent);
            this.logShareEvent("WhatsApp", "Clicked");
            this.trackShare("whatsapp", "unknown");
        }
    }

    @OnClick(R.id.option_email)
    void onEmailClick() {
        // Both subject and text must be present. The message/rfc822 type narrows the handlers to
        // email apps.
        if (this.shareOptions.getEmailText() != null && this.shareOptions.getEmailSubject() != null) {
            Intent actionSendIntent = new Intent("android.intent.action.SEND");
            actionSendIntent.setType("message/rfc822");
            actionSendIntent.putExtra("android.intent.extra.SUBJECT", this.shareOptions.getEmailSubject());
            actionSendIntent.putExtra("android.intent.extra.TEXT", this.shareOptions.getEmailText());
            this.startActivity(actionSendIntent);
            this.logShareEvent("Email", "Clicked");
            this.trackShare("email", "unknown");
        }
    }

    @OnClick(R.id.option_sms)
    void onSmsClick() {
        if (this.shareOptions.getSmsText() != null) {
            try {
                Intent smsIntent;
                Logger.ClassLogger logger = this.logger;
                Logger.d("Try sharing with native app");
                logger = this.logger;
                Logger.d("Sharing with 'SMS'");
                // On API 19 and above it sends SEND to the default SMS app when one is reported,
                // and otherwise to any text/plain handler. Older versions use VIEW on an sms: URI
                // with the text in the sms_body extra.
                if (Build.VERSION.SDK_INT > 18) {
                    String myPackage = Telephony.Sms.getDefaultSmsPackage((Context)this.getContext());
                    smsIntent = new Intent("android.intent.action.SEND");
                    smsIntent.setType("text/plain");
                    smsIntent.putExtra("android.intent.extra.TEXT", this.shareOptions.getSmsText());
                    if (myPackage != null) {
                        smsIntent.setPackage(myPackage);
                    }
                    this.startActivity(smsIntent);
                } else {
                    smsIntent = new Intent("android.intent.action.VIEW");
                    smsIntent.setData(Uri.parse((String)"sms:"));
                    smsIntent.putExtra("sms_body", this.shareOptions.getSmsText());
                    this.startActivity(smsIntent);
                }
            }
            catch (Exception e) {
                // Any failure to launch is logged and shown in an alert with a single OK button
                // that only dismisses it.
                this.logger.logException(e);
                String errorMessage = this.getString(R.string.This_device_might_not_support_SMS);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
                builder.setMessage((CharSequence)errorMessage);
                builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener(){

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
            // Logged as clicked even when the launch failed and the alert was shown.
            this.logShareEvent("SMS", "Clicked");
            this.trackShare("sms", "unknown");
        }
    }

    @OnClick(R.id.option_native)
    void onNativeClick() {
        if (this.shareOptions.getNativeText() != null) {
            Intent actionSendIntent;
            // From API 23 a chooser titled "Share with..." is always shown. Earlier versions pass
            // the plain SEND intent and let the system pick a handler.
            if (Build.VERSION.SDK_INT >= 23) {
                actionSendIntent = new Intent("android.intent.action.SEND");
                actionSendIntent.setType("text/plain");
                actionSendIntent.putExtra("android.intent.extra.TEXT", this.shareOptions.getNativeText());
                this.startActivity(Intent.createChooser((Intent)actionSendIntent, (CharSequence)"Share with..."));
            } else {
                actionSendIntent = new Intent("android.intent.action.SEND");
                actionSendIntent.setType("text/plain");
                actionSendIntent.putExtra("android.intent.extra.TEXT", this.shareOptions.getNativeText());
                this.startActivity(actionSendIntent);
            }
            this.logShareEvent("Native", "Clicked");
            this.trackShare("native", "unknown");
        }
    }

    /**
     * Builds a label of the form "<object> Share / <screen> / <status>" and logs it under
     * actionName. For example, an App object from MyProfile with status Sent, and actionName
     * Facebook, gives "App Share / My Profile View / Sent". An unmatched object type leaves the
     * first part empty, and an unmatched source gives "Undefined".
     */
    private void logShareEvent(String actionName, String status) {
        String objectType;
        ShareOptions.ObjectType entityType;
        ShareOptions.Source type;
        AnalyticsLogger logger = PeldarexApplication.getAnalyticsLogger();
        StringBuilder label = new StringBuilder();
        switch (entityType = this.shareOptions.getObjectType()) {
            case Item: {
                objectType = "Item";
                break;
            }
            case App: {
                objectType = "App";
                break;
            }
            case User: {
                objectType = "User";
                break;
            }
            case Popup: {
                objectType = "Dynamic Popup";
                break;
            }
            default: {
                objectType = "";
            }
        }
        label.append(objectType);
        label.append(" Share / ");
        String screen;
        switch (type = this.shareOptions.getSource()) {
            case Item: {
                screen = "Item View";
                break;
            }
            case Friends: {
                screen = "Friends";
                break;
            }
            case Deal: {
                screen = "Deal Success";
                break;
            }
            case MyProfile: {
                screen = "My Profile View";
                break;
            }
            case User: {
                screen = "User View";
                break;
            }
            case DynamicPopup: {
                screen = "Dynamic Popup";
                break;
            }
            default: {
                screen = "Undefined";
            }
        }
        label.append(screen);
        label.append(" / ");
        label.append(status);
        logger.logEvent(actionName, label.toString(), "");
    }

    /**
     * Sends a social_sharing event. For Popup objects, type is "dynamic_popup", object_id is empty
     * and the id goes into dynamic_popup_id. For any other object type, type is the lowercased
     * toString of the object type, the id goes into object_id, and dynamic_popup_id is empty.
     */
    final void trackShare(String platform, String status) {
        String screen;
        ShubiEvent event = ShubiEvent.create("social_sharing").put("status", status).put("type", this.shareOptions.getObjectType() == ShareOptions.ObjectType.Popup ? "dynamic_popup" : this.shareOptions.getObjectType().toString().toLowerCase()).put("platform", platform).put("object_id", this.shareOptions.getObjectType() == ShareOptions.ObjectType.Popup ? "" : this.shareOptions.getObjectId()).put("dynamic_popup_id", this.shareOptions.getObjectType() == ShareOptions.ObjectType.Popup ? this.shareOptions.getObjectId() : "");
        ShareOptions.Source source = this.shareOptions.getSource();
        // Source names here are shorter ids than the labels in logShareEvent; for example, Friends
        // maps to "f&f" and MyProfile to "own_profile".
        switch (source) {
            case Item: {
                screen = "item";
                break;
            }
            case Friends: {
                screen = "f&f";
                break;
            }
            case Deal: {
                screen = "deal";
                break;
            }
            case MyProfile: {
                screen = "own_profile";
                break;
            }
            case User: {
                screen = "other_profile";
                break;
            }
            case DynamicPopup: {
                screen = "dynamic_popup";
                break;
            }
            default: {
                screen = "undefined";
            }
        }
        // send is called only after source is added, so the event goes out with every field set.
        event.put("source", screen).send();
    }
}
