/*
 * Connects the love-us dialog's layout to LoveUsDialogFragment by looking up four required
 * TextView buttons, storing them in the fragment's fields and routing each button's click to its
 * own fragment method (rate, like, follow, maybeLater). It also copies the market URL string
 * resource into the fragment at bind time. unbind undoes the wiring: it clears the fragment's
 * button fields and removes every click listener, and it can succeed only once per binding.
 */
package com.peldarex.android.ui.myshpocktab.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class LoveUsDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null here means the binding is already released and a second unbind
     * must fail.
     */
    private LoveUsDialogFragment target;
    /**
     * Each button is also kept here as a plain View so unbind can still remove its listener after
     * the fragment's typed field has been nulled.
     */
    private View rateButtonView;
    private View facebookButtonView;
    private View twitterButtonView;
    private View maybeLaterButtonView;

    @UiThread
    public LoveUsDialogFragment_ViewBinding(final LoveUsDialogFragment loveUsDialogFragment, View view) {
        this.target = loveUsDialogFragment;
        // If the layout lacks this id, ButterKnife throws, and this description, naming both the
        // field and the click method, goes into the error message.
        this.rateButtonView = Utils.findRequiredView(view, R.id.rate_in_play_store, "field 'rateButton' and method 'rate'");
        // castView checks that the found view really is a TextView before assigning, so a layout
        // change to another widget type fails here rather than later in the fragment.
        loveUsDialogFragment.rateButton = Utils.castView(this.rateButtonView,
                R.id.rate_in_play_store, "field 'rateButton'", TextView.class);
        // The debouncing listener drops rapid repeat taps, so a double tap does not open the store
        // twice; the anonymous class captures the fragment until unbind removes it.
        this.rateButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                loveUsDialogFragment.rate();
            }
        });
        this.facebookButtonView = Utils.findRequiredView(view, R.id.like_us_on_facebook, "field 'facebookButton' and method 'like'");
        loveUsDialogFragment.facebookButton = Utils.castView(this.facebookButtonView,
                R.id.like_us_on_facebook, "field 'facebookButton'", TextView.class);
        this.facebookButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                loveUsDialogFragment.like();
            }
        });
        this.twitterButtonView = Utils.findRequiredView(view, R.id.follow_us_on_twitter, "field 'twitterButton' and method 'follow'");
        loveUsDialogFragment.twitterButton = Utils.castView(this.twitterButtonView,
                R.id.follow_us_on_twitter, "field 'twitterButton'", TextView.class);
        this.twitterButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                loveUsDialogFragment.follow();
            }
        });
        this.maybeLaterButtonView = Utils.findRequiredView(view, R.id.maybe_later, "field 'maybeLaterButton' and method 'maybeLater'");
        loveUsDialogFragment.maybeLaterButton = Utils.castView(this.maybeLaterButtonView,
                R.id.maybe_later, "field 'maybeLaterButton'", TextView.class);
        this.maybeLaterButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                loveUsDialogFragment.maybeLater();
            }
        });
        // Resolved once through the bound view's context; unbind does not clear this field, so the
        // fragment keeps the URL afterwards.
        loveUsDialogFragment.marketUrl = view.getContext().getResources().getString(R.string.market_url);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoveUsDialogFragment loveUsDialogFragment = this.target;
        // Calling unbind twice is a usage error and throws instead of silently doing nothing.
        if (loveUsDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind hit the check above, even if a step below
        // throws.
        this.target = null;
        loveUsDialogFragment.rateButton = null;
        loveUsDialogFragment.facebookButton = null;
        loveUsDialogFragment.twitterButton = null;
        loveUsDialogFragment.maybeLaterButton = null;
        // Removing each listener drops the view's reference to the anonymous class and through it
        // to the fragment, so the view cannot call into a released fragment.
        this.rateButtonView.setOnClickListener(null);
        this.rateButtonView = null;
        this.facebookButtonView.setOnClickListener(null);
        this.facebookButtonView = null;
        this.twitterButtonView.setOnClickListener(null);
        this.twitterButtonView = null;
        this.maybeLaterButtonView.setOnClickListener(null);
        this.maybeLaterButtonView = null;
    }
}
