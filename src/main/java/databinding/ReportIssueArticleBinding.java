/*
 * Gives typed access to the report-issue article screen. inflate builds the layout and passes its
 * root to bind. bind finds five required children by id, throws a NullPointerException naming the
 * first one absent, then casts the root to ConstraintLayout. Three children are stored under field
 * names other than their ids: ctaCard becomes containerLayout, loadingSpinner becomes loadingView
 * and sendReportButton becomes closeButton.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.peldarex.android.R;

/**
 * View binding of activity_report_issue_article.xml: the toolbar, the article's web view, its loading
 * spinner, and the card with the button that goes on to the report form.
 */
public final class ReportIssueArticleBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /** The card that holds the send report button. */
    public final ConstraintLayout containerLayout;

    public final ProgressBar loadingView;

    /** The send report button. */
    public final View closeButton;

    public final Toolbar toolbar;

    public final WebView webView;

    /**
     * Public, so the binding can also be built directly from views found elsewhere; arguments are
     * stored without any check.
     */
    public ReportIssueArticleBinding(ConstraintLayout rootView, ConstraintLayout containerLayout, ProgressBar loadingView, View closeButton, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.loadingView = loadingView;
        this.closeButton = closeButton;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ReportIssueArticleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root by hand, so bind sees the layout root. If attachToParent
     * is true and parent is null, addView throws.
     */
    public static ReportIssueArticleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_report_issue_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in alphabetical id order: ctaCard, loadingSpinner, sendReportButton, toolbar,
     * webView. Example: if toolbar and webView are both missing, the message names toolbar.
     */
    public static ReportIssueArticleBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.ctaCard;
        ConstraintLayout ctaCard = ViewBindings.findChildViewById(rootView, id);
        if (ctaCard == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.loadingSpinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.sendReportButton;
        // Typed as View, so a widget of any class carrying this id satisfies the lookup.
        View sendReportButton = ViewBindings.findChildViewById(rootView, id);
        if (sendReportButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        // This view must be an androidx.appcompat Toolbar or a subclass of it; a framework Toolbar
        // here makes the assignment throw ClassCastException.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new ReportIssueArticleBinding((ConstraintLayout) rootView, ctaCard, loadingSpinner, sendReportButton, toolbar, webView);
    }
}
