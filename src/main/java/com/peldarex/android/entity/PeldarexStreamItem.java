/*
 * Holds one stream entry: its ids, message text, read and tracking flags, timestamp, attached
 * actions and extra props, and passes it between Android components as a Parcelable. Callers fill
 * it through the setters. The avatar and media URLs are built lazily from the base media URL plus
 * the matching id, so setBaseMediaUrl and setAvatarId or setMediaId must run before the first
 * getAvatarUrl or getMediaUrl call, or the null is concatenated as the text "null". writeToParcel
 * and the private Parcel constructor must handle the same fields in the same order, since a Parcel
 * carries no field names.
 */
package com.peldarex.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldarex.elisa.core.entity.PeldarexAction;
import com.peldarex.elisa.core.entity.ShubiProps;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import app.compat.ViewUtils2;

public class PeldarexStreamItem implements Parcelable {
    /**
     * Rebuilds items through the private Parcel constructor; newArray lets the platform allocate
     * typed arrays when unparceling lists of items.
     */
    public static final Parcelable.Creator<PeldarexStreamItem> CREATOR = new Parcelable.Creator<PeldarexStreamItem>() {
        @Override
        public PeldarexStreamItem createFromParcel(Parcel parcel) {
            return new PeldarexStreamItem(parcel);
        }

        @Override
        public PeldarexStreamItem[] newArray(int size) {
            return new PeldarexStreamItem[size];
        }
    };
    private String baseMediaUrl;
    private String mAssetId;
    private String mAvatarId;
    private String mAvatarUrl;
    /**
     * Starts as an empty list so addAction works on a freshly constructed item; an unparceled item
     * instead gets the list produced by createTypedArrayList.
     */
    private List<PeldarexAction> mActions = new LinkedList<>();
    private Date mDate;
    private String mIconId;
    private String mId;
    private String mMediaId;
    private String mMediaUrl;
    private String mMessage;
    private boolean mRead;
    private boolean shouldBeTracked;
    private long mTimestamp;
    private String mType;
    private String mUserId;
    private String mItemId;
    /**
     * Defaults to an empty props object, but setShubiProps can replace it with any value,
     * including null, and that value is what gets parceled.
     */
    private ShubiProps shubiProps = new ShubiProps();

    public PeldarexStreamItem() {
    }

    public void addAction(PeldarexAction action) {
        mActions.add(action);
    }

    /**
     * Returns the internal list itself, so changes made by the caller change this item's actions.
     */
    public List<PeldarexAction> getActions() {
        return mActions;
    }

    public String getAssetId() {
        return mAssetId;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    /**
     * The URL is built and cached on the first call only; later calls return the cached string
     * whatever size they pass. For example, a base of "B/" and an avatar id of "a1" give the path
     * "B/a1/", which is resized to size by size.
     */
    public String getAvatarUrl(int size) {
        if (mAvatarUrl == null) {
            this.mAvatarUrl = ViewUtils2.resizeUrl(size, size, this.baseMediaUrl + mAvatarId + "/");
        }

        return mAvatarUrl;
    }

    public Date getDate() {
        return mDate;
    }

    public String getIconId() {
        return mIconId;
    }

    public String getId() {
        return mId;
    }

    public String getMediaId() {
        return mMediaId;
    }

    /**
     * Cached the same way as the avatar URL: only the size passed on the first call is used.
     */
    public String getMediaUrl(int size) {
        if (mMediaUrl == null) {
            this.mMediaUrl = ViewUtils2.resizeUrl(size, size, this.baseMediaUrl + mMediaId + "/");
        }

        return mMediaUrl;
    }

    public String getMessage() {
        return mMessage;
    }

    public ShubiProps getShubiProps() {
        return shubiProps;
    }

    public String getType() {
        return mType;
    }

    public boolean isRead() {
        return mRead;
    }

    public void setAssetId(String assetId) {
        mAssetId = assetId;
    }

    public void setAvatarId(String avatarId) {
        mAvatarId = avatarId;
    }

    public void setBaseMediaUrl(String baseMediaUrl) {
        this.baseMediaUrl = baseMediaUrl;
    }

    public void setIconId(String iconId) {
        mIconId = iconId;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setItemId(String itemId) {
        this.mItemId = itemId;
    }

    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setRead(boolean read) {
        mRead = read;
    }

    public void setShouldBeTracked(boolean flag) {
        shouldBeTracked = flag;
    }

    public void setShubiProps(ShubiProps props) {
        shubiProps = props;
    }

    /**
     * The timestamp is in seconds; the Date needs milliseconds, so 60 becomes new Date(60000),
     * while mTimestamp keeps the raw 60.
     */
    public void setTimestamp(long timestamp) {
        mDate = new Date(timestamp * 1000L);
        mTimestamp = timestamp;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public boolean shouldBeTracked() {
        return shouldBeTracked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // Writes fields in the exact order the Parcel constructor reads them; adding or moving a
        // field means changing both methods together.
        parcel.writeTypedList(mActions);
        parcel.writeString(this.mId);
        parcel.writeString(this.mType);
        parcel.writeLong(this.mTimestamp);
        parcel.writeString(this.mAvatarId);
        parcel.writeString(this.mMediaId);
        parcel.writeString(this.mAssetId);
        parcel.writeString(this.mMessage);
        parcel.writeString(this.mUserId);
        parcel.writeString(this.mItemId);
        // The cached URLs are parceled as well, so a copy keeps whatever size was chosen before it
        // was written.
        parcel.writeString(this.mAvatarUrl);
        parcel.writeString(this.mMediaUrl);
        parcel.writeString(this.baseMediaUrl);
        parcel.writeByte((byte) (this.mRead ? 1 : 0));

        // -1 marks a missing date
        long time = (long) -1;
        // The milliseconds come from mDate, not mTimestamp, so a date that was never set is
        // written as -1.
        if (mDate != null) {
            time = this.mDate.getTime();
        }
        parcel.writeLong(time);

        parcel.writeString(this.mIconId);
        parcel.writeByte((byte) (this.shouldBeTracked ? 1 : 0));
        parcel.writeParcelable(this.shubiProps, parcelableFlags);
    }

    private PeldarexStreamItem(Parcel parcel) {
        // Reads back in the same order writeToParcel wrote, starting with the actions list.
        mActions = parcel.createTypedArrayList(PeldarexAction.CREATOR);
        mId = parcel.readString();
        mType = parcel.readString();
        mTimestamp = parcel.readLong();
        mAvatarId = parcel.readString();
        mMediaId = parcel.readString();
        mAssetId = parcel.readString();
        mMessage = parcel.readString();
        mUserId = parcel.readString();
        mItemId = parcel.readString();
        mAvatarUrl = parcel.readString();
        mMediaUrl = parcel.readString();
        baseMediaUrl = parcel.readString();
        mRead = parcel.readByte() != 0;
		        
		long time = parcel.readLong();
			// Turns the -1 written for a missing date back into null; any other value is taken as
			// milliseconds, and nothing is recomputed from mTimestamp.
			mDate = time != -1L ? new Date(time) : null;
			
        mIconId = parcel.readString();
        shouldBeTracked = parcel.readByte() != 0;
        // Uses the ShubiProps class loader so the nested Parcelable can be found when the item is
        // unparceled.
        shubiProps = (ShubiProps) parcel.readParcelable(ShubiProps.class.getClassLoader());
    }
}
