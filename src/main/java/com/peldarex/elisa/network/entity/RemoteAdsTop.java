/*
 * Holds an ad-click limit and the time it resets; each getter replaces a missing value with 0 or
 * the epoch.
 */
package com.peldarex.elisa.network.entity;

import org.joda.time.DateTime;

public class RemoteAdsTop {
    public Integer maxClicks;
    public DateTime resetAt;

    public Integer getMaxClicks() {
        if (this.maxClicks == null) {
            return 0;
        }
        return this.maxClicks;
    }

    public DateTime getResetAt() {
        if (this.resetAt == null) {
            // DateTime(0L) is the Unix epoch instant in the default time zone.
            return new DateTime(0L);
        }
        return this.resetAt;
    }
}
