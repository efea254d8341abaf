/*
 * Shows referral-program content in a full-screen WebView, loaded either as inline HTML or as a
 * URL taken from the launching intent's extras, and closes itself when neither is present.
 * onCreate sets up the toolbar and WebView and reads the tracking ID, then onResume loads the
 * content and reports the screen view. While the activity is started, a broadcast receiver listens
 * for a reload message, refetches the billboard from the API client, and either replaces the shown
 * content or finishes. ReferralWebViewClient intercepts each non-empty link tap and records a tap
 * event. It then sends mailto links to a mail app, peldarex-scheme links to the in-app action
 * dispatcher, and other links to an outside viewer.
 */
package com.peldarex.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.appsflyer.AppsFlyerLib;
import com.peldarex.android.ActionDispatcher;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexBBEntity;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseListener;
import com.peldarex.android.parser.ActionParser;
import com.peldarex.android.ui.callbacks.ActivityCallbacks;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.ClassLoggers;
import com.peldarex.elisa.core.entity.PeldarexAction;
import com.peldarex.tracking.events.TrackingEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferralProgramActivity extends ShpBasicActivity {

    /**
     * Gets appended to the tracked screen path in onResume. It stays empty when the intent has no
     * trackingId extra, and it becomes null if that extra is present but null, which is why
     * onResume checks for both.
     */
    private String trackingId = "";

    WebView webView;
    /**
     * Holds the last inline HTML or URL loaded into webView. Both onResume and the reload receiver
     * write these fields, and each load uses only one of the two.
     */
    String html = "";
    String url = "";

    /**
     * Registered in onStart and unregistered in onStop, so reloads only arrive while the activity
     * is started. A refetch starts only when the message extra equals reload_referral, ignoring
     * case.
     */
    private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("message").equalsIgnoreCase("reload_referral")) {

                // The fetch runs only when there is a WebView to load its result into.
                if(webView != null)
                    PeldarexApplication.getApiClient().fetchBillboard(new ResponseListener() {
                        @Override
                        public void onSuccess(Object response) {
                            PeldarexBBEntity shpBillboard = (PeldarexBBEntity)response;


                            // HTML wins over URL, the same order onResume uses. A billboard with
                            // neither field, or a failed fetch, closes the activity instead of
                            // leaving the old content.
                            if(!TextUtils.isEmpty(shpBillboard.getHtml())){
                                html = shpBillboard.getHtml();
                                // With a null base URL, WebView treats the markup as coming from
                                // about:blank, so relative links in it have nothing to resolve
                                // against.
                                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                            } else if(!TextUtils.isEmpty(shpBillboard.getUrl())){
                                url = shpBillboard.getUrl();
                                webView.loadUrl(url);
                            } else {
                                ReferralProgramActivity.this.finish();
                            }

                        }

                        @Override
                        public void onError(NetworkError error) {
                            ReferralProgramActivity.this.finish();
                        }
                    });
            }
        }

    };

    @Override
    public void onStart ()
    {
        super.onStart();

        // Paired with the unregister call in onStop, so the receiver is registered only between
        // start and stop.
        AppUtils.registerReceiver(this.reloadReceiver);
    }

    @Override
    public void onStop ()
    {
        // Unregisters before super.onStop(), which mirrors the order used in onStart.
        AppUtils.unregisterReceiver(this.reloadReceiver);

        super.onStop();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide shp_standard_toolbar, webview, toolbar_title, toolbar_logo and
        // webview_loading_progress_bar, because all of them are looked up by ID below or in the
        // WebView client.
        this.setContentView(R.layout.extended_push_notification);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.shp_standard_toolbar);
        this.setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        webView = (WebView) this.findViewById(R.id.webview);
        webView.setWebViewClient(new ReferralWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Sets a fully transparent colour, so the layout behind the WebView shows through wherever
        // the page paints no background.
        webView.setBackgroundColor(0x00000000);

        // Forces software rendering for this one view.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // When there are no extras, finish() is called inside onCreate, so Android skips onStart
        // and onResume. onResume depends on this because it reads the extras directly.
        if(this.getIntent() != null && this.getIntent().getExtras() != null){
            if(this.getIntent().getExtras().containsKey("trackingId"))
                trackingId = this.getIntent().getExtras().getString("trackingId");

            // The title comes from a string resource whatever the extras contain, and it replaces
            // the toolbar logo.
            String title = this.getString(R.string.referral_toolbar_text);

            final TextView titleToolbar = (TextView) ReferralProgramActivity.this.findViewById(R.id.toolbar_title);
            final ImageView logoToolbar = (ImageView) ReferralProgramActivity.this.findViewById(R.id.toolbar_logo);
            titleToolbar.setText(title);
            titleToolbar.setVisibility(View.VISIBLE);
            logoToolbar.setVisibility(View.GONE);

            // onCreate already runs on the UI thread, so runOnUiThread runs this immediately. It
            // stretches the inflated WebView's existing layout params to match its parent in both
            // directions.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = webView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    webView.setLayoutParams(params);
                }
            });

        } else {
            finish();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // An html extra counts only when it is non-null and non-empty, but a url extra only has to
        // be non-null. For example, html "" with url "page" loads "page", and html "<p>x</p>" wins
        // over any url.
        if(this.getIntent().getExtras().containsKey("html") && this.getIntent().getExtras().getString("html") != null
                && !this.getIntent().getExtras().getString("html").equals("")){
            html = this.getIntent().getExtras().getString("html");
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else if(this.getIntent().getExtras().containsKey("url") && this.getIntent().getExtras().getString("url") != null){
            url = this.getIntent().getExtras().getString("url");
            webView.loadUrl(url);
        } else {
            // When neither extra applies, finish() is requested, but the tracking below still runs
            // during this call.
            finish();
        }

        try {
            // Example: trackingId "abc" gives /billboard/abc/, and an empty or null trackingId
            // keeps /billboard/.
            String trackingURL = "/billboard/";
            // If we have a tracking ID, we add it to the tracked url.
            if(trackingId != null && !trackingId.equals("")){
                trackingURL += trackingId;
                trackingURL += "/";
            }
            PeldarexApplication.getAnalytics().trackScreen(trackingURL);

            // The page tracker always receives a fixed template path instead of the real tracking
            // ID.
            PeldarexApplication.getPageTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/billboard/<tracking id>/");
        } catch (Exception ignored) {}
    }

    /**
     * Sends every link navigation in the WebView through handleUrl. Returning true tells the
     * WebView not to load the link itself.
     */
    final class ReferralWebViewClient extends WebViewClient {

        /**
         * The captured outer activity, used to start intents, find the progress bar and reach its
         * logger.
         */
        private ReferralProgramActivity activity = ReferralProgramActivity.this;

        /**
         * WebView calls this request-based overload where the platform provides it and the String
         * overload elsewhere, and both end in handleUrl.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return this.handleUrl(view, request.getUrl());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL that throws while being parsed or handled is reported as handled, so the
            // WebView stays on the current page.
            try{
                Uri uri = Uri.parse(url);
                return this.handleUrl(view, uri);
            }
            catch(Exception ignored){
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // INVISIBLE hides the loading indicator after each page finishes but keeps its space
            // in the layout.
            activity.findViewById(R.id.webview_loading_progress_bar).setVisibility(View.INVISIBLE);
        }

        private boolean handleUrl(WebView view, Uri uri){
            // An empty URI string returns false, which lets the WebView load it, and no tap event
            // is tracked for it.
            if(TextUtils.isEmpty(uri.toString()))
                return false;

            try {
                // getQueryParameter throws for opaque URIs such as mailto:, so for those the catch
                // logs the exception and no tap event is sent. Missing parameters are sent as
                // empty strings.
                String source = uri.getQueryParameter("source");
                String campaignId = uri.getQueryParameter("campaignId");

                // Track the event for each url tap
                TrackingEvent event = new TrackingEvent("billboard_tap");
                event.properties.put("source", TrackingEvent.toPropertyValue((Object) (TextUtils.isEmpty(source) ? "" : source)));
                event.properties.put("campaignId", TrackingEvent.toPropertyValue((Object) (TextUtils.isEmpty(campaignId) ? "" : campaignId)));
                event.properties.putAll(event.defaultProperties);
                TrackingEvent.Dispatcher.INSTANCE.dispatch(event);
            } catch (Exception e) {
                ClassLoggers.logException(activity.classLogger.logger, e);
            }

            // If email link
            if (uri.getScheme().equals("mailto")) {
                MailTo mt = MailTo.parse(uri.toString());
                String mailto = mt.getTo();
                String subject = mt.getSubject();
                String body = mt.getBody();
                String cc = mt.getCc();

                Intent mail = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type asks for apps that handle email messages.
                mail.setType("message/rfc822");
                mail.putExtra(Intent.EXTRA_EMAIL, new String[] { mailto });
                mail.putExtra(Intent.EXTRA_SUBJECT, subject);
                mail.putExtra(Intent.EXTRA_TEXT, body);
                // The CC extra is null when the link carries no cc.
                mail.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[] { cc });

                try {
                    activity.startActivity(mail);
                } catch (ActivityNotFoundException e) {
                    ClassLoggers.logException(activity.classLogger.logger, e);
                }
                // The link counts as handled even when no mail app exists; in that case the
                // failure is only logged.
                return true;
            }

            // Handle in-app action links
            if (uri.getScheme().equals("peldarex")) {
                // Actions are dispatched only when the path has exactly one segment equal to "a"
                // (any case) and a json query parameter is present. Any other peldarex link is
                // still consumed, with no effect.
                List<String> paths = uri.getPathSegments();
                if (paths.size() == 1 && paths.get(0).equalsIgnoreCase("a")) {
                    String jsonString = uri.getQueryParameter("json");
                    if (jsonString != null) {
                        try {
                            JSONObject json = new JSONObject(jsonString);
                            ArrayList<PeldarexAction> actionList = ActionParser.parseActions(json);
                            // Tracking runs over the whole list before anything is dispatched.
                            // Only GOTO_COLLECTION and SHARE get extra tracking, and other action
                            // types pass through unchanged.
                            for (PeldarexAction action : actionList) {
                                // Track the 'View my prizes' and the 'Share again' actions
                                switch (PeldarexAction.Type.valueOf(action.type.toUpperCase(Locale.US))) {
                                    case GOTO_COLLECTION: {
                                        TrackingEvent prizesEvent = new TrackingEvent("click_view_prizes");
                                        prizesEvent.properties.putAll(prizesEvent.defaultProperties);
                                        TrackingEvent.Dispatcher.INSTANCE.dispatch(prizesEvent);
                                        break;
                                    }
                                    case SHARE:
                                        // For SHARE, an AppsFlyer event with the fixed name shown
                                        // and no values is also reported.
                                        AppsFlyerLib.getInstance().trackEvent(view.getContext(), "5,1", null);
                                        break;
                                }
                            }
                            // The whole parsed list is dispatched in one call, with this activity
                            // as the context.
                            ActionDispatcher.getInstance().dispatch(actionList, activity);
                        } catch (JSONException e) {
                            // Malformed JSON skips both tracking and dispatch, and the link is
                            // still consumed.
                            e.printStackTrace();
                        }
                    }
                }

                return true;
            }

            // A link with any other scheme, http included, is handed to an outside app through
            // ACTION_VIEW instead of loading in the WebView. If no app can handle it, the failure
            // is only logged.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                ClassLoggers.logException(activity.classLogger.logger, e);
            }

            return true;
        }

    }

    /**
     * Does nothing when notified of a back press.
     */
    @Override
    public final void onBackPressedNotified(){
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * The activity returns itself as its ActivityCallbacks, which compiles only because it gets
     * that type through ShpBasicActivity.
     */
    @Override
    public final ActivityCallbacks getActivityCallbacks() {
        return this;
    }

}
