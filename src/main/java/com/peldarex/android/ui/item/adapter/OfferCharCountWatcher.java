/*
 * Passes the comment field's full length to FloatingOfferFormView.updateCharsLeft after every
 * change, so the counter reflects the whole text: 480 characters leave 20.
 */
package com.peldarex.android.ui.item.adapter;

import android.text.Editable;
import android.text.TextWatcher;

final class OfferCharCountWatcher implements TextWatcher
{
    private FloatingOfferFormView view;

    OfferCharCountWatcher(FloatingOfferFormView view)
    {
        super();
        this.view = view;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        view.updateCharsLeft(s.length());
    }

    @Override
    public final void afterTextChanged(Editable e) {
    }
}
