/*
 * Shows a pet terms pop-up. onCreate sets the layout and a toolbar with up navigation and no
 * title. It then renders an HTML description string, swapping each link span for a UrlClickSpan so
 * taps come back to onUrlClick, which opens the terms or FAQ web view. Tapping accept sends an
 * analytics event, returns result 911 and finishes. The activity is also its own
 * ActivityTabsProvider, returning itself from each accessor.
 */
package com.peldarex.android.ui.animal;

import core.common.client.ui.text.UrlClickSpan;
import core.common.client.util.BroadcastUtils;
import analytics.AnalyticsEvent;
import core.common.client.ui.tabs.ActivityTabsProvider;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.R;
import com.peldarex.android.ui.ShpBasicActivity;
import app.webview.WebViewIntents;

public class AnimalPopUpActivity extends ShpBasicActivity implements View.OnClickListener, ActivityTabsProvider, UrlClickSpan.UrlHandler {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // set content to the Activity
        setContentView(R.layout.animal_verify_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.shp_toolbar);
        setSupportActionBar(toolbar);

        // The guard skips the up arrow and title setup when no action bar is attached.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        View acceptButton = findViewById(R.id.animal_accept);

        TextView desc = (TextView) findViewById(R.id.animal_description);
        String description = getResources().getString(R.string.pet_popup_description);

        // With a null image getter and tag handler, img tags load nothing and unknown tags are
        // dropped. Anchor tags become URLSpans, which the loop below replaces.
        Spanned spanned = Html.fromHtml(description,
                null,
                null);

        // Replace the plain URL spans with clickable spans handled by this activity
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
        // getSpans returns an array snapshot, so removing spans inside the loop does not disturb
        // the iteration.
        URLSpan[] urls = strBuilder.getSpans(0, strBuilder.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            int start = strBuilder.getSpanStart(span);
            int end = strBuilder.getSpanEnd(span);
            strBuilder.removeSpan(span);
            // The new span covers exactly the old link range, and EXCLUSIVE_EXCLUSIVE keeps it
            // from growing over text inserted at either edge.
            strBuilder.setSpan(new UrlClickSpan(this, span), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        desc.setText(strBuilder);
        desc.setLinksClickable(true);
        // LinkMovementMethod is what passes taps to clickable spans in a TextView; without it the
        // links render but do nothing.
        desc.setMovementMethod(LinkMovementMethod.getInstance());

        // Views properties
        acceptButton.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.animal_title);

        title.setText(BroadcastUtils.formatText(title.getText().toString(), 1));
    }

    @Override
    @NonNull
    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    @NonNull
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    @NonNull
    public ActivityTabsProvider getTabsProvider() {
        return this;
    }

    /**
     * Nothing on this screen reloads, so refresh is a no-op.
     */
    @Override
    public void refresh() {

    }

    @Override
    @ColorInt
    public int getBackgroundColor() {
        return Color.BLACK;
    }


    /**
     * Each match is case-insensitive but otherwise exact: another scheme or host, or a missing
     * trailing slash, opens nothing. A null url throws.
     */
    public static void openTermsOrFaq(AnimalPopUpActivity activity, String url) {
        // The two checks are separate ifs, but the URLs differ, so at most one activity starts per
        // click.
        if (url.equalsIgnoreCase("http://www.marketplace.example/terms/")) {
            activity.startActivity(WebViewIntents.create(activity, "TYPE_TERMS"));
        }
        if (url.equalsIgnoreCase("http://www.marketplace.example/faq/")) {
            activity.startActivity(WebViewIntents.create(activity, "TYPE_FAQ"));
        }
    }

    @Override
    public void onUrlClick(String url) {
        openTermsOrFaq(this, url);
    }

    @Override // View$OnClickListener
    public void onClick(View v) {
        int vId = v.getId();
        // Only the accept button is handled; clicks on any other view are ignored.
        if (vId == R.id.animal_accept) {
            AnalyticsEvent event = new AnalyticsEvent("pet_terms_field_input");
            event.getParameters().put("name", "accept");
            event.send();
            // Result 911 reaches the caller's onActivityResult before finish closes the pop-up.
            this.setResult(911);
            this.finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so returning from the web view sends
        // another view event.
        AnalyticsEvent event = new AnalyticsEvent("pet_terms_view");
        event.send();
    }
}
