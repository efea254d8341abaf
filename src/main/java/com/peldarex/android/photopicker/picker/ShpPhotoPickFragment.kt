/*
 * Builds and updates a gallery photo-picker screen whose views are looked up in onCreateView and
 * kept in a nullable binding that onDestroyView clears, so every view access goes through safe
 * calls. Arguments read in onCreate supply the invoker limits and the permission state.
 * onCreateView wires throttled click streams and applies the permission state; only when access is
 * granted does it set up the photo grid, enter last-photo mode and set up the album list. Adapter
 * item counts flow through updateItemCount into updateHeader, which chooses header texts, button
 * states, the purchase holder and the adapter's selection flag from the free-slot, credit and
 * limit numbers. pickerMode and previousMode let toggleAlbumView switch from the photo grid to the
 * album list and back.
 */
package com.peldarex.android.photopicker.picker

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
import adapters.AlbumAdapter
import adapters.ClickListener
import adapters.PhotoAdapter
import adapters.PickerRunnable
import adapters.ViewClickConsumer
import billing.Biller
import bindings.BillingAddressBinding
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.photopicker.ShpDropDownView
import com.peldarex.android.photopicker.ShpPhotoActivity
import com.peldarex.android.photopicker.util.ShpCameraInvokerInfo
import com.peldarex.elisa.core.entity.PermissionGrant
import db.bindTo
import db.orFalse
import db.trackEvent
import gallery.AdapterInfo
import app.image.ImageLoader
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import listeners.PickerListener
import app.compat.orZero
import photopicker.R
import pickerutil.PhotoUtil
import pickerutil.PickerMode
import tracking.TrackingEvent
import usersession.Session
import widgets.ButtonBinding

/**
 * Fragment that also serves as the ClickListener handed to its PhotoAdapter in setupPhotoGrid.
 */
class ShpPhotoPickFragment : Hilt_ShpPhotoPickFragment(), ClickListener {

    /**
     * Limits and counts for the invoking screen, read from the arguments in onCreate; while it is
     * null every limit reads as zero through orZero.
     */
    var invokerInfo: ShpCameraInvokerInfo? = null
    /**
     * Current permission state, first read in onCreate and then replaced through
     * updatePermissionState, which refuses to move from GO_TO_SETTINGS to GO_ASK_AGAIN.
     */
    var permissionGrant: PermissionGrant? = null

    /**
     * The mode shown now; previousMode is saved when the album view opens and cleared when it
     * closes.
     */
    var pickerMode: PickerMode? = null
    var previousMode: PickerMode? = null
    /**
     * Grid span read from resources on each setupPhotoGrid call.
     */
    var columnCount = 0
    lateinit var session: Session
    var navigator: Biller? = null
    /**
     * Item count reported by the photo adapter, set by updateItemCount and read by updateHeader
     * and setContentVisible.
     */
    var itemCount = 0
    var lastCount = 0
    var binding: BillingAddressBinding? = null
    var photoActivity: ShpPhotoActivity? = null
    lateinit var photoUtil: PhotoUtil
    var imageLoader: ImageLoader? = null
    var listener: PickerListener? = null
    var photoAdapter: PhotoAdapter? = null
    var albumAdapter: AlbumAdapter? = null


    val photos = ArrayList<Any>()
    val albums = ArrayList<Any>()
    val selectedItems = ArrayList<Any>()
    /**
     * updatePermissionState clears both flags whenever access is not granted.
     */
    var isLoading = false
    var hasPendingLoad = false


    companion object {
        const val defaultCount = 0
    }

    /**
     * Re-reads the column count on each call but creates the PhotoAdapter only once, so later
     * calls keep its items and selection. The adapter starts with an empty list and the shared
     * clickHandler. clickHandler is a property initialized at construction, so it is set by the
     * time this runs.
     */
    fun setupPhotoGrid() {
        columnCount = this.resources.getInteger(R.integer.photo_picker_column_count)
        val gridLayoutManager = GridLayoutManager(requireActivity(), columnCount)
        binding?.pickerPhotoList?.layoutManager = gridLayoutManager
        if (photoAdapter == null) {
            photoAdapter = PhotoAdapter(ArrayList(), clickHandler, this)
        }
    }

    /**
     * One handler instance shared by the photo and album adapters.
     */
    val clickHandler = com.google.android.material.carousel.b(this, 14)

    /**
     * As in setupPhotoGrid, the adapter is created only once. The PickerRunnable with code 0 is
     * posted to the list, so it runs later on the main thread rather than inside this call.
     */
    fun setupAlbumList() {
        val layoutManager = LinearLayoutManager(requireActivity())
        binding?.pickerAlbumList?.layoutManager = layoutManager
        if (albumAdapter == null) {
            albumAdapter = AlbumAdapter(clickHandler)
        }

        binding?.pickerAlbumList?.post(PickerRunnable(this, 0))
    }

    /**
     * Stores the count before refreshing the header, because every branch in updateHeader reads
     * itemCount.
     */
    fun updateItemCount(adapterInfo: AdapterInfo) {
        val result = adapterInfo.items
        itemCount = if (result.isEmpty()) 0 else result.size

        updateHeader(adapterInfo)

    }

    /**
     * Picks the title from the album name and falls back to the generic header when the name is
     * null or empty. It then chooses one of four cases by comparing itemCount with freeAvailSlots,
     * and finally recomputes the adapter's canSelectMore flag.
     */
    fun updateHeader(adapterInfo: AdapterInfo) {
        binding?.pickerTitle?.text = if (TextUtils.isEmpty(adapterInfo.albumName)) {
            resources.getString(R.string.Photo_pick_from_gallery_header)
        } else {
            resources.getString(R.string.Photo_pick_from_gallery_album, adapterInfo.albumName)
        }
        // Visibility before this update; the IAP event is only tracked when the holder was hidden
        val previousVisibility = binding?.noGalleryHolder?.visibility

        // Hidden first, so it reappears only in the above-free-slots branch or through
        // setContentVisible when itemCount exceeds maxFreeLimit.
        binding?.noGalleryHolder?.visibility = View.GONE

        // The branches are tested in order, so zero items always takes this path, even when
        // freeAvailSlots is also zero.
        if (itemCount == 0) {
            updateButtonStates(true)
            setContentVisible(false)
            binding?.pickerSubtitle?.text =
                resources.getString(R.string.photo_picker_subtitle_diabled)
        } else if (itemCount < invokerInfo?.freeAvailSlots.orZero()) {
            // Fewer items than free slots. The subtitle counts existing media plus new items
            // against the premium or free limit; for example, mediaEntitiesCount 2, itemCount 3
            // and maxFreeLimit 8 for a non-premium user give "5" and "8".
            setContentVisible(true)
            updateButtonStates(false)
            // Only the add-image invoker type gets a counted subtitle; any other type, or a
            // missing invoker, clears the text.
            if ((binding?.pickerSubtitle != null) && (invokerInfo?.invokerType == "item.invoker.type.add.image"))
                binding?.pickerSubtitle?.text =
                    resources.getString(
                        R.string.Photo_pick_from_gallery_subheader_number__number_,
                        (invokerInfo?.mediaEntitiesCount.orZero() + itemCount).toString(),
                        invokerInfo?.let { if (session.user.isPremium()) it.paidCredits else it.maxFreeLimit }.toString()
                    )
            else binding?.pickerSubtitle?.text = ""
        } else if (itemCount == invokerInfo?.freeAvailSlots) {
            // Exactly at the free slots, the plural uses maxFreeLimit both to choose the quantity
            // form and as the format argument.
            setContentVisible(true)
            updateButtonStates(false)

            if ((binding?.pickerSubtitle != null) && (invokerInfo?.invokerType == "item.invoker.type.add.image"))
                binding?.pickerSubtitle?.text =
                    resources.getQuantityString(
                        R.plurals.photo_picker_subtitle_free_slots,
                        invokerInfo?.maxFreeLimit.orZero(),
                        invokerInfo?.maxFreeLimit
                    )
            else binding?.pickerSubtitle?.text = ""
        } else if (itemCount > invokerInfo?.freeAvailSlots.orZero()) {
            // Above the free slots the subtitle matches the equal case, and the purchase holder
            // below is also shown.
            setContentVisible(true)
            updateButtonStates(false)
            if ((binding?.pickerSubtitle != null) && (invokerInfo?.invokerType == "item.invoker.type.add.image"))
                binding?.pickerSubtitle?.text =
                    resources.getQuantityString(
                        R.plurals.photo_picker_subtitle_free_slots,
                        invokerInfo?.maxFreeLimit.orZero(),
                        invokerInfo?.maxFreeLimit
                    )
            else binding?.pickerSubtitle?.text = ""



            if (previousVisibility != View.VISIBLE)
                trackEvent(TrackingEvent("listing", 3))

            binding?.noGalleryHolder?.visibility = View.VISIBLE
            // Example: with freeAvailSlots 3 and iapCredits 2, an itemCount of 4 lands here. The
            // holder is disabled, the progress container hidden, and the title counts 4 - 3 = 1
            // item to consume.
            if (itemCount <= invokerInfo?.freeAvailSlots.orZero() + invokerInfo?.iapCredits.orZero()) {


                binding?.loadingProgressBarContainer?.visibility = View.GONE
                binding?.noGalleryHolder?.isEnabled = false
                val i: Int = itemCount - (invokerInfo?.freeAvailSlots.orZero())
                binding?.iapTitle?.text = resources.getQuantityString(
                    R.plurals.photo_picker_iap_title_consume,
                    i,
                    i
                )
            } else {
                // Example: with the same numbers, an itemCount of 7 exceeds 5. The holder is
                // enabled, the progress container shown, and 7 - 3 - 2 = 2 items are counted for
                // purchase.
                if (itemCount > invokerInfo?.freeAvailSlots.orZero() + invokerInfo?.iapCredits.orZero()) {
                    binding?.loadingProgressBarContainer?.visibility = View.VISIBLE
                    binding?.noGalleryHolder?.isEnabled = true
                    val i: Int =
                        itemCount - invokerInfo?.freeAvailSlots.orZero() - invokerInfo?.iapCredits.orZero()
                    binding?.iapTitle?.text = resources.getQuantityString(
                        R.plurals.photo_picker_iap_title_purchase,
                        i,
                        i
                    )
                }
            }
        }
        // Runs after every branch. The limit is paidCredits for premium users and maxFreeLimit
        // otherwise, minus the media already on the invoker. For example, a limit of 10 and
        // mediaEntitiesCount 4 make the flag true once itemCount reaches 6.
        photoAdapter?.canSelectMore =
            itemCount >= invokerInfo?.let { if (session.user.isPremium()) it.paidCredits else it.maxFreeLimit }.orZero() -
                    invokerInfo?.mediaEntitiesCount.orZero()
    }

    /**
     * Sets the enabled flags of next and clear, and switches the clear text, IAP button and
     * subtitle between normal and disabled colors. Visibility is left to setContentVisible.
     */
    fun updateButtonStates(disabled: Boolean) {
        if (disabled) {
            binding?.clearBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.shp_photo_picker_pink_disabled
                )
            )
            binding?.pickerNextBtn?.isEnabled = false
            binding?.iapBtn?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.peldarex_green_disabled
                )
            )
            binding?.pickerClearBtn?.isEnabled = false
            binding?.pickerSubtitle?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.dark_grey)
            )
        } else {
            binding?.clearBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.shp_photo_picker_pink
                )
            )
            binding?.pickerNextBtn?.isEnabled = true
            binding?.iapBtn?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.peldarex_green
                )
            )
            binding?.pickerClearBtn?.isEnabled = true
            binding?.pickerSubtitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
        }
    }

    /**
     * Shows the controls only when asked to and when permission is granted. A null grant counts as
     * not granted through orFalse, so the controls then stay hidden even when paramBoolean is
     * true.
     */
    fun setContentVisible(paramBoolean: Boolean) {
        if (paramBoolean && permissionGrant?.isGranted().orFalse()) {
            // Can reveal the holder that updateHeader has just hidden, whenever itemCount exceeds
            // maxFreeLimit.
            if (itemCount > invokerInfo?.maxFreeLimit.orZero())
                binding?.noGalleryHolder?.visibility = View.VISIBLE

            binding?.pickerNextBtn?.visibility = View.VISIBLE
            binding?.pickerClearBtn?.visibility = View.VISIBLE
            binding?.pickerSubtitle?.visibility = View.VISIBLE
            binding?.pickerHeader?.visibility = View.VISIBLE
            // Applies the same colors as updateButtonStates(false) but leaves the enabled flags
            // unchanged.
            binding?.clearBtnText?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.shp_photo_picker_pink
                )
            )
            binding?.iapBtn?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.peldarex_green
                )
            )
            binding?.pickerSubtitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
        } else {
            // INVISIBLE keeps the holder's space in the layout, while the buttons and subtitle are
            // removed with GONE.
            binding?.noGalleryHolder?.visibility = View.INVISIBLE
            binding?.pickerNextBtn?.visibility = View.GONE
            binding?.pickerClearBtn?.visibility = View.GONE
            binding?.pickerSubtitle?.visibility = View.GONE
        }
    }

    /**
     * The check below guards only the assignment; the view updates after it run on every call,
     * using whatever grant is then stored.
     */
    fun updatePermissionState(newGrant : PermissionGrant){
        // A "go to settings" state is not downgraded to "ask again"
        if(permissionGrant != PermissionGrant.GO_TO_SETTINGS || newGrant != PermissionGrant.GO_ASK_AGAIN)
            permissionGrant = newGrant

            // Without access the header holder is hidden and, for the two recovery states, exactly
            // one of the two recovery buttons is shown with its own text.
            if (!permissionGrant?.isGranted().orFalse()) {
                binding?.pickerHeaderHolder?.visibility = View.GONE

                if (permissionGrant == PermissionGrant.GO_TO_SETTINGS) {
                    binding?.askAgainButton?.button?.visibility = View.GONE
                    binding?.appSettingsButton?.button?.visibility = View.VISIBLE
                    binding?.appSettingsButton?.button?.text = getString(R.string.no_gallery_text_app_settings)
                    // Each call subscribes a new throttled click stream on the button. It is bound
                    // to the button's context when that context is a LifecycleOwner, and to null
                    // otherwise.
                    binding?.appSettingsButton?.button?.let { button ->
                        val owner = button.context as? LifecycleOwner
                        val disposable = button.clicks()
                            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(ViewClickConsumer(button, this, 0))
                        disposable.bindTo(owner)
                    }
                } else if (permissionGrant == PermissionGrant.GO_ASK_AGAIN) {
                    binding?.appSettingsButton?.button?.visibility = View.GONE
                    binding?.askAgainButton?.button?.visibility = View.VISIBLE
                    binding?.askAgainButton?.button?.text = getString(R.string.no_gallery_text_ask_again)
                    binding?.askAgainButton?.button?.let { button ->
                        val owner = button.context as? LifecycleOwner
                        val disposable = button.clicks()
                            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                            .subscribe(ViewClickConsumer(button, this, 1))
                        disposable.bindTo(owner)
                    }
                }

                // Loading flags are reset, and the clear, next and subtitle views are removed
                // while access is missing.
                hasPendingLoad = false
                isLoading = false
                binding?.pickerClearBtn?.visibility = View.GONE
                binding?.pickerNextBtn?.visibility = View.GONE
                binding?.pickerSubtitle?.visibility = View.GONE
            } else {
                // With access, only the IAP header holder is hidden here; updateHeader decides the
                // rest later.
                binding?.pickerHeaderIapHolder?.visibility = View.GONE
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be a ShpPhotoActivity; any other host fails this cast with
        // ClassCastException.
        photoActivity = context as ShpPhotoActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys leave invokerInfo and permissionGrant null. The rest of the
        // class then reads zero limits and treats access as not granted.
        arguments?.let { args ->
            invokerInfo = BundleCompat.getParcelable(args, "invoker_info", ShpCameraInvokerInfo::class.java)
            permissionGrant = BundleCompat.getParcelable(args, "is_Permission_granted", PermissionGrant::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, because the fragment returns the view and the
        // framework attaches it.
        val view = inflater.inflate(R.layout.shp_photo_pick_fragment, container, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clearBtnText = requireChild<TextView>(R.id.clear_btn_text)
        val iapBtn = requireChild<TextView>(R.id.iap_btn)
        val iapTitle = requireChild<TextView>(R.id.iap_title)
        val loadingProgressBarContainer = requireChild<RelativeLayout>(R.id.loading_progress_bar_container)
        val nextBtnText = requireChild<TextView>(R.id.next_btn_text)
        val noGalleryHolder = requireChild<LinearLayout>(R.id.no_gallery_holder)
        val noGalleryPermissionInfo = requireChild<TextView>(R.id.no_gallery_permission_info)
        val pickerAlbumList = requireChild<RecyclerView>(R.id.picker_album_list)
        val pickerAlbumListContainer = requireChild<LinearLayout>(R.id.picker_album_list_container)
        val pickerClearBtn = requireChild<FrameLayout>(R.id.picker_clear_btn)
        val root = view as FrameLayout
        val pickerContent = requireChild<LinearLayout>(R.id.picker_content)
        val pickerHeader = requireChild<LinearLayout>(R.id.picker_header)
        val pickerHeaderHolder = requireChild<RelativeLayout>(R.id.picker_header_holder)
        val pickerHeaderIapHolder = requireChild<LinearLayout>(R.id.picker_header_iap_holder)
        val pickerNextBtn = requireChild<FrameLayout>(R.id.picker_next_btn)
        val pickerPhotoList = requireChild<RecyclerView>(R.id.picker_photo_list)
        val pickerSubtitle = requireChild<TextView>(R.id.picker_subtitle)
        val pickerTitle = requireChild<TextView>(R.id.picker_title)
        val pickerTitleHolder = requireChild<LinearLayout>(R.id.picker_title_holder)
        val titleDropdownView = requireChild<ShpDropDownView>(R.id.title_dropdown_view)
        val appSettingsView = requireChild<View>(R.id.to_app_settings_button)
        // The view must be a Button, or this cast throws ClassCastException.
        val appSettingsButton = ButtonBinding(appSettingsView as Button, 0)
        val askAgainView = requireChild<View>(R.id.to_ask_again_for_permissions_btn)
        val askAgainButton = ButtonBinding(askAgainView as Button, 1)

        // Every lookup above has to succeed before this runs, so binding is non-null from here
        // until onDestroyView.
        this.binding = BillingAddressBinding(
            root, clearBtnText, iapBtn,
            iapTitle, loadingProgressBarContainer, nextBtnText, noGalleryHolder, noGalleryPermissionInfo,
            pickerAlbumList, pickerAlbumListContainer, pickerClearBtn, root,
            pickerContent, pickerHeader, pickerHeaderHolder, pickerHeaderIapHolder,
            pickerNextBtn, pickerPhotoList, pickerSubtitle, pickerTitle,
            pickerTitleHolder, titleDropdownView, appSettingsButton, askAgainButton
        )

        // Clicks are throttled to one per two seconds
        val unit = TimeUnit.MILLISECONDS
        // Each ViewClickConsumer receives this fragment and its own numeric code, and the
        // subscription is bound to the view's context when that context is a LifecycleOwner.
        val owner = pickerTitleHolder.context as? LifecycleOwner
        val disposable = pickerTitleHolder.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ViewClickConsumer(pickerTitleHolder, this, 2))
        disposable.bindTo(owner)
        binding?.pickerNextBtn?.let { button ->
            val buttonOwner = button.context as? LifecycleOwner
            val buttonDisposable = button.clicks()
                .throttleFirst(2000L, unit)
                .subscribe(ViewClickConsumer(button, this, 3))
            buttonDisposable.bindTo(buttonOwner)
        }
        binding?.pickerClearBtn?.let { button ->
            val buttonOwner = button.context as? LifecycleOwner
            val buttonDisposable = button.clicks()
                .throttleFirst(2000L, unit)
                .subscribe(ViewClickConsumer(button, this, 4))
            buttonDisposable.bindTo(buttonOwner)
        }
        binding?.noGalleryHolder?.let { holder ->
            val holderOwner = holder.context as? LifecycleOwner
            val holderDisposable = holder.clicks()
                .throttleFirst(2000L, unit)
                .subscribe(ViewClickConsumer(holder, this, 5))
            holderDisposable.bindTo(holderOwner)
        }

        // Controls start hidden. When access is granted, the showLastPhoto call below leads to
        // updateHeader, which decides their visibility.
        setContentVisible(false)

        // Runs after the binding exists, so the permission views can be updated.
        permissionGrant?.let { updatePermissionState(it) }

        if(permissionGrant?.isGranted().orFalse()) {
            // setupPhotoGrid must come first, because showLastPhoto only clears and counts the
            // adapter when it already exists.
            setupPhotoGrid()
            showLastPhoto()
            setupAlbumList()
        }
        return root
    }

    /**
     * Puts the header in album-picking state: the purchase holder is hidden, next and clear are
     * disabled, and fixed album texts replace the title and subtitle.
     */
    fun showAlbumPicker() {
        binding?.noGalleryHolder?.visibility = View.GONE
        updateButtonStates(true)
        binding?.pickerTitle?.text = resources.getString(R.string.Photo_pick_from_albums_title)
        binding?.pickerSubtitle?.setText(R.string.Photo_pick_from_albums_subtitle)
    }

    /**
     * Empties the adapter and drops its selection and listener, then posts PickerRunnable code 1
     * to the grid. It updates the counts at once from the state of the just-cleared adapter, so
     * the header is refreshed before the posted runnable runs.
     */
    fun showLastPhoto() {
        pickerMode = PickerMode.LAST_PHOTO
        binding?.pickerPhotoList?.visibility = View.VISIBLE
        binding?.pickerAlbumListContainer?.visibility = View.GONE
        photoAdapter?.let {
            it.items.clear()
            it.notifyDataSetChanged()
        }
        photoAdapter?.resetSelection()
        photoAdapter?.selectionListener = null
        binding?.pickerPhotoList?.post(PickerRunnable(this, 1))

        photoAdapter?.let { updateItemCount(it.getAdapterInfo()) }
    }

    fun toggleAlbumView() {
        // Does nothing without granted access; the dropdown is toggled on both paths.
        if (permissionGrant?.isGranted().orFalse()) {
            binding?.titleDropdownView?.toggle()
            // Leaving the album view restores the saved mode, swaps the lists back and recounts
            // from the photo adapter. Entering it saves the current mode, swaps the lists, posts
            // PickerRunnable code 2 and shows the album header.
            if (pickerMode == PickerMode.ALBUM) {
                pickerMode = previousMode
                previousMode = null
                binding?.pickerAlbumListContainer?.visibility = View.GONE
                binding?.pickerPhotoList?.visibility = View.VISIBLE
                val adapterInfo = photoAdapter?.getAdapterInfo()
                adapterInfo?.let { updateItemCount(it) }
            } else {
                previousMode = pickerMode
                pickerMode = PickerMode.ALBUM
                binding?.pickerAlbumListContainer?.visibility = View.VISIBLE
                binding?.pickerPhotoList?.visibility = View.GONE
                binding?.pickerAlbumList?.post(PickerRunnable(this, 2))
                showAlbumPicker()
            }
        }
    }

    /**
     * Clearing the binding turns every later view access through the safe calls into a no-op.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Drops the activity reference taken in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        photoActivity = null
    }
}
