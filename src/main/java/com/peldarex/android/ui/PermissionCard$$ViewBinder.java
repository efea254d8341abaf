/*
 * Binds a PermissionCard's views from a source object through a Finder. The three content views
 * are found and cast, the two layout containers are stored, and three click targets are hooked to
 * onOkAction or onNotNowAction. The returned Unbinder keeps the clickable views so unbind can
 * detach their listeners and null the card's fields; it throws if called twice.
 */
package com.peldarex.android.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class PermissionCard$$ViewBinder<T extends PermissionCard>
implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> inner = new InnerUnbinder<T>(target);
        // castView casts the found view to the field's declared type, TextView or ImageView here.
        target.mTextView = finder.castView(finder.findRequiredView(source, R.id.permission_card_text, "field 'mTextView'"), R.id.permission_card_text, "field 'mTextView'");
        target.mTitleTextView = finder.castView(finder.findRequiredView(source, R.id.permission_card_title, "field 'mTitleTextView'"), R.id.permission_card_title, "field 'mTitleTextView'");
        target.mIconView = finder.castView(finder.findRequiredView(source, R.id.permission_card_icons, "field 'mIconView'"), R.id.permission_card_icons, "field 'mIconView'");
        // This view is both a field and a click target, so its description names both the field
        // and the method.
        target.mCancelableUi = finder.findRequiredView(source, R.id.permission_card_okay_button_cancelable_ui, "field 'mCancelableUi' and method 'onOkAction'");
        // The unbinder keeps its own reference, so unbind can still remove the listener after the
        // card's field has been nulled.
        inner.cancelableOkayButton = target.mCancelableUi;
        inner.cancelableOkayButton.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                target.onOkAction();
            }
        });
        target.mNonCancelableUi = finder.findRequiredView(source, R.id.permission_card_noncancelable_ui, "field 'mNonCancelableUi'");
        // The Not Now and plain OK buttons have no fields on the card; only the unbinder holds
        // them.
        inner.notNowButton = finder.findRequiredView(source, R.id.permission_card_not_now_button, "method 'onNotNowAction'");
        inner.notNowButton.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                target.onNotNowAction();
            }
        });
        // Both OK views go to onOkAction, so the cancelable and non-cancelable layouts share one
        // handler.
        inner.okayButton = finder.findRequiredView(source, R.id.permission_card_okay_button, "method 'onOkAction'");
        inner.okayButton.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                target.onOkAction();
            }
        });
        return inner;
    }

    public static class InnerUnbinder<T extends PermissionCard>
    implements Unbinder {
        View cancelableOkayButton;
        View notNowButton;
        View okayButton;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.mTextView = null;
            this.target.mTitleTextView = null;
            this.target.mIconView = null;
            this.cancelableOkayButton.setOnClickListener(null);
            this.target.mCancelableUi = null;
            this.target.mNonCancelableUi = null;
            this.notNowButton.setOnClickListener(null);
            this.okayButton.setOnClickListener(null);
            this.target = null;
        }
    }

}
