/*
 * Turns a delivery step state into a DeliveryStepsUiModel of four drawable ids and three colour
 * ids, and publishes it through state for DeliveryStateView to render. In the success states,
 * every step up to the one reached shows its active icon. A line turns going_green only when the
 * step after it is active, and otherwise stays dark_green_25. The two error states replace one
 * icon with an error or warning icon, and the third-step error also colours the line before that
 * step sweet_salmon.
 */
package com.peldarex.elisa.dialog.delivery.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.R
import deliverysteps.DeliveryStepState
import deliverysteps.DeliveryStepsUiModel
import javax.inject.Inject

class DeliveryStateViewModel
@Inject constructor() : ViewModel() {

    // Stays empty until updateState receives a non-null state, and afterwards always holds the
    // last published model.
    val state = MutableLiveData<DeliveryStepsUiModel>()

    // Maps a delivery step state to the four step icons and the three line colours
    fun updateState(deliveryState: DeliveryStepState?) {
        // A null state publishes nothing, so observers keep showing the previous model.
        deliveryState?.let {
            // With no else branch, this when expression compiles only if the listed cases cover
            // every DeliveryStepState.
            val uiModel = when (deliveryState) {
                DeliveryStepState.FIRST_STEP_OK -> {
                    DeliveryStepsUiModel(
                        R.drawable.ic_delivery_waiting_active,
                        R.drawable.ic_delivery_in_transit,
                        R.drawable.ic_delivery_received,
                        R.drawable.ic_delivery_review,
                        R.color.dark_green_25,
                        R.color.dark_green_25,
                        R.color.dark_green_25
                    )
                }
                // Example: SECOND_STEP_OK gives active first and second icons, a going_green first
                // line and dark_green_25 second and third lines.
                DeliveryStepState.SECOND_STEP_OK -> {
                    DeliveryStepsUiModel(
                        R.drawable.ic_delivery_waiting_active,
                        R.drawable.ic_delivery_in_transit_active,
                        R.drawable.ic_delivery_received,
                        R.drawable.ic_delivery_review,
                        R.color.going_green,
                        R.color.dark_green_25,
                        R.color.dark_green_25
                    )
                }
                DeliveryStepState.THIRD_STEP_OK -> {
                    DeliveryStepsUiModel(
                        R.drawable.ic_delivery_waiting_active,
                        R.drawable.ic_delivery_in_transit_active,
                        R.drawable.ic_delivery_received_active,
                        R.drawable.ic_delivery_review,
                        R.color.going_green,
                        R.color.going_green,
                        R.color.dark_green_25
                    )
                }
                DeliveryStepState.LAST_STEP_OK -> {
                    DeliveryStepsUiModel(
                        R.drawable.ic_delivery_waiting_active,
                        R.drawable.ic_delivery_in_transit_active,
                        R.drawable.ic_delivery_received_active,
                        R.drawable.ic_delivery_review_active,
                        R.color.going_green,
                        R.color.going_green,
                        R.color.going_green
                    )
                }
                // On a first-step error, only the first icon changes, to the error icon, and no
                // line is highlighted.
                DeliveryStepState.FIRST_STEP_ERROR -> {
                    DeliveryStepsUiModel(
                        R.drawable.ic_delivery_error,
                        R.drawable.ic_delivery_in_transit,
                        R.drawable.ic_delivery_received,
                        R.drawable.ic_delivery_review,
                        R.color.dark_green_25,
                        R.color.dark_green_25,
                        R.color.dark_green_25
                    )
                }
                // The first two steps look completed, the third shows a warning, and the line
                // leading into it is sweet_salmon instead of going_green.
                DeliveryStepState.THIRD_STEP_ERROR -> {
                    DeliveryStepsUiModel(
                        R.drawable.ic_delivery_waiting_active,
                        R.drawable.ic_delivery_in_transit_active,
                        R.drawable.ic_delivery_warning,
                        R.drawable.ic_delivery_review,
                        R.color.going_green,
                        R.color.sweet_salmon,
                        R.color.dark_green_25
                    )
                }
            }
            // LiveData's setValue must run on the main thread, so updateState has to be called
            // from there.
            state.value = uiModel
        }
    }
}
