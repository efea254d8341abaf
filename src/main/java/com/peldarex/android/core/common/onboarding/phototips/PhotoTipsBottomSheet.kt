/*
 * Shows a bottom sheet of photo tips in a RecyclerView, fed from the view model's item list.
 * onCreateView requests that the sheet expand on show and inflates the binding that later steps
 * read. onViewCreated registers an observer on items, wires a throttled dismiss on the
 * call-to-action button, attaches a layout manager and an empty adapter, then writes four tips
 * into mutableItems. The observer reads the adapter back from the RecyclerView, so that adapter
 * must be attached before any value is delivered.
 */
package com.peldarex.android.core.common.onboarding.phototips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import ui.helpers.expandBottomSheetOnShow
import com.jakewharton.rxbinding4.view.clicks
import core.R
import core.databinding.PhotoTipsBottomSheetBinding
import db.disposeWith
import app.ui.items.ItemListViewModel
import app.ui.items.PhotoTip
import app.ui.items.PhotoTipsAdapter
import java.util.concurrent.TimeUnit

class PhotoTipsBottomSheet : Hilt_PhotoTipsBottomSheet() {

    var binding: PhotoTipsBottomSheetBinding? = null

    val viewModel: ItemListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()

        return PhotoTipsBottomSheetBinding.inflate(
            inflater,
            container,
            false
        ).also { binding = it }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle owner delivers values only while the view is at least
        // started, which happens after this method returns, so the adapter attached below is in
        // place first.
        viewModel.items.observe(this.viewLifecycleOwner) { photoTips ->
            val adapter = binding!!.photoTipsRecyclerView.adapter as PhotoTipsAdapter
            @Suppress("UNCHECKED_CAST")
            adapter.photoTips = photoTips as List<PhotoTip>
            // The whole list is replaced at once, so every row is rebound.
            adapter.notifyDataSetChanged()
        }

        val takePhotoCTA = binding!!.takePhotoCTA
        // Disposed together with the lifecycle of the button's context, if it has one
        val owner = takePhotoCTA.context as? LifecycleOwner
        // Only the first click in each two-second window passes: clicks at 0 ms and 1500 ms
        // dismiss once.
        val disposable = takePhotoCTA.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
        disposable.disposeWith(owner)

        binding!!.photoTipsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = PhotoTipsAdapter().apply {
            photoTips = listOf()
        }
        binding!!.photoTipsRecyclerView.adapter = adapter

        // Written last, after the adapter is attached; four tips, each pairing a good and a bad
        // example image with title and subtitle string resources.
        viewModel.mutableItems.value = listOf(
            PhotoTip(
                title = R.string.photo_tips_title_one,
                subTitle = R.string.photo_tips_subtitle_one,
                goodPhotoUrl = "https://assets.photos.example/phototips/frame-good.png",
                badPhotoUrl = "https://assets.photos.example/phototips/frame-bad.png",
            ),
            PhotoTip(
                title = R.string.photo_tips_title_two,
                subTitle = R.string.photo_tips_subtitle_two,
                goodPhotoUrl = "https://assets.photos.example/phototips/clothing-good.png",
                badPhotoUrl = "https://assets.photos.example/phototips/clothing-bad.png",
            ),
            PhotoTip(
                title = R.string.photo_tips_title_three,
                subTitle = R.string.photo_tips_subtitle_three,
                goodPhotoUrl = "https://assets.photos.example/phototips/light-good.png",
                badPhotoUrl = "https://assets.photos.example/phototips/light-bad.png",
            ),
            PhotoTip(
                title = R.string.photo_tips_title_four,
                subTitle = R.string.photo_tips_subtitle_four,
                goodPhotoUrl = "https://assets.photos.example/phototips/detail-good.png",
                badPhotoUrl = "https://assets.photos.example/phototips/detail-bad.png",
            ),
        )
    }
}
