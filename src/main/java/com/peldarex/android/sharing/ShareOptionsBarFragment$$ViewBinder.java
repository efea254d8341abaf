/*
 * Wires a ShareOptionsBarFragment to its inflated layout. For each of six option ids it takes the
 * view returned by finder.a and attaches a listener object that calls the matching fragment
 * handler. The WhatsApp and SMS views are also stored in fields on the fragment. The returned
 * InnerUnbinder keeps references to the same six views, so unbind can detach every listener and
 * clear the two fragment fields again.
 */
package com.peldarex.android.sharing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.peldarex.android.R;

public class ShareOptionsBarFragment$$ViewBinder<T extends ShareOptionsBarFragment>
implements c_2 {
    /**
     * The target is cast to ShareOptionsBarFragment, so any other object throws
     * ClassCastException. Each view returned by finder.a is dereferenced at once, so a null result
     * throws NullPointerException. The order matters: every unbinder view field is filled before
     * it is returned, and unbind relies on all six being non-null.
     */
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        View view;
        ShareOptionsBarFragment shareOptionsBarFragment = (ShareOptionsBarFragment)target;
        InnerUnbinder innerUnbinder = new InnerUnbinder<>(shareOptionsBarFragment);
        View whatsAppView = (View) finder.a(source, R.id.option_whatsapp, "field 'whatsAppButton' and method 'onWhatsAppClick'");
        shareOptionsBarFragment.whatsAppButton = whatsAppView;
        innerUnbinder.whatsAppView = whatsAppView;
        whatsAppView.setOnClickListener(new ShareOptionsBarFragment$$ViewBinder$1(this, shareOptionsBarFragment));
        View smsView = (View) finder.a(source, R.id.option_sms, "field 'smsButton' and method 'onSmsClick'");
        shareOptionsBarFragment.smsButton = smsView;
        innerUnbinder.smsView = smsView;
        smsView.setOnClickListener(new ShareOptionsBarFragment$$ViewBinder$2(this, shareOptionsBarFragment));
        innerUnbinder.facebookView = view = (View) finder.a(source, R.id.option_facebook, "method 'onFacebookClick'");
        view.setOnClickListener(new ShareOptionsBarFragment$$ViewBinder$3(this, shareOptionsBarFragment));
        innerUnbinder.twitterView = view = (View) finder.a(source, R.id.option_twitter, "method 'onTwitterClick'");
        view.setOnClickListener(new ShareOptionsBarFragment$$ViewBinder$4(this, shareOptionsBarFragment));
        innerUnbinder.emailView = view = (View) finder.a(source, R.id.option_email, "method 'onEmailClick'");
        view.setOnClickListener(new ShareOptionsBarFragment$$ViewBinder$5(this, shareOptionsBarFragment));
        innerUnbinder.nativeView = view = (View) finder.a(source, R.id.option_native, "method 'onNativeClick'");
        view.setOnClickListener(new ShareOptionsBarFragment$$ViewBinder$6(this, shareOptionsBarFragment));
        return innerUnbinder;
    }

    /**
     * Holds the fragment and the six bound views. The target field becomes null after the first
     * unbind, and that is how a repeated call is detected.
     */
    public static class InnerUnbinder<T extends ShareOptionsBarFragment>
    implements Unbinder {
        View emailView;
        View facebookView;
        View nativeView;
        View smsView;
        private T target;
        View twitterView;
        View whatsAppView;

        protected InnerUnbinder(T t) {
            this.target = t;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of touching the views again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            ShareOptionsBarFragment shareOptionsBarFragment = this.target;
            // Listeners are removed from every view, and only the two fields the binder assigned
            // on the fragment are nulled.
            this.whatsAppView.setOnClickListener(null);
            shareOptionsBarFragment.whatsAppButton = null;
            this.smsView.setOnClickListener(null);
            shareOptionsBarFragment.smsButton = null;
            this.facebookView.setOnClickListener(null);
            this.twitterView.setOnClickListener(null);
            this.emailView.setOnClickListener(null);
            this.nativeView.setOnClickListener(null);
            // Clearing the target marks this unbinder as spent.
            this.target = null;
        }
    }

}
