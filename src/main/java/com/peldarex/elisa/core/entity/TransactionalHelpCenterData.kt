/*
 * Gathers item, chat, participant, deal, price and rating data for one transaction into a single
 * Parcelize value. Only the cancellation delay and the formatted delivery price may be null.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import com.peldarex.elisa.core.deal.DealState
import com.peldarex.elisa.core.entity.item.ContextualMenu
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionalHelpCenterData(val itemId: String, val chatId: String, val itemMedia: String, val itemTitle: String, val formattedItemPrice: String, val contextualMenu: ContextualMenu, val myId: String, val otherUserId: String, val otherUserName: String, val isUserSeller: Boolean, val allowCancellationAfterMills: Long?, val isItemSold: Boolean, val dealState: DealState, val formattedDeliveryPrice: String?, val userAvatar: String, val ratingCount: Int, val rating: Double) : Parcelable
