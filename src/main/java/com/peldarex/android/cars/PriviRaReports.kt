package com.peldarex.android.cars

import acceptoffer.ActivityActionConsumer
import android.view.View

/** The report button's tap: opens the car's full history report page, as the purchase-button action does. */
fun viewFullPriviRaReportsOnCarfax(button: View, activity: PriviRaActivity) =
    ActivityActionConsumer(button, ActivityActionConsumer.CAR_HISTORY_ACTIVITY_PURCHASE_BUTTON_CLICKED, activity).accept(button)
