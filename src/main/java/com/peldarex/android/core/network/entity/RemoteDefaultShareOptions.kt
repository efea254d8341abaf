/*
 * Carries optional share fields and can merge a second set over this one, field by field.
 */
package com.peldarex.android.core.network.entity

data class RemoteDefaultShareOptions(
    val title: String? = null,
    val url: String? = null,
    val imageUrl: String? = null,
    val content: String? = null,
    val subject: String? = null
) {

    /**
     * Each non-null field of other wins and each null one keeps this value; for example,
     * other.title = null with title = "A" gives "A". A null other returns this instance unchanged.
     */
    fun overrideValues(other: RemoteDefaultShareOptions?): RemoteDefaultShareOptions {
        other ?: return this
        return copy(
            title = other.title ?: title,
            url = other.url ?: url,
            imageUrl = other.imageUrl ?: imageUrl,
            content = other.content ?: content,
            subject = other.subject ?: subject
        )
    }
}
