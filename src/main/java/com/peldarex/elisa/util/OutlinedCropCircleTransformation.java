/*
 * Crops a bitmap to a centred circle inside a square whose side is the bitmap's shorter side, for
 * use as a Glide transformation, optionally ringing it with a solid outline. The outline colour
 * and width are resolved from resources once, in the constructor. Each transform draws onto a
 * square bitmap from Glide's pool: an outline disc first, when the width is positive, then the
 * image circle through a shader shifted to the middle of the source.
 */
package com.peldarex.elisa.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class OutlinedCropCircleTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private int outlineColor = 0;
    private int outlineWidth = 0;

    public OutlinedCropCircleTransformation(Context context, @ColorRes int outlineColorRes, @DimenRes int outlineWidthRes) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.outlineColor = ContextCompat.getColor(context, outlineColorRes);
        // getDimensionPixelSize gives whole pixels, so the ring width is an integer.
        this.outlineWidth = context.getResources().getDimensionPixelSize(outlineWidthRes);
    }

    @Override
    @NonNull
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        // For a 300x200 bitmap, min is 200, width is 50 and height is 0, so the shader shifts left
        // by 50 and the middle 200x200 square fills the circle.
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int width = (bitmap.getWidth() - min) / 2;
        int height = (bitmap.getHeight() - min) / 2;
        Bitmap output = this.bitmapPool.a(min, min, Bitmap.Config.ARGB_8888);
        // center is both the x and y coordinate of the middle and the full radius of the output
        // circle.
        float center = min / 2.0f;
        Canvas canvas = new Canvas(output);
        float innerRadius;
        // Draw the outline as a filled circle; the image circle is drawn on top, shrunk by the outline width
        if (this.outlineWidth > 0) {
            Paint paint = new Paint();
            paint.setColor(this.outlineColor);
            paint.setAntiAlias(true);
            canvas.drawCircle(center, center, center, paint);
            // With min 200 and a 4 px outline, center is 100 and the image radius is 96, which
            // leaves a 4 px ring of outline colour showing around the image.
            innerRadius = center - this.outlineWidth;
        } else {
            innerRadius = center;
        }
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // An already square bitmap needs no shift, so the matrix is set only when there is an
        // offset.
        if (!(width == 0 && height == 0)) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            bitmapShader.setLocalMatrix(matrix);
        }
        paint2.setShader(bitmapShader);
        canvas.drawCircle(center, center, innerRadius, paint2);
        // Wrapping the output with the pool lets Glide return the bitmap to the same pool when the
        // resource is released.
        return BitmapResource.obtain(output, this.bitmapPool);
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
