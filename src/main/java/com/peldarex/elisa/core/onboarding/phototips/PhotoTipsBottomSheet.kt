/*
 * Shows a closable sheet with a vertical list of four photo tips. onCreateView inflates the layout
 * and binds its five required child views, failing with the missing view's resource name if any
 * lookup comes back null. onViewCreated makes both the call to action and the close icon dismiss
 * the sheet, attaches a PhotoTipsAdapter, and writes a fixed tip list into PhotoTipsViewModel.
 * That list comes back through the view model's LiveData into bindingTips, so the adapter has to
 * be attached before the list is delivered.
 */
package com.peldarex.elisa.core.onboarding.phototips

import C0.ParcelUtils
import phototips.PhotoTipModel
import app.ui.items.PhotoTipsAdapter
import ui.FragmentSetup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import resources.R
import databinding.FeedbackBinding

/**
 * binding is non-null only from onCreateView until onDestroy, and every !! access below depends on
 * that window.
 */
@AndroidEntryPoint
class PhotoTipsBottomSheet : Hilt_PhotoTipsBottomSheet() {

    private var binding: FeedbackBinding? = null

    /**
     * Scoped to this fragment by viewModels(), so the tip list outlives a recreated view for as
     * long as the fragment lives.
     */
    private val viewModel: PhotoTipsViewModel by viewModels()

    /**
     * Style resource returned as this sheet's theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetNoPickDialogTheme
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentSetup.prepare(this)
        val view = inflater.inflate(R.layout.photo_tips_bottom_sheet, container, false)
        // id always holds the last id looked up, so when a lookup returns null the exception below
        // names that view; for example, a missing photoTipsTitle gives a message ending in that
        // view's resource name.
        var id = R.id.closeBottomSheet
        val closeBottomSheet = ViewBindings.findChildViewById<ImageView>(view, id)
        if (closeBottomSheet != null) {
            id = R.id.photoTipsHeader
            val photoTipsHeader = ViewBindings.findChildViewById<CardView>(view, id)
            if (photoTipsHeader != null) {
                id = R.id.photoTipsRecyclerView
                val photoTipsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (photoTipsRecyclerView != null) {
                    id = R.id.photoTipsTitle
                    val photoTipsTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (photoTipsTitle != null) {
                        id = R.id.takePhotoCTA
                        val takePhotoCTA = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                        if (takePhotoCTA !=null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws
                            // before binding is stored.
                            val binding = FeedbackBinding(
                                view as ConstraintLayout,
                                closeBottomSheet,
                                photoTipsHeader,
                                photoTipsRecyclerView,
                                photoTipsTitle,
                                takePhotoCTA
                            )
                            this.binding = binding
                            return this.binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups above returned null.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Runs the superclass teardown first, then drops the binding, after which any binding!! access
     * throws.
     */
    override fun onDestroy() = super.onDestroy().also { binding = null }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers only once the view lifecycle is started, which is after the adapter
        // below is attached and the list is written.
        viewModel.tips.observe(viewLifecycleOwner) { bindingTips(it) }

        // Clicks are throttled to 2 seconds and disposed with the lifecycle owner of the view's context
        val takePhotoCTA = binding!!.takePhotoCTA as ShparkleButton
        val unit = TimeUnit.MILLISECONDS
        // Null when the button's context is not a LifecycleOwner.
        val takePhotoOwner = takePhotoCTA.context as? LifecycleOwner
        val takePhotoDisposable: Disposable =
            org.bouncycastle.asn1.cryptopro.a.d(takePhotoCTA, 2000L, unit).subscribe { dismiss() }
        LifecycleDisposables.bindToLifecycle(takePhotoDisposable, takePhotoOwner)

        // The close icon gets the same treatment as the call to action: both subscriptions end in
        // dismiss().
        val closeBottomSheet = binding!!.closeBottomSheet as ImageView
        val closeOwner = closeBottomSheet.context as? LifecycleOwner
        val closeDisposable: Disposable =
            ParcelUtils.throttledClicks(closeBottomSheet, 2000L, unit).subscribe { dismiss() }
        LifecycleDisposables.bindToLifecycle(closeDisposable, closeOwner)

        // bindingTips casts the recycler's adapter to PhotoTipsAdapter, so this adapter must be
        // set before any tips arrive.
        val adapter = PhotoTipsAdapter()
        (binding?.photoTipsRecyclerView!! as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding?.photoTipsRecyclerView!! as RecyclerView).adapter = adapter

        // Four tips, each pairing a title and subtitle string resource with a good and a bad
        // example image location.
        val tips = arrayOf(
            PhotoTipModel(
                R.string.photo_tips_title_one,
                R.string.photo_tips_subtitle_one,
                "https://assets.example/phototips/frame-good.png",
                "https://assets.example/phototips/frame-bad.png"
            ),
            PhotoTipModel(
                R.string.photo_tips_title_two,
                R.string.photo_tips_subtitle_two,
                "https://assets.example/phototips/clothing-good.png",
                "https://assets.example/phototips/clothing-bad.png"
            ),
            PhotoTipModel(
                R.string.photo_tips_title_three,
                R.string.photo_tips_subtitle_three,
                "https://assets.example/phototips/light-good.png",
                "https://assets.example/phototips/light-bad.png"
            ),
            PhotoTipModel(
                R.string.photo_tips_title_four,
                R.string.photo_tips_subtitle_four,
                "https://assets.example/phototips/detail-good.png",
                "https://assets.example/phototips/detail-bad.png"
            )
        )
        // Runs on every view creation, replacing the held list with the same four tips.
        viewModel.mutableTips.value = tips.asList()
    }

    /**
     * Hands the list, possibly null, to the adapter; throws if binding is null or the recycler
     * holds another adapter type.
     */
    private fun bindingTips(tips: List<PhotoTipModel>?) {
        ((binding?.photoTipsRecyclerView!! as RecyclerView)
            .adapter as PhotoTipsAdapter)
            .addPhotoTipsList(tips)
    }
}
