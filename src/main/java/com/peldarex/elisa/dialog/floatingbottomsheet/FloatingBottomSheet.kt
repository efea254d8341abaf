/*
 * A FrameLayout that inflates a warning sheet and mirrors a FloatingBottomSheetViewModel.
 * Observers set up in setFloatingBottomSheetViewModel deliver the title, the description, two
 * styled buttons, the sheet and button visibility, a loading indicator and action events. Buttons
 * get a rounded GradientDrawable: filled for PRIMARY and SECONDARY, and white with a coloured
 * outline for every other type. The view writes its height back into the view model's
 * ninthButtonLive from onSizeChanged, which happens only after setFloatingBottomSheetViewModel has
 * stored the view model. Action handlers can be set before or after the view model.
 */
package com.peldarex.elisa.dialog.floatingbottomsheet

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.peldarex.elisa.R
import com.peldarex.elisa.core.entity.item.FBSButtonType
import sheetbinding.WarningBottomSheetBinding
import touch.ViewTouchHelper

class FloatingBottomSheet : FrameLayout {
    private val binding: WarningBottomSheetBinding
    private val touchHelper = ViewTouchHelper()
    private val sizeListener: (Int) -> Unit = { height ->
        if (::viewModel.isInitialized) viewModel.ninthButtonLive.value = height
    }
    private var initialized = false
    /**
     * Reading this before setFloatingBottomSheetViewModel throws, so the size code checks
     * isInitialized first.
     */
    internal lateinit var viewModel: FloatingBottomSheetViewModel

    /**
     * The defaults do nothing, so actions emitted before a handler is set are dropped.
     */
    internal var onPeldarexActions: (Event) -> Unit = {}
    internal var onFbsActions: (Event) -> Unit = {}

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = WarningBottomSheetBinding.inflate(
            inflater, this
        )
    }

    fun setFloatingBottomSheetViewModel(
        lifecycleOwner: LifecycleOwner, viewModel: FloatingBottomSheetViewModel
    ) {
        // Stored before the observers are added, so onSizeChanged can start reporting the height.
        this.viewModel = viewModel
        viewModel.titleText.observe(lifecycleOwner) { binding.title.text = it }
        viewModel.descriptionText.observe(lifecycleOwner) { binding.description.text = it }
        viewModel.primaryButtonState.observe(lifecycleOwner) {
            styleButton(binding.primaryButton, it.buttonText, it.buttonType, it.textColor, it.backgroundColor)
        }
        viewModel.secondaryButtonState.observe(lifecycleOwner) {
            styleButton(binding.secondaryButton, it.buttonText, it.buttonType, it.textColor, it.backgroundColor)
        }
        viewModel.primaryButtonVisible.observe(lifecycleOwner) { binding.primaryButton.isVisible = it }
        viewModel.secondaryButtonVisible.observe(lifecycleOwner) { binding.secondaryButton.isVisible = it }
        // This isVisible belongs to the sheet itself, so it shows or hides the whole view.
        viewModel.sheetVisible.observe(lifecycleOwner) { isVisible = it }
        // The lambda reads the handler field on each emission, so a handler set later still
        // receives later events.
        viewModel.peldarexAction.observe(lifecycleOwner) { onPeldarexActions(it) }
        viewModel.fbsAction.observe(lifecycleOwner) { onFbsActions(it) }
        viewModel.loading.observe(lifecycleOwner) { binding.progress.isVisible = it }
    }

    fun setOnPeldarexActions(onActions: (Event) -> Unit) {
        this.onPeldarexActions = onActions
    }

    fun setOnFbsActions(onAction: (Event) -> Unit) {
        this.onFbsActions = onAction
    }

    private fun styleButton(
        button: TextView, text: String, type: FBSButtonType, textColor: Int, backgroundColor: Int
    ) {
        button.text = text
        button.setTextColor(ContextCompat.getColor(context, textColor))

        // PRIMARY and SECONDARY are filled with backgroundColor. Any other type is filled white,
        // with backgroundColor used only for the stroke.
        button.background = when (type) {
            FBSButtonType.PRIMARY, FBSButtonType.SECONDARY ->
                createButtonBackground(backgroundColor)
            else ->
                createButtonBackground(R.color.white).apply {
                    setStroke(
                        resources.getDimensionPixelSize(R.dimen.floating_bottom_sheet_button_stroke_size),
                        ContextCompat.getColor(context, backgroundColor)
                    )
                }
        }

        // Only DISABLED turns the button off, and it takes the outlined style from the else
        // branch.
        button.isEnabled = type != FBSButtonType.DISABLED
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The height is published only when the view has been laid out and a view model is set.
        if (isLaidOut && ::viewModel.isInitialized) {
            viewModel.ninthButtonLive.run {
                // Writing only on a change avoids re-notifying observers with the same height. For
                // example, a stored 320 and an h of 320 leave the value untouched.
                if (value == null || h != value) value = h
            }
        }
    }

    /**
     * The color parameter is a colour resource id that is resolved here. The corner radius comes
     * from a pixel dimension resource.
     */
    private fun createButtonBackground(@ColorRes color: Int) = GradientDrawable().apply {
        setShape(GradientDrawable.RECTANGLE)
        cornerRadius = resources.getDimensionPixelSize(R.dimen.floating_bottom_sheet_button_corner_radius).toFloat()
        setColor(ContextCompat.getColor(context, color))
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
