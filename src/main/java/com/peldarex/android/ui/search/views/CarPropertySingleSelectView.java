/*
 * Shows a grid of car-property tiles where a click leaves only the clicked tile selected. The
 * constructor inflates the layout, and setUseCustomIcons and setHasOtherButton must be called
 * before setPropertiesArrayList, which reads them while building an 'all' tile, one tile per
 * property and an optional 'other' tile, each tagged with its CarProperty.
 * setSelectedCarPropertyType restores a choice by tag type and falls back to 'all'. The selection
 * state lives in the MultiPickerView tiles, which select and deselectAll restyle.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import com.peldarex.android.PeldarexApplication;
import com.peldarex.elisa.core.entity.CarProperty;

import java.util.ArrayList;
import java.util.List;

public class CarPropertySingleSelectView extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;

    public ImageView leftIconView;

    public TextView titleView;

    public GridLayout gridLayout;

    public MultiPickerView allButton;

    public MultiPickerView otherButton;

    /**
     * Holds the list reference passed to setPropertiesArrayList; the tiles, not this list, carry
     * the selection.
     */
    public List<CarProperty> properties = new ArrayList<>();

    public boolean useCustomIcons = false;

    /**
     * Read only when setPropertiesArrayList runs; when true, a trailing 'other' tile is appended
     * and kept in otherButton.
     */
    public boolean hasOtherButton = true;

    /**
     * Each tile's tag is a CarProperty. deselectAll resets every selected tile before select runs,
     * so clicking the tile that is already selected leaves it selected again: a click can change
     * the choice but never clear it.
     */
    public final View.OnClickListener clickListener = view -> {
        MultiPickerView pickerView = (MultiPickerView) view;
        CarProperty cp = (CarProperty) pickerView.getTag();

        if (cp.type.equals("all")) {
            for (int i = 0; i < gridLayout.getChildCount(); i++) {
                deselectAll();
            }
        }

        deselectAll();
        select(pickerView);
    };

    public CarPropertySingleSelectView(@NonNull Context context) {
        super(context);
        // In the layout editor nothing is inflated, so the child view fields stay null there.
        if (!isInEditMode())
            initViews();
    }

    public CarPropertySingleSelectView(@NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            initViews();
    }

    public CarPropertySingleSelectView(@NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            initViews();
    }

    /**
     * Must run after addView, since getLayoutParams returns null until the grid has added the view
     * and given it GridLayout params. Zero width with column weight 1 makes the tiles of a row
     * share its width equally.
     */
    public final void layoutItem(MultiPickerView multiPickerView) {
        GridLayout.LayoutParams params =
                (GridLayout.LayoutParams) multiPickerView.getLayoutParams();
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
        params.width = 0;
        int marginRight = (int) getResources().getDimension(2131165523);
        int marginBottom = (int) getResources().getDimension(2131165527);
        params.setMargins(0, 0, marginRight, marginBottom);
        multiPickerView.setLayoutParams(params);
    }

    /**
     * Only tiles reporting selected are recoloured and reset, so with nothing selected this
     * changes nothing.
     */
    public final void deselectAll() {
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            MultiPickerView p = (MultiPickerView) gridLayout.getChildAt(i);
            if (p.isSelected()) {
                p.label.setTextColor(ContextCompat.getColor(getContext(),
                        2131099706));
                p.icon.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(
                        getContext(),
                        2131099706),
                        PorterDuff.Mode.SRC_ATOP));
                p.reset();
            }
        }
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
     * Returns early for an already selected tile. Setting both the check box and the selected
     * field matters because MultiPickerView.isSelected reads one or the other depending on whether
     * the tile shows an icon.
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

    public void setHasOtherButton(boolean hasOtherButton) {
        this.hasOtherButton = hasOtherButton;
    }

    public void setLeftIcon(Drawable drawable) {
        leftIconView.setImageDrawable(drawable);
    }

    /**
     * Appends to whatever the grid already holds, in the order 'all', list entries, 'other';
     * setSelectedCarPropertyType searches this order.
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
            // List entries of type 'other' get no tile here; the 'other' tile appended after the
            // loop carries that type instead.
            if (type.equals("other")) {
                continue;
            }
            if (useCustomIcons) {
                // Without an icon name, the drawable comes from PeldarexApplication.carTypeIcons
                // keyed by the type string; with one, an image address is built from the name and
                // loaded through Glide.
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
            otherButton = new MultiPickerView(getContext(),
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
     * Selects the first tile whose tag type equals type.type without clearing other tiles; a null
     * type or no match leaves the grid as is. If no tile is selected afterwards, 'all' is
     * selected; for example, on a fresh grid a type missing from the list ends with 'all' chosen.
     */
    public void setSelectedCarPropertyType(CarProperty type) {
        if (type != null) {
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

        boolean hasOneSelected = false;
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            MultiPickerView pickerView = (MultiPickerView) gridLayout.getChildAt(i);
            if (pickerView.isSelected()) {
                hasOneSelected = true;
            }
        }

        if (!hasOneSelected) {
            deselectAll();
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
