/*
 * Holds the layout resource and child view ids that the Facebook native renderer binds ad fields
 * to. It can only be built through the nested Builder. The Builder takes the layout id up front,
 * collects the optional child ids and named extra ids through chained setters, and build copies
 * them into the binder's final fields.
 */
package com.mopub.nativeads;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShpFacebookNativeViewBinder {
    /**
     * The only id that must be supplied, because it is required by the Builder constructor.
     */
    final int layoutId;
    /**
     * Ids that are never set keep the int default of zero.
     */
    final int titleId;
    final int textId;
    final int callToActionId;
    final int starRatingViewId;
    final int iconImageId;
    final int privacyInformationIconImageId;
    final int mediaViewId;
    @NonNull
    final Map<String, Integer> extras;

    private ShpFacebookNativeViewBinder(@NonNull final Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        starRatingViewId = builder.starRatingViewId;
        iconImageId = builder.iconImageId;
        mediaViewId = builder.mediaViewId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        // The binder keeps the same map object as the builder, so extras added to the builder
        // after build also appear in this binder.
        extras = builder.extras;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int starRatingViewId;
        private int mediaViewId;
        private int iconImageId;
        private int privacyInformationIconImageId;
        @NonNull
        private Map<String, Integer> extras = Collections.emptyMap();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
            extras = new HashMap<String, Integer>();
        }

        @NonNull
        public final Builder titleId(int viewId) {
            titleId = viewId;
            return this;
        }

        @NonNull
        public final Builder textId(int viewId) {
            textId = viewId;
            return this;
        }

        @NonNull
        public final Builder callToActionId(int viewId) {
            callToActionId = viewId;
            return this;
        }

        @NonNull
        public final Builder starRatingViewId(int viewId) {
            starRatingViewId = viewId;
            return this;
        }

        @NonNull
        public final Builder mediaViewId(int viewId) {
            mediaViewId = viewId;
            return this;
        }

        @NonNull
        public final Builder iconImageId(int viewId) {
            iconImageId = viewId;
            return this;
        }

        @NonNull
        public final Builder privacyInformationIconImageId(int viewId) {
            privacyInformationIconImageId = viewId;
            return this;
        }

        @NonNull
        public final Builder addExtras(Map<String, Integer> viewIds) {
            // Replaces all earlier extras with a copy of the given map; it does not merge. Extras
            // added after this call go into the copy.
            extras = new HashMap<String, Integer>(viewIds);
            return this;
        }

        @NonNull
        public final Builder addExtra(String key, int resourceId) {
            // A repeated key overwrites the earlier resource id.
            extras.put(key, resourceId);
            return this;
        }

        @NonNull
        public final ShpFacebookNativeViewBinder build() {
            return new ShpFacebookNativeViewBinder(this);
        }
    }
}
