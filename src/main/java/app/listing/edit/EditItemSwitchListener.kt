/*
 * Acts as one callback object for many edit-screen events, and kind picks the branch that handles
 * the untyped argument. Some branches copy view-model state into the bound views: condition,
 * category, description, title, point of sale, errors and load status. Others write typed text
 * back into view-model state, or start a flow such as login or a condition lookup. Each branch
 * casts the argument to the type its kind expects, so a mismatched argument makes the cast throw.
 * Every branch returns Unit.
 */
package app.listing.edit

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.listing2.NamedValue
import app.resources10.AnimationResIds
import app.resources6.ViewIds
import app.util.CommonUtils
import checkout.callbacks.PriceFormatter
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.item.TransferLocation
import com.peldarex.android.core.common.login.LoginContext
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.listing.location.PointOfSaleFragment
import com.peldarex.android.ui.login.LoginActivity
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * kind is fixed at construction, so an instance always runs the same branch. Any value outside 0
 * to 11 falls to the title-text branch.
 */
class EditItemSwitchListener(internal val activity: EditItemActivity, internal val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(argument: Any?): Any? {
    return when(kind) {
    0 -> run {
            val value = argument as Boolean

            activity.navigator
            val viewModel = activity.editItemViewModel
            // The item is built from the current state before the login screen is launched.
            viewModel.buildItem()
            val resourceProvider = viewModel.resourceProvider

            activity.navigator
            val startForResult = activity.loginLauncher
            // The login screen receives a request code and the Listing login context as extras.
            // Its result comes back through the activity's loginLauncher.
            val launchIntent = Intent(activity, LoginActivity::class.java).apply {
               putExtra("login_request_code", 7573)
               putExtra("login_context", LoginContext.Listing as Parcelable)
            }

            // decelerated_slide_up is the enter animation for the login screen, and
            // no_move_animation is the exit animation for this screen.
            val activityOptions = ActivityOptionsCompat.makeCustomAnimation(
               activity,
               AnimationResIds.decelerated_slide_up,
               AnimationResIds.no_move_animation
            )

            startForResult.launch(launchIntent, activityOptions)
            return Unit
    }

    1 -> run {

            val viewModel = activity.editItemViewModel
            // The condition sheet hands over the picked condition's id; the condition is read
            // from the stored ones.
            viewModel.viewModelScope.launch {
            val availableCondition = viewModel.priceRepository.getConditionById(argument as String)
            val conditionLiveData = viewModel.conditionState
            // Reuses the current NamedValue when there is one, or else creates one keyed
            // "condition". Assigning it back notifies the observers of conditionState even when it
            // is the same object.
            val conditionNamedValue = conditionLiveData.value ?: NamedValue(null, "condition")
            conditionNamedValue.tag = availableCondition
            conditionLiveData.value = conditionNamedValue
            }
            return Unit
    }

    2 -> run {
            val isVisible = argument as Boolean

            val stateTv = activity.binding.conditionView
            // The condition row, its title and its divider are shown or hidden together from the
            // one flag.
            CommonUtils.setVisibleOrGone(stateTv, isVisible)
            CommonUtils.setVisibleOrGone(activity.binding.conditionTitle, isVisible)
            CommonUtils.setVisibleOrGone(activity.binding.conditionDivider, isVisible)
            return Unit
    }

    3 -> run {
            val shippingBigDecimal = argument as BigDecimal?

            if (shippingBigDecimal != null) {
               val viewModel = activity.editItemViewModel
               val buyNowViewModel = viewModel.buyNowViewModel
               // The price is stored first, and then the label is updated from the same value.
               buyNowViewModel.setShippingPrice(shippingBigDecimal)
               buyNowViewModel.updatePriceLabel(shippingBigDecimal)
            }

            return Unit
    }

    4 -> run {
            val conditionNamedValue = argument as NamedValue?

            activity.binding.conditionView.setLeftText(
                 (conditionNamedValue?.tag as AvailableCondition?)?.label ?: "")
            // The `!= true` test treats a null NamedValue as disabled, so a missing condition
            // shows an empty, disabled row.
            if (conditionNamedValue?.isEnabled != true) {
               activity.binding.conditionView.setDisabledState()
            }
            return Unit
    }

    5 -> run {
            val categoryNamedValue = argument as NamedValue?

            if (categoryNamedValue != null) {
               // The same tag goes first to updateCategory and then to applyCategory. A null tag
               // is passed on as null.
               activity.updateCategory(categoryNamedValue.tag as Category?)
               activity.applyCategory(categoryNamedValue.tag as Category?)
               // Only a disabled value changes the view state here. An enabled value leaves the
               // category view's current state untouched.
               if (!categoryNamedValue.isEnabled) {
                  activity.binding.categoryView.setDisabledState()
               }
            }

            return Unit
    }

    6 -> run {
            val descriptionNamedValue = argument as NamedValue

            val descriptionTv = activity.binding.descriptionView
            val description = (descriptionNamedValue.tag as String?) ?: ""
            val isEnabled = descriptionNamedValue.isEnabled
            // Publishing is switched off around setDescription, so writing the model's own text
            // into the view does not publish a change back. It is switched on again before the
            // state is set.
            descriptionTv.shouldPublishDescription = false
            descriptionTv.setDescription(description)
            descriptionTv.shouldPublishDescription = true
            if (isEnabled) {
               descriptionTv.setDefaultState()
            } else {
               descriptionTv.setDisabledState()
            }
            return Unit
    }

    7 -> run {
            val titleNamedValue = argument as NamedValue

            val titleTv = activity.binding.titleView
            val title = (titleNamedValue.tag as String?) ?: ""
            val isEnabled = titleNamedValue.isEnabled
            // Uses the same guard as the description branch: title changes are not published while
            // the model's text is written into the view.
            titleTv.shouldPublishTitleChanged = false
            titleTv.setTitle(title)
            titleTv.shouldPublishTitleChanged = true
            if (isEnabled) {
               titleTv.setDefaultState()
            } else {
               titleTv.setDisabledState()
            }
            return Unit
    }

    8 -> run {
            // Only the keys "title", "description" and "category" show an error on their view. A
            // null key or any other key does nothing.
            val errorKey = argument as String?

            if (errorKey != null) {
               when(errorKey) {
                "title" -> run {
                        val title = activity.binding.titleView
                        PriceFormatter.showError(title)
                }

                "description" -> run {
                        val description = activity.binding.descriptionView
                        PriceFormatter.showError(description)
                }

                "category" -> run {
                        val category = activity.binding.categoryView
                        PriceFormatter.showError(category)
                }

                else -> {}
              }
            }
            return Unit
    }

    9 -> run {
            val statusResult = argument as StatusResult<*>

            when(statusResult.state) {
              LoadState.SUCCESS -> run {
                activity.hideLoading()
              }

              LoadState.ERROR -> run {
                activity.hideLoading()
                val errors = statusResult.errors
                // An error result with an empty errors list only hides loading. With errors, they
                // are shown as toasts, the result is set to RESULT_CANCELED and the screen closes.
                if (!errors.isEmpty()) {
                   CommonUtils.showToastErrors(activity, errors, activity.errorHandlerFactory)
                   activity.setResult(Activity.RESULT_CANCELED)
                   activity.finish()
                }
              }

              LoadState.LOADING -> run {
                // The loading state is the only one that turns on the sell button's loading flag
                // and shows the overlay. The other two states call hideLoading.
                activity.binding.sellButton.isLoading = true
                activity.binding.loadingOverlay.visibility = View.VISIBLE
              }
            }
            return Unit
    }

    10 -> run {
            val pointOfSaleNamedValue = argument as NamedValue

            // Replaces whatever is in the point-of-sale holder with a new PointOfSaleFragment. Its
            // selected_location argument is the tag's geo position, or null when the tag is null.
            // commitAllowingStateLoss lets this run even after the activity state is saved.
            activity.supportFragmentManager.beginTransaction()
               .apply {
                  replace(
                     ViewIds.pointOfSaleHolder,
                     PointOfSaleFragment()
                        .apply {
                           arguments = bundleOf(
                                 "selected_location" to
                                    (pointOfSaleNamedValue.tag as TransferLocation?)?.geoPosition
                           )
                        }
                  )
               }
               .commitAllowingStateLoss()
            return Unit
    }

    11 -> run {
            val descriptionCharSeq = argument as CharSequence

            // The text goes into the current value's tag without setting the LiveData, so
            // observers are not notified. A null state value drops the text.
            activity.editItemViewModel.descriptionState.value?.tag = descriptionCharSeq.toString()
            return Unit
    }

    else -> run {
        val titleCharSeq = argument as CharSequence

        // Works like the description branch: the tag is updated in place, and nothing is written
        // when titleState holds null.
        activity.editItemViewModel.titleState.value?.tag = titleCharSeq.toString()
        return Unit
    }
    }
}
}
