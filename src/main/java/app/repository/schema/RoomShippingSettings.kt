/*
 * Immutable shipping settings for one provider key; excluded category ids form a single string.
 */
package app.repository.schema

data class RoomShippingSettings(
    val providerKey: String,
    val enabled: Boolean,
    val categoryIdsExcluded: String,
    val prohibitedItemsArticleId: String,
    val sizeRestrictionArticleId: String
)
