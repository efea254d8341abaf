/*
 * Deferred action for HelpArticleWebViewActivity whose invoke picks its work by classId. With 0 it
 * finishes the activity. With 1 it inflates the article web view layout, looks up sixteen child
 * views in a fixed order and wraps fifteen of them with the root in an ItemRemoteRepository. Any
 * other value reads the HelpArticleWebViewData extra from the activity's intent. The activity and
 * classId are fixed at construction, so a single class serves three unrelated jobs, and each
 * caller must cast the result to match the classId it chose.
 */
package app.help;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.core.network.ItemRemoteRepository;
import app.resources10.Layout2;
import app.resources10.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.core.common.HelpArticleWebViewData;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.help.HelpArticleWebViewActivity;

public final class ArticleWebViewLayoutInflater implements Function0 {
    /**
     * Selects the branch of invoke. Only 0 and 1 have their own cases; every other value, for
     * example 2 or -1, falls to the intent-extra branch.
     */
    public final int classId;
    /**
     * Supplies the layout inflater, the intent and the finish call for every branch.
     */
    public final HelpArticleWebViewActivity activity;

    /**
     * Only stores the activity and the branch selector; nothing is inflated or read until invoke
     * runs.
     */
    public ArticleWebViewLayoutInflater(HelpArticleWebViewActivity helpArticleWebViewActivity, int i) {
        this.classId = i;
        this.activity = helpArticleWebViewActivity;
    }

    @Override
    public final Object invoke() {
        // The return type differs per branch (Unit.INSTANCE, the binding, or HelpArticleWebViewData), so
        // callers must cast by the classId they passed.
        int i = this.classId;
        HelpArticleWebViewActivity helpArticleWebViewActivity = this.activity;
        switch (i) {
            case 0:
                // Returns Unit.INSTANCE instead of a binding after asking the activity to close.
                helpArticleWebViewActivity.finish();
                return Unit.INSTANCE;
            case 1:
                // Inflated with no parent and without attaching, so the root is not placed in any
                // view hierarchy here and the caller decides where it goes.
                View root = helpArticleWebViewActivity.getLayoutInflater().inflate(Layout2.activity_article_web_view, (ViewGroup) null, false);
                // viewId is reassigned just before each lookup. When a lookup returns null, the
                // nested ifs fall straight through to the throw with viewId still naming the view
                // that was missing, and no later lookup is attempted.
                int viewId = ViewIds.accountDeleteButtonText;
                TextView accountDeleteButtonText = (TextView) ViewBindings.findChildViewById(root, viewId);
                // Each check guards the next lookup, so the order of these ifs is the order in
                // which missing views are detected and reported.
                if (accountDeleteButtonText != null) {
                    viewId = ViewIds.articleCardView;
                    MaterialCardView articleCardView = (MaterialCardView) ViewBindings.findChildViewById(root, viewId);
                    if (articleCardView != null) {
                        viewId = ViewIds.articleFragmentContainer;
                        FrameLayout articleFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
                        if (articleFragmentContainer != null) {
                            viewId = ViewIds.articleGuideline;
                            Guideline articleGuideline = (Guideline) ViewBindings.findChildViewById(root, viewId);
                            if (articleGuideline != null) {
                                viewId = ViewIds.articleWebView;
                                WebView articleWebView = (WebView) ViewBindings.findChildViewById(root, viewId);
                                if (articleWebView != null) {
                                    viewId = ViewIds.barrier;
                                    // The barrier is only checked for presence; it is not passed
                                    // into the binding.
                                    if (((Barrier) ViewBindings.findChildViewById(root, viewId)) != null) {
                                        viewId = ViewIds.zalreTraButton;
                                        ShparkleButton zalreTraButton = (ShparkleButton) ViewBindings.findChildViewById(root, viewId);
                                        if (zalreTraButton != null) {
                                            viewId = ViewIds.zalreTraCardView;
                                            MaterialCardView zalreTraCardView = (MaterialCardView) ViewBindings.findChildViewById(root, viewId);
                                            if (zalreTraCardView != null) {
                                                viewId = ViewIds.deliveryPriceTextView;
                                                TextView deliveryPriceTextView = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                if (deliveryPriceTextView != null) {
                                                    viewId = ViewIds.mediaImageView;
                                                    ImageView mediaImageView = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                                    if (mediaImageView != null) {
                                                        viewId = ViewIds.moreHelpButton;
                                                        ShparkleButton moreHelpButton = (ShparkleButton) ViewBindings.findChildViewById(root, viewId);
                                                        if (moreHelpButton != null) {
                                                            viewId = ViewIds.priceTextView;
                                                            TextView priceTextView = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                            if (priceTextView != null) {
                                                                viewId = ViewIds.titleTextView;
                                                                TextView titleTextView = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                                if (titleTextView != null) {
                                                                    viewId = ViewIds.toolbar;
                                                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId);
                                                                    if (toolbar != null) {
                                                                        viewId = ViewIds.topicContactButton;
                                                                        FrameLayout topicContactButton = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
                                                                        if (topicContactButton != null) {
                                                                            viewId = ViewIds.topicContactButtonText;
                                                                            ShparkleButton topicContactButtonText = (ShparkleButton) ViewBindings.findChildViewById(root, viewId);
                                                                            if (topicContactButtonText != null) {
                                                                                // Reached only when all sixteen lookups succeeded.
                                                                                // The root is cast to ConstraintLayout, so a layout
                                                                                // whose root is another type fails here with
                                                                                // ClassCastException.
                                                                                return new ItemRemoteRepository((ConstraintLayout) root, accountDeleteButtonText, articleCardView, articleFragmentContainer, articleGuideline, articleWebView, zalreTraButton, zalreTraCardView, deliveryPriceTextView, mediaImageView, moreHelpButton, priceTextView, titleTextView, toolbar, topicContactButton, topicContactButtonText);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reports the first missing view by its resource name. For example, if
                // articleWebView and toolbar are both absent, only articleWebView is named,
                // because the lookups stop there.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            default:
                // Reads the parcelable extra as HelpArticleWebViewData; if the intent carries no
                // such extra, this branch returns null.
                return (HelpArticleWebViewData) IntentCompat.getParcelableExtra(helpArticleWebViewActivity.getIntent(), "EXTRA_HELP_ARTICLE_WEB_VIEW_DATA", HelpArticleWebViewData.class);
        }
    }
}
