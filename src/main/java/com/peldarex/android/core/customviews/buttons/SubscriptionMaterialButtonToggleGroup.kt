/*
 * Gives each visible button in the toggle group the same rounded corners after every measure pass.
 * Because the work repeats on each measure, buttons that are added or made visible later are also
 * reshaped.
 */
package com.peldarex.android.core.customviews.buttons

import core.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

@StabilityInferred(parameters = 1)
class SubscriptionMaterialButtonToggleGroup : MaterialButtonToggleGroup {

  constructor(context: Context) : super(context, null)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  // Gives every visible button the same rounded corners on all four sides
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The shapes are set after the base measure, so these corner sizes are applied last.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    (0 until childCount).forEach { index ->
      val materialButton: MaterialButton = getChildAt(index) as MaterialButton
      // INVISIBLE children are still reshaped; only GONE ones are skipped.
      if (materialButton.visibility == View.GONE) return@forEach
      materialButton.shapeAppearanceModel =
        materialButton.shapeAppearanceModel.toBuilder().apply {
          val cornerRadius = resources.getDimension(R.dimen.spacing_3x)
          setTopLeftCornerSize(cornerRadius)
          setBottomLeftCornerSize(cornerRadius)
          setTopRightCornerSize(cornerRadius)
          setBottomRightCornerSize(cornerRadius)
        }.build()
    }
  }
}
