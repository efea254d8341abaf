/*
 * A FrameLayout that inflates the floating bottom sheet layout into itself and mirrors a
 * ButtonViewModel. setFloatingBottomSheetViewModel stores the view model and attaches ten LiveData
 * observers, each routing updates through a SheetUpdateAction bound to this sheet with its own
 * index. Data also flows the other way: onSizeChanged writes the measured height back into the
 * view model's heightData, but only after the view model has been set. Link strings reach
 * handleAction, which either parses a JSON query into actions for peldarexActionListener or passes
 * the raw string to fbsActionListener.
 */
package com.peldarex.android.feature.dialog.floatingbottomsheet

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.ui.binding3.LayoutBinding
import app.bridge.ActionRouter
import com.peldarex.android.core.common.entity.item.FBSButtonType
import app.galsator.ButtonViewModel
import app.galsator.SheetUpdateAction
import app.profile2.DelegatingObserver
import org.json.JSONObject
import app.resources9.ColorResources
import app.resources.Dimens

class FloatingBottomSheet : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Reading this before setFloatingBottomSheetViewModel throws, which is why onSizeChanged
     * checks isInitialized first.
     */
    lateinit var viewModel: ButtonViewModel

    var isCollapsed = false

    @Suppress("MemberVisibilityCanBePrivate")
    val binding = LayoutBinding.inflateFloatingBottomSheet(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        // Publish the measured height only when it actually changed
        if (isLaidOut && ::viewModel.isInitialized) {
            val heightData = viewModel.heightData
            val value = heightData.value
            // The null check makes sure the first measurement is always published. For example,
            // with a stored value of 240, a new height of 240 is skipped and 300 is set.
            if (value == null || newHeight != value) {
                // setValue delivers synchronously and must run on the main thread, which holds
                // here because onSizeChanged is called during layout.
                heightData.setValue(newHeight)
            }
        }
    }

    fun setFloatingBottomSheetViewModel(
        lifecycleOwner: LifecycleOwner,
        viewModel: ButtonViewModel
    ) {

        // This is stored before any observer is attached, so a size change triggered by the first
        // updates already passes the guard in onSizeChanged.
        this.viewModel = viewModel

        // Indices 0 and 2 to 10 are used here, one per LiveData; index 1 belongs to
        // urlActionHandler.
        viewModel.titleIcon.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 0), 25)
        )
        viewModel.titleText.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 2), 25)
        )
        viewModel.bodyText.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 3), 25)
        )
        viewModel.leftState.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 4), 25)
        )
        viewModel.rightState.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 5), 25)
        )
        viewModel.thirdButtonState.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 6), 25)
        )
        viewModel.firstButtonShownLiveData.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 7), 25)
        )
        viewModel.secondButtonShownLiveData.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 8), 25)
        )
        viewModel.thirdButtonShownLiveData.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 9), 25)
        )
        viewModel.sheetVisible.observe(
            lifecycleOwner,
            DelegatingObserver(SheetUpdateAction(this, 10), 25)
        )
    }

    /**
     * Defaults to a no-op, so parsed actions are silently dropped until setOnPeldarexActions is
     * called.
     */
    var peldarexActionListener: (Any?) -> Unit = {}

    /**
     * This replaces any earlier listener, so only one receiver of parsed actions exists at a time.
     */
    fun setOnPeldarexActions(onActions: (Any?) -> Unit) {
        peldarexActionListener = onActions
    }

    /**
     * It defaults to a no-op and receives the unparsed link string, both for links that are not
     * deep links and for deep links without a json query.
     */
    var fbsActionListener: (Any?) -> Unit = {}

    fun setOnFbsActions(onAction: (Any?) -> Unit) {
        fbsActionListener = onAction
    }

    /**
     * A new drawable is built on every call, so setStroke on one button's background cannot change
     * another button's background.
     */
    private fun createButtonBackground(backgroundColor: Int) =
        GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            it.cornerRadius =
                    resources.getDimensionPixelSize(Dimens.floating_bottom_sheet_button_corner_radius)
                            .toFloat()
            it.setColor(ContextCompat.getColor(context, backgroundColor))
        }

    internal fun bindButton(
        button: TextView,
        label: String,
        buttonStyle: FBSButtonType,
        textColor: Int,
        backgroundColor: Int
    ) {
        button.text = label
        button.setTextColor(ContextCompat.getColor(context, textColor))
        val background: GradientDrawable
        // PRIMARY and SECONDARY get a solid fill in backgroundColor. Every other type, including
        // DISABLED, gets a white fill outlined with a stroke in backgroundColor.
        when (buttonStyle) {
            FBSButtonType.PRIMARY, FBSButtonType.SECONDARY -> {
                background = createButtonBackground(backgroundColor)
            }
            else -> {
                background = createButtonBackground(ColorResources.white)
                background.setStroke(
                    resources.getDimensionPixelSize(Dimens.floating_bottom_sheet_button_stroke_size),
                    ContextCompat.getColor(context, backgroundColor)
                )
            }
        }

        button.background = background
        // Only DISABLED turns the button off; the other outline types stay clickable.
        button.isEnabled = buttonStyle != FBSButtonType.DISABLED
    }

    val jsonParser = ActionRouter(12)

    /**
     * Each string is handed to a new SheetUpdateAction with index 1 bound to this sheet.
     */
    val urlActionHandler: (String) -> Unit = { SheetUpdateAction(this, 1).invoke(it) }

    companion object {
        // Links carrying a "json" query are parsed into actions, anything else goes to the FBS listener
        @JvmStatic
        fun handleAction(
            sheet: FloatingBottomSheet,
            it: String
        ) {
            // This is a static helper, so it reads the listeners from the sheet that is passed in
            // rather than from an instance.
            if (util.ActivityUtils.isDeepLink(it)) {
                // A link without a json query parameter goes to the FBS listener instead.
                val json = JSONObject(
                    Uri.parse(it)
                        .getQueryParameter("json")
                        ?: return sheet.fbsActionListener.invoke(it)
                )
                // If the json parameter is not valid JSON, the JSONObject constructor above throws
                // JSONException, which is not caught here and reaches the caller.
                val actions = ActionRouter.parseActions(json)
                sheet.peldarexActionListener.invoke(actions)
            } else {
                // Strings that are not deep links are passed on unchanged.
                sheet.fbsActionListener.invoke(it)
            }
        }
    }
}
