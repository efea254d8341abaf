/*
 * Describes a popup: its id, type, title, message, button texts, a list of ButtonSpec entries and
 * an optional share bar and text input, built through chainable setters and sent between
 * components as a Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 * The type uses the same index-on-the-wire scheme as ButtonSpec's style. Two specs count as equal
 * when their ids match, whatever their other contents.
 */
package com.peldarex.android.dynamicpopups;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PopupSpec implements Parcelable {
    /**
     * Starts empty so addButton works on a freshly built spec; the Parcel constructor replaces it
     * with the list it reads back.
     */
    ArrayList<ButtonSpec> buttons = new ArrayList<>();
    String buttonText;
    public String id;
    public String message;
    public String title;
    public ShareBarSpec shareBar;
    public TextInputSpec textInput;
    int type;
    private String secondaryText;

    public PopupSpec(int tt) {
        this.type = tt;
    }

    /**
     * Returns this so calls can be chained, for example new
     * PopupSpec(PopupType.PRIMARY).setButtonTexts(a, b).addButton(spec).
     */
    public final PopupSpec setButtonTexts(String buttonText, String secondaryText) {
        this.buttonText = buttonText;
        this.secondaryText = secondaryText;
        return this;
    }

    public final PopupSpec addButton(ButtonSpec spec) {
        this.buttons.add(spec);
        return this;
    }

    /**
     * These getters turn a null field into an empty string.
     */
    public final String getTitle() {
        return this.title == null ? "" : this.title;
    }

    public final String getMessage() {
        return this.message == null ? "" : this.message;
    }

    public final String getSecondaryText() {
        return this.secondaryText == null ? "" : this.secondaryText;
    }

    /**
     * A spec without a text input leaves the field null, so only a null check decides whether one
     * is present.
     */
    public final boolean hasTextInput() {
        return this.textInput != null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int typeIndex;
        dest.writeString(this.id);
        // Type 0 is written as -1 and other types as their index into PopupType.values(); TERTIARY
        // (3) goes out as 2.
        if (this.type == 0) {
            typeIndex = -1;
        } else {
            typeIndex = this.type - 1;
        }
        dest.writeInt(typeIndex);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.secondaryText);
        dest.writeString(this.buttonText);
        // Nested specs go last: the button list as typed objects, then the share bar and the text
        // input, either of which may be null.
        dest.writeTypedList(this.buttons);
        dest.writeParcelable(this.shareBar, flags);
        dest.writeParcelable(this.textInput, flags);
    }

    protected PopupSpec(Parcel in) {
        this.id = in.readString();
        int _t = in.readInt();
        // Turns -1 back into 0 and an index back into its type constant, for example 2 into
        // values()[2], which is 3.
        this.type = _t == -1 ? 0 : PopupType.values()[_t];
        this.title = in.readString();
        this.message = in.readString();
        this.secondaryText = in.readString();
        this.buttonText = in.readString();
        this.buttons = in.createTypedArrayList(ButtonSpec.CREATOR);
        // Each nested Parcelable is read with its own class's loader so the matching CREATOR can
        // be found.
        this.shareBar = (ShareBarSpec) in.readParcelable(ShareBarSpec.class.getClassLoader());
        this.textInput = (TextInputSpec) in.readParcelable(TextInputSpec.class.getClassLoader());
    }

    /**
     * Equality and hashCode look only at id; two specs with null ids are equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PopupSpec that = (PopupSpec) o;
        if (this.id != null) {
            return this.id.equals(that.id);
        }
        return that.id == null;
    }

    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    public static final Creator<PopupSpec> CREATOR = new Creator<PopupSpec>() {
        public final PopupSpec createFromParcel(Parcel source) {
            return new PopupSpec(source);
        }

        public final PopupSpec[] newArray(int size) {
            return new PopupSpec[size];
        }
    };

    public static final class PopupType {
        public static final int PRIMARY = 1;
        public static final int SECONDARY = 2;
        public static final int TERTIARY = 3;
        private static final int[] VALUES = new int[]{PRIMARY, SECONDARY, TERTIARY};

        public static int[] values() {
            return VALUES.clone();
        }

        protected PopupType() {
        }
    }
}
