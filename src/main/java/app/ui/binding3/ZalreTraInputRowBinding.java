package app.ui.binding3;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of cancel_deal_input_row.xml: the character counter and the message input of the
 * cancel-deal form (ZalreTraRenderer binds it; CallbackAdapter kind 3 updates the counter).
 */
public final class ZalreTraInputRowBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView charCounterTextView;
    public final EditText messageEditText;

    public ZalreTraInputRowBinding(LinearLayout rootView, TextView charCounterTextView, EditText messageEditText) {
        this.rootView = rootView;
        this.charCounterTextView = charCounterTextView;
        this.messageEditText = messageEditText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
