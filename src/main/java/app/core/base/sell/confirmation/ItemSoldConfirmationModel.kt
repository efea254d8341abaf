package app.core.base.sell.confirmation

import com.peldarex.elisa.dialog.sellsuccess.ItemSoldConfirmation

/** What the sold-confirmation screen shows: its heading and the steps that follow the sale. */
data class ItemSoldConfirmationModel(
    val title: String,
    val body: String,
    val image: String,
    val steps: List<ItemSoldConfirmation.Step>
)
