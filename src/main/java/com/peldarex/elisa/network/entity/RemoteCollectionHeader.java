/*
 * Carries a collection header as nullable public fields. Each getter swaps null for a neutral
 * default, 0 for the count and the empty string for every text field, so callers never receive
 * null.
 */
package com.peldarex.elisa.network.entity;

public class RemoteCollectionHeader {
    public Integer count;
    public String description;
    public String id;
    public String mediaIdLandscape;
    public String mediaIdPortrait;
    public String theme;
    public String title;

    /**
     * A null count and a real count of zero both come back as 0, so the two cannot be told apart.
     */
    public Integer getCount() {
        Integer n = this.count;
        if (n == null) {
            return 0;
        }
        return n;
    }

    public String getDescription() {
        String string = this.description;
        if (string == null) {
            return "";
        }
        return string;
    }

    /**
     * Every missing id becomes "", so any two headers without ids compare as equal by id.
     */
    public String getId() {
        String string = this.id;
        if (string == null) {
            return "";
        }
        return string;
    }

    public String getMediaIdLandscape() {
        String string = this.mediaIdLandscape;
        if (string == null) {
            return "";
        }
        return string;
    }

    public String getMediaIdPortrait() {
        String string = this.mediaIdPortrait;
        if (string == null) {
            return "";
        }
        return string;
    }

    public String getTheme() {
        String string = this.theme;
        if (string == null) {
            return "";
        }
        return string;
    }

    public String getTitle() {
        String string = this.title;
        if (string == null) {
            return "";
        }
        return string;
    }
}
