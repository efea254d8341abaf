/*
 * Gathers a screen's root layout, toolbar, help text, code input and apply button as public final
 * fields so they are read without lookups. The constructor stores each argument unchanged.
 */
package app.ui.header;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * View binding for the views that its factory looks up.
 */
public final class ManualVoucherBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShparkleButton applyButton;
    public final MaterialToolbar manualCodeToolbar;
    public final TextView toolbarHelp;
    /**
     * The TextInputLayout, where Material shows the hint and any error; the typed code itself is
     * read from voucherCodeText.
     */
    public final TextInputLayout voucherCode;
    public final TextInputEditText voucherCodeText;

    public ManualVoucherBinding(ConstraintLayout rootView, ShparkleButton applyButton, MaterialToolbar manualCodeToolbar, TextView toolbarHelp, TextInputLayout voucherCode, TextInputEditText voucherCodeText) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.manualCodeToolbar = manualCodeToolbar;
        this.toolbarHelp = toolbarHelp;
        this.voucherCode = voucherCode;
        this.voucherCodeText = voucherCodeText;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, giving back rootView as passed.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
