/*
 * RoundCornerImageView attribute array plus index fields into it, all set once in the static
 * block.
 */
package ui.resources;

public abstract class StyleableIds {
    public static int RoundCornerImageView_adyenRadius;
    public static int RoundCornerImageView_adyenStrokeColor;
    public static int RoundCornerImageView_adyenStrokeWidth;
    public static int[] RoundCornerImageView;

    static {
        // Same three values as AttrIds adyenRadius, adyenStrokeColor and adyenStrokeWidth, in that
        // order.
        int[] iArr = {2130968629, 2130968630, 2130968631};
        RoundCornerImageView = iArr;
        // Indexes 0 to 2 follow iArr's order; reordering the array without changing these would
        // pair names with the wrong attribute.
        RoundCornerImageView_adyenRadius = 0;
        RoundCornerImageView_adyenStrokeColor = 1;
        RoundCornerImageView_adyenStrokeWidth = 2;
    }
}
