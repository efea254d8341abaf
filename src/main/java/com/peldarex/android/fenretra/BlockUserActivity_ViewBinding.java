/*
 * Wires the block-user screen's views into a BlockUserActivity and routes two widget events back
 * to it: checking the confirm box calls onConfirmCheckedChanged, and tapping the block button
 * calls onBlockClicked. Every lookup is required, so binding fails if the layout lacks any id. The
 * binding keeps the activity and both listener-bearing views so that unbind can null the
 * activity's fields and detach both listeners. unbind may be called only once.
 */
package com.peldarex.android.fenretra;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class BlockUserActivity_ViewBinding
implements Unbinder {
    /**
     * Non-null only between construction and unbind; null afterward marks the binding as cleared.
     */
    private BlockUserActivity target;
    /**
     * Kept as a plain View so unbind can remove the checked-change listener after the activity's
     * confirmCheckBox field has been nulled.
     */
    private View confirmView;
    private View okButtonView;

    @UiThread
    public BlockUserActivity_ViewBinding(BlockUserActivity blockUserActivity) {
        // Searches from the window's decor view, so the activity's content must already be
        // inflated.
        this(blockUserActivity, blockUserActivity.getWindow().getDecorView());
    }

    @UiThread
    public BlockUserActivity_ViewBinding(final BlockUserActivity blockUserActivity, View view) {
        this.target = blockUserActivity;
        blockUserActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        blockUserActivity.explainTextView = Utils.findRequiredViewAsType(view, R.id.explain, "field 'explainTextView'", TextView.class);
        blockUserActivity.headerTextView = Utils.findRequiredViewAsType(view, R.id.header_text, "field 'headerTextView'", TextView.class);
        blockUserActivity.reasonsRadioGroup = Utils.findRequiredViewAsType(view, R.id.reasonsRadioGroup, "field 'reasonsRadioGroup'", RadioGroup.class);
        // Looked up untyped first because this one view feeds both a field and a listener; the
        // description names both for the error message.
        View checkBoxView = Utils.findRequiredView(view, R.id.confirm, "field 'confirmCheckBox' and method 'onConfirmCheckedChanged'");
        blockUserActivity.confirmCheckBox = Utils.castView(checkBoxView, R.id.confirm, "field 'confirmCheckBox'", CheckBox.class);
        this.confirmView = checkBoxView;
        ((CompoundButton)checkBoxView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The checked state is not passed on, so the activity must read confirmCheckBox
                // itself.
                blockUserActivity.onConfirmCheckedChanged();
            }
        });
        blockUserActivity.confirmInfoTextView = Utils.findRequiredViewAsType(view, R.id.confirmInfo, "field 'confirmInfoTextView'", TextView.class);
        View blockView = Utils.findRequiredView(view, R.id.block, "field 'okButton' and method 'onBlockClicked'");
        blockUserActivity.okButton = Utils.castView(blockView, R.id.block, "field 'okButton'", Button.class);
        this.okButtonView = blockView;
        // Butter Knife's debouncing listener ignores repeated clicks in quick succession, so a
        // double tap triggers onBlockClicked only once.
        blockView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View view) {
                blockUserActivity.onBlockClicked();
            }
        });
        blockUserActivity.unSeriousOfferRadioButton = Utils.findRequiredViewAsType(view, R.id.unserious_offer, "field 'unSeriousOfferRadioButton'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockUserActivity blockUserActivity = this.target;
        if (blockUserActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        blockUserActivity.scrollView = null;
        blockUserActivity.explainTextView = null;
        blockUserActivity.headerTextView = null;
        blockUserActivity.reasonsRadioGroup = null;
        blockUserActivity.confirmCheckBox = null;
        blockUserActivity.confirmInfoTextView = null;
        blockUserActivity.okButton = null;
        blockUserActivity.unSeriousOfferRadioButton = null;
        ((CompoundButton)this.confirmView).setOnCheckedChangeListener(null);
        this.confirmView = null;
        // Detaching the listeners drops the views' references back to the activity, which each
        // anonymous listener captures.
        this.okButtonView.setOnClickListener(null);
        this.okButtonView = null;
    }
}
