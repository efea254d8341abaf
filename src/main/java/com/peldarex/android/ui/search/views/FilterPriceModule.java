/*
 * A LinearLayout that inflates a min/max price form, debounces typing in each field and checks the
 * range before reporting values to a PriceChangedListener. An edit goes through a field's
 * TextWatcher, which posts a runnable 300 ms later to setMinPrice or setMaxPrice. These compare
 * the new value with the other field's current text and with the other side's last committed
 * value, then either show the error styling or clear it, notify the listener and commit. Empty or
 * unparseable text becomes -1, meaning no bound. Text written by setPrices also passes through the
 * watchers, so it reaches the listener after the same delay.
 */
package com.peldarex.android.ui.search.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.peldarex.android.R;
import com.peldarex.android.ui.search.search.tracking.FilterTracker;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.ClassLoggers;
import app.compat.DecimalInputFilter;
import java.text.DecimalFormatSymbols;

public class FilterPriceModule extends LinearLayout {

    /**
     * Also used by FilterPriceModule$5 for its exception logging.
     */
    public static ClassLoggers.ClassLogger logger = ClassLoggers.forClass(FilterPriceModule.class);

    @BindView(R.id.price_min_amount)
    public EditText minPriceEditText;
    @BindView(R.id.price_max_amount)
    public EditText maxPriceEditText;
    @BindView(R.id.price_title)
    TextView titleTextView;
    @BindView(R.id.price_amount_error_holder)
    LinearLayout priceErrorContainer;
    @BindView(R.id.divider)
    public View divider;
    /**
     * Read when a debounced runnable is created, not when it runs; FilterPriceModule$5 sets it
     * true while it empties the fields.
     */
    public boolean resetting = false;
    /**
     * Bound to the Looper of the thread that constructs the view; the delayed price updates run on
     * that thread.
     */
    Handler handler = new Handler();
    /**
     * Each field has its own slot: pendingTextRunnable for min, pendingMaxTextRunnable for max. An
     * edit in a field removes the update still pending for that field, so only its latest edit is
     * applied.
     */
    Runnable pendingTextRunnable;
    Runnable pendingMaxTextRunnable;
    /**
     * Optional: when null, range checks and error styling still run but nothing is reported.
     */
    private PriceChangedListener priceChangedListener;
    private Typeface boldTypeface;
    private Typeface regularTypeface;

    public FilterPriceModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public FilterPriceModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FilterPriceModule(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        boldTypeface = ResourcesCompat.getFont(getContext(), R.font.open_sans_bold);
        regularTypeface = ResourcesCompat.getFont(getContext(), R.font.open_sans);
        // Passing this as root attaches the layout's views as children of this module.
        inflate(getContext(), R.layout.filter_price_module, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must come first: the padding, watchers, tags and filters below all use the bound fields,
        // and the @OnFocusChange handlers are wired here too.
        ButterKnife.bind(this);

        Resources resources = getResources();

        int textfieldPaddingLeft = resources.getDimensionPixelSize(R.dimen.item_edit_defaultTextField_paddingLeft);
        int textfieldPaddingRight = resources.getDimensionPixelSize(R.dimen.item_edit_defaultTextField_paddingRight);
        int textfieldPaddingBottom = resources.getDimensionPixelSize(R.dimen.item_edit_defaultTextField_paddingBottom);
        int textfieldPaddingTop = resources.getDimensionPixelSize(R.dimen.item_edit_defaultTextField_paddingTop);

        minPriceEditText.setPadding(
                textfieldPaddingLeft,
                textfieldPaddingTop,
                textfieldPaddingRight,
                textfieldPaddingBottom);
        maxPriceEditText.setPadding(
                textfieldPaddingLeft,
                textfieldPaddingTop,
                textfieldPaddingRight,
                textfieldPaddingBottom);
        minPriceEditText.setTypeface(regularTypeface);
        maxPriceEditText.setTypeface(regularTypeface);
        // Debounce text input: only the last change within 300 ms is applied.
        minPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Cancels the min update still waiting, so a burst of keystrokes each less than
                // 300 ms apart, such as "1", "12", "125", reaches setMinPrice only once, with
                // "125".
                if (pendingTextRunnable != null) {
                    handler.removeCallbacks(pendingTextRunnable);
                }
                pendingTextRunnable = new Runnable() {
                    String text = editable.toString();
                    String lastText = text;
                    // Captured now, while afterTextChanged runs inside setText, so a later change
                    // to resetting has no effect on this runnable.
                    boolean isResetting = resetting;

                    @Override
                    public void run() {
                        // Exceptions from parsing, validation or the listener are logged and
                        // swallowed here rather than propagating out of the handler callback.
                        try {
                            if (text.equals(lastText) && !isResetting) {
                                setMinPrice(text);
                            }
                        } catch (Exception e) {
                            ClassLoggers.logException(logger.tag, e);
                        }

                    }
                };
                handler.postDelayed(pendingTextRunnable, 300);
            }
        });
        maxPriceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Uses its own pending slot, so an edit in the max field never cancels a min
                // update that is still waiting.
                if (pendingMaxTextRunnable != null) {
                    handler.removeCallbacks(pendingMaxTextRunnable);
                }
                pendingMaxTextRunnable = new Runnable() {
                    String text = editable.toString();
                    String lastText = text;
                    boolean isResetting = resetting;

                    @Override
                    public void run() {
                        try {
                            if (text.equals(lastText) && !isResetting) {
                                setMaxPrice(text);
                            }
                        } catch (Exception e) {
                            ClassLoggers.logException(logger.tag, e);
                        }
                    }
                };
                handler.postDelayed(pendingMaxTextRunnable, 300);
            }
        });
        // The same strings are what trackMinEvent and trackMaxEvent send to FilterTracker.
        minPriceEditText.setTag("min_price");
        maxPriceEditText.setTag("max_price");
        titleTextView.setTypeface(boldTypeface);

        // One array is shared by both fields: each keeps at most 11 characters, and
        // DecimalInputFilter receives the default locale's decimal separator, for example ',' in a
        // German locale, which the getters later turn into '.'.
        InputFilter[] decimalFilterArray = {
                new DecimalInputFilter(String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator())),
                new InputFilter.LengthFilter(11)
        };
        minPriceEditText.setFilters(decimalFilterArray);
        maxPriceEditText.setFilters(decimalFilterArray);
    }


    /**
     * Called through the focus listener installed by the view binding; only gaining focus is
     * tracked.
     */
    @OnFocusChange(R.id.price_min_amount)
    public void trackMinEvent(View view, boolean isFocused) {
        if (isFocused) {
            FilterTracker.trackFilter("min_price");
        }
    }

    @OnFocusChange(R.id.price_max_amount)
    public void trackMaxEvent(View view, boolean isFocused) {
        if (isFocused) {
            FilterTracker.trackFilter("max_price");
        }
    }

    /**
     * Each update is posted to its field's queue, so it runs on the UI thread and is held until
     * the view is attached. The setText calls trigger the watchers, so after 300 ms the values go
     * through setMinPrice/setMaxPrice and reach the listener; setPrices(-1, 250) empties min and
     * fills max with formatPrice(250).
     */
    public final void setPrices(final double minPrice, final double maxPrice) {
        minPriceEditText.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Written as !(x >= 0) so NaN is treated like any negative value, including
                    // the -1 no-bound marker: the field is cleared and given neutral colours.
                    if (!(minPrice >= 0)) {
                        minPriceEditText.setText("");
                        applyColors(minPriceEditText, R.color.shp_main_color_black_30, R.color.shp_main_color_black);
                    } else {
                        minPriceEditText.setText(AppUtils.formatPrice(minPrice));
                    }
                } catch (Exception e) {
                    ClassLoggers.logException(logger.tag, e);
                }
            }
        });
        maxPriceEditText.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!(maxPrice >= 0)) {
                        maxPriceEditText.setText("");
                        applyColors(maxPriceEditText, R.color.shp_main_color_black_30, R.color.shp_main_color_black);
                    } else {
                        maxPriceEditText.setText(AppUtils.formatPrice(maxPrice));
                    }
                } catch (Exception e) {
                    ClassLoggers.logException(logger.tag, e);
                }
            }
        });
    }

    public void setOnPriceChangedListener(PriceChangedListener priceChangedListener) {
        this.priceChangedListener = priceChangedListener;
    }

    /**
     * Last values accepted by setMinPrice/setMaxPrice and reported to the listener; they start at
     * 0.0 and become -1 when a field is accepted empty.
     */
    private double committedMinPrice;
    private double committedMaxPrice;

    /**
     * Resets both fields, so a valid edit in one field also removes error colours left on the
     * other.
     */
    private void clearErrors() {
        priceErrorContainer.setVisibility(GONE);
        applyColors(maxPriceEditText, R.color.shp_main_color_black_30, R.color.shp_main_color_black);
        applyColors(minPriceEditText, R.color.shp_main_color_black_30, R.color.shp_main_color_black);
    }

    /**
     * Only the max field turns salmon, for text, hint, highlight and tint; the min field keeps
     * whatever colours it has.
     */
    public void setMaxPriceError() {
        priceErrorContainer.setVisibility(VISIBLE);
        applyColors(maxPriceEditText, R.color.sweet_salmon, R.color.sweet_salmon);
    }

    public void setMinPriceError() {
        priceErrorContainer.setVisibility(VISIBLE);
        applyColors(minPriceEditText, R.color.sweet_salmon, R.color.sweet_salmon);
    }

    /**
     * defaultTintResId is used for highlight, hint and background tint, defaultTextColor only for
     * the text; both are colour resource ids. A null field is skipped, for example after the
     * binding has cleared the fields.
     */
    final void applyColors(EditText editText, int defaultTintResId, int defaultTextColor) {
        if (editText != null) {
            editText.setTextColor(ContextCompat.getColor(getContext(), defaultTextColor));
            editText.setHighlightColor(ContextCompat.getColor(getContext(), defaultTintResId));
            editText.setHintTextColor(ContextCompat.getColor(getContext(), defaultTintResId));
            applyBackgroundTint(editText, defaultTintResId);
        }
    }

    @SuppressLint("RestrictedApi")
    private void applyBackgroundTint(EditText editText, int defaultTintResId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            editText.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), defaultTintResId));
        } else if (editText instanceof AppCompatEditText) {
            ((AppCompatEditText)editText).setSupportBackgroundTintList(
                    ContextCompat.getColorStateList(getContext(), defaultTintResId));
        }
    }

    /**
     * Returns -1 for an empty or unparseable field; otherwise ',' is turned into '.' first, so
     * "12,5" gives 12.5.
     */
    public final double getMinPrice() {
        String minPriceText = minPriceEditText.getText().toString();
        return minPriceText != null && !minPriceText.isEmpty()
                ? parsePrice(minPriceText.trim().replace(',', '.'))
                : -1;
    }

    /**
     * Same conversion as getMinPrice, applied to the max field.
     */
    public final double getMaxPrice() {
        String maxPriceText = maxPriceEditText.getText().toString();
        return maxPriceText != null && !maxPriceText.isEmpty()
                ? parsePrice(maxPriceText.trim().replace(',', '.'))
                : -1;
    }

    /**
     * Example: committed min 50, min field "80". Max "60" passes because 60 >= 50, so the listener
     * gets 60 even though the field shows a higher minimum; max "40" is below both and shows the
     * error. Empty text always passes and reports -1.
     */
    public void setMaxPrice(String maxPriceText) {
        double maxPrice = maxPriceText != null && !maxPriceText.isEmpty()
                ? parsePrice(maxPriceText.trim().replace(',', '.'))
                : -1;

        // Invalid only when the new maximum is below both the committed and the entered minimum.
        boolean isRangeOk = !maxPriceText.isEmpty() ? getMinPrice() < 0 || Double.compare(maxPrice, committedMinPrice) >= 0
                || Double.compare(maxPrice, getMinPrice()) >= 0 : true;

        // On failure only the error UI changes; the listener is not called and committedMaxPrice
        // keeps the last accepted value.
        if (!isRangeOk) {
            setMaxPriceError();
        } else {
            clearErrors();
            if (priceChangedListener != null) {
                priceChangedListener.onMaxPriceChanged(maxPrice);
            }
            // Committed after the listener call, so when the listener throws inside the debounced
            // runnable, the exception is logged and this value is not committed.
            committedMaxPrice = maxPrice;
        }
    }

    /**
     * Example: committed max 100, max field "70". Min "90" passes because 90 <= 100; min "120" is
     * above both and shows the error. Empty text always passes and reports -1.
     */
    public void setMinPrice(String minPriceText) {
        double minPrice = minPriceText != null && !minPriceText.isEmpty()
                ? parsePrice(minPriceText.trim().replace(',', '.'))
                : -1;

        // Invalid only when the new minimum is above both the entered and the committed maximum.
        boolean isRangeOk = !minPriceText.isEmpty() ? getMaxPrice() < 0 || Double.compare(minPrice, getMaxPrice()) <= 0
                || Double.compare(minPrice, committedMaxPrice) <= 0 : true;

        if (!isRangeOk) {
            setMinPriceError();
        } else {
            clearErrors();
            if (priceChangedListener != null) {
                priceChangedListener.onMinPriceChanged(minPrice);
            }
            committedMinPrice = minPrice;
        }
    }

    /**
     * Unparseable text is logged and mapped to -1, the same value as an empty field, so callers
     * cannot tell the two apart.
     */
    public static double parsePrice(String stringValue) {
        try {
            return Double.parseDouble(stringValue.trim());
        } catch (NumberFormatException e) {
            ClassLoggers.logException(logger.tag, e);
            return -1;
        }
    }

    /**
     * Unlike the setters, looks only at the current field texts, not committed values: empty or
     * unparseable fields count as no bound, so "" with "5" is valid and "9" with "5" is not.
     */
    public final boolean isRangeValid() {
        return getMinPrice() < 0 || getMaxPrice() < 0 || getMinPrice() <= getMaxPrice();
    }

    /**
     * Receives the value setMinPrice or setMaxPrice has just accepted, -1 for an empty or
     * unparseable field.
     */
    public interface PriceChangedListener {
        void onMinPriceChanged(double minPrice);

        void onMaxPriceChanged(double maxPrice);
    }
}
