/*
 * Click listener that the binder attaches to the Facebook option view; its a(View) ignores the
 * view and calls onFacebookClick on the fragment stored at construction.
 */
package com.peldarex.android.sharing;

import android.view.View;

import butterknife.a.a_2;

final class ShareOptionsBarFragment$$ViewBinder$3
extends a_2 {
    private ShareOptionsBarFragment fragment;

    ShareOptionsBarFragment$$ViewBinder$3(ShareOptionsBarFragment$$ViewBinder shareOptionsBarFragment$$ViewBinder, ShareOptionsBarFragment shareOptionsBarFragment) {
        this.fragment = shareOptionsBarFragment;
    }

    @Override
    public final void a(View p0) {
        this.fragment.onFacebookClick();
    }
}
