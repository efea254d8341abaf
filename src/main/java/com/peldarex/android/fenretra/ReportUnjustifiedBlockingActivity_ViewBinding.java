/*
 * Attaches the widgets of the report-unjustified-blocking form to a
 * ReportUnjustifiedBlockingActivity: toolbar, title, reason text box with its counter label, a
 * radio group with three reason choices, the terms warning with its check box, and a send button.
 * Toggling the terms box calls onIAgreeCheckChange and tapping send calls sendBlockComplain, so
 * the activity reacts to both without registering listeners itself. Each lookup is required, so
 * the layout must contain every id before the binding is created. unbind reverses this wiring
 * exactly once, clearing the activity's fields and detaching both listeners.
 */
package com.peldarex.android.fenretra;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ReportUnjustifiedBlockingActivity_ViewBinding
implements Unbinder {
    /**
     * Non-null until unbind; it doubles as the guard against unbinding twice.
     */
    private ReportUnjustifiedBlockingActivity target;
    /**
     * Same view as termsCheckBox, kept here so unbind can still detach its listener after the
     * activity field is cleared.
     */
    private View termsCheckView;
    /**
     * The send button as a plain View, retained only so its click listener can be removed on
     * unbind.
     */
    private View sendComplainView;

    @UiThread
    public ReportUnjustifiedBlockingActivity_ViewBinding(ReportUnjustifiedBlockingActivity reportUnjustifiedBlockingActivity) {
        // Binds against the decor view, so this must be called after the content view is set.
        this(reportUnjustifiedBlockingActivity, reportUnjustifiedBlockingActivity.getWindow().getDecorView());
    }

    @UiThread
    public ReportUnjustifiedBlockingActivity_ViewBinding(final ReportUnjustifiedBlockingActivity reportUnjustifiedBlockingActivity, View view) {
        this.target = reportUnjustifiedBlockingActivity;
        // Any of these lookups throws IllegalStateException if its id is absent or the view is not
        // of the requested class, naming the field in the message.
        reportUnjustifiedBlockingActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.shp_toolbar, "field 'toolbar'", Toolbar.class);
        reportUnjustifiedBlockingActivity.title = Utils.findRequiredViewAsType(view, R.id.block_complain_title, "field 'title'", TextView.class);
        reportUnjustifiedBlockingActivity.complainReasonEditText = Utils.findRequiredViewAsType(view, R.id.block_complain_reason_edittext, "field 'complainReasonEditText'", EditText.class);
        // Nothing in this binding links the counter label to the edit text; keeping it updated is
        // up to the activity.
        reportUnjustifiedBlockingActivity.complainReasonWordcount = Utils.findRequiredViewAsType(view, R.id.block_complain_reason_charcount, "field 'complainReasonWordcount'", TextView.class);
        reportUnjustifiedBlockingActivity.radioGroup = Utils.findRequiredViewAsType(view, R.id.block_complain_btn_group, "field 'radioGroup'", RadioGroup.class);
        reportUnjustifiedBlockingActivity.radioBtn1 = Utils.findRequiredViewAsType(view, R.id.reason_impatient, "field 'radioBtn1'", RadioButton.class);
        reportUnjustifiedBlockingActivity.radioBtn2 = Utils.findRequiredViewAsType(view, R.id.reason_suspicious, "field 'radioBtn2'", RadioButton.class);
        reportUnjustifiedBlockingActivity.radioBtnOther = Utils.findRequiredViewAsType(view, R.id.reason_other, "field 'radioBtnOther'", RadioButton.class);
        reportUnjustifiedBlockingActivity.termsWarning = Utils.findRequiredViewAsType(view, R.id.block_complain_checkbox_warning, "field 'termsWarning'", TextView.class);
        // Fetched untyped first because one view feeds both the termsCheckBox field and the
        // listener below.
        View checkBoxView = Utils.findRequiredView(view, R.id.block_complain_checkbox_warning_check, "field 'termsCheckBox' and method 'onIAgreeCheckChange'");
        reportUnjustifiedBlockingActivity.termsCheckBox = Utils.castView(checkBoxView, R.id.block_complain_checkbox_warning_check, "field 'termsCheckBox'", CheckBox.class);
        this.termsCheckView = checkBoxView;
        ((CompoundButton)checkBoxView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the event is forwarded, not isChecked, so the handler must query
                // termsCheckBox for the new state.
                reportUnjustifiedBlockingActivity.onIAgreeCheckChange();
            }
        });
        View sendButtonView = Utils.findRequiredView(view, R.id.block_complain_send_reason_button, "field 'sendComplainBtn' and method 'sendBlockComplain'");
        reportUnjustifiedBlockingActivity.sendComplainBtn = Utils.castView(sendButtonView, R.id.block_complain_send_reason_button, "field 'sendComplainBtn'", Button.class);
        this.sendComplainView = sendButtonView;
        // The debouncing listener ignores rapid repeat taps, so a double tap yields a single
        // sendBlockComplain call.
        sendButtonView.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                reportUnjustifiedBlockingActivity.sendBlockComplain();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportUnjustifiedBlockingActivity reportUnjustifiedBlockingActivity = this.target;
        // A repeated unbind throws instead of silently doing nothing.
        if (reportUnjustifiedBlockingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any later unbind hit the check above.
        this.target = null;
        reportUnjustifiedBlockingActivity.toolbar = null;
        reportUnjustifiedBlockingActivity.title = null;
        reportUnjustifiedBlockingActivity.complainReasonEditText = null;
        reportUnjustifiedBlockingActivity.complainReasonWordcount = null;
        reportUnjustifiedBlockingActivity.radioGroup = null;
        reportUnjustifiedBlockingActivity.radioBtn1 = null;
        reportUnjustifiedBlockingActivity.radioBtn2 = null;
        reportUnjustifiedBlockingActivity.radioBtnOther = null;
        reportUnjustifiedBlockingActivity.termsWarning = null;
        reportUnjustifiedBlockingActivity.termsCheckBox = null;
        reportUnjustifiedBlockingActivity.sendComplainBtn = null;
        ((CompoundButton)this.termsCheckView).setOnCheckedChangeListener(null);
        this.termsCheckView = null;
        this.sendComplainView.setOnClickListener(null);
        this.sendComplainView = null;
    }
}
