// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here: the targeting
// of a native ad request (keywords and location).
package com.mopub.nativeads;

import android.location.Location;

public class RequestParameters {
    private final String keywords;
    private final Location location;

    RequestParameters(Builder builder) {
        this.keywords = builder.keywords;
        this.location = builder.location;
    }

    public String getKeywords() {
        return keywords;
    }

    public Location getLocation() {
        return location;
    }

    public static final class Builder {
        private String keywords;
        private Location location;

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
