/*
 * A PeldarexDiscoverItem of type 3 that carries one media item, a call-to-action text and button
 * colour, a design type and a list of PeldarexAction entries. Its width and height come from the
 * media item. It parcels its own fields after the superclass's in a fixed order that the Parcel
 * constructor mirrors.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.elisa.core.entity.PeldarexAction;

import java.util.ArrayList;

public class PeldarexActionItem extends PeldarexDiscoverItem {

    public static final Parcelable.Creator<PeldarexActionItem> CREATOR = new Parcelable.Creator<PeldarexActionItem>() {
        @Override
        public PeldarexActionItem createFromParcel(Parcel source) {
            return new PeldarexActionItem(source);
        }

        @Override
        public PeldarexActionItem[] newArray(int size) {
            return new PeldarexActionItem[size];
        }
    };
    private PeldarexMediaItem mediaItem;
    private String ctaText;
    private String ctaButtonColor;
    /**
     * Starts as an empty list so the Parcel constructor has a non-null list to fill. Field
     * initializers run after super(in) and before the rest of that constructor body.
     */
    private ArrayList<PeldarexAction> actions = new ArrayList<>();
    private String designType;

    public PeldarexActionItem() {
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this item.
     */
    public ArrayList<PeldarexAction> getActions() {
        return actions;
    }

    public String getCtaButtonColor() {
        return ctaButtonColor;
    }

    public String getCtaText() {
        return ctaText;
    }

    @Override
    public PeldarexMediaItem getDefaultMediaItem() {
        return mediaItem;
    }

    public String getDesignType() {
        return designType;
    }

    @Override
    public Integer getHeight() {
        // Without a media item, both height and width fall back to 0.
        if (getDefaultMediaItem() != null) {
            return getDefaultMediaItem().getHeight();
        }
        return 0;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public Integer getWidth() {
        if (getDefaultMediaItem() != null) {
            return getDefaultMediaItem().getWidth();
        }
        return 0;
    }

    public void setActions(ArrayList<PeldarexAction> actions) {
        this.actions = actions;
    }

    public void setCtaButtonColor(String ctaButtonColor) {
        this.ctaButtonColor = ctaButtonColor;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setDefaultMediaItem(PeldarexMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(mediaItem);
        dest.writeString(ctaText);
        dest.writeString(ctaButtonColor);
        // Written as a typed list so the constructor can rebuild it with PeldarexAction.CREATOR.
        // The write order here must match the reads below.
        dest.writeTypedList(actions);
        dest.writeString(designType);
    }

    public PeldarexActionItem(Parcel in) {
        super(in);
        if (in != null) {
            // readValue needs PeldarexMediaItem's class loader to rebuild the media item; a null
            // written by writeValue comes back as null.
            this.mediaItem = (PeldarexMediaItem) in.readValue(
                    PeldarexMediaItem.class.getClassLoader());
            this.ctaText = in.readString();
            this.ctaButtonColor = in.readString();
            in.readTypedList(this.actions, PeldarexAction.CREATOR);
            this.designType = in.readString();
        }
    }
}
