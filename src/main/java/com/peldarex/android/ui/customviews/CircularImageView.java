/*
 * Draws the view's drawable as a circle, cropped to the view's size, inside up to three stroked
 * rings that share its center. updateShader turns a BitmapDrawable into a center-cropped
 * BitmapShader on imagePaint, or a ColorDrawable into a solid fill. It runs on every size change
 * and every drawable change, so the crop follows the view bounds. onDraw paints the picture circle
 * first and then the inner, middle and outer rings over it. Border widths arrive in dp and are
 * scaled by the screen density read at construction. The ring paints start transparent with no
 * stroke width, so no ring shows until a width is set.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CircularImageView extends AppCompatImageView {
  /**
   * Stroke paints for the rings; onDraw skips any ring whose stroke width is still 0.
   */
  public Paint innerBorderPaint;
  public Paint middleBorderPaint;
  public Paint outerBorderPaint;

  public Bitmap bitmap;
  public Paint imagePaint; // image to be placed in middle of border

  /**
   * Ring widths in pixels, already multiplied by density; the width setters keep each one equal to
   * its paint's stroke width.
   */
  public float innerBorderWidth;
  public float middleBorderWidth;
  public float outerBorderWidth;

  /**
   * Last size from onSizeChanged; both are 0 until the first layout, which holds back the bitmap
   * crop in updateShader.
   */
  public int viewWidth;
  public int viewHeight;
  public float density;

  public CircularImageView(Context paramContext) {
    super(paramContext);
    // In the layout editor no paints are created, so onDraw draws nothing there.
    if (!isInEditMode()) {
      initPaints();
    }
  }

  public CircularImageView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      initPaints();
    }
  }

  public CircularImageView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    if (!isInEditMode()) {
      initPaints();
    }
  }

  public final void initPaints() {
    imagePaint = new Paint();
    imagePaint.setAntiAlias(true);

    innerBorderPaint = new Paint();
    innerBorderPaint.setColor(Color.TRANSPARENT);

    middleBorderPaint = new Paint();
    middleBorderPaint.setColor(Color.TRANSPARENT);

    outerBorderPaint = new Paint();
    outerBorderPaint.setColor(Color.TRANSPARENT);

    innerBorderPaint.setAntiAlias(true);
    middleBorderPaint.setAntiAlias(true);
    outerBorderPaint.setAntiAlias(true);

    innerBorderPaint.setStyle(Paint.Style.STROKE);
    middleBorderPaint.setStyle(Paint.Style.STROKE);
    outerBorderPaint.setStyle(Paint.Style.STROKE);

    Resources resources = getContext().getResources();
    // Used by the border width setters to turn dp into pixels.
    density = resources.getDisplayMetrics().density;
  }

  public final void updateShader() {
    // Null only when initPaints was skipped in edit mode.
    if (imagePaint == null) {
      return;
    }
    if (getDrawable() == null) {
      bitmap = null;
      imagePaint.setShader(null);
      return;
    }
    if (getDrawable() instanceof BitmapDrawable) {
      BitmapDrawable bw = (BitmapDrawable) getDrawable();
      if (bw != null) {
        bitmap = bw.getBitmap();
      }

      // Before the first layout the size is 0, so only the bitmap is kept and the shader is built
      // later, when onSizeChanged calls this again.
      if (bitmap != null && viewWidth > 0 && viewHeight > 0) {
        Bitmap bitmapCopy = bitmap;
        // extractThumbnail scales the bitmap to cover viewWidth by viewHeight and crops its
        // center, so shader pixels line up with view coordinates from the top-left corner; CLAMP
        // repeats edge pixels past that area.
        Bitmap cropBitmap =
            ThumbnailUtils.extractThumbnail(bitmapCopy, viewWidth, viewHeight);

        BitmapShader bitmapShader = new BitmapShader(cropBitmap, Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP);
        imagePaint.setShader(bitmapShader);
      }
    } else if (getDrawable() instanceof ColorDrawable) {
      ColorDrawable colorDrawable = (ColorDrawable) getDrawable();
      bitmap = null;
      imagePaint.setShader(null);
      // A color drawable fills the picture circle with its color instead of an image.
      imagePaint.setColor(colorDrawable.getColor());
      imagePaint.setStyle(Paint.Style.FILL);
    } else {
      // Any other drawable type, such as a vector or layer drawable, is rejected here.
      throw new IllegalArgumentException(
          String.format("Bitmap is not instance!\n%s", getDrawable()));
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Nothing is drawn until a bitmap has been taken from a BitmapDrawable or a ColorDrawable is
    // set; this pass only tries to load it.
    if (bitmap == null && !(imagePaint != null && getDrawable() instanceof ColorDrawable)) {
      if (!isInEditMode()) {
        updateShader();
      }
    } else {
      // center x, y position for center
      final float centerCircleX = viewWidth / 2f;
      final float centerCircleY = viewHeight / 2f;

      final float allBordersWidth =
          outerBorderPaint.getStrokeWidth() + middleBorderPaint.getStrokeWidth() + innerBorderPaint
              .getStrokeWidth();
      // Example: width 200 with outer 4, middle 2 and inner 2 px gives a picture radius of 100 - 8
      // = 92; the inner ring is drawn at 92, the middle at 94 and the outer at 96, each stroke
      // centered on its radius.
      float pictureRadius = centerCircleX - allBordersWidth;
      canvas.drawCircle(centerCircleX, centerCircleY, pictureRadius, imagePaint);

      if (innerBorderPaint.getStrokeWidth() > 0) {
        canvas.drawCircle(centerCircleX, centerCircleY,
            centerCircleX - (outerBorderWidth + middleBorderWidth + innerBorderWidth),
            innerBorderPaint);
      }
      if (middleBorderPaint.getStrokeWidth() > 0) {
        canvas.drawCircle(centerCircleX, centerCircleY,
            centerCircleX - (outerBorderWidth + middleBorderWidth), middleBorderPaint);
      }
      if (outerBorderPaint.getStrokeWidth() > 0) {
        canvas.drawCircle(centerCircleX, centerCircleY, centerCircleX - outerBorderWidth,
            outerBorderPaint);
      }
    }
  }

  @Override
  public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    viewWidth = w;
    viewHeight = h;
    if (!isInEditMode()) {
      updateShader();
    }
  }

  @Override
  public void setImageDrawable(@Nullable Drawable drawable) {
    super.setImageDrawable(drawable);
    if (!isInEditMode()) {
      updateShader();
    }
  }

  /**
   * Controls the color of the inner border. Must be pre-multiplied color.
   */
  public void setInnerBorderColor(final int resId) {
    // The argument goes straight to setColor, so it is a color int, not a resource id.
    if (innerBorderPaint != null) {
      innerBorderPaint.setColor(resId);
    }
    // Only the ring color changes on redraw; the image shader is not rebuilt.
    invalidate();
  }

  /**
   * Controls the width of the inner border.
   *
   * @param width The desired width in dp (device-independent pixels)
   */
  public void setInnerBorderWidth(final int width) {
    // A width of 0 leaves the current width untouched, so this cannot turn a ring back off.
    // Example: 2 dp at density 3 gives a 6 px stroke.
    if (width != 0) {
      innerBorderWidth = width * density;
      innerBorderPaint.setStrokeWidth(innerBorderWidth);
    }

    invalidate();
  }

  /**
   * Controls the color of the middle border. Must be pre-multiplied color.
   */
  public void setMiddleBorderColor(final int resId) {
    if (middleBorderPaint != null) {
      middleBorderPaint.setColor(resId);
    }
    invalidate();
  }

  /**
   * Controls the width of the middle border.
   *
   * @param width The desired width in dp (device-independent pixels)
   */
  public void setMiddleBorderWidth(final int width) {
    if (width != 0) {
      middleBorderWidth = width * density;
      middleBorderPaint.setStrokeWidth(middleBorderWidth);
    }

    invalidate();
  }

  /**
   * Controls the color of the outer border. Must be pre-multiplied color.
   */
  public void setOuterBorderColor(final int resId) {
    if (outerBorderPaint != null) {
      outerBorderPaint.setColor(resId);
    }
    invalidate();
  }

  /**
   * Controls the width of the outer border.
   *
   * @param width The desired width in dp (device-independent pixels)
   */
  public void setOuterBorderWidth(final int width) {
    if (width != 0) {
      outerBorderWidth = width * density;
      outerBorderPaint.setStrokeWidth(outerBorderWidth);
    }

    invalidate();
  }
}
