/*
 * Immutable value of padding, bottom margin and photo size for a photos layout, compared by all
 * three fields.
 */
package app.photo;

public final class PhotosParams {
    public final int padding;
    public final int bottomMargin;
    public final int photoSize;

    public PhotosParams(int padding, int bottomMargin, int photoSize) {
        this.padding = padding;
        this.bottomMargin = bottomMargin;
        this.photoSize = photoSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhotosParams)) {
            return false;
        }
        PhotosParams photosParams = (PhotosParams)obj;
        if (this.padding != photosParams.padding) {
            return false;
        }
        if (this.bottomMargin != photosParams.bottomMargin) {
            return false;
        }
        return this.photoSize == photosParams.photoSize;
    }

    /**
     * The hash folds padding, a fixed 0, bottomMargin and photoSize in order with multiplier 31;
     * for padding=1, bottomMargin=2, photoSize=3 it gives (31+0)*31 = 961, then (961+2)*31 =
     * 29853, then plus 3 = 29856.
     */
    @Override
    public final int hashCode() {
        // the 0 stands for topMargin, which is always 0
        int paddingHash = (Integer.hashCode(this.padding) * 31 + 0) * 31;
        int marginHash = (paddingHash + this.bottomMargin) * 31;
        return Integer.hashCode(this.photoSize) + marginHash;
    }

    /**
     * The literal topMargin=0 matches the constant zero folded into hashCode.
     */
    @Override
    public final String toString() {
        return "PhotosParams(padding=" + this.padding + ", topMargin=0, bottomMargin=" + this.bottomMargin + ", photoSize=" + this.photoSize + ")";
    }
}
