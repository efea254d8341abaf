/*
 * Listener that the binder sets on the SMS option view; a(View) disregards its argument and
 * forwards to the stored fragment's onSmsClick handler.
 */
package com.peldarex.android.sharing;

import android.view.View;

import butterknife.a.a_2;

final class ShareOptionsBarFragment$$ViewBinder$2
extends a_2 {
    private ShareOptionsBarFragment fragment;

    ShareOptionsBarFragment$$ViewBinder$2(ShareOptionsBarFragment$$ViewBinder shareOptionsBarFragment$$ViewBinder, ShareOptionsBarFragment shareOptionsBarFragment) {
        this.fragment = shareOptionsBarFragment;
    }

    @Override
    public final void a(View p0) {
        this.fragment.onSmsClick();
    }
}
