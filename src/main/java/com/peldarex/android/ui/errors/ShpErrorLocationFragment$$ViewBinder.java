/*
 * Binds ShpErrorLocationFragment's view fields to views found by id in an inflated layout, and
 * wires the manual-location text to its click method. It returns an unbinder that undoes both.
 * bind looks up each required view through the Finder, casts it to the field's type, and records
 * the one clickable view so unbind can remove its listener. The unbinder holds the fragment until
 * unbind, which clears every bound field and may run only once.
 */
package com.peldarex.android.ui.errors;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;
import com.peldarex.android.ui.ShpResizableHeightImageView;

public class ShpErrorLocationFragment$$ViewBinder<T extends ShpErrorLocationFragment> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        ShpErrorLocationFragment shpErrorLocationFragment = (ShpErrorLocationFragment) target;
        InnerUnbinder innerUnbinder = new InnerUnbinder(shpErrorLocationFragment);
        // The description string names the field, for the error raised when the view is missing or
        // has the wrong type.
        View view = (View) finder.findRequiredView(source, R.id.btn_no_location, "field 'mActionButton'");
        shpErrorLocationFragment.mActionButton = (Button) finder.castView(view, R.id.btn_no_location, "field 'mActionButton'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_no_location, "field 'mTitleTextView'");
        shpErrorLocationFragment.mTitleTextView = (TextView) finder.castView(view, R.id.tv_title_no_location, "field 'mTitleTextView'");
        view = (View) finder.findRequiredView(source, R.id.tv_description_no_location, "field 'mDescriptionTextView'");
        shpErrorLocationFragment.mDescriptionTextView = (TextView) finder.castView(view, R.id.tv_description_no_location, "field 'mDescriptionTextView'");
        view = (View) finder.findRequiredView(source, R.id.header_image_no_location, "field 'mHeaderImageView'");
        shpErrorLocationFragment.mHeaderImageView = (ShpResizableHeightImageView) finder.castView(view, R.id.header_image_no_location, "field 'mHeaderImageView'");
        // This view is both a field and a click target, so its description names the method as
        // well.
        view = (View) finder.findRequiredView(source, R.id.tv_description_manual_location, "field 'mManualLocationTextView' and method 'onGoToManualLocationClicked'");
        shpErrorLocationFragment.mManualLocationTextView = (TextView) finder.castView(view, R.id.tv_description_manual_location, "field 'mManualLocationTextView'");
        // Kept so unbind can detach the listener from exactly this view.
        innerUnbinder.clickTarget = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession.
        // doClick forwards to the fragment's package-private onGoToManualLocationClicked, so the
        // listener holds the fragment until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                shpErrorLocationFragment.onGoToManualLocationClicked();
            }
        });
        return innerUnbinder;
    }

    /**
     * Returned by bind. clickTarget is filled in by bind and must be set before unbind runs.
     */
    public static class InnerUnbinder<T extends ShpErrorLocationFragment> implements Unbinder {
        View clickTarget;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because target is cleared at the end of the first one.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            T target = this.target;
            target.mActionButton = null;
            target.mTitleTextView = null;
            target.mDescriptionTextView = null;
            target.mHeaderImageView = null;
            // Removing the listener drops the fragment reference held by the click listener.
            clickTarget.setOnClickListener(null);
            target.mManualLocationTextView = null;
            this.target = null;
        }
    }
}
