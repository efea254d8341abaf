/*
 * A Parcelable intent extra carrying a required topicId and an optional itemId and chatId.
 */
package com.peldarex.elisa.help.contactform

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactFormData(
    val topicId: String,
    val itemId: String?,
    val chatId: String?
) : Parcelable
