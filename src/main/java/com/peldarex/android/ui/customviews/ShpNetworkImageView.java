package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.utils.Logger;

/**
 * ImageView that loads imageUrl once it has a non-zero size. It can also force its height to width
 * × heightRatio.
 */
public class ShpNetworkImageView extends ImageView {

    public interface ImageLoadListener {
        void onLoaded();
    }

    private ImageLoadListener imageLoadListener;
    private double heightRatio;
    private Logger.ClassLogger logger = Logger.forClass(getClass());
    private String imageUrl;
    private Bitmap defaultBitmap;
    /**
     * -1 means no placeholder resource; any other value is passed to the request.
     */
    private int defaultResId = -1;

    public ShpNetworkImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public ShpNetworkImageView(Context context) {
        this(context, null);
    }

    public ShpNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets URL of the image that should be loaded into this view and loads it
     * if the view already has a size.
     * 
     * NOTE: If applicable,
     * {@link ShpNetworkImageView#setDefaultImageResId(int)} should be called
     * prior to calling this function.
     * 
     * @param url
     *            The URL that should be loaded into this ImageView.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
        // The URL has potentially changed. See if we need to load it.
        loadImage();
    }

    /**
     * Sets the default image bitmap to be shown until the attempt to load the
     * image completes.
     */

    public void setDefaultImageBitmap(Bitmap bitmap) {
        // Does not reload; takes effect at the next load.
        defaultBitmap = bitmap;
    }

    /**
     * The layout pass that follows runs onLayout, which reloads with the new placeholder.
     */
    public void setDefaultImageResId(int defaultResId) {
        this.defaultResId = defaultResId;
        requestLayout();
    }


    /**
     * Loads the image once the view has a non-zero width or height.
     */
    private void loadImage() {
        // Before the first layout both sizes are 0, so the load is skipped and retried from
        // onLayout. It runs again on every layout pass, not only when the URL changes.
        if (getWidth() != 0 || getHeight() != 0) {
            RequestCreator request = Picasso.get()
                    .load(imageUrl);
            String message = "NetworkImageView:loadIfNecessary: ".concat(String.valueOf(imageUrl));
            Logger.debug();
            // Only one placeholder may be applied; the bitmap takes precedence over the resource id.
            if (defaultBitmap != null) {
                request.placeholder(new BitmapDrawable(getResources(), defaultBitmap));
            } else if (defaultResId != -1) {
                request.placeholder(defaultResId);
            }
            // Copies the view's tag into the request. Throws IllegalStateException if the request
            // already has one.
            if (getTag() != null) {
                Object tag = getTag();
                if (tag == null) {
                    throw new IllegalArgumentException("Tag invalid.");
                }
                request.tag(tag);
            }
            request.into(this, new Callback() {
                @Override
                public final void onSuccess() {
                    // The listener is read when the callback fires, so one set after the load
                    // began is still notified.
                    if (imageLoadListener != null) {
                        imageLoadListener.onLoaded();
                    }
                }

                @Override
                public final void onError(Exception e) {
                    // Load failures are not reported to the listener
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadImage();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public void setHeightRatio(double ratio) {
        // Skips requestLayout when the ratio is unchanged.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of 0 or less falls back to normal measuring. Otherwise the height spec is
        // ignored: width 400 with ratio 0.75 gives 300, and fractions are truncated.
        if (heightRatio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * heightRatio);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setListener(ImageLoadListener listener) {
        this.imageLoadListener = listener;
    }
}
