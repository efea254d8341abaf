/*
 * A card for identity-document upload, with a front photo slot and an optional back photo slot.
 * bindState redraws the whole card from an immutable view state. It decodes each image from raw
 * bytes, crops it, and loads it through Glide with rounded corners. setUpView wires four throttled
 * click streams to caller callbacks: choose or remove the front image, and choose or remove the
 * back image. Each subscription is tied to the lifecycle of the hosting context.
 */
package com.peldarex.android.feature.wallet

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.compat.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.wallet.KYCDocumentViewState
import dimens.ViewDimensions
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import db.LifecycleDisposables
import app.binding3.KycDocumentVerificationBinding
import app.resources7.ActionConsumer
import app.resources7.DrawableIds

class KYCDocumentUploadView : ConstraintLayout {

    val binding: KycDocumentVerificationBinding = KycDocumentVerificationBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the final cropped shape.
     * Glide.with(this) ties the request to this view's lifecycle, and the cross-fade animates the
     * swap from the previous image.
     */
    fun loadImage(view: ImageView, bitmap: Bitmap) {
        val options = RequestOptions().transform(CenterCrop(), RoundedCorners(ViewDimensions.cornerRadius(this)))
        Glide.with(this).load(bitmap).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(view)
    }

    /**
     * Every call sets texts, images and remove buttons from scratch, but some views are only ever
     * shown and never hidden here. These are the back container, the placeholder labels and the
     * error text. Once made visible, they stay visible across later states.
     */
    fun bindState(state: KYCDocumentViewState) {
        val binding = this.binding
        binding.sectionTitleTextView.setText(state.sectionTitleResource)
        // The verification title resource must contain a format argument, and it is filled with
        // the user name.
        binding.titleTextView.text = context.getString(state.verificationTypeTitleResource, state.userName)
        binding.subtitleTextView.setText(state.verificationTypeSubtitleResource)
        binding.frontPhotoBackgroundImage.setImageResource(state.frontImageResource)

        val frontImage = state.frontImage
        // decodeByteArray returns null for bytes it cannot decode. Corrupt data therefore takes
        // the same path as a missing image: the slot is cleared and the remove button is hidden.
        val frontBitmap = if (frontImage != null) BitmapFactory.decodeByteArray(frontImage, 0, frontImage.size) else null
        val croppedFrontBitmap = if (frontBitmap != null) ViewUtils.cropToSquare(frontBitmap) else null
        val frontPhotoBackground: View = binding.frontPhotoBackground
        val frontPhotoImageView: ImageView = binding.frontPhotoImageView
        // Both branches apply the same dashed background, so only the image, the remove button and
        // the error label depend on whether a photo exists.
        if (croppedFrontBitmap != null) {
            loadImage(frontPhotoImageView, croppedFrontBitmap)
            binding.frontPhotoRemoveButton.visibility = View.VISIBLE
            // The error label is hidden only when a photo is present. The empty branch leaves its
            // visibility as it was.
            binding.addPhotoErrorTextView.visibility = View.GONE
            frontPhotoBackground.setBackgroundResource(DrawableIds.rectangle_rounded_corners_dashed_line)
        } else {
            frontPhotoImageView.setImageBitmap(null)
            binding.frontPhotoRemoveButton.visibility = View.GONE
            frontPhotoBackground.setBackgroundResource(DrawableIds.rectangle_rounded_corners_dashed_line)
        }

        // When this flag is false, nothing about the back slot is touched, including its image and
        // remove button.
        if (state.backImageVisible) {
            binding.backPhotoContainer.visibility = View.VISIBLE
            val backImageResource = state.backImageResource
            if (backImageResource != null) {
                // The resource is held as a wider numeric type and narrowed with toInt() before
                // use as a drawable id. It is skipped when null, which keeps the previous
                // drawable.
                binding.backPhotoBackgroundImage.setImageResource(backImageResource.toInt())
            }

            val backImage = state.backImage
            val backBitmap = if (backImage != null) BitmapFactory.decodeByteArray(backImage, 0, backImage.size) else null
            val croppedBackBitmap = if (backBitmap != null) ViewUtils.cropToSquare(backBitmap) else null
            val backPhotoBackground: View = binding.backPhotoBackground
            val backPhotoImageView: ImageView = binding.backPhotoImageView
            if (croppedBackBitmap != null) {
                loadImage(backPhotoImageView, croppedBackBitmap)
                binding.backPhotoRemoveButton.visibility = View.VISIBLE
                binding.addPhotoErrorTextView.visibility = View.GONE
                backPhotoBackground.setBackgroundResource(DrawableIds.rectangle_rounded_corners_dashed_line)
            } else {
                backPhotoImageView.setImageBitmap(null)
                binding.backPhotoRemoveButton.visibility = View.GONE
                backPhotoBackground.setBackgroundResource(DrawableIds.rectangle_rounded_corners_dashed_line)
            }
        }

        // There is no else branch, so a later state with this flag false does not hide labels that
        // were already shown.
        if (state.placeHolderLabelVisible) {
            binding.frontPhotoBackgroundLabel.visibility = View.VISIBLE
            binding.backPhotoBackgroundLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Call once after inflation. Each call adds a new subscription per view, and each one is
     * disposed through LifecycleDisposables with the hosting context's lifecycle.
     */
    fun setUpView(
        onLeftImageClick: () -> Unit,
        onRemoveLeftImageClick: () -> Unit,
        onRightImageClick: (() -> Unit)? = null,
        onRemoveRightImageClick: (() -> Unit)? = null
    ) {
        val binding = this.binding
        // throttleFirst passes the first click and then drops clicks for 2000 ms. For example,
        // taps at 0, 500 and 2100 ms deliver only the first and third.
        val unit = TimeUnit.MILLISECONDS

        val frontPhotoContainer: View = binding.frontPhotoContainer
        // The cast yields null when the view's context is not a LifecycleOwner, such as a wrapped
        // context. That null owner is what disposeWith receives.
        val frontContainerOwner = frontPhotoContainer.context as? LifecycleOwner
        val frontContainerDisposable: Disposable = frontPhotoContainer.clicks().throttleFirst(2000L, unit)
            .subscribe(ActionConsumer(frontPhotoContainer, 0, onLeftImageClick))
        LifecycleDisposables.disposeWith(frontContainerDisposable, frontContainerOwner)

        val frontPhotoRemoveButton: View = binding.frontPhotoRemoveButton
        val frontRemoveOwner = frontPhotoRemoveButton.context as? LifecycleOwner
        val frontRemoveDisposable: Disposable = frontPhotoRemoveButton.clicks().throttleFirst(2000L, unit)
            .subscribe(ActionConsumer(frontPhotoRemoveButton, 1, onRemoveLeftImageClick))
        LifecycleDisposables.disposeWith(frontRemoveDisposable, frontRemoveOwner)

        val backPhotoContainer: View = binding.backPhotoContainer
        val backContainerOwner = backPhotoContainer.context as? LifecycleOwner
        // The back callbacks are optional and default to null, but the back container and its
        // remove button are still subscribed.
        val backContainerDisposable: Disposable = backPhotoContainer.clicks().throttleFirst(2000L, unit)
            .subscribe(ActionConsumer(backPhotoContainer, 2, onRightImageClick))
        LifecycleDisposables.disposeWith(backContainerDisposable, backContainerOwner)

        val backPhotoRemoveButton: View = binding.backPhotoRemoveButton
        val backRemoveOwner = backPhotoRemoveButton.context as? LifecycleOwner
        val backRemoveDisposable: Disposable = backPhotoRemoveButton.clicks().throttleFirst(2000L, unit)
            .subscribe(ActionConsumer(backPhotoRemoveButton, 3, onRemoveRightImageClick))
        LifecycleDisposables.disposeWith(backRemoveDisposable, backRemoveOwner)
    }
}
