/*
 * Drives a photo picker screen that switches between a grid of recent photos and a list of albums,
 * and keeps its header, subtitle, action buttons and purchase strip in step with how many photos
 * are selected. onCreateView binds every required view by hand, wires throttled click streams and
 * applies the permission state that onCreate read from the arguments. When permission is granted
 * it builds the photo grid first, then resets to recent photos and builds the album list. From
 * then on, updateAlbumInfo feeds in the adapter's current selection, and updateHeaderAndSubtitle
 * turns that count, together with the invoker info and session limits, into text, colors and
 * visibility. The binding exists only between onCreateView and onDestroyView, so every view access
 * goes through null-safe calls.
 */
package com.peldarex.android.feature.photopicker.picker

import albums.AdapterInfo
import callbacks.ResultHandler
import db.LifecycleDisposables as LifecycleDisposer
import db.orFalse
import app.compat.orZero
import fragments.FragmentTaskRunner
import com.peldarex.android.R.color as PhotoPickerColors
import com.peldarex.android.R.id as PhotoPickerIds
import com.peldarex.android.R.integer as PhotoPickerIntegers
import com.peldarex.android.R.layout as PhotoPickerLayouts
import com.peldarex.android.R.plurals as PhotoPickerPlurals
import com.peldarex.android.R.string as PhotoPickerTexts
import photos.PhotoUtil
import pickerbinding.ActionButtonBinding
import pickerbinding.PickerBinding
import pickermode.PickerMode
import pickerui.AlbumAdapter
import pickerui.ButtonClickAction
import pickerui.ButtonClickHandler
import pickerui.DeferredAction
import pickerui.PhotoAdapter
import pickerui.PickerListener
import events.EventHelper
import tasks.FragmentTask
import app.compat.ViewUtils2 as ViewClicks
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.android.core.common.entity.PermissionGrant
import com.peldarex.android.feature.photopicker.ShpDropDownView
import com.peldarex.android.ui.photopicker.ShpPhotoActivity
import com.peldarex.android.feature.photopicker.util.ShpCameraInvokerInfo
import usersession.Session
import permissions.PermissionChecker
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import datahelper.DataHelper

/**
 * Fragment with Hilt support that also acts as the PickerListener passed to its PhotoAdapter and
 * click handlers. It must be attached to a ShpPhotoActivity, because onAttach casts the context
 * without a check.
 */
class ShpPhotoPickFragment : Hilt_ShpPhotoPickFragment(), PickerListener {
    /**
     * Holds the hand-built view binding. It is set in onCreateView only when every required view
     * is found, and cleared in onDestroyView.
     */
    private var _binding: PickerBinding? = null
    /**
     * Read-only nullable view of _binding. Callers must use ?. on it, so any view update made
     * after onDestroyView is skipped instead of failing.
     */
    private val binding get() = _binding

    /**
     * Recomputes the header from selectedCount and invokerInfo. With zero selected, actions are
     * disabled and the controls hidden. Below the free slots, a running count is shown. At or
     * above the free slots, a free-limit subtitle is shown. Above the free slots, the purchase
     * strip also appears, saying either how many credits are used or how many must be bought.
     * Last, it tells the photo adapter whether the selection limit has been reached.
     */
    private fun updateHeaderAndSubtitle(adapterInfo: AdapterInfo) {
        // An empty or null album title falls back to the generic gallery header; otherwise the
        // album title is put into the album header format.
        binding?.title?.text =
            if (TextUtils.isEmpty(adapterInfo.title)) resources.getString(PhotoPickerTexts.Photo_pick_from_gallery_header) else
                resources.getString(PhotoPickerTexts.Photo_pick_from_gallery_album, adapterInfo.title)
        val stateIAPVisibility: Int? = binding?.iapHolder?.visibility
        // Hidden at the start of every update. Only the over-free-slots path, or
        // updateControlsVisibility when the count exceeds maxFreeLimit, shows it again.
        binding?.iapHolder?.visibility = View.GONE
        if (selectedCount == 0) {
            setActionsDisabled(true)
            updateControlsVisibility(false)
            binding?.subtitle?.text = resources.getString(PhotoPickerTexts.photo_picker_subtitle_diabled)
        } else {
            // Free slots the invoker still offers. It becomes 0 when invokerInfo is null, so with
            // no invoker info any non-zero selection falls through to the last branch.
            val freeAvailSlots = invokerInfo?.freeAvailSlots().orZero()
            var sub = ""
            // This branch needs invokerInfo, because selectedCount is at least 1 here and a null
            // invokerInfo yields 0 free slots.
            if (selectedCount < freeAvailSlots) {
                updateControlsVisibility(true)
                setActionsDisabled(false)
                // The subtitle text is built only for this invoker type. For any other type, sub
                // stays empty and the subtitle is set to empty text.
                if (invokerInfo?.invokerType == "item.invoker.type.add.image") {
                    // Shows the running total against the limit. The total is existing media plus
                    // the new selection. The limit is invokerFlag when the account has the
                    // extended limit, otherwise maxFreeLimit. Example: 2 existing, 1 selected and
                    // a limit of 10 give "3" and "10".
                    sub = resources.getString(
                        PhotoPickerTexts.Photo_pick_from_gallery_subheader_number__number_,
                        (invokerInfo?.mediaEntitiesCount.orZero() + selectedCount).toString(),
                        invokerInfo?.let { info ->
                            if (session.account.hasExtendedLimit()) info.invokerFlag else info.maxFreeLimit
                        }.toString()
                    )
                }
                // Set on every pass through this branch, so text left over from an earlier state
                // is always replaced.
                binding?.subtitle?.text = sub
            } else if (invokerInfo != null && selectedCount == invokerInfo?.freeAvailSlots()) {
                updateControlsVisibility(true)
                setActionsDisabled(false)
                if (invokerInfo?.invokerType == "item.invoker.type.add.image") {
                    // maxFreeLimit serves both as the plural quantity and as the format argument.
                    // With a limit of 5, the plural form for 5 is chosen and filled with 5.
                    sub = resources.getQuantityString(
                        PhotoPickerPlurals.photo_picker_subtitle_free_slots,
                        invokerInfo?.maxFreeLimit.orZero(),
                        invokerInfo?.maxFreeLimit
                    )
                }
                binding?.subtitle?.text = sub
            } else if (selectedCount > invokerInfo?.freeAvailSlots().orZero()) {
                updateControlsVisibility(true)
                setActionsDisabled(false)
                if (invokerInfo?.invokerType == "item.invoker.type.add.image") {
                    sub = resources.getQuantityString(
                        PhotoPickerPlurals.photo_picker_subtitle_free_slots,
                        invokerInfo?.maxFreeLimit.orZero(),
                        invokerInfo?.maxFreeLimit
                    )
                }
                binding?.subtitle?.text = sub
                // Only when the purchase header was hidden before this update
                if (stateIAPVisibility != View.VISIBLE) FragmentTaskRunner.run(this, FragmentTask(4, '\u0000'))
                // The strip is shown here whatever its previous state. Only the task run above
                // depends on that previous state.
                binding?.iapHolder?.visibility = View.VISIBLE
                // Paid photos can be covered by existing credits when the selection fits within
                // free slots plus iapCredits. Example: 3 free slots and 2 credits allow up to 5
                // photos without buying.
                if (selectedCount <= invokerInfo?.freeAvailSlots()
                        .orZero() + invokerInfo?.iapCredits.orZero()
                ) {
                    // With credits covering the overage, the buy button is hidden and the strip is
                    // made non-clickable.
                    binding?.iapBtn?.visibility = View.GONE
                    binding?.iapHolder?.isEnabled = false
                    // Number of photos beyond the free slots, all of them paid from credits.
                    // Example: 4 selected with 3 free slots gives 1.
                    val selectionSize =
                        selectedCount - invokerInfo?.freeAvailSlots().orZero()
                    binding?.iapTitle?.text =
                        resources.getQuantityString(
                            PhotoPickerPlurals.photo_picker_iap_title_consume,
                            selectionSize,
                            selectionSize
                        )
                } else {
                    // Overage beyond the free slots, part of which credits cover. Example: 7
                    // selected with 3 free slots gives 4.
                    val selectionSize = selectedCount - invokerInfo?.freeAvailSlots().orZero()
                    // Credits alone are not enough here, so the strip turns into a purchase prompt
                    // with the buy button visible and the strip clickable.
                    if (selectedCount > invokerInfo?.freeAvailSlots().orZero() + invokerInfo?.iapCredits.orZero()) {
                        binding?.iapBtn?.visibility = View.VISIBLE
                        binding?.iapHolder?.isEnabled = true
                        // Photos still to buy after spending all credits. Example: overage 4 and 2
                        // credits gives 2.
                        val purchaseSize = selectionSize - invokerInfo?.iapCredits.orZero()
                        binding?.iapTitle?.text =
                            resources.getQuantityString(
                                PhotoPickerPlurals.photo_picker_iap_title_purchase,
                                purchaseSize,
                                purchaseSize
                            )
                    }
                }
            }
        }
        // Runs on every update, including zero selection, so the adapter's limit flag always
        // follows the latest count.
        photoAdapter?.let {
            // The remaining room is the limit (invokerFlag with the extended limit, otherwise
            // maxFreeLimit) minus existing media. Example: limit 10 and 4 existing leave 6, so 5
            // selected is under the limit and 6 reaches it. With null invokerInfo the room is 0,
            // so the limit counts as reached.
            if (selectedCount < (invokerInfo?.let { info ->
                    if (session.account.hasExtendedLimit()) info.invokerFlag else info.maxFreeLimit
                }).orZero() - invokerInfo?.mediaEntitiesCount.orZero()) {
                it.isLimitReached = false
            } else {
                it.isLimitReached = true
            }
        }
    }

    /**
     * Mode currently on screen. toggleAlbumList sets it to ALBUM, and resetToLastPhotos sets it to
     * LAST_PHOTO.
     */
    var currentMode: PickerMode? = null

    /**
     * Mode to return to when the album list closes. It is set only while ALBUM is showing and
     * cleared on the way back.
     */
    var previousMode: PickerMode? = null

    /**
     * Hosting activity, set in onAttach and cleared in onDetach.
     */
    private var host: ShpPhotoActivity? = null

    val albumList = ArrayList<Any>()

    val photoList = ArrayList<Any>()

    val selectedItems = ArrayList<Any>()

    /**
     * Limits and counts for the current invoker, read from the "invoker_info" argument. When it is
     * null, every count derived from it is treated as 0.
     */
    private var invokerInfo: ShpCameraInvokerInfo? = null

    /**
     * Current permission outcome. It starts from the "is_Permission_granted" argument and changes
     * only through updatePermissionState, which refuses to move from GO_TO_SETTINGS to
     * GO_ASK_AGAIN.
     */
    private var permissionGrant: PermissionGrant? = null

    /**
     * Created at most once, in setupAlbumList, and reused afterwards.
     */
    private var albumAdapter: AlbumAdapter? = null

    /**
     * Created at most once, in setupPhotoGrid. Methods that use it before then skip their adapter
     * work through ?.
     */
    private var photoAdapter: PhotoAdapter? = null

    /**
     * Grid span count, read from an integer resource so it can differ by device configuration.
     */
    private var columnCount: Int = 0

    /**
     * Number of selected items, written by updateAlbumInfo and read by every header, limit and
     * visibility decision.
     */
    private var selectedCount: Int = 0

    private var pendingCount: Int = 0

    /**
     * Cleared, along with isPhotoLoading, when permission is not granted, so no load counts as
     * still running.
     */
    private var isReloading = false

    /**
     * One result handler shared by the album and photo adapters, so results from both lists reach
     * this fragment through the same object.
     */
    private val private: ResultHandler = ResultHandler(this,21)

    private var isPhotoLoading = false

    var dataHelper: DataHelper? = null

    /**
     * lateinit: updateHeaderAndSubtitle reads it whenever a selection is non-empty, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var session: Session

    var eventHelper: EventHelper? = null

    lateinit var photoUtil: PhotoUtil

    private var permissionChecker: PermissionChecker? = null

    /**
     * Switches the clear and next buttons between enabled and disabled, with matching text colors,
     * and dims the subtitle to dark grey when disabled. Visibility is left alone. requireContext
     * throws if the fragment is not attached.
     */
    fun setActionsDisabled(disabled: Boolean) {
        if (disabled) {
            binding?.clearBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    PhotoPickerColors.shp_photo_picker_pink_disabled
                )
            )
            binding?.clearButton?.isEnabled = false
            binding?.nextBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    PhotoPickerColors.peldarex_green_disabled
                )
            )
            binding?.nextButton?.isEnabled = false
            binding?.subtitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    PhotoPickerColors.dark_grey
                )
            )
        } else {
            // Enabled colors match the ones updateControlsVisibility(true) applies, so calling the
            // two in either order gives the same look.
            binding?.clearBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    PhotoPickerColors.shp_photo_picker_pink
                )
            )
            binding?.clearButton?.isEnabled = true
            binding?.nextBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    PhotoPickerColors.peldarex_green
                )
            )
            binding?.nextButton?.isEnabled = true
            binding?.subtitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
        }
    }

    /**
     * Puts the header into album-browsing state: the purchase strip is hidden and the actions
     * disabled, since no photo selection applies while albums are listed.
     */
    fun showAlbumPicker() {
        binding?.iapHolder?.visibility = View.GONE
        setActionsDisabled(true)
        binding?.title?.text =
            resources.getString(PhotoPickerTexts.Photo_pick_from_albums_title)
        binding?.subtitle?.setText(PhotoPickerTexts.Photo_pick_from_albums_subtitle)
    }

    /**
     * Entry point for a new adapter state. The count is the number of items, 0 when the list is
     * empty, and the header is then rebuilt from it.
     */
    fun updateAlbumInfo(it: AdapterInfo) {
        selectedCount =
            if (it.items.isEmpty()) 0 else it.items.count()
        updateHeaderAndSubtitle(it)
    }

    /**
     * Shows the action row only when asked to and permission is granted. Any other call hides the
     * buttons and subtitle and makes the purchase strip INVISIBLE, which keeps its layout space.
     */
    private fun updateControlsVisibility(show: Boolean) {
        if (show && (permissionGrant?.isPermissionGranted() == true)) {
            // The threshold here is maxFreeLimit, not the free slots, so the strip can be shown
            // before updateHeaderAndSubtitle reaches its over-free-slots branch.
            if (selectedCount > invokerInfo?.maxFreeLimit.orZero()) {
                binding?.iapHolder?.visibility = View.VISIBLE
            }
            binding?.nextButton?.visibility =
                View.VISIBLE
            binding?.clearButton?.visibility =
                View.VISIBLE
            binding?.subtitle?.visibility =
                View.VISIBLE
            binding?.titleHolder?.visibility = View.VISIBLE
            binding?.clearBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    PhotoPickerColors.shp_photo_picker_pink
                )
            )
            binding?.nextBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    PhotoPickerColors.peldarex_green
                )
            )
            binding?.subtitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
        } else {
            binding?.iapHolder?.visibility = View.INVISIBLE
            binding?.nextButton?.visibility =
                View.GONE
            binding?.clearButton?.visibility =
                View.GONE
            binding?.subtitle?.visibility =
                View.GONE
        }
    }

    /**
     * Applies a new permission outcome. When granted, it hides the no-gallery panel. Otherwise it
     * hides the progress view, shows the one recovery button that fits the outcome, stops loading
     * flags and hides the action row.
     */
    private fun updatePermissionState(newState: PermissionGrant?) {
        // Keeps GO_TO_SETTINGS from being downgraded. Example: stored GO_TO_SETTINGS and new
        // GO_ASK_AGAIN leave GO_TO_SETTINGS in place, while a granted or null new state is still
        // accepted.
        if (permissionGrant != PermissionGrant.GO_TO_SETTINGS || newState != PermissionGrant.GO_ASK_AGAIN) {
            permissionGrant = newState
        }
        if (permissionGrant?.isPermissionGranted().orFalse()) {
            binding?.noGalleryHolder?.visibility = View.GONE
        } else {
            binding?.loadingProgressBarContainer?.visibility = View.GONE
            if (permissionGrant == PermissionGrant.GO_TO_SETTINGS) {
                binding?.toAskAgain?.button?.visibility = View.GONE
                binding?.toAppSettings?.button?.visibility = View.VISIBLE
                binding?.toAppSettings?.button?.text = getString(PhotoPickerTexts.no_gallery_text_app_settings)
                // Clicks are throttled to the first one in each 2000 ms window. The subscription
                // is bound to the button's context when that context is a LifecycleOwner, and the
                // safe cast passes null otherwise.
                binding?.toAppSettings?.let { actionButtonBinding ->
                    LifecycleDisposer.bind(
                        ViewClicks.clicks(actionButtonBinding.button)
                            .throttleFirst(2000, TimeUnit.MILLISECONDS)
                            .subscribe(
                            ButtonClickAction(actionButtonBinding.button, this, 0)
                        ), actionButtonBinding.button.getContext() as? LifecycleOwner
                    )
                }
            } else if (permissionGrant == PermissionGrant.GO_ASK_AGAIN) {
                binding?.toAppSettings?.button?.visibility = View.GONE
                binding?.toAskAgain?.button?.visibility = View.VISIBLE
                binding?.toAskAgain?.button?.text = getString(PhotoPickerTexts.no_gallery_text_ask_again)
                binding?.toAskAgain?.let { actionButtonBinding ->
                    LifecycleDisposer.bind(
                        ViewClicks.clicks(actionButtonBinding.button)
                            .throttleFirst(2000, TimeUnit.MILLISECONDS)
                            .subscribe(
                            ButtonClickHandler(actionButtonBinding.button, this, 0)
                        ), actionButtonBinding.button.getContext() as? LifecycleOwner
                    )
                }
            }
            // Permission is missing, so no reload or photo load is treated as running.
            isReloading = false
            isPhotoLoading = false
            binding?.nextButton?.visibility = View.GONE
            binding?.clearButton?.visibility = View.GONE
            binding?.subtitle?.visibility = View.GONE
        }
    }

    /**
     * Uses a vertical linear layout and keeps one adapter across calls. The posted DeferredAction
     * is queued on the list's message queue, so it runs later on the main thread rather than
     * inside this call.
     */
    fun setupAlbumList() {
        binding?.albumList?.layoutManager = LinearLayoutManager(requireActivity())

        if (albumAdapter == null)
            albumAdapter = AlbumAdapter(private)
        binding?.albumList?.post(DeferredAction(this, 0))
    }

    /**
     * Must run before resetToLastPhotos, because that method's adapter work is skipped while
     * photoAdapter is null. The adapter starts with an empty list.
     */
    fun setupPhotoGrid() {
        columnCount =
            resources.getInteger(PhotoPickerIntegers.photo_picker_column_count)
        binding?.photoList?.layoutManager = GridLayoutManager(requireActivity(), columnCount)

        if (photoAdapter == null) photoAdapter = PhotoAdapter(ArrayList(), private, this)
    }

    /**
     * Does nothing without permission. Otherwise it flips the dropdown arrows and switches between
     * the album list and the photo grid, saving the mode being left so the grid can be restored
     * later.
     */
    private fun toggleAlbumList() {
        if (permissionGrant?.isPermissionGranted().orFalse()) {
            binding?.titleDropdown?.toggleArrows()
            if (currentMode == PickerMode.ALBUM) {
                currentMode = previousMode
                previousMode = null
                binding?.albumListContainer?.visibility = View.GONE
                binding?.photoList?.visibility = View.VISIBLE
                // Back on the grid, the header is rebuilt from the photo adapter's own selection,
                // replacing the album-picker text.
                photoAdapter?.getAdapterInfo()?.let {
                    updateAlbumInfo(
                        it
                    )
                }
            } else {
                previousMode = currentMode
                currentMode = PickerMode.ALBUM
                binding?.albumListContainer?.visibility = View.VISIBLE
                binding?.photoList?.visibility = View.GONE
                // Queued before showAlbumPicker so the header changes happen now while the
                // deferred work runs afterwards.
                binding?.albumList?.post(DeferredAction(this, 1))
                showAlbumPicker()
            }
        }
    }

    /**
     * Returns to the recent-photos grid. It empties the adapter's items and redraws, resets the
     * adapter and clears its album filter, queues DeferredAction(this, 2) on the grid, then
     * rebuilds the header from the adapter's state.
     */
    private fun resetToLastPhotos() {
        currentMode = PickerMode.LAST_PHOTO
        binding?.photoList?.visibility = View.VISIBLE
        binding?.albumListContainer?.visibility = View.GONE
        photoAdapter?.let {
            // Items are cleared and the change is announced before reset(), so the grid never
            // shows stale rows while the adapter is reset.
            it.items.clear()
            it.notifyDataSetChanged()
        }
        photoAdapter?.reset()
        photoAdapter?.selectedAlbum = null
        binding?.photoList?.post(DeferredAction(this, 2))
        photoAdapter?.getAdapterInfo()?.let {
            updateAlbumInfo(
                it
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A hard cast: attaching to any other activity throws ClassCastException.
        this.host = context as ShpPhotoActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Either argument may be absent, which leaves the matching field null. A null
        // permissionGrant skips updatePermissionState and the list setup in onCreateView.
        arguments?.let {
            invokerInfo = BundleCompat.getParcelable(
                it,
                "invoker_info",
                ShpCameraInvokerInfo::class.java
            )
            permissionGrant = BundleCompat.getParcelable(
                it,
                "is_Permission_granted",
                PermissionGrant::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(PhotoPickerLayouts.shp_photo_pick_fragment, container, false)
        // id always holds the last ID looked up. If any lookup returns null, the code falls out of
        // the nesting and the thrown message names that missing view.
        var id = PhotoPickerIds.clear_btn_text
        val clearBtnText = ViewBindings.findChildViewById<TextView>(view, id)
        if (clearBtnText != null) {
            id = PhotoPickerIds.iap_btn
            val iapBtn = ViewBindings.findChildViewById<TextView>(view, id)
            if (iapBtn != null) {
                id = PhotoPickerIds.iap_title
                val iapTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (iapTitle != null) {
                    id = PhotoPickerIds.loading_progress_bar_container
                    val loadingProgressBarContainer =
                        ViewBindings.findChildViewById<RelativeLayout>(view, id)
                    if (loadingProgressBarContainer != null) {
                        id = PhotoPickerIds.next_btn_text
                        val nextBtnText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (nextBtnText != null) {
                            id = PhotoPickerIds.no_gallery_holder
                            val noGalleryHolder = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (noGalleryHolder != null) {
                                id = PhotoPickerIds.no_gallery_permission_info
                                val noGalleryPermissionInfo =
                                    ViewBindings.findChildViewById<TextView>(view, id)
                                if (noGalleryPermissionInfo != null) {
                                    id = PhotoPickerIds.picker_album_list
                                    val albumList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                    if (albumList != null) {
                                        id = PhotoPickerIds.picker_album_list_container
                                        val albumListContainer =
                                            ViewBindings.findChildViewById<LinearLayout>(view, id)
                                        if (albumListContainer != null) {
                                            id = PhotoPickerIds.picker_clear_btn
                                            val clearButton = ViewBindings.findChildViewById<FrameLayout>(view, id)
                                            if (clearButton != null) {
                                                // The inflated root must be a FrameLayout, or this
                                                // cast throws.
                                                val root = view as FrameLayout
                                                id = PhotoPickerIds.picker_content
                                                val picker_content = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                if (picker_content != null) {
                                                    id = PhotoPickerIds.picker_header
                                                    val picker_header = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                    if (picker_header != null) {
                                                        id = PhotoPickerIds.picker_header_holder
                                                        val picker_header_holder =
                                                            ViewBindings.findChildViewById<RelativeLayout>(view, id)
                                                        if (picker_header_holder != null) {
                                                            id = PhotoPickerIds.picker_header_iap_holder
                                                            val picker_header_iap_holder =
                                                                ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                            if (picker_header_iap_holder != null) {
                                                                id = PhotoPickerIds.picker_next_btn
                                                                val picker_next_btn =
                                                                    ViewBindings.findChildViewById<FrameLayout>(view, id)
                                                                if (picker_next_btn != null) {
                                                                    id = PhotoPickerIds.picker_photo_list
                                                                    val photoList = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                                                    if (photoList != null) {
                                                                        id = PhotoPickerIds.picker_subtitle
                                                                        val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                                        if (subtitle != null) {
                                                                            id = PhotoPickerIds.picker_title
                                                                            val title = ViewBindings.findChildViewById<TextView>(view, id)
                                                                            if (title != null) {
                                                                                id = PhotoPickerIds.picker_title_holder
                                                                                val titleHolder = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                                                if (titleHolder != null) {
                                                                                    id = PhotoPickerIds.title_dropdown_view
                                                                                    val titleDropdown = ViewBindings.findChildViewById<ShpDropDownView>(view, id)
                                                                                    if (titleDropdown != null) {
                                                                                        id = PhotoPickerIds.to_app_settings_button
                                                                                        val toAppSettings = ViewBindings.findChildViewById<View>(view, id)
                                                                                        if (toAppSettings != null) {
                                                                                            // The settings and ask-again entries must be Button
                                                                                            // views, since both are cast before being wrapped.
                                                                                            val toAppSettingsBinding = ActionButtonBinding(toAppSettings as Button, 0)
                                                                                            id = PhotoPickerIds.to_ask_again_for_permissions_btn
                                                                                            val toAskAgain = ViewBindings.findChildViewById<View>(view, id)
                                                                                            if (toAskAgain != null) {
                                                                                                _binding = PickerBinding(root, clearBtnText, iapBtn, iapTitle, loadingProgressBarContainer, nextBtnText, noGalleryHolder, albumList, albumListContainer, clearButton, root, picker_header_iap_holder, picker_next_btn, photoList, subtitle, title, titleHolder, titleDropdown, toAppSettingsBinding, ActionButtonBinding(toAskAgain as Button, 1))
                                                                                                // Each of the four click streams takes only the
                                                                                                // first click in each 2000 ms window, so quick
                                                                                                // repeated taps trigger one action.
                                                                                                binding?.titleHolder?.let {
                                                                                                    LifecycleDisposer.bind(
                                                                                                        ViewClicks.clicks(
                                                                                                            it
                                                                                                        ).throttleFirst(
                                                                                                            2000,
                                                                                                            TimeUnit.MILLISECONDS
                                                                                                        ).subscribe(
                                                                                                        ButtonClickAction(it, this, 1)
                                                                                                    ), it.context as? LifecycleOwner
                                                                                                    )
                                                                                                }
                                                                                                binding?.clearButton?.let {
                                                                                                    LifecycleDisposer.bind(
                                                                                                        ViewClicks.clicks(
                                                                                                            it
                                                                                                        ).throttleFirst(
                                                                                                            2000,
                                                                                                            TimeUnit.MILLISECONDS
                                                                                                        ).subscribe(
                                                                                                        ButtonClickHandler(it, this, 1)
                                                                                                    ), it.context as? LifecycleOwner
                                                                                                    )
                                                                                                }
                                                                                                binding?.nextButton?.let {
                                                                                                    LifecycleDisposer.bind(
                                                                                                        ViewClicks.clicks(
                                                                                                            it
                                                                                                        ).throttleFirst(
                                                                                                            2000,
                                                                                                            TimeUnit.MILLISECONDS
                                                                                                        ).subscribe(
                                                                                                        ButtonClickAction(it, this, 2)
                                                                                                    ), it.context as? LifecycleOwner
                                                                                                    )
                                                                                                }
                                                                                                binding?.iapHolder?.let {
                                                                                                    LifecycleDisposer.bind(
                                                                                                        ViewClicks.clicks(
                                                                                                            it
                                                                                                        ).throttleFirst(
                                                                                                            2000,
                                                                                                            TimeUnit.MILLISECONDS
                                                                                                        ).subscribe(
                                                                                                        ButtonClickHandler(it, this, 2)
                                                                                                    ), it.context as? LifecycleOwner
                                                                                                    )
                                                                                                }
                                                                                                // Starts with the action row hidden, so nothing is
                                                                                                // clickable until a selection update shows it.
                                                                                                updateControlsVisibility(false)
                                                                                                permissionGrant?.let {
                                                                                                    updatePermissionState(
                                                                                                        it
                                                                                                    )
                                                                                                }
                                                                                                // Order matters: the grid creates photoAdapter,
                                                                                                // resetToLastPhotos then loads into it, and the
                                                                                                // album list is set up last.
                                                                                                if (permissionGrant?.isPermissionGranted()
                                                                                                        .orFalse()
                                                                                                ) {

                                                                                                    setupPhotoGrid()
                                                                                                    resetToLastPhotos()
                                                                                                    setupAlbumList()
                                                                                                }
                                                                                                return root
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing, because the full chain ends in return
        // root.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view tree. Later calls that go through
        // binding then skip their view updates.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the activity reference once the fragment leaves it.
        host = null
    }
}
