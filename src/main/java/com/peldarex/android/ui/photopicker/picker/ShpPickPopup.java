/*
 * Popup layout that offers purchase, discard and edit actions for extra photos above a horizontal
 * photo strip. init inflates the layout and wires the three buttons and the outer container to
 * onClick. onClick forwards each action to the Callback and, for the three buttons, sends an event
 * named extra_pictures_option_chosen. The event carries the chosen option and the session's temp
 * id. setCallback must be called before any of these views is clicked, because the callback is
 * used without a null check.
 */
package com.peldarex.android.ui.photopicker.picker;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.shubi.ShubiEvent;

public class ShpPickPopup extends LinearLayout implements View.OnClickListener {

    public interface Callback {
        void onPurchase();

        void onDiscard();

        void onEdit();

        void onDismiss();
    }
    public TextView subtitleView;
    public TextView discardTitleView;
    public RecyclerView photoList;

    private Callback callback;
    /**
     * Created and filled by ShpPickPopup$1, not here.
     */
    PhotoPickerAdapter          adapter;
    /**
     * Stays -1 until setPopupRequestType is called.
     */
    public int                  popupRequestType;

    public ShpPickPopup(Context context) {
        super(context);
        this.popupRequestType   = -1;
        this.init();
    }

    public ShpPickPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.popupRequestType   = -1;
        this.init();
    }

    public void setCallback(Callback popupCallback) {
        this.callback = popupCallback;
    }

    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.shp_photo_picker_popup, this, true);
        ViewGroup container = (ViewGroup) this.findViewById(R.id.main_container);
        // A tap on the outer container counts as a dismiss.
        container.setOnClickListener(this);
        this.subtitleView = (TextView) this.findViewById(R.id.popup_subtitle);
        this.discardTitleView = (TextView) this.findViewById(R.id.discard_title);
        this.findViewById(R.id.purchase_btn).setOnClickListener(this);
        this.findViewById(R.id.discard_btn).setOnClickListener(this);
        this.findViewById(R.id.edit_btn).setOnClickListener(this);
        this.photoList = (RecyclerView) this.findViewById(R.id.popup_photo_list);
        // Photos scroll left to right in one row and are not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.photoList.setLayoutManager(layoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.purchase_btn:
                // The callback runs before the event is sent, so an exception in the callback also
                // stops the event.
                this.callback.onPurchase();
                ShubiEvent.create("extra_pictures_option_chosen").put("option", "purchase")
                        .put("temp_id", PeldarexApplication.getSession().getTempId()).send();
                break;
            case R.id.discard_btn:
                this.callback.onDiscard();
                ShubiEvent.create("extra_pictures_option_chosen").put("option", "discard")
                        .put("temp_id", PeldarexApplication.getSession().getTempId()).send();
                break;
            case R.id.edit_btn:
                this.callback.onEdit();
                ShubiEvent.create("extra_pictures_option_chosen").put("option", "edit")
                        .put("temp_id", PeldarexApplication.getSession().getTempId()).send();
                break;
            case R.id.main_container:
                // Dismissing sends no event, unlike the three buttons.
                this.callback.onDismiss();
                break;
            default:
                break;
        }
    }

    public void setPopupRequestType(int popupRequestType) {
        this.popupRequestType = popupRequestType;
    }
}
