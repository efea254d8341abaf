/*
 * Binds activity_cancel_deal to typed fields: the toolbar, the scroll view and its content column,
 * the action button with its header text, the buttons row and the message input frame. inflate
 * builds the tree, optionally attaches it to a parent, and passes the root to bind. bind looks up
 * seven ids in field order and throws a NullPointerException naming the first one it cannot find.
 * Only then does it cast the root to ConstraintLayout and build the binding. The constructor
 * stores references without checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_cancel_deal.xml as ZalreTraActivity reads it: the toolbar, the scrolled reasons with
 * their content column, the cancel button with its header, and the buttons and message input that are shown once reasons loaded.
 */
public final class ZalreTraBinding implements ViewBinding {

    /**
     * The view passed to bind, not a child found by id; getRoot returns it as a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    /**
     * scrollView and contentContainer are looked up independently by id; bind does not check that
     * one is nested in the other.
     */
    public final ScrollView scrollView;

    public final LinearLayout contentContainer;

    public final ShparkleButton zalreTraButton;

    /**
     * Required by bind like every other field; this class never sets its visibility.
     */
    public final LinearLayout buttonsLayout;

    public final FrameLayout messageInputLayout;

    public final TextView buttonHeaderTextView;

    /**
     * buttonsLayout and contentContainer are both LinearLayouts, so swapping them in the argument
     * list compiles but binds the wrong view.
     */
    public ZalreTraBinding(ConstraintLayout rootView, MaterialToolbar toolbar, ScrollView scrollView, LinearLayout contentContainer, ShparkleButton zalreTraButton, LinearLayout buttonsLayout, FrameLayout messageInputLayout, TextView buttonHeaderTextView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.contentContainer = contentContainer;
        this.zalreTraButton = zalreTraButton;
        this.buttonsLayout = buttonsLayout;
        this.messageInputLayout = messageInputLayout;
        this.buttonHeaderTextView = buttonHeaderTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach, so the root comes back detached and without parent
     * layout params.
     */
    public static ZalreTraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZalreTraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching through addView afterwards keeps
        // the return value of inflate the layout root, which bind needs. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_cancel_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is a ConstraintLayout holding all seven ids; views after the first
     * missing one are never searched.
     */
    public static ZalreTraBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.scrollView;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.contentContainer;
        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.zalreTraButton;
        ShparkleButton zalreTraButton = ViewBindings.findChildViewById(rootView, id);
        if (zalreTraButton == null) {
            // For example, a layout lacking the action button fails here, after the toolbar,
            // scroll view and content container were found, with a message ending in
            // package:id/zalreTraButton.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.buttonsLayout;
        LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
        if (buttonsLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.messageInputLayout;
        FrameLayout messageInputLayout = ViewBindings.findChildViewById(rootView, id);
        if (messageInputLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.buttonHeaderTextView;
        TextView buttonHeaderTextView = ViewBindings.findChildViewById(rootView, id);
        if (buttonHeaderTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs after every lookup, so a root of the wrong type fails with
        // ClassCastException rather than the missing-view message.
        return new ZalreTraBinding((ConstraintLayout) rootView, toolbar, scrollView, contentContainer, zalreTraButton, buttonsLayout, messageInputLayout, buttonHeaderTextView);
    }
}
