/*
 * Holds an index, a data field and a service field whose meaning depends on which constructor
 * built it. In the (service, data, index) form, accept reports a failed image upload by
 * broadcasting a false result for that item. The FrameLayout form sizes and fills a photo tile and
 * wires its remove button. The two other forms only store values.
 */
package app.itemimage

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import app.callbacks.CallbackDispatcher
import app.compat.ViewUtils
import app.photo.ViewPhotoState
import app.resources3.ViewIds
import app.ui.listeners.ViewClickDispatcher
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.ItemImageData
import com.peldarex.android.feature.listing.image_upload.ItemImageUploaderService
import io.reactivex.rxjava3.functions.Consumer
import java.util.ArrayList
import jp.wasabeef.glide.transformations.CropSquareTransformation

class ItemImageUploadConsumer : Consumer<Throwable> {

    /**
     * Depending on the constructor, this holds a String, an ItemImageData, a CallbackDispatcher or
     * a five-slot array.
     */
    @JvmField var imageData: Any?;
    @JvmField var index: Int;
    @JvmField val uploaderService: Any?;

    override fun accept(t: Throwable) {
        val imageId = (imageData as ItemImageData).itemId;
        val imageIndex: Int = index;

        // Sends false as the result, along with the item id and index. The casts above hold only
        // for values stored by the (service, data, index) constructor.
        ItemImageUploaderService.sendUploadResultBroadcast(uploaderService as ItemImageUploaderService, false, imageId, imageIndex);
    }

    constructor(index: Int, imageData: String?, uploaderService: ArrayList<*>?) {
        this.index = index;
        this.imageData = imageData;
        this.uploaderService = uploaderService;
    }

    constructor(uploaderService: ItemImageUploaderService, imageData: ItemImageData, index: Int) {
        this.uploaderService = uploaderService;
        this.imageData = imageData;
        this.index = index;
    }

    /**
     * For example, size 100 with margin 10 gives a 100x100 frame, a 90x90 image and a 20x20 remove
     * button. The button side is cut down by toInt, so size 99 gives 19.
     */
    constructor(view: FrameLayout, photo: ViewPhotoState, size: Int, imageMarginPixels: Int, callbacks: CallbackDispatcher?) {
        this.uploaderService = view
        this.index = size
        this.imageData = callbacks
        // A missing image view fails at once, and the error names the missing resource.
        val imageView: ImageView = ViewBindings.findChildViewById<ImageView>(view, ViewIds.addedPhotoView) ?:
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ViewIds.addedPhotoView));
        val removeButton = ViewBindings.findChildViewById<ImageView>(view, ViewIds.addedPhotoViewRemoveButton)
        if (removeButton != null) {
            view.layoutParams.height = size
            view.layoutParams.width = size
            imageView.layoutParams.height = (size - imageMarginPixels)
            imageView.layoutParams.width = (size - imageMarginPixels)
            removeButton.layoutParams.height = (size * 0.2).toInt()
            removeButton.layoutParams.width = (size * 0.2).toInt()
            // The listener gets this object along with code 14.
            removeButton.setOnClickListener(ViewClickDispatcher(this, 14))
            val cornerRadius = ViewUtils.dpToPx(view, 8f)
            // The image is cropped to a square first, then its corners are rounded by 8dp.
            val transformation = MultiTransformation(CropSquareTransformation(), RoundedCorners(cornerRadius))
            // Decodes the image at the tile's full size, not at the smaller image-view size.
            val imageRequestBuilder = RequestOptions().transform(transformation).override(size, size)
            try {
                val loadedImage = Glide.with(imageView.context).asDrawable().load(photo.contentUri)
                loadedImage.apply(imageRequestBuilder).transition(DrawableTransitionOptions.withCrossFade()).into(imageView)
            } catch (e: Exception) {
                // a failed image load leaves the view empty
            }
            // Invisible keeps the button's space in the layout, so the tile does not shift.
            CommonUtils.setVisibleOrInvisible(removeButton, photo.isRemovable)
        } else {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(ViewIds.addedPhotoViewRemoveButton))
        }
    }

    constructor() {
        // One five-slot array is shared by both fields.
        val values = arrayOfNulls<Any>(5);
        this.uploaderService = values;
        this.imageData = values;
        this.index = 0;
    }
}
