/*
 * Gson-mapped model of a user's account settings as exchanged with the server. It covers payment,
 * shipping, terms and notification flags.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Every field is optional. The two push flags default to true and the rest to null when a value is
 * not given. The SerializedName annotations map the server's short keys, such as "enoc" or
 * "pushs", onto the longer Kotlin property names.
 */
data class RemoteUserSettings(
    val acceptPaypal: Boolean? = null,
    val allowSetTermsUrl: Boolean? = null,
    val emailPromo: Boolean? = null,
    val fixedPrice: Boolean? = null,
    val offerPaypal: Boolean? = null,
    var proSeller: Boolean? = null,
    var pushLatestSearch: Boolean? = null,
    val shipping: Boolean? = null,
    val termsUrl: String? = null,
    val maxFreeImagesPerItem: Int? = null,
    @SerializedName("enoc") val emailNotificationOnChat: Boolean? = null,
    @SerializedName("fb_autofollow") val autoFollowFb: Boolean? = null,
    @SerializedName("nlevel") val notificationLevel: String? = null,
    @SerializedName("personalised_ads") val adsPersonalisationLevel: String? = null,
    @SerializedName("push_promo") val notificationSettingsPromo: Boolean = true,
    @SerializedName("push_tips") val notificationSettingsTips: Boolean = true,
    @SerializedName("pushs") val pushNotificationSoundEnabled: Boolean? = null,
    @SerializedName("uaemail") val melleVanAsEmail: Boolean? = null
)
