/*
 * Draws one coloured tag on an item, such as new, hot or sold, by inflating one of three layouts
 * and filling its text view from a LabelType. The bit constants let callers combine several label
 * kinds in one int. Text, colours, font, padding and margin are set only in setLabelContext. The
 * LabelType constructor calls it at once, and with the AttributeSet constructor the caller must
 * call it.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldarex.android.R;

public class ShpLabels extends LinearLayout {

    /**
     * Each flag is a distinct bit from 1 to 64, so allFlags adds up to 127, the same value as
     * OR-ing them all.
     */
    public static int
            flagNew = 1 << 0,
            flagHot = 1 << 1,
            flagVip = 1 << 2,
            flagSold = 1 << 3,
            flagFree = 1 << 4,
            flagPremium = 1 << 5,
            flagInactive = 1 << 6,
            allFlags = flagNew + flagHot + flagVip + flagSold + flagFree + flagPremium + flagInactive;

    public static int flagNone = 0;

    /**
     * Each type pairs its label text with a colour resource that setLabelContext uses as the
     * background. FREE does not use its colour there.
     */
    public enum LabelType {
        NEW(R.string.shplabel_new, R.color.shp_main_color_peldarex_green),
        HOT(R.string.shplabel_hot, R.color.shp_main_color_pink),
        VIP(R.string.shplabel_vip, R.color.shp_main_color_peldarex_green),
        SOLD(R.string.shplabel_sold, R.color.shp_main_color_orange),
        FREE(R.string.shplabel_free, R.color.shp_main_color_peldarex_green),
        PREMIUM(R.string.shplabel_top, R.color.shp_main_color_blue),
        INACTIVE(R.string.shplabel_inactive, R.color.light_grey_text);

        int labelTextRes;
        int labelColorRes;

        LabelType(int labelTextRes, int labelColorRes) {
            this.labelTextRes = labelTextRes;
            this.labelColorRes = labelColorRes;
        }
    }

    private TextView labelText;
    private Context labelContext;
    private LabelType labelType;
    private String fontPath = "fonts/OpenSans-Semibold.ttf";
    /**
     * Overwritten by every constructor through initLayout. The value 2 selects the large layout.
     */
    private int layoutMode = 2;

    public ShpLabels(Context context, AttributeSet attrs, int layoutMode) {
        super(context, attrs);
        initLayout(context, layoutMode);
    }

    public ShpLabels(Context context, LabelType labelType, int layoutMode) {
        super(context);
        initLayout(context, layoutMode);
        setLabelContext(context, labelType);
    }

    private void initLayout(Context context, int layoutMode) {
        this.layoutMode = layoutMode;
        this.labelContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            int resource;
            // The value 2 picks the large layout and 3 the wrap-width one. Any other value, such
            // as 0 or 1, falls back to medium.
            switch (this.layoutMode) {
                case 2:
                    resource = R.layout.shp_labels_large;
                    break;
                case 3:
                    resource = R.layout.shp_labels_wrap_width;
                    break;
                default:
                    resource = R.layout.shp_labels_medium;
                    break;
            }
            inflater.inflate(resource, this);
        }

        // Every layout variant must contain item_image_label, because setLabelContext writes its
        // text and colour there.
        labelText = (TextView) findViewById(R.id.item_image_label);
    }

    // for setting the correct label
    public void setLabelContext(Context context, LabelType type) {
        labelType = type;
        String text = context.getString(labelType.labelTextRes);
        labelText.setText(text);
        getClass();
        // Compares the type, not the resolved text. The shp_labels_bg background with green text
        // applies only to the FREE type.
        if (labelType == LabelType.FREE) {
            setBackgroundResource(R.drawable.shp_labels_bg);
            labelText.setTextColor(getResources().getColor(R.color.peldarex_green_transparent_90));
        } else {
            setBackgroundResource(labelType.labelColorRes);
            labelText.setTextColor(getResources().getColor(android.R.color.white));
        }
        // The font is loaded on each call from the assets of the context given at construction,
        // not the one passed to this method.
        Typeface tf = Typeface.createFromAsset(labelContext.getAssets(), fontPath);
        // In the layout editor the method stops here, so previews show the text and colours but
        // keep the inflated padding, the default font and the existing layout params.
        if (isInEditMode()) {
            return;
        }
        if (tf != null) {
            labelText.setTypeface(tf, Typeface.NORMAL);
        }
        int hPadding = (int) getResources().getDimension(R.dimen.item_label_side_padding);
        // Side padding comes from a dimension resource, while top and bottom are a fixed 2 pixels.
        this.setPadding(hPadding, 2, hPadding, 2);
        // Replaces any params the parent gave with LinearLayout params that wrap content in both
        // directions and add a margin on the right side only.
        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        int margin = (int) getResources().getDimension(R.dimen.item_label_margin);
        layoutParam.setMargins(0, 0, margin, 0);
        this.setLayoutParams(layoutParam);
    }
}
