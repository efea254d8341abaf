/*
 * Holds the resource ids, captured image bytes and visibility flags for one identity-document
 * capture step, along with the user's name.
 */
package com.peldarex.android.core.common.entity.wallet

/**
 * As a data class with ByteArray fields, equals compares the images by reference, not by content.
 */
data class KYCDocumentViewState(val sectionTitleResource: Int,
                                val verificationTypeTitleResource: Int,
                                val verificationTypeSubtitleResource: Int,
                                val frontImageResource: Int,
                                val backImageResource: Int? = null,
                                var frontImage: ByteArray? = null,
                                var backImage: ByteArray? = null,
                                var placeHolderLabelVisible: Boolean = true,
                                var backImageVisible: Boolean = false,
                                val userName: String)
