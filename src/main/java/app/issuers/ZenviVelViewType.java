package app.issuers;

import Nd.a_2;

/**
 * Two ways an issuer list can be shown: recycler or spinner.
 */
public enum ZenviVelViewType {
    RECYCLER_VIEW, SPINNER_VIEW;

    private static final a_2 entries = com.bumptech.glide.b_2.d(values());
}
