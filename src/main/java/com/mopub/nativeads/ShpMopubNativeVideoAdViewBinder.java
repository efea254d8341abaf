/*
 * Holds the layout and child-view resource ids used to build a native video ad view, plus a map
 * from extra keys to resource ids. Instances come only from the nested Builder. The Builder takes
 * the layout id up front, lets every other id be set in any order through chained calls, and has
 * build copy the ids into final package-private fields. Any id that is never set stays 0.
 */
package com.mopub.nativeads;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShpMopubNativeVideoAdViewBinder {
    /**
     * This is the only id the Builder constructor requires.
     */
    final int layoutId;
    final int mediaLayoutId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int privacyInformationIconImageTopId;
    final int privacyInformationIconImageBottomId;
    final int privacyInformationIconTopViewHolderId;
    final int privacyInformationIconBottomViewHolderId;
    final int iconImageId;
    final int sponsoredTextId;

    @NonNull
    final Map<String, Integer> extras;

    /**
     * Being private, this constructor leaves build as the only way to create a binder. It reads
     * every id straight from the builder.
     */
    private ShpMopubNativeVideoAdViewBinder(@NonNull Builder builder) {
        this.layoutId = builder.layoutId;
        this.mediaLayoutId = builder.mediaLayoutId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.callToActionId = builder.callToActionId;
        this.iconImageId = builder.iconImageId;
        this.privacyInformationIconImageTopId = builder.privacyInformationIconImageTopId;
        this.privacyInformationIconImageBottomId = builder.privacyInformationIconImageBottomId;
        this.privacyInformationIconTopViewHolderId = builder.privacyInformationIconTopViewHolderId;
        this.privacyInformationIconBottomViewHolderId = builder.privacyInformationIconBottomViewHolderId;
        this.extras = builder.extras;
        this.sponsoredTextId = builder.sponsoredTextId;
    }

    public static final class Builder {
        private final int layoutId;
        private int mediaLayoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int iconImageId;
        private int privacyInformationIconImageTopId;
        private int privacyInformationIconImageBottomId;
        private int privacyInformationIconTopViewHolderId;
        private int privacyInformationIconBottomViewHolderId;
        private int sponsoredTextId;
        @NonNull
        private Map<String, Integer> extras;

        /**
         * resId becomes the layout id. extras ends up as a new, empty, mutable HashMap, so
         * addExtra can put into it right away.
         */
        public Builder(int resId) {
            extras = Collections.emptyMap();
            layoutId = resId;
            extras = new HashMap<String, Integer>();
        }

        @NonNull
        public final Builder mediaLayoutId(int resourceId) {
            mediaLayoutId = resourceId;
            return this;
        }

        @NonNull
        public final Builder titleId(int resourceId) {
            titleId = resourceId;
            return this;
        }

        @NonNull
        public final Builder textId(int resourceId) {
            textId = resourceId;
            return this;
        }

        @NonNull
        public final Builder iconImageId(int resourceId) {
            iconImageId = resourceId;
            return this;
        }

        @NonNull
        public final Builder callToActionId(int resourceId) {
            callToActionId = resourceId;
            return this;
        }

        @NonNull
        public final Builder privacyInformationIconImageTopId(int resourceId) {
            privacyInformationIconImageTopId = resourceId;
            return this;
        }

        @NonNull
        public final Builder privacyInformationIconImageBottomId(int resourceId) {
            privacyInformationIconImageBottomId = resourceId;
            return this;
        }

        @NonNull
        public final Builder privacyInformationIconTopViewHolderId(int resourceId) {
            privacyInformationIconTopViewHolderId = resourceId;
            return this;
        }

        @NonNull
        public final Builder privacyInformationIconBottomViewHolderId(int resourceId) {
            privacyInformationIconBottomViewHolderId = resourceId;
            return this;
        }
        @NonNull
        public final Builder sponsoredTextId(int resourceId){
            sponsoredTextId = resourceId;
            return this;
        }

        @NonNull
        public final Builder addExtras(Map<String, Integer> resourceIds) {
            // Replaces the whole extras map with a copy of the argument instead of merging. For
            // example, addExtra("a", 1) followed by addExtras of a map holding only "b" leaves
            // just "b". Later changes to the caller's map do not reach the builder.
            this.extras = new HashMap<String, Integer>(resourceIds);
            return this;
        }

        @NonNull
        public final Builder addExtra(String key, int resourceId) {
            // A repeated key overwrites the resource id stored earlier for it.
            this.extras.put(key, resourceId);
            return this;
        }

        @NonNull
        public final ShpMopubNativeVideoAdViewBinder build() {
            // The binder keeps this builder's extras map, so calling addExtra on the same builder
            // after build also changes that binder's extras.
            return new ShpMopubNativeVideoAdViewBinder(this);
        }
    }
}
