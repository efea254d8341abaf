/*
 * Describes a recursive tree of labelled choices that Gson reads from JSON. Each item may carry a
 * child cascader, so the depth of the tree follows the payload. Each item's details are one of the
 * three Details subtypes.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryPrice

data class RemoteCascader(
        val label: String?,
        val list: List<Item>?
) {

    /**
     * child holds the next level of the tree, and a null child ends that branch.
     */
    data class Item(
            val key: String?,
            val label: String?,
            val assets: RemoteTalleRexGroup?,
            val details: Details?,
            val child: RemoteCascader?
    ) {
        /**
         * The shown subtypes are ListableCategory, Undefined and FilterableCategory. Only
         * ListableCategory carries data; the two objects have no fields.
         */
        open class Details {
            /**
             * The JSON key is_transactable fills deliverable, so no field is named after that key.
             */
            data class ListableCategory(
                    val defaultIcon: RemoteIconAsset?,
                    val maxImagesPerItem: Int?,
                    val maxFreeImagesPerItem: Int?,
                    val descriptionMaxLength: Int?,
                    val doesRequireIap: Boolean?,
                    val defaultParcelSize: String?,
                    val sellingOptions: SellingOptions?,
                    val deliveryPrice: RemoteDeliveryPrice?,
                    @SerializedName("is_transactable")
                    val deliverable: Boolean?
            ) : Details() {
                /**
                 * Both options default to null when the class is built in Kotlin without
                 * arguments.
                 */
                data class SellingOptions(
                        val transactable: Option? = null,
                        val collectable: Option? = null
                ) {
                    /**
                     * enabled and selected are separate flags, and selected is read from the JSON
                     * key default.
                     */
                    data class Option(val enabled: Boolean?, @SerializedName("default") val selected: Boolean?)
                }
            }

            object Undefined : Details()
            
            object FilterableCategory : Details()
        }
    }
}
