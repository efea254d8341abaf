/*
 * Lets the user choose one of three cancellation reasons and sends the choice back as a result,
 * with free text only for the third reason. onCreate wires the views and listeners first and reads
 * the intent extras afterwards; the listeners only read those fields when clicked, so this order
 * works. The seller flag picks both the button labels and the reason code sent. The send click
 * builds the cancellation item from the chosen radio position, broadcasts it and finishes.
 * onRadioButtonClicked and setReasonEnabled keep the text field editable only while the third
 * button is checked.
 */
package com.peldarex.android.ui.item;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexCancellationItem;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.callbacks.ActivityHost;
import com.peldarex.android.ui.customviews.ShpButton;
import com.peldarex.android.utils.AppUtils;

/**
 * Screen where a buyer or seller picks a reason for cancelling a deal. The reason goes back to the
 * caller as a PeldarexCancellationItem, broadcast under "cancelation_reason", and then the screen
 * closes.
 */
public class CancelItemMsgActivity extends ShpBasicActivity {
    /**
     * Shows how many of 255 characters are left in the reason text; the text watcher below updates
     * it.
     */
    public TextView charCountView;
    private RelativeLayout reasonHolder;
    private EditText reasonDescription;
    private boolean isSeller;
    private RadioGroup reasonGroup;
    private RadioButton someoneElseButton;
    private RadioButton notAvailableButton;
    private RadioButton otherButton;
    /**
     * reasonCode is set on send from the chosen button. reasonMessage is only assigned for the
     * third button, so for the first two it stays null when passed on.
     */
    private String reasonCode, reasonMessage;
    private ShpButton sendButton;
    private PeldarexItem item;
    /**
     * invocationType and activityGroupId are copied unchanged from the intent extras into the
     * cancellation item; activityGroupId also picks the title below.
     */
    private String invocationType;
    private TextView titleView;
    private String activityGroupId;

    @Override
    protected final boolean isCustomTitleEnabled() {
        return false;
    }

    @Override
    public final void retryLoad() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cancel_item_msg_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.shp_toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getString(R.string.Cancel_deal));
        final CancelItemMsgActivity activity = this;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Leaving through the toolbar arrow records the same analytics event as the back
                // key in onBackPressed, then closes without sending a result.
                PeldarexApplication.getAnalytics().trackEvent("Item Dialog Cancellation", "Item Dialog Cancel Cancel Clicked", (String) null, (Long) null);
                activity.finish();
            }
        });

        findViewById(R.id.cancel_item_msg_activity_container);
        this.titleView = (TextView)findViewById(R.id.cancel_item_title);
        this.reasonHolder = (RelativeLayout) findViewById(R.id.cancel_reason_holder);
        this.reasonDescription = (EditText) findViewById(R.id.cancel_reason_description);
        this.reasonGroup = (RadioGroup) findViewById(R.id.radio_btn_group);
        this.someoneElseButton = (RadioButton) findViewById(R.id.radio_btn_someone_else);
        this.notAvailableButton = (RadioButton) findViewById(R.id.radio_btn_not_avail);
        this.otherButton = (RadioButton) findViewById(R.id.radio_btn_other);
        // Checking the third button at start means a reason is selected before the user touches
        // the group.
        reasonGroup.check(R.id.radio_btn_other);
        this.charCountView = (TextView) reasonHolder.findViewById(R.id.cancel_reason_charcount);
        this.charCountView.setText(Integer.toString(255));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                // The remaining count is 255 minus the current length, e.g. 40 typed characters
                // show 215.
                activity.charCountView.setText(String.valueOf(255 - s.length()));
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        };
        reasonDescription.addTextChangedListener(watcher);

        // While a finger is on the field, the parent is told not to intercept touches, so dragging
        // scrolls the multi-line text instead of the surrounding view; lifting the finger hands
        // scrolling back. Returning false leaves the touch for the EditText to handle as usual.
        reasonDescription.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent
                // scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Allow the touch request for parent
                        // scroll on touch of child view
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

        this.sendButton = (ShpButton) findViewById(R.id.cancel_send_reason_button);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {

                // The reason comes from the checked button's position in the group, not its id, so
                // the codes follow the child order in the layout. Index 0 and 1 give
                // role-dependent codes, and index 2 gives "ot" plus the typed text; for example, a
                // seller with the first button checked sends "sse".
                int id = activity.reasonGroup.getCheckedRadioButtonId();
                View radioButton = activity.reasonGroup.findViewById(id);
                int radioID = activity.reasonGroup.indexOfChild(radioButton);

                RadioButton btn = (RadioButton) radioButton;
                // Nothing is sent unless the looked-up button reports checked.
                if (btn.isChecked()) {
                    switch (radioID) {
                        case 0:
                            activity.reasonCode = activity.isSeller ? "sse" : "bai";
                            break;
                        case 1:
                            activity.reasonCode = activity.isSeller ? "naa" : "nia";
                            break;
                        case 2:
                            activity.reasonCode = "ot";
                            activity.reasonMessage = activity.reasonDescription.getText().toString();
                            break;
                    }

                    PeldarexApplication.getAnalytics().trackEvent("Item Dialog Cancellation", activity.isSeller ? "Item Dialog Cancel Message Submitted / Seller" : "Item Dialog Cancel Message Submitted / Buyer", activity.reasonCode, null);

                    // The new item takes the id of the item passed in; invocation type and group
                    // id travel through unchanged.
                    PeldarexCancellationItem item = new PeldarexCancellationItem(CancelItemMsgActivity.this.item.getId());
                    item.setItemReason(activity.reasonCode);
                    item.setItemReasonMsg(activity.reasonMessage);
                    item.setItemInvocationType(activity.invocationType);
                    item.setActivityGroupId(activity.activityGroupId);
                    AppUtils.broadcastResult(activity, "cancelation_reason", item);
                    activity.finish();
                    // The keyboard is hidden with the text field's window token after finish has
                    // been requested.
                    AppUtils.hideKeyboard(activity, activity.reasonDescription.getWindowToken());
                }
            }
        });

        // The extras are optional here: without them isSeller stays false, so buyer labels and
        // buyer codes are used.
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.invocationType = getIntent().getExtras().getString("invokation_type");
            this.item = getIntent().getExtras().getParcelable("cancelation_item_id");
            this.isSeller = getIntent().getExtras().getBoolean("cancelation_is_seller");
            this.activityGroupId = getIntent().getExtras().getString("activity_group_id");
        }

        if (isSeller) {
            someoneElseButton.setText(R.string.cancelation_seller_sold);
            notAvailableButton.setText(R.string.cancelation_seller_not_available);
            otherButton.setText(R.string.cancelation_reason_other);
        } else {
            someoneElseButton.setText(R.string.cancelation_buyer_reason_1);
            notAvailableButton.setText(R.string.cancelation_buyer_reason_2);
            otherButton.setText(R.string.cancelation_reason_other);
        }

        // A seller with a non-empty activity group sees, in the title, the name of the user tied
        // to that group; every other case shows the seller's name.
        if(!TextUtils.isEmpty(this.activityGroupId) && isSeller){
            titleView.setText(getResources().getString(R.string.cancelation_reason_title, this.item.getUserForActivityGroup(this.activityGroupId).getName()));
        }else{
            titleView.setText(getResources().getString(R.string.cancelation_reason_title, this.item.getUserSeller().getName()));
        }
    }

    @Override
    public final Activity getActivity() {
        return null;
    }

    @Override
    public final ActivityHost getHost() {
        return null;
    }

    /**
     * Turns the free-text field on only when the third button becomes checked, and off for the
     * first two; clicks that leave a button unchecked change nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_btn_someone_else:
                if (checked)
                    setReasonEnabled(false);
                break;
            case R.id.radio_btn_not_avail:
                if (checked)
                    setReasonEnabled(false);
                break;
            case R.id.radio_btn_other:
                if (checked)
                    setReasonEnabled(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The base class handles the back action before the cancel event is tracked, mirroring the
        // toolbar arrow.
        super.onBackPressed();
        PeldarexApplication.getAnalytics().trackEvent("Item Dialog Cancellation", "Item Dialog Cancel Cancel Clicked", (String) null, (Long) null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Enabled gives black text and makes the field focusable in touch mode. Disabled gives
     * half-transparent grey text (alpha 0x80) and makes it not focusable. Both branches reset the
     * field to four lines.
     */
    private void setReasonEnabled(boolean enabled) {

        if (enabled) {
            reasonDescription.setEnabled(true);
            reasonDescription.setTextColor(getResources().getColor(android.R.color.black));
            reasonDescription.setFocusableInTouchMode(true);
        } else {
            reasonDescription.setEnabled(false);
            reasonDescription.setTextColor(Color.parseColor("#80323232"));
            reasonDescription.setFocusable(false);
        }

        reasonDescription.setLines(4);
    }
}
