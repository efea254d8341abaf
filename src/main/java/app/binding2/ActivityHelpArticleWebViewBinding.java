/*
 * Binds the help article screen. inflate builds the activity_article_web_view layout, and bind
 * looks up fifteen views in a fixed order, stopping at the first one that is missing. The
 * constructor stores those views together with the root. Many field names differ from the layout
 * ids they are bound to, so anyone renaming either side must go by the lookups in bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_article_web_view.xml under the names HelpArticleWebViewActivity reads: the article web view, the rating card with its fragment container, the contact and account-deletion rows, the cancel-deal card (thumbnail, title, price, delivery) and the guideline that sizes the content.
 */
public final class ActivityHelpArticleWebViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    /**
     * Bound to R.id.articleWebView.
     */
    public final WebView webView;

    /**
     * Bound to R.id.articleCardView.
     */
    public final MaterialCardView ratingContainer;

    /**
     * Bound to R.id.articleFragmentContainer.
     */
    public final FrameLayout fragmentContainer;

    /**
     * Bound to R.id.topicContactButton, a FrameLayout.
     */
    public final FrameLayout feedbackGroup;

    /**
     * Bound to R.id.topicContactButtonText.
     */
    public final ShparkleButton feedbackPrompt;

    /**
     * Bound to R.id.accountDeleteButtonText.
     */
    public final TextView deletionGroup;

    /**
     * A Guideline bound to R.id.articleGuideline; it positions other views and draws nothing
     * itself.
     */
    public final Guideline contentLayout;

    /**
     * Bound to R.id.zalreTraCardView.
     */
    public final MaterialCardView cancelContainer;

    /**
     * Bound to R.id.mediaImageView.
     */
    public final ImageView thumbnailImage;

    /**
     * Bound to R.id.titleTextView.
     */
    public final TextView titleText;

    /**
     * Bound to R.id.priceTextView.
     */
    public final TextView priceText;

    /**
     * Bound to R.id.deliveryPriceTextView.
     */
    public final TextView deliveryText;

    /**
     * Bound to R.id.zalreTraButton.
     */
    public final ShparkleButton deliveryRow;

    /**
     * Bound to R.id.moreHelpButton.
     */
    public final ShparkleButton contactButton;

    /**
     * Stores the views as given, matched by position to the order in which bind passes them; it
     * looks nothing up and checks nothing.
     */
    public ActivityHelpArticleWebViewBinding(ConstraintLayout rootView, MaterialToolbar toolbar, WebView webView, MaterialCardView ratingContainer, FrameLayout fragmentContainer, FrameLayout feedbackGroup, ShparkleButton feedbackPrompt, TextView deletionGroup, Guideline contentLayout, MaterialCardView cancelContainer, ImageView thumbnailImage, TextView titleText, TextView priceText, TextView deliveryText, ShparkleButton deliveryRow, ShparkleButton contactButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
        this.ratingContainer = ratingContainer;
        this.fragmentContainer = fragmentContainer;
        this.feedbackGroup = feedbackGroup;
        this.feedbackPrompt = feedbackPrompt;
        this.deletionGroup = deletionGroup;
        this.contentLayout = contentLayout;
        this.cancelContainer = cancelContainer;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.priceText = priceText;
        this.deliveryText = deliveryText;
        this.deliveryRow = deliveryRow;
        this.contactButton = contactButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityHelpArticleWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHelpArticleWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params; attaching is left to the
        // check below.
        View root = inflater.inflate(R.layout.activity_article_web_view, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; the single-argument inflate never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHelpArticleWebViewBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        // Lookups run in this order and stop at the first missing view, so the thrown message
        // names only that view even when several are absent.
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.articleWebView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.articleCardView;
        MaterialCardView ratingContainer = ViewBindings.findChildViewById(rootView, id);
        if (ratingContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.articleFragmentContainer;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.topicContactButton;
        // The result of findChildViewById is cast to the variable's declared type, so a view of
        // another type under this id throws ClassCastException here instead of the missing-view
        // error.
        FrameLayout feedbackGroup = ViewBindings.findChildViewById(rootView, id);
        if (feedbackGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.topicContactButtonText;
        ShparkleButton feedbackPrompt = ViewBindings.findChildViewById(rootView, id);
        if (feedbackPrompt == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.accountDeleteButtonText;
        TextView deletionGroup = ViewBindings.findChildViewById(rootView, id);
        if (deletionGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.articleGuideline;
        Guideline contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.zalreTraCardView;
        MaterialCardView cancelContainer = ViewBindings.findChildViewById(rootView, id);
        if (cancelContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.mediaImageView;
        ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
        if (thumbnailImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleTextView;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.priceTextView;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.deliveryPriceTextView;
        TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
        if (deliveryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.zalreTraButton;
        ShparkleButton deliveryRow = ViewBindings.findChildViewById(rootView, id);
        if (deliveryRow == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.moreHelpButton;
        ShparkleButton contactButton = ViewBindings.findChildViewById(rootView, id);
        if (contactButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // rootView must be a ConstraintLayout. The arguments follow the constructor's parameter
        // order, which ties each view to its field by position, not by id.
        return new ActivityHelpArticleWebViewBinding((ConstraintLayout) rootView, toolbar, webView, ratingContainer, fragmentContainer, feedbackGroup, feedbackPrompt, deletionGroup, contentLayout, cancelContainer, thumbnailImage, titleText, priceText, deliveryText, deliveryRow, contactButton);
    }
}
