/*
 * Renders a document-upload card for identity verification, with a title, a subtitle, front and
 * optional back photo slots, an error line and action buttons. Each constructor inflates the same
 * layout into this view, so binding is always set. bindState maps a KycDocumentState onto the
 * views. It decodes stored image bytes into bitmaps and hands them to loadPhoto, which shows them
 * rounded through Glide. showError marks the front slot as invalid until a later bind clears it.
 * setUpView connects caller callbacks to throttled clicks whose subscriptions follow the hosting
 * context's lifecycle.
 */
package com.peldarex.elisa.kyc

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.rx.bindToLifecycle
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.glide.GlideRequests
import imaging.BitmapUtils
import kycbinding.ViewKycDocumentUploadBinding
import kycmodule.R
import kycstate.KycDocumentState
import app.compat.ViewUtils2.clicks as ClickObservable
import java.util.concurrent.TimeUnit

class KYCDocumentUploadView : ConstraintLayout {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: ViewKycDocumentUploadBinding

    constructor(context: Context) : super(context) {
        val layoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewKycDocumentUploadBinding.inflate(
            layoutInflater,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewKycDocumentUploadBinding.inflate(
            layoutInflater,
            this,
            true
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val layoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewKycDocumentUploadBinding.inflate(
            layoutInflater,
            this,
            true
        )
    }

    /**
     * Only the front slot's outline turns red; the back slot is left as is. Both the text and the
     * red outline remain until bindState runs again.
     */
    fun showError(error: PeldarexError) {
        binding.error.visibility = View.VISIBLE
        binding.error.setText(error.stringResource)
        binding.frontPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_red_line)
    }

    /**
     * The corner radius dimension is truncated to whole pixels, so 8.7 becomes 8. CenterCrop runs
     * before RoundedCorners, so the corners are cut on the already cropped image. The Glide.with
     * result is cast to GlideRequests and throws ClassCastException if it is not one.
     */
    fun loadPhoto(photoBitmap: Bitmap, into: ImageView) {
        val width: Float = resources.getDimension(coremodule.R.dimen.default_corner_radius)
        val requestOptions = RequestOptions().transform(
            CenterCrop(),
            RoundedCorners(
                width.toInt()
            )
        )
        (Glide.with(this) as GlideRequests)
            .asDrawable()
            .load(photoBitmap)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(requestOptions)
            .into(into)
    }


    fun bindState(state : KycDocumentState){
        binding.tittleDocumentUpload.text = state.title
        // subTitle is a string resource id, formatted with objectName as its argument.
        binding.subText.text = context.getString(state.subTitle,state.objectName)
        binding.buttonText.text = state.subTitleButton

        // A null icon leaves whatever image the view already showed.
        state.iconDocument?.let { binding.document.setImageResource(it) }
        // Null when the state has no bytes or when decodeByteArray cannot decode them; both cases
        // take the else branch below and clear the slot.
        val frontPhoto = state.frontSideImage
            ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            ?.let { BitmapUtils.centerCropBitmap(it) }
        if (frontPhoto != null) {
            loadPhoto(frontPhoto, binding.frontPhotoImageView)
            binding.frontPhotoRemoveButton.visibility = View.VISIBLE
            binding.frontPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_dashed_line)
            // A decoded front photo hides the error, and resetting the background removes any red
            // outline set by showError.
            binding.error.visibility = View.GONE
        } else {
            // Without a photo the slot is cleared and its remove button hidden. The dashed outline
            // replaces a red one, but the error text keeps its current visibility.
            binding.frontPhotoImageView.setImageBitmap(null)
            binding.frontPhotoRemoveButton.visibility = View.GONE
            binding.frontPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_dashed_line)
        }

        // When showSecondSide is false the back container's visibility is not touched, so it keeps
        // its layout default or its state from an earlier bind.
        if (state.showSecondSide){
            binding.backPhotoContainer.visibility = View.VISIBLE
            state.iconDocumentFlip?.let { binding.documentFlip.setImageResource(it) }
            val backPhoto = state.backSideImage
                ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                ?.let { BitmapUtils.centerCropBitmap(it) }
            if (backPhoto != null) {
                loadPhoto(backPhoto, binding.backPhotoImageView)
                binding.backPhotoRemoveButton.visibility = View.VISIBLE
                binding.error.visibility = View.GONE
                binding.backPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_dashed_line)
            } else {
                binding.backPhotoImageView.setImageBitmap(null)
                binding.backPhotoRemoveButton.visibility = View.GONE
                binding.backPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_dashed_line)
            }
        }

        // Buttons are only ever made visible here, never hidden, so a later state with
        // isButtonVisible false leaves them shown.
        if (state.isButtonVisible){
            binding.continueButton.visibility = View.VISIBLE
            binding.doneButton.visibility = View.VISIBLE
        }
    }

    // Each click source is throttled to one click per two seconds.
    fun setUpView(
        onClickFrontSide : (() -> Unit)?,
        onClickDeleteFrontSide : (() -> Unit)?,
        onClickBackSide : (() -> Unit)? = null,
        onClickDeleteBackSide : (() -> Unit)? = null,
        ){

        // Every call adds four new subscriptions, so calling setUpView twice makes each tap fire
        // its callback twice. With throttleFirst, taps at 0 s, 1.5 s and 2.1 s fire at 0 s and 2.1
        // s only. A null callback still uses up the throttle window.
        val frontPhotoContainer = binding.frontPhotoContainer
        ClickObservable(frontPhotoContainer).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe{
            onClickFrontSide?.invoke()
        }.bindToLifecycle(frontPhotoContainer.context as? LifecycleOwner)

        val frontPhotoRemoveButton = binding.frontPhotoRemoveButton
        ClickObservable(frontPhotoRemoveButton).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe{
            onClickDeleteFrontSide?.invoke()
        }.bindToLifecycle(frontPhotoRemoveButton.context as? LifecycleOwner)

        val backPhotoContainer = binding.backPhotoContainer
        ClickObservable(backPhotoContainer).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe{
            onClickBackSide?.invoke()
        }.bindToLifecycle(backPhotoContainer.context as? LifecycleOwner)

        val backPhotoRemoveButton = binding.backPhotoRemoveButton
        ClickObservable(backPhotoRemoveButton).throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe{
            onClickDeleteBackSide?.invoke()
        }.bindToLifecycle(backPhotoRemoveButton.context as? LifecycleOwner)
    }
}
