/*
 * Applies one value to the photos fragment's UI, choosing the action by the case index fixed at
 * construction. Most cases reach the horizontal photo strip through the fragment's binding with
 * !!, so they may only run while the view binding is set. Case 2 builds strip items from photos,
 * and cases 4 to 7 restyle the strip's header image container. The last branch observes an error
 * LiveData through a new instance of this class in case 1, which refreshes the ViewModel.
 */
package listing.photos.callbacks

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import databinding.ImageContainerBinding
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.photos.Photo
import com.peldarex.android.core.customviews.DragDropHorizontalLayout
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import com.peldarex.android.feature.listing.photos.PhotosFragment
import dagger.hilt.android.internal.managers.ViewComponentManager
import app.profile.helper.PhotoSourceDialog
import app.iap.IAPActivity as DisposableBinder
import app.iap.ComposeSlideOverlays
import app.profile2.DelegatingObserver
import app.callbacks.CallbackDispatcher as PhotoItemCallback
import photoitems.PhotoItem
import app.itemimage.ItemImageUploadConsumer as PhotoItemController
import app.photo.ViewPhotoState
import app.resources3.DrawableResources
import app.resources3.LayoutIds
import tasks.DeferredAction
import app.util.CommonUtils
import app.ui.items.ItemListViewModel
import app.compat.ViewUtils2

class PhotosSwitchLambda(
  private val fragment: PhotosFragment,
  private val caseIndex: Int
) : Function1<Any?, Unit> {
  /**
   * Null values are skipped in cases 0 and 2 to 6; the last branch casts to a non-null Boolean, so
   * a null there throws.
   */
  override fun invoke(value: Any?) {
    when (caseIndex) {
      0 -> {
        val arg = value as Int?
        if (arg != null) {
          (fragment.binding!!.horizontalPhotosView as HorizontalPhotosView).setMaxColumnsLimit(arg.toInt())
        }
      }
      1 -> {
        fragment.photosViewModel.refresh()
      }
      2 -> {
        val arg = value as List<Photo>?
        if (arg != null) {
          // Each photo gets its own PhotoItem, inflated FrameLayout and controller, appended in
          // list order after the children already in the drag layout.
          for (photo in arg) {
            val photosView = fragment.binding!!.horizontalPhotosView as HorizontalPhotosView
            val contentUri = photo.contentUri
            val locked = photo.isLocked
            val removable = photo.isRemovable
            val item = PhotoItem()
            item.uri = contentUri
            item.locked = locked
            item.removable = removable
            val stripBinding = photosView.binding
            // Inflated with attachToRoot false, so the drag layout supplies layout params but the
            // view is attached only by the addView call below.
            val view = LayoutInflater.from(photosView.context)
              .inflate(LayoutIds.horizontal_photos_item, stripBinding.secondView as DragDropHorizontalLayout, false)
            val layout = view as FrameLayout
            val config = photosView.dimens
            val itemSize = config.photoSize
            val callback = PhotoItemCallback(photosView, 28)
            val controller = PhotoItemController(layout, ViewPhotoState(item.uri, item.locked, item.removable), itemSize, config.padding, callback)
            val dragLayout = stripBinding.secondView as DragDropHorizontalLayout
            dragLayout.addView(layout)
            if (locked) {
              dragLayout.headerViews.add(layout)
            }
            val fixedViews = dragLayout.fixedViews
            // Locked and removable are independent. Example: locked true with removable false puts
            // the view in headerViews and fixedViews and dims it, unless it is the dragged view;
            // removable true takes it out of fixedViews, a no-op if absent, and plays the normal
            // animation.
            if (removable) {
              fixedViews.remove(layout)
              layout.startAnimation(dragLayout.normalAnimation)
            } else {
              fixedViews.add(layout)
              if (layout !== dragLayout.draggedView) {
                layout.startAnimation(dragLayout.dimmedAnimation)
              }
            }
            // Each photo posts its own deferred action holding the controller, run on the strip's
            // queue 100 ms later.
            photosView.postDelayed(DeferredAction(9, photosView, controller), 100L)
          }
        }
      }
      3 -> {
        // The index counts every child of the drag layout, including items added by case 2.
        val arg = value as Int?
        if (arg != null) {
          ((fragment.binding!!.horizontalPhotosView as HorizontalPhotosView).binding.secondView as DragDropHorizontalLayout)
            .removeViewAt(arg.toInt())
        }
      }
      4 -> {
        // True shows the header image container; false hides it with GONE, freeing its space.
        val arg = value as Boolean?
        if (arg != null) {
          if (arg) {
            val holder = (fragment.binding!!.horizontalPhotosView as HorizontalPhotosView).header.delegate as ImageContainerBinding
            (holder.root as FrameLayout).visibility = View.VISIBLE
          } else {
            val holder = (fragment.binding!!.horizontalPhotosView as HorizontalPhotosView).header.delegate as ImageContainerBinding
            (holder.root as FrameLayout).visibility = View.GONE
          }
        }
      }
      5 -> {
        // True picks the IAP placeholder artwork; false picks the regular add-photo placeholder.
        val arg = value as Boolean?
        if (arg != null) {
          if (arg) {
            val holder = (fragment.binding!!.horizontalPhotosView as HorizontalPhotosView).header.delegate as ImageContainerBinding
            (holder.container as RelativeLayout).background =
              ContextCompat.getDrawable((holder.root as FrameLayout).context, DrawableResources.photo_placeholder_iap)
          } else {
            val holder = (fragment.binding!!.horizontalPhotosView as HorizontalPhotosView).header.delegate as ImageContainerBinding
            (holder.container as RelativeLayout).background =
              ContextCompat.getDrawable((holder.root as FrameLayout).context, DrawableResources.photo_add_placeholder)
          }
        }
      }
      6 -> {
        // True shows the error artwork and the strip's third text view; false restores the
        // add-photo artwork and uses INVISIBLE, which keeps the text's space reserved.
        val arg = value as Boolean?
        if (arg != null) {
          if (arg) {
            val photosView = fragment.binding!!.horizontalPhotosView as HorizontalPhotosView
            val holder = photosView.header.delegate as ImageContainerBinding
            (holder.container as RelativeLayout).background =
              ContextCompat.getDrawable((holder.root as FrameLayout).context, DrawableResources.photo_placeholder_error)
            (photosView.binding.thirdView as TextView).visibility = View.VISIBLE
          } else {
            val photosView = fragment.binding!!.horizontalPhotosView as HorizontalPhotosView
            val holder = photosView.header.delegate as ImageContainerBinding
            (holder.container as RelativeLayout).background =
              ContextCompat.getDrawable((holder.root as FrameLayout).context, DrawableResources.photo_add_placeholder)
            (photosView.binding.thirdView as TextView).visibility = View.INVISIBLE
          }
        }
      }
      7 -> {
        // Back to the add-photo artwork with the error message hidden, as in 6 without an error.
        val photosView = fragment.binding!!.horizontalPhotosView as HorizontalPhotosView
        val holder = photosView.header.delegate as ImageContainerBinding
        (holder.container as RelativeLayout).background =
          ContextCompat.getDrawable((holder.root as FrameLayout).context, DrawableResources.photo_add_placeholder)
        (photosView.binding.thirdView as TextView).visibility = View.INVISIBLE
      }
      8 -> {
        // The keyboard is hidden only when an activity is attached; the dialog is shown
        // regardless.
        val activity = fragment.activity
        if (activity != null) {
          ViewUtils2.hideKeyboard(activity, activity.currentFocus)
        }
        (fragment.lazyDelegate.value as PhotoSourceDialog).showPhotoSourceDialog()
      }
      9 -> {
        // Nothing happens while the fragment has no context; the cast expects Hilt's fragment
        // context wrapper and throws ClassCastException on any other context.
        val it = fragment.context
        if (it != null) {
          // fails fast when the lateinit callbacks have not been injected yet
          fragment.iapFlowCallbacks
          ComposeSlideOverlays.startIAPFlowWithoutItem(
            IAPFlowType.PURCHASE,
            it as ViewComponentManager.FragmentContextWrapper,
            "more_photos",
            DisposableBinder.OVERLAY_ACTIVITY
          )
        }
      }
      else -> {
        // When true, the error LiveData is observed for the view lifecycle through a
        // DelegatingObserver wrapping a case-1 lambda.
        val arg = value as Boolean
        if (arg) {
          val error: LiveData<*> = fragment.secondaryViewModel.error
          error.observe(fragment.viewLifecycleOwner, DelegatingObserver(PhotosSwitchLambda(fragment, 1), 25))
        }
        // Runs for both values; requireView throws if the fragment has no view, and the text view
        // is looked up by id.
        CommonUtils.setVisibleOrGone(fragment.requireView().findViewById<TextView>(com.peldarex.android.R.id.errorTextView), arg)
      }
    }
  }
}
