package com.peldarex.android.ui.search.search.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.peldarex.android.R;

/**
 * The price bounds of the filter form: two number fields, either of which may stay empty (-1, no
 * bound). The range is not valid when both are set and the minimum is above the maximum.
 */
public class PriceRangeView extends LinearLayout {

    public PriceRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getMinPrice() {
        return read(R.id.filter_min_price);
    }

    public double getMaxPrice() {
        return read(R.id.filter_max_price);
    }

    public void setPrices(double minPrice, double maxPrice) {
        write(R.id.filter_min_price, minPrice);
        write(R.id.filter_max_price, maxPrice);
    }

    public boolean isValid() {
        double min = getMinPrice();
        double max = getMaxPrice();
        return min < 0 || max < 0 || min <= max;
    }

    private double read(int id) {
        String text = ((EditText) findViewById(id)).getText().toString().trim();
        try {
            return text.isEmpty() ? -1.0d : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1.0d;
        }
    }

    private void write(int id, double value) {
        ((EditText) findViewById(id)).setText(value < 0 ? "" : String.valueOf(value));
    }
}
