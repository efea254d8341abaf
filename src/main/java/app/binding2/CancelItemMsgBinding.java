/*
 * Binds the cancel-item message screen. inflate creates cancel_item_msg_activity and hands its
 * root to bind. bind resolves six required child views under a ConstraintLayout root and throws a
 * NullPointerException naming the first id it cannot find. The reason options come back already
 * typed as RadioOptionsView, so callers need no cast of their own.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.ui.item.cancel.RadioOptionsView;

/**
 * View binding of cancel_item_msg_activity.xml: the toolbar, the title, the reason options, the message field with its character counter and the send button.
 */
public final class CancelItemMsgBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final MaterialToolbar toolbar;

    /**
     * Found under the id cancel_item_title.
     */
    public final TextView titleText;

    public final RadioOptionsView radioOptions;

    /**
     * Found under the id cancel_reason_description.
     */
    public final EditText messageInput;

    /**
     * Found under the id cancel_reason_char_count.
     */
    public final TextView counterText;

    /**
     * Found under the id cancel_send_reason_button.
     */
    public final ShparkleButton submitButton;

    /**
     * Stores the references unchecked; only bind guarantees they are non-null.
     */
    public CancelItemMsgBinding(ConstraintLayout rootView, MaterialToolbar toolbar, TextView titleText, RadioOptionsView radioOptions, EditText messageInput, TextView counterText, ShparkleButton submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.radioOptions = radioOptions;
        this.messageInput = messageInput;
        this.counterText = counterText;
        this.submitButton = submitButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); the root comes back detached.
     */
    public static CancelItemMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CancelItemMsgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root, then attaches it by hand
        // when asked. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.cancel_item_msg_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the last line throws ClassCastException once all
     * lookups have passed.
     */
    public static CancelItemMsgBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cancel_item_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.radioOptionsView;
        // The generic lookup takes its type from this assignment. If the layout held another view
        // class under radioOptionsView, the result would be a ClassCastException here rather than
        // the missing-view NullPointerException below.
        RadioOptionsView radioOptions = ViewBindings.findChildViewById(rootView, id);
        if (radioOptions == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cancel_reason_description;
        EditText messageInput = ViewBindings.findChildViewById(rootView, id);
        if (messageInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cancel_reason_char_count;
        TextView counterText = ViewBindings.findChildViewById(rootView, id);
        if (counterText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.cancel_send_reason_button;
        ShparkleButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new CancelItemMsgBinding((ConstraintLayout) rootView, toolbar, titleText, radioOptions, messageInput, counterText, submitButton);
    }
}
