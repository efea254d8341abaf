package views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the change-email dialog's layout: a linear root with the email input.
 */
public final class DialogAndroidChangeEmailBinding implements ViewBinding {
    public final int type;
    public final LinearLayout rootLayout;
    public final EditText input;

    public DialogAndroidChangeEmailBinding(LinearLayout linearLayout, EditText editText, int i) {
        this.type = i;
        this.rootLayout = linearLayout;
        this.input = editText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }
}
