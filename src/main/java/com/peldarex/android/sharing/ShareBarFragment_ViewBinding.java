/*
 * Wires the share bar's eight option views to the fragment's click handlers and undoes that wiring
 * on unbind. The constructor looks up each option under the given root view. WhatsApp, Facebook,
 * email and native are required and make the lookup throw if absent, while SMS, Messenger,
 * copy-link and Twitter may be missing and are then skipped. Each listener is a debouncing
 * listener that forwards to one fragment method. Only three of the views are also stored on the
 * fragment; the rest are kept here so that unbind can detach their listeners.
 */
package com.peldarex.android.sharing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ShareBarFragment_ViewBinding implements Unbinder {

    /**
     * Fragment that receives the clicks; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private ShareBarFragment target;

    /**
     * Every view that got a listener, held so unbind can clear it; the optional ones stay null
     * when the layout lacks that view.
     */
    private View whatsAppView, smsView, fbMessengerView, facebookView, copyLinkView, twitterView, emailView, nativeView;

    @UiThread
    public ShareBarFragment_ViewBinding(final ShareBarFragment target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException naming the description string if the id is
        // missing from the layout, so a layout without this option fails at bind time rather than
        // on click.
        View view = Utils.findRequiredView(source, R.id.option_whatsapp, "method 'onWhatsAppClick'");
        target.whatsAppButton = view;
        this.whatsAppView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap triggers the share
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onWhatsAppClick();
            }
        });
        view = source.findViewById(R.id.option_sms);
        // Assigned before the null check, so the fragment's smsButton is null when the layout has
        // no SMS option; fragment code that uses it must check for that.
        target.smsButton = view;
        if (view != null) {
            this.smsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    target.onSmsClick();
                }
            });
        }
        view = source.findViewById(R.id.option_fb_messenger);
        target.facebookMessengerButton = view;
        if (view != null) {
            this.fbMessengerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    target.onFbMessengerClick();
                }
            });
        }
        View requiredView = Utils.findRequiredView(source, R.id.option_facebook, "method 'onFacebookClick'");
        facebookView = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onFacebookClick();
            }
        });
        // The copy-link and Twitter views are not stored on the fragment; only this binding keeps
        // them.
        view = source.findViewById(R.id.option_copylink);
        if (view != null) {
            copyLinkView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    target.onCopyLinkClick();
                }
            });
        }
        view = source.findViewById(R.id.option_twitter);
        if (view != null) {
            twitterView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    target.onTwitterClick();
                }
            });
        }
        requiredView = Utils.findRequiredView(source, R.id.option_email, "method 'onEmailClick'");
        emailView = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onEmailClick();
            }
        });
        requiredView = Utils.findRequiredView(source, R.id.option_native, "method 'onNativeClick'");
        nativeView = requiredView;
        requiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onNativeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is reset, so the fragment's fields can still be
        // nulled afterwards.
        ShareBarFragment shareBarFragment = this.target;
        if (shareBarFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        shareBarFragment.whatsAppButton = null;
        shareBarFragment.smsButton = null;
        shareBarFragment.facebookMessengerButton = null;
        // Required views are cleared without a null check because the constructor either set them
        // or threw; optional ones are guarded because they may never have been found.
        this.whatsAppView.setOnClickListener(null);
        this.whatsAppView = null;
        View view = this.smsView;
        if (view != null) {
            view.setOnClickListener(null);
            this.smsView = null;
        }
        view = this.fbMessengerView;
        if (view != null) {
            view.setOnClickListener(null);
            this.fbMessengerView = null;
        }
        this.facebookView.setOnClickListener(null);
        this.facebookView = null;
        view = this.copyLinkView;
        if (view != null) {
            view.setOnClickListener(null);
            this.copyLinkView = null;
        }
        view = this.twitterView;
        if (view != null) {
            view.setOnClickListener(null);
            this.twitterView = null;
        }
        this.emailView.setOnClickListener(null);
        this.emailView = null;
        this.nativeView.setOnClickListener(null);
        this.nativeView = null;
    }
}
