/*
 * Binds the offer form's child views and avatar size onto a FloatingOfferFormView, and returns an
 * unbinder that clears them again. Each field is filled from the source through nested finder.a
 * calls, given its resource id and a description naming the field. No click handler is wired here,
 * because FloatingOfferFormView.bind attaches the offer listener to the button itself. For the
 * same reason the unbinder only nulls fields.
 */
package com.peldarex.android.ui.item.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CircularImageView;

public class FloatingOfferFormView$$ViewBinder<T extends FloatingOfferFormView> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        // The target is cast without a check, so any other type throws ClassCastException.
        FloatingOfferFormView view = (FloatingOfferFormView) target;
        InnerUnbinder innerUnbinder = new InnerUnbinder<>(view);
        view.profileImageView = (CircularImageView) finder.a((View) finder.a(source, R.id.item_dialog_inputform_profile_image, "field 'profileImageView'"), R.id.item_dialog_inputform_profile_image, "field 'profileImageView'");
        view.charsLeftCountTextView = (TextView) finder.a((View) finder.a(source, R.id.charcount, "field 'charsLeftCountTextView'"), R.id.charcount, "field 'charsLeftCountTextView'");
        view.commentEditText = (EditText) finder.a((View) finder.a(source, R.id.detail_item_dialog_offer_comment, "field 'commentEditText'"), R.id.detail_item_dialog_offer_comment, "field 'commentEditText'");
        view.priceEditText = (EditText) finder.a((View) finder.a(source, R.id.detail_item_dialog_offer_offer, "field 'priceEditText'"), R.id.detail_item_dialog_offer_offer, "field 'priceEditText'");
        view.makeOfferButton = (Button) finder.a((View) finder.a(source, R.id.detail_item_button_activity_send, "field 'makeOfferButton'"), R.id.detail_item_button_activity_send, "field 'makeOfferButton'");
        // Uses the same dimension resource as the chat form's avatar size.
        view.userAvatarSize = finder.a(source).getResources().getDimensionPixelSize(R.dimen.detail_item_share_imageviews_width);
        return innerUnbinder;
    }

    public static class InnerUnbinder<T extends FloatingOfferFormView> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            FloatingOfferFormView bound = this.target;
            // Unbinding twice throws, because the first call clears target.
            if (bound == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            bound.profileImageView = null;
            bound.charsLeftCountTextView = null;
            bound.commentEditText = null;
            bound.priceEditText = null;
            bound.makeOfferButton = null;
            // Clearing target marks the bindings as released; the null check above relies on this.
            target = null;
        }
    }
}
