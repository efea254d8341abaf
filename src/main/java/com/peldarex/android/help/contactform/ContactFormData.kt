package com.peldarex.android.help.contactform

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class holding the data for the contact form.
 */
@Parcelize
data class ContactFormData(val topicId: String,
                           val itemId: String?,
                           val chatId: String?): Parcelable
