/*
 * Shows one identity document's upload card: title texts and a sample image, a front photo slot,
 * an optional back photo slot, a remove button for each slot, a shared placeholder and hint views.
 * A constructor inflates the card into this layout. bindDocument then redraws the card from a
 * DocumentUploadState, decoding the photo bytes and passing them to loadRoundedImage. setUpView
 * forwards throttled taps on the slots and remove buttons to the caller's callbacks, and
 * bindDocument can be called again whenever the state changes.
 */
package com.peldarex.elisa.wallet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import clicks.ClickObservables
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import core.DimenRes
import documents.DocumentUploadState
import image.BigDecimalUtils
import layouts.MakeOfferBinding
import db.LifecycleDisposables
import utils.toPixelSize
import app.resources10.DrawableResources as Drawables
import java.util.concurrent.TimeUnit

class KYCDocumentUploadView : ConstraintLayout {
    /**
     * Every constructor assigns this before it returns, so it is set before any method runs; the
     * inflate call uses this view as parent.
     */
    private val binding: MakeOfferBinding

    constructor(context: Context) : super(context) {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = MakeOfferBinding.inflate(inflater, this)
    }

    /**
     * Used when the view is declared in XML; attrs only reach the superclass, and the card is
     * inflated the same way as in the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = MakeOfferBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = MakeOfferBinding.inflate(inflater, this)
    }

    /**
     * Glide loads the bitmap with a cross-fade, and the request is tied to the lifecycle of the
     * host that contains this view. CenterCrop runs before RoundedCorners, so the corners are cut
     * on the cropped image that fills the view; in the other order, the rounded corners could be
     * cropped away.
     */
    private fun loadRoundedImage(bitmap: Bitmap, view: ImageView) {
        val requestOptions = RequestOptions()
            .c()
            .transform(
                CenterCrop(),
                RoundedCorners(toPixelSize(context, resources.getDimension(DimenRes.default_corner_radius)))
            )
        Glide.with(this)
            .load(bitmap)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(requestOptions)
            .into(view)
    }

    /**
     * The remove buttons and the placeholder follow the photos on every call. Hints are only
     * shown, and a later call does not hide them.
     */
    fun bindDocument(document: DocumentUploadState) {
        binding.let {
            (it.titleTextView as TextView).text = document.title
            (it.subtitleTextView as TextView).text = context.getString(document.subtitleRes, document.subtitle)
            (it.descriptionTextView as TextView).text = document.description
            (it.documentImageView as ImageView).setImageResource(document.imageRes)

            // decodeByteArray returns null for bytes it cannot decode, so unreadable front bytes
            // are handled the same as a missing photo; prepareBitmap runs only on a decoded
            // bitmap.
            val frontImage = document.frontBytes?.let { bytes ->
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }?.let { bitmap ->
                BigDecimalUtils.prepareBitmap(bitmap)
            }
            it.frontPhotoBackground.let { frontBackground ->
                if (frontImage != null) {
                    loadRoundedImage(frontImage, it.frontPhotoImageView as ImageView)
                    (it.frontPhotoRemoveButton as ImageView).visibility = View.VISIBLE
                    it.placeholderView.visibility = View.GONE
                    (frontBackground as LinearLayout).setBackgroundResource(Drawables.rectangle_rounded_corners_dashed_line)
                } else {
                    (it.frontPhotoImageView as ImageView).setImageBitmap(frontImage)
                    (it.frontPhotoRemoveButton as ImageView).visibility = View.GONE
                    // Shown for now; a back photo bound below hides it again.
                    it.placeholderView.visibility = View.VISIBLE
                    (frontBackground as LinearLayout).setBackgroundResource(Drawables.rectangle_rounded_corners_dashed_line)
                }
            }
            // The container is only made visible here; with hasBack false, its visibility, photo
            // and icon stay as the layout or an earlier call left them.
            if (document.hasBack) {
                (it.backPhotoContainer as ConstraintLayout).visibility = View.VISIBLE
                // A null backIcon keeps whichever icon the view already shows.
                document.backIcon?.toInt()?.let { icon ->
                    (it.backPhotoIconView as ImageView).setImageResource(icon)
                }
                // Decoded the same way as the front: unreadable bytes count as no back photo.
                val backImage = document.backBytes?.let { bytes ->
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }?.let { bitmap ->
                    BigDecimalUtils.prepareBitmap(bitmap)
                }
                it.backPhotoBackground.let { backBackground ->
                    if (backImage != null) {
                        loadRoundedImage(backImage, it.backPhotoImageView as ImageView)
                        (it.backPhotoRemoveButton as ImageView).visibility = View.VISIBLE
                        // With frontBytes null and backBytes decodable, the front branch shows the
                        // placeholder and this line hides it again. With both photos missing, or
                        // with hasBack false, the placeholder stays visible.
                        it.placeholderView.visibility = View.GONE
                        (backBackground as LinearLayout).setBackgroundResource(Drawables.rectangle_rounded_corners_dashed_line)
                    } else {
                        (it.backPhotoImageView as ImageView).setImageBitmap(backImage)
                        (it.backPhotoRemoveButton as ImageView).visibility = View.GONE
                        (backBackground as LinearLayout).setBackgroundResource(Drawables.rectangle_rounded_corners_dashed_line)
                    }
                }
            }
            if (document.showHint) {
                (it.hintTitleView as TextView).visibility = View.VISIBLE
                (it.hintTextView as TextView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The front slot and its remove button call the two required callbacks, and the back slot and
     * its remove button call the optional ones. A null optional callback still leaves its view
     * subscribed, so taps there are received and ignored.
     */
    fun setUpView(onLeftImageClick: () -> Unit, onRemoveLeftImageClick: () -> Unit, onRightImageClick: (() -> Unit)? = null, onRemoveRightImageClick: (() -> Unit)? = null) {
        // Clicks are throttled to 2 seconds and disposed with the hosting lifecycle owner, if there is one
        val unit = TimeUnit.MILLISECONDS

        val frontPhotoContainer = binding.frontPhotoContainer as ConstraintLayout
        // The owner comes from each view's own context; when that context is not a LifecycleOwner,
        // null is passed to disposeWith.
        val frontContainerOwner = frontPhotoContainer.context as? LifecycleOwner
        val frontContainerDisposable = ClickObservables.throttledLayoutClicks(frontPhotoContainer, 2000L, unit).subscribe {
            onLeftImageClick()
        }
        LifecycleDisposables.disposeWith(frontContainerDisposable, frontContainerOwner)

        val frontPhotoRemoveButton = binding.frontPhotoRemoveButton as ImageView
        val frontRemoveOwner = frontPhotoRemoveButton.context as? LifecycleOwner
        val frontRemoveDisposable = ClickObservables.throttledClicks(frontPhotoRemoveButton, 2000L, unit).subscribe {
            onRemoveLeftImageClick()
        }
        LifecycleDisposables.disposeWith(frontRemoveDisposable, frontRemoveOwner)

        val backPhotoContainer = binding.backPhotoContainer as ConstraintLayout
        val backContainerOwner = backPhotoContainer.context as? LifecycleOwner
        val backContainerDisposable = ClickObservables.throttledLayoutClicks(backPhotoContainer, 2000L, unit).subscribe {
            onRightImageClick?.invoke()
        }
        LifecycleDisposables.disposeWith(backContainerDisposable, backContainerOwner)

        val backPhotoRemoveButton = binding.backPhotoRemoveButton as ImageView
        val backRemoveOwner = backPhotoRemoveButton.context as? LifecycleOwner
        val backRemoveDisposable = ClickObservables.throttledClicks(backPhotoRemoveButton, 2000L, unit).subscribe {
            onRemoveRightImageClick?.invoke()
        }
        LifecycleDisposables.disposeWith(backRemoveDisposable, backRemoveOwner)
    }
}
