// Stand-in for Adyen 3DS2 SDK (com.adyen.threeds2, part of Adyen checkout 5.x), which no registry serves here:
// the SDK's 3D Secure 2 challenge screen, under the SDK's own shipped name. No challenge is shown here.
package com.adyen.threeds2.internal;

import android.content.DialogInterface;

public final class nextFloat {

    private nextFloat() {
    }

    /** A dialog over the challenge screen was closed; with no challenge shown there is nothing to go back to. */
    public static void a(nextFloat challenge, DialogInterface dialog) {
    }
}
