/*
 * Compound slider that inflates filter_module_slider, binds a header with title, unit and value
 * texts, two side icons and a seek bar, and offers setters for them. Progress changes on the seek
 * bar are forwarded to a ValueCalculator and touch starts to a TouchTrackingListener. The
 * single-argument constructor binds and attaches the listener itself, while the attribute
 * constructors leave both to onFinishInflate. Inflation is skipped in edit mode so the layout
 * preview does not load it.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

public class FilterSeekBar
        extends RelativeLayout
{
    @BindView(R.id.filter_slider_header)
    TextView headerTitleTextView;
    @BindView(R.id.filter_slider_header_unit)
    TextView headerUnitTextView;
    @BindView(R.id.filter_slider_header_value)
    TextView headerValueTextView;
    @BindView(R.id.filter_slider_icon_left)
    ImageView iconLeft;
    @BindView(R.id.filter_slider_icon_right)
    ImageView iconRight;
    private SeekBar.OnSeekBarChangeListener progressListener;
    @BindView(R.id.filter_slider_seekbar)
    public SeekBar seekBar;
    private TouchTrackingListener touchTrackingListener;
    /**
     * Converts slider progress into a value; null until setValueCalculator, which is why the
     * progress listener checks for null.
     */
    private ValueCalculator valueCalculator;

    public FilterSeekBar(Context context)
    {
        super(context);
        if (!isInEditMode()) {
            inflate(getContext(), R.layout.filter_module_slider, this);
        }
        this.progressListener = new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                if (FilterSeekBar.this.valueCalculator != null) {
                    FilterSeekBar.this.valueCalculator.onProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                if (FilterSeekBar.this.touchTrackingListener != null) {
                    FilterSeekBar.this.touchTrackingListener.onStartTracking();
                }
            }


            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        if (!isInEditMode()) {
            // Binding needs the inflated children, so it is skipped in edit mode as inflation is.
            ButterKnife.bind(this);
            this.seekBar.setOnSeekBarChangeListener(this.progressListener);
        }
    }

    public FilterSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (!isInEditMode()) {
            inflate(getContext(), R.layout.filter_module_slider, this);
        }
        this.progressListener = new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (FilterSeekBar.this.valueCalculator != null) {
                    FilterSeekBar.this.valueCalculator.onProgress(progress);
                }
            }
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                if (FilterSeekBar.this.touchTrackingListener != null) {
                    FilterSeekBar.this.touchTrackingListener.onStartTracking();
                }
            }
            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        };

    }

    public FilterSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            inflate(getContext(), R.layout.filter_module_slider, this);
        }
        this.progressListener = new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (FilterSeekBar.this.valueCalculator != null) {
                    FilterSeekBar.this.valueCalculator.onProgress(progress);
                }
            }
            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
                if (FilterSeekBar.this.touchTrackingListener != null) {
                    FilterSeekBar.this.touchTrackingListener.onStartTracking();
                }
            }
            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }
        };


    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Binds views and attaches the progress listener for instances built by the attribute
        // constructors.
        ButterKnife.bind(this);
        this.seekBar.setOnSeekBarChangeListener(this.progressListener);
    }

    public void setValueCalculator(ValueCalculator calculator)
    {
        this.valueCalculator = calculator;
        // init runs as soon as the calculator is set, so it must be ready at that point; a null
        // calculator throws here.
        this.valueCalculator.init();
    }

    public void setSeekBarOnTouchTrackingListener(TouchTrackingListener listener) {
        this.touchTrackingListener = listener;
    }

    public void setHeaderTitleTextView(String title) {
        this.headerTitleTextView.setText(title);
    }

    public void setHeaderUnitTextView(String unit)
    {
        this.headerUnitTextView.setText(unit);
    }

    public void setIconLeftResId(int resId)
    {
        this.iconLeft.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setIconRightResId(int resId)
    {
        this.iconRight.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setHeaderValue(String value)
    {
        this.headerValueTextView.setText(value);
    }

    public void setSeekBarProgress(final int progress)
    {
        // Posting runs setProgress after queued work on the seek bar; a changed progress then
        // reaches valueCalculator.onProgress through the listener.
        this.seekBar.post(new Runnable()
        {
            @Override
            public void run()
            {
                seekBar.setProgress(progress);
            }
        });
    }

    public void setSeekBarMaximum(int maximum)
    {
        // Applied immediately, unlike setSeekBarProgress, so a maximum set in the same pass is
        // already in place when the posted progress runs and the progress is not clamped to the
        // old maximum.
        this.seekBar.setMax(maximum);
    }

    public static abstract interface TouchTrackingListener
    {
        public abstract void onStartTracking();
    }

    /**
     * Implemented by callers to map seek bar progress to a value; only init and onProgress are
     * called from this class.
     */
    public static abstract interface ValueCalculator
    {
        public abstract int getValue();

        public abstract void init();

        public abstract void onProgress(int progress);

        public abstract void setValue(int value);
    }

}
