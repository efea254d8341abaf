/*
 * Holds a user record as Gson reads it from JSON. Every property is nullable and defaults to null,
 * so a key missing from the payload leaves its property null. Nested objects such as avatar, shop
 * and settings map into their own remote entity types.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

/**
 * Only the annotated properties take their JSON key from SerializedName, such as avg_rating for
 * averageRating; the rest match by their Kotlin name unless the Gson instance sets a field naming
 * policy. Date fields arrive as Long values, and their unit is not fixed here.
 */
data class RemoteUser(
    val avatar: RemoteAvatar? = null,
    val bio: String? = null,
    val countBlocked: Int? = null,
    val countCommonFriends: Int? = null,
    val countItemsBought: Int? = null,
    val countItemsSelling: Int? = null,
    val countItemsSold: Int? = null,
    val countFollowers: Int? = null,
    val countFollowing: Int? = null,
    val countRatings: Int? = null,
    val dateAppRated: Long? = null,
    val email: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val id: String? = null,
    val isBlocked: Boolean? = null,
    val isFollowed: Boolean? = null,
    val isNew: Boolean? = null,
    val isPremium: Boolean? = null,
    val isSupporter: Boolean? = null,
    val lastName: String? = null,
    val name: String? = null,
    val paymentOptions: RemotePaymentOptions? = null,
    val phoneNumber: String? = null,
    val profileTypes: RemoteProfileTypes? = null,
    val proSeller: RemoteProSeller? = null,
    val publicUsername: String? = null,
    val settings: RemoteUserSettings? = null,
    val userSettings: RemoteUserSettings? = null,
    val shop: RemoteShop? = null,
    val watchlists: RemoteWatchlists? = null,
    @SerializedName("avg_rating")
    val averageRating: Double? = null,
    @SerializedName("date_en_subscription")
    val dateActivatedEmailNotifications: Long? = null,
    @SerializedName("date_nl_subscription")
    val dateSubscribedToNewsLetter: Long? = null,
    @SerializedName("date_signup")
    val signUpDate: Long? = null,
    @SerializedName("dob")
    val dateOfBirth: Long? = null,
    @SerializedName("pending")
    val pendingInformation: RemotePendingInformation? = null,
    @SerializedName("pn_verified")
    val verifiedBySms: Boolean? = null,
    @SerializedName("url")
    val profileUrl: String? = null
)
