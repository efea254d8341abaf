/*
 * Runnable that fills the popup's photo list. It creates the popup's adapter on first run using
 * the request type it was given, attaches it to the list, replaces its media list and refreshes
 * the list. The adapter is kept afterwards, so a later request type does not replace an adapter
 * that already exists.
 */
package com.peldarex.android.ui.photopicker.picker;

import java.util.ArrayList;

public final class ShpPickPopup$1 implements Runnable {
    private ShpPickPopup popup;
    private int popupRequestType;
    private ArrayList mediaList;

    public ShpPickPopup$1(ShpPickPopup popup, int popupRequestType, ArrayList mediaListCopy) {
        this.popup = popup;
        this.popupRequestType = popupRequestType;
        this.mediaList = mediaListCopy;
    }

    @Override
    public final void run() {
        if (this.popup.adapter == null) {
            this.popup.adapter = new PhotoPickerAdapter(this.popup.getContext(), this.popupRequestType);
        }
        // The adapter is attached again on every run, even when it was already set on the list.
        this.popup.photoList.setAdapter(this.popup.adapter);
        PhotoPickerAdapter photoPickerAdapter = this.popup.adapter;
        photoPickerAdapter.mediaList = this.mediaList;
        photoPickerAdapter.notifyDataSetChanged();
    }
}
