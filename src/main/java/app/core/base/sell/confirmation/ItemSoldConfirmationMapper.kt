package app.core.base.sell.confirmation

import com.peldarex.elisa.dialog.sellsuccess.ItemSoldConfirmation

/** Maps the confirmation that the screen is opened with to what it shows. */
class ItemSoldConfirmationMapper {
    fun map(confirmation: ItemSoldConfirmation): ItemSoldConfirmationModel =
        ItemSoldConfirmationModel(confirmation.title, confirmation.body, confirmation.image, confirmation.steps)
}
