/*
 * Shows a grid of car-property tiles where several may be selected and the 'all' tile excludes the
 * others. It is built the same way as the single-select variant, except that the 'other' tile is
 * always added. setPropertiesArrayList must run before any click or restore, because both of those
 * use allButton. Clicks toggle tiles and bring 'all' back when the last choice is cleared,
 * setSelectedCarPropertyTypes restores a saved selection, and getSelectedNames and
 * getSelectedProperties read the selection back in grid order, leaving 'all' out.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.media.b_2;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.z_2;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import com.peldarex.android.PeldarexApplication;
import com.peldarex.elisa.core.entity.CarProperty;

import java.util.ArrayList;
import java.util.List;

public class FilterMultiSelectView extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    public ImageView leftIconView;

    public TextView titleView;

    public GridLayout gridLayout;

    public MultiPickerView allButton;

    public List<CarProperty> properties = new ArrayList<>();

    public boolean useCustomIcons = false;

    /**
     * Final and true, so setPropertiesArrayList always appends the 'other' tile.
     */
    public final boolean hasOtherButton = true;

    /**
     * Traces: clicking 'all' clears every tile and then selects 'all', so it stays chosen even if
     * it was already. Clicking A while 'all' is selected deselects 'all' and selects A. Clicking A
     * when it is the only choice deselects it, finds nothing left and reselects 'all'.
     */
    public final View.OnClickListener clickListener = view -> {
        MultiPickerView pickerView = (MultiPickerView) view;
        CarProperty cp = (CarProperty) pickerView.getTag();

        if (cp.type.equals("all")) {
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                MultiPickerView p = (MultiPickerView) gridLayout.getChildAt(i);
                deselect(p);
            }
        }

        if (allButton.isSelected()) {
            deselect(allButton);
        }

        if (pickerView.isSelected()) {
            deselect(pickerView);
            if (!hasAnySelected()) {
                select(allButton);
            }
        } else {
            select(pickerView);
        }
    };

    public FilterMultiSelectView(@NonNull Context context) {
        super(context);
        // In the layout editor nothing is inflated, so the child view fields stay null there.
        if (!isInEditMode())
            initViews();
    }

    public FilterMultiSelectView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            initViews();
    }

    public FilterMultiSelectView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            initViews();
    }

    /**
     * Must run after addView, because the grid supplies the GridLayout params only when adding;
     * zero width with weight 1 shares each row's width equally.
     */
    public final void layoutItem(MultiPickerView multiPickerView) {
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) multiPickerView.getLayoutParams();
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        params.width = 0;
        int marginRight = (int) getResources().getDimension(2131165523);
        int marginBottom = (int) getResources().getDimension(2131165527);
        params.setMargins(0, 0, marginRight, marginBottom);
        multiPickerView.setLayoutParams(params);
    }

    /**
     * Does nothing for an unselected tile; otherwise restores the unselected colours, and reset
     * clears the background, check box and flag.
     */
    public final void deselect(MultiPickerView multiPickerView) {
        if (!multiPickerView.isSelected()) {
            return;
        }
        multiPickerView.label.setTextColor(ContextCompat.getColor(getContext(),
                2131099706));
        multiPickerView.icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
                2131099706),
                PorterDuff.Mode.SRC_ATOP));
        multiPickerView.reset();
    }

    /**
     * Visits selected tiles in grid order, skipping 'all'; the first name is passed to z_2.a and
     * each later one to b_2.e along with ", ". With only 'all' selected, the result is the empty
     * string.
     */
    public final String getSelectedNames() {
        String returnable = "";
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            MultiPickerView p = (MultiPickerView) gridLayout.getChildAt(i);
            CarProperty carProperty = (CarProperty) p.getTag();
            if (carProperty.type.equals("all")) {
                continue;
            }
            if (p.isSelected()) {
                if (TextUtils.isEmpty(returnable)) {
                    returnable = z_2.a(returnable, carProperty.name);
                } else {
                    returnable = b_2.e(returnable, ", ", carProperty.name);
                }
            }
        }
        return returnable;
    }

    /**
     * Returns the tag objects of the selected tiles in grid order, without 'all', so a selection
     * of 'all' alone yields an empty list.
     */
    public final ArrayList<CarProperty> getSelectedProperties() {
        ArrayList<CarProperty> returnable = new ArrayList<>();
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            MultiPickerView p = (MultiPickerView) gridLayout.getChildAt(i);
            CarProperty carProperty = (CarProperty) p.getTag();
            if (carProperty.type.equals("all")) {
                continue;
            }
            if (p.isSelected()) {
                returnable.add(carProperty);
            }
        }
        return returnable;
    }

    public final void initViews() {
        View child = inflate(getContext(),
                2131559041,
                this);
        gridLayout = child.findViewById(2131363802);
        titleView = child.findViewById(2131364334);
        leftIconView = child.findViewById(2131362976);
    }

    /**
     * Counts the 'all' tile too; the click handler calls it only after deselecting 'all', so there
     * it means some specific choice is still selected.
     */
    public final boolean hasAnySelected() {
        boolean hasOneSelected = false;
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            MultiPickerView pickerView = (MultiPickerView) gridLayout.getChildAt(i);
            if (pickerView.isSelected()) {
                hasOneSelected = true;
            }
        }
        return hasOneSelected;
    }

    /**
     * Returns early when already selected; sets both the check box and the field because
     * isSelected reads one or the other depending on icon mode.
     */
    public final void select(MultiPickerView pickerView) {
        if (pickerView.isSelected()) {
            return;
        }
        pickerView.icon.setColorFilter(ContextCompat.getColor(getContext(), 2131100475),
                PorterDuff.Mode.SRC_ATOP);
        pickerView.label.setTextColor(ContextCompat.getColor(getContext(),
                2131100475));
        pickerView.container.setBackgroundResource(2131231709);
        pickerView.label.setTextColor(Color.WHITE);
        pickerView.checkBox.setChecked(true);
        pickerView.selected = true;
    }

    public void setLeftIcon(Drawable drawable) {
        leftIconView.setImageDrawable(drawable);
    }

    /**
     * Appends 'all', then each list entry except type 'other', then the 'other' tile, each tagged
     * with its CarProperty and wired to clickListener.
     */
    public void setPropertiesArrayList(List<CarProperty> carPropertyList) {
        properties = carPropertyList;
        CarProperty allCP =
                new CarProperty("all", getContext().getString(2132017165), "1");
        allButton = new MultiPickerView(getContext(),
                getContext().getString(2132017165));
        allButton.setOnClickListener(clickListener);
        allButton.setTag(allCP);
        gridLayout.addView(allButton);
        layoutItem(allButton);

        for (CarProperty distinctType : properties) {
            MultiPickerView pickerView =
                    new MultiPickerView(getContext(), distinctType.name);
            String type = distinctType.type;
            if (type.equals("other")) {
                continue;
            }

            if (useCustomIcons) {
                // A missing icon name falls back to PeldarexApplication.carTypeIcons keyed by
                // type; otherwise an image address built from the name is loaded.
                if (distinctType.iconName == null) {
                    pickerView.showIconRes(PeldarexApplication.carTypeIcons.get(type)
                            .intValue());
                } else {
                    pickerView.showIconUrl(
                            "https://assets.marketplace.example/icons/app/menu/filters/car_body_types/"
                                    + distinctType.iconName + ".png");
                }
            }

            pickerView.icon.setColorFilter(ContextCompat.getColor(getContext(),
                    2131099706), PorterDuff.Mode.SRC_ATOP);
            pickerView.label.setTextColor(ContextCompat.getColor(getContext(),
                    2131099706));
            pickerView.setTag(distinctType);
            pickerView.setOnClickListener(clickListener);

            gridLayout.addView(pickerView);
            layoutItem(pickerView);
        }

        if (hasOtherButton) {
            CarProperty otherProperty =
                    new CarProperty("other", getContext().getString(2132018849), "1");
            MultiPickerView otherButton = new MultiPickerView(getContext(),
                    getContext().getString(2132018849));

            if (useCustomIcons) {
                otherButton.showIconRes(2131231096);
            }

            otherButton.icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(),
                    2131099706), PorterDuff.Mode.SRC_ATOP));

            otherButton.setOnClickListener(clickListener);
            otherButton.setTag(otherProperty);

            gridLayout.addView(otherButton);
            layoutItem(otherButton);
        }
    }

    /**
     * Selects the tile matching each given type by tag type, adding to whatever is already
     * selected; types without a tile are ignored. An empty list, or one that leaves nothing
     * selected, clears every tile and selects 'all': with A selected, an empty list leaves only
     * 'all'.
     */
    public void setSelectedCarPropertyTypes(List<CarProperty> types) {
        for (CarProperty type : types) {
            int numberOfChildren = gridLayout.getChildCount();
            MultiPickerView child = null;
            for (int j = 0; j < numberOfChildren; j++) {
                MultiPickerView view = (MultiPickerView) gridLayout.getChildAt(j);
                CarProperty cp = (CarProperty) view.getTag();
                if (cp.type.equals(type.type)) {
                    child = view;
                    break;
                }
            }
            if (child != null) {
                select(child);
            }
        }

        if (types.size() == 0 || !hasAnySelected()) {
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                MultiPickerView pickerView = (MultiPickerView) gridLayout.getChildAt(i);
                deselect(pickerView);
            }
            select(allButton);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setUseCustomIcons(boolean useCustomIcons) {
        this.useCustomIcons = useCustomIcons;
    }
}
