/*
 * Maps card type identifier strings to the enum constants used to pick a card layout.
 */
package com.peldarex.android.core.common.entity.component

enum class ActionCardType(val id: String) {
  DEFAULT("default_action_card"),
  ACTION_NEEDED("action_needed_card"),
  ITEM_CARD("item_card"),
  SHOP_WINDOW_CARD("shop_window_card");

  companion object {
    /**
     * A null or unrecognized value yields DEFAULT, so parsing never throws.
     */
    fun from(value: String?): ActionCardType = entries.firstOrNull {
      it.id == value
    } ?: DEFAULT
  }
}
