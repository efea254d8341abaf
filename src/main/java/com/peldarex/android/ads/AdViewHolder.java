/*
 * Holds one nullable ImageView field that the matching view binding fills and clears.
 */
package com.peldarex.android.ads;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.peldarex.android.R;

public class AdViewHolder {

    @BindView(R.id.ad_native_main_image)
    @Nullable
    ImageView mainImage;

}
