/*
 * Gives typed access to the activity_report_unjustified_blocking layout, that is, to its
 * LinearLayout root and seven child views. inflate creates that layout and passes the root to
 * bind; bind can also be called on a root inflated elsewhere. bind throws a NullPointerException
 * that names the first required id it cannot find. The class name does not follow the layout name,
 * so search by the layout name when tracing where this screen is used.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding of activity_report_unjustified_blocking.xml: the toolbar, the explanation, the reason group, the message field, the terms checkbox and the send button.
 */
public final class BlockUserBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to LinearLayout. BlockUserActivityBinding uses a
     * ConstraintLayout root instead.
     */
    public final LinearLayout rootView;

    public final MaterialToolbar toolbar;

    public final TextView textDetailSelect;

    public final RadioGroup radioGroupReason;

    public final EditText editTextMessage;

    /** Characters left in the message; written by app.textwatch.TextWatcherAdapter's REPORT_BLOCKING mode. */
    public final TextView charCount;

    /**
     * Found under the id confirm, which BlockUserActivityBinding's layout also uses for its
     * checkbox.
     */
    public final CheckBox checkboxTerms;

    /**
     * Found under the id block.
     */
    public final ShparkleButton buttonSubmit;

    /**
     * Assigns without null checks; bind is the path that guarantees non-null fields.
     */
    public BlockUserBinding(LinearLayout rootView, MaterialToolbar toolbar, TextView textDetailSelect, RadioGroup radioGroupReason, EditText editTextMessage, TextView charCount, CheckBox checkboxTerms, ShparkleButton buttonSubmit) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.textDetailSelect = textDetailSelect;
        this.radioGroupReason = radioGroupReason;
        this.editTextMessage = editTextMessage;
        this.charCount = charCount;
        this.checkboxTerms = checkboxTerms;
        this.buttonSubmit = buttonSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false), so the root is neither attached nor given a parent's
     * layout params.
     */
    public static BlockUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the call return the layout root, not parent, which is what
        // bind needs. If attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_report_unjustified_blocking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; anything else passes the lookups and then fails the cast
     * with ClassCastException.
     */
    public static BlockUserBinding bind(View rootView) {
        // id names the view looked up last, so the message names the first one missing.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.explain;
        TextView textDetailSelect = ViewBindings.findChildViewById(rootView, id);
        if (textDetailSelect == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.reasonsRadioGroup;
        RadioGroup radioGroupReason = ViewBindings.findChildViewById(rootView, id);
        if (radioGroupReason == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.editTextMessage;
        EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
        if (editTextMessage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The counter's id is block_complain_reason_charcount, unlike its field name. It is looked
        // up after the message field, so if both were absent the error would name editTextMessage.
        id = R.id.block_complain_reason_charcount;
        TextView charCount = ViewBindings.findChildViewById(rootView, id);
        if (charCount == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.confirm;
        CheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
        if (checkboxTerms == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.block;
        ShparkleButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
        if (buttonSubmit == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // All seven lookups succeeded, so every argument is non-null.
        return new BlockUserBinding((LinearLayout) rootView, toolbar, textDetailSelect, radioGroupReason, editTextMessage, charCount, checkboxTerms, buttonSubmit);
    }
}
