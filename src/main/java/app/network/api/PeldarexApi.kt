/*
 * Declares the client-side contract for the marketplace backend as a Retrofit interface, where
 * each suspend function describes one HTTP call and returns the decoded body as NetworkResponse
 * wrapping PeldarexResponse of the expected entity. Paths have no leading slash, so Retrofit
 * resolves them against the base URL of the Retrofit instance that builds this interface. The
 * exception is getSlideshow, where the @Url argument replaces the empty @GET path. Many settings
 * methods POST form fields to the same users/ path and differ only in the field name sent beside
 * update_type, while updateUser sends any field map. Multipart methods take prebuilt RequestBody
 * maps from callers, list endpoints page with offset and limit, and Retrofit leaves out any
 * nullable @Query or @Field argument passed as null.
 */
package app.network.api

import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteBillboard
import com.peldarex.android.core.network.entity.RemoteCarModelSuggestion
import com.peldarex.android.core.network.entity.RemoteCascader
import com.peldarex.android.core.network.entity.RemoteChat
import com.peldarex.android.core.network.entity.RemoteDefaultAddress
import com.peldarex.android.core.network.entity.RemoteDiscoverItemResult
import com.peldarex.android.core.network.entity.RemoteFollowUser
import com.peldarex.android.core.network.entity.RemoteHelpArticle
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteKYC
import com.peldarex.android.core.network.entity.RemoteLocation
import com.peldarex.android.core.network.entity.RemoteRequiredIAP
import com.peldarex.android.core.network.entity.RemoteSavedSearch
import com.peldarex.android.core.network.entity.RemoteSubscriptionTier
import com.peldarex.android.core.network.entity.RemoteTaxonomyProperties
import com.peldarex.android.core.network.entity.RemoteTransactionalHelpCenterArticleIdData
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.screen.RemoteRalrivioResults
import com.peldarex.android.core.network.entity.wallet.RemoteWallet
import com.peldarex.android.core.network.entity.wallet.RemoteWalletBalance
import com.peldarex.android.core.network.request.RequestABTestFlags
import com.peldarex.android.core.network.request.RequestSavedSearch
import com.peldarex.android.core.network.request.RequestUpdatePublicUsername
import com.peldarex.android.core.network.request.RequestUpdateUserBio
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Interface definition for Peldarex API request
 */
interface PeldarexApi {
    /**
     * Log out the given session
     */
    @GET("logout/")
    suspend fun logout(@Query("session_id") sessionId: String): NetworkResponse<PeldarexResponse<Any>>

    /**
     * Get wallet Info
     */
    @GET("wallet/")
    suspend fun getWallet(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<PeldarexResponse<RemoteWallet>>

    /**
     * Update Terms and Condition.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateTermsUrl(
        @Field("update_type") type: String,
        @Field("settings_terms_url") url: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Gender.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateGender(
        @Field("update_type") type: String,
        @Field("gender") gender: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Birthday.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateBirthday(
        @Field("update_type") type: String,
        @Field("dob") birthday: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Push Promo settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updatePushPromoSetting(
        @Field("update_type") type: String,
        @Field("settings_push_promo") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Push Tips settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updatePushTipsSetting(
        @Field("update_type") type: String,
        @Field("settings_push_tips") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Push Latest Search settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updatePushLatestSearchSetting(
        @Field("update_type") type: String,
        @Field("settings_push_latest_search") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Facebook Auto follow settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateFacebookAutofollow(
        @Field("update_type") updateType: String,
        @Field("settings_fb_autofollow") value: Int
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Update NLevel settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateNLevelSetting(
        @Field("update_type") type: String,
        @Field("settings_nlevel") nLevel: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update the ads personalisation level ("accepted" or "declined").
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateAdsPersonalisationSetting(
        @Field("update_type") type: String,
        @Field("settings_personalised_ads") level: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update ENOC settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateEnocSetting(
        @Field("update_type") type: String,
        @Field("settings_enoc") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update UA Email settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateUaEmailSetting(
        @Field("update_type") type: String,
        @Field("settings_uaemail") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Email Promo settings.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateEmailPromoSetting(
        @Field("update_type") type: String,
        @Field("settings_email_promo") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Email Newsletter
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateNewsletterSetting(
        @Field("update_type") type: String,
        @Field("newsletter") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update Email Notification
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateEmailNotifications(
        @Field("update_type") type: String,
        @Field("email_notifications") isChecked: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update email address.
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateEmail(
        @Field("update_type") type: String,
        @Field("to_email") email: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Merge users.
     */
    @FormUrlEncoded
    @POST("merge/users/")
    suspend fun mergeUsers(
        @Field("merge_type") mergeType: String,
        @Field("fb_access_token") facebookToken: String
    ): NetworkResponse<PeldarexResponse<Any>>

    /**
     * Unlock email of user.
     */
    @FormUrlEncoded
    @POST("users/{userId}/unlock_email/")
    suspend fun unlockEmail(
        @Path(value = "userId") userId: String,
        @Field("email") email: String
    ): NetworkResponse<PeldarexResponse<Any>>

    /**
     * Get logged in user watchlist.
     */
    @GET("watchlist/watch/")
    suspend fun getWatchlist(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<PeldarexResponse<List<RemoteItem>>>

    /**
     * Get logged in user watchlist items of the given type.
     */
    @GET("watchlist/{type}/")
    suspend fun getWatchlistItems(
        @Path("type") type: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("group") watchlistSubtype: String
    ): NetworkResponse<PeldarexResponse<List<RemoteItem>>>

    /**
     * Remove item from sell watchlist.
     */
    @DELETE("watchlist/sell/")
    suspend fun removeFromSellWatchlist(
        @Query("item_id") itemId: String,
        @Query("reason") reason: String,
        @Query("message") message: String
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Remove item from buy watchlist.
     */
    @DELETE("watchlist/buy/")
    suspend fun removeFromBuyWatchlist(
        @Query("item_id") itemId: String,
        @Query("reason") reason: String,
        @Query("message") message: String
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Add item to watchlist.
     */
    @FormUrlEncoded
    @POST("watchlist/watch/")
    suspend fun addToWatchlist(
        @Field("item_id") itemId: String,
        @Field("silent") silent: Int
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Remove item from watchlist.
     */
    @DELETE("watchlist/watch/")
    suspend fun removeFromWatchlist(
        @Query("item_id") itemId: String,
        @Query("silent") silent: Int
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Get detail item
     */
    @GET("items/{itemId}/")
    suspend fun getItem(
        @Path(value = "itemId") itemId: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Get detail user
     */
    @GET("users/{userId}/")
    suspend fun getUser(
        @Path(value = "userId") id: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Get detail user, who I follow
     */
    @GET("follow/{userId}/")
    suspend fun getFollowedUser(
        @Path(value = "userId") userId: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Get listable categories
     */
    @GET("item/categories/listable/")
    suspend fun getListableCategories(
        @Query("stored_cache_key") storageCacheKey: String
    ): NetworkResponse<PeldarexResponse<RemoteCascader>>

    /**
     * Get filterable categories
     */
    @GET("item/categories/filterable/")
    suspend fun getFilterableCategories(
        @Query("stored_cache_key") storageCacheKey: String
    ): NetworkResponse<PeldarexResponse<RemoteCascader>>

    /**
     * Request for reset password
     */
    @FormUrlEncoded
    @POST("reset_password/")
    suspend fun requestPasswordReset(
        @Field("email") email: String
    ): NetworkResponse<PeldarexResponse<Boolean>>

    /**
     * Reset password with email
     */
    @FormUrlEncoded
    @POST("reset_password/")
    suspend fun resetPassword(
        @Field("email") email: String,
        @Field("password") password: String
    ): NetworkResponse<PeldarexResponse<Boolean>>

    /**
     * Reset password with access token
     */
    @FormUrlEncoded
    @POST("reset_password/")
    suspend fun resetPasswordWithToken(
        @Field("verify_type") type: String,
        @Field("password") password: String,
        @Field("access_token") token: String
    ): NetworkResponse<PeldarexResponse<Boolean>>

    /**
     * Update push token
     */
    @FormUrlEncoded
    @POST("ping/")
    suspend fun updatePushToken(
        @Field("advertising_id") googleAdId: String?,
        @Field("token") deviceToken: String?,
        @Field("old_token") oldDeviceToken: String?
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Search for local categories cascader.
     */
    @GET("item/categories/listable/search/")
    suspend fun searchListableCategories(
        @Query("query") query: String,
        @Query("context") context: String?,
        @Query("is_suggestion") isSuggestion: Int?
    ): NetworkResponse<PeldarexResponse<List<RemoteCascader.Item>>>

    /**
     * Search for filterable categories cascader.
     */
    @GET("item/categories/filterable/search/")
    suspend fun searchFilterableCategories(
        @Query("query") query: String,
        @Query("context") context: String?
    ): NetworkResponse<PeldarexResponse<List<RemoteCascader.Item>>>

    /**
     * Get list of followers
     */
    @GET("users/{userId}/followers/")
    suspend fun getFollowers(
        @Path(value = "userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<PeldarexResponse<List<RemoteFollowUser>>>

    /**
     * Get list of followed users
     */
    @GET("users/{userId}/following/")
    suspend fun getFollowing(
        @Path(value = "userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<PeldarexResponse<List<RemoteFollowUser>>>

    /**
     * Get list of facebook friends
     */
    @GET("users/{userId}/friends/facebook/")
    suspend fun getFacebookFriends(
        @Path(value = "userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<PeldarexResponse<List<RemoteFollowUser>>>

    /**
     * Remove answer from an item message.
     */
    @FormUrlEncoded
    @POST("activity/remove_answer/")
    suspend fun removeAnswer(
        @Field("item_id") itemId: String,
        @Field("activity_id") activityId: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Remove question from an item message.
     */
    @FormUrlEncoded
    @POST("activity/remove_question/")
    suspend fun removeQuestion(
        @Field("item_id") itemId: String,
        @Field("activity_id") activityId: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Get item question.
     */
    @GET("items/{itemId}/questions/{questionId}/")
    suspend fun getItemQuestion(
        @Path(value = "itemId") itemId: String,
        @Path(value = "questionId") questionId: String
    ): NetworkResponse<PeldarexResponse<Any>>

    /**
     * Answer a question activity from queried authenticated user to other user item.
     */
    @FormUrlEncoded
    @POST("activity/answer_question/")
    suspend fun answerQuestion(
        @Field("item_id") itemId: String,
        @Field("message") message: String,
        @Field("activity_id") activityId: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Get the Immediate Billboard for store product
     */
    @GET("info/store_{product_id}/")
    suspend fun getBillboard(
        @Path(value = "product_id") productId: String
    ): NetworkResponse<PeldarexResponse<RemoteBillboard>>

    /**
     * Update user fields
     */
    @FormUrlEncoded
    @POST("users/")
    suspend fun updateUser(
        @FieldMap params: Map<String, String>
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Get current location.
     */
    @GET("saved_location/reverse/")
    suspend fun reverseGeocodeLocation(
        @Query("lat") latitude: String,
        @Query("lng") longitude: String
    ): NetworkResponse<PeldarexResponse<RemoteLocation>>

    /**
     * Ask a question from queried authenticated user to other user item.
     */
    @FormUrlEncoded
    @POST("activity/ask_question/")
    suspend fun askQuestion(
        @Field("item_id") itemId: String,
        @Field("message") message: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Upload KYC document
     */
    @Multipart
    @POST("wallet/kyc/document/")
    suspend fun uploadKycDocument(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Upload KYC First Document
     */
    @Multipart
    @POST("wallet/kyc/1/")
    suspend fun uploadKycIdentity(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Get KYC Status
     */
    @GET("wallet/kyc/")
    suspend fun getKycStatus(): NetworkResponse<PeldarexResponse<RemoteKYC>>

    /**
     * Get account deletion access token of user
     */
    @GET("users/{userId}/deletion/access_token/")
    suspend fun getAccountDeletionToken(
        @Path(value = "userId") userId: String
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Request payout with preview/validation option
     */
    @FormUrlEncoded
    @POST("wallet/payout/{uuid}/")
    suspend fun requestPayout(
        @Path("uuid") uuid: String,
        @Field("amount") countryCode: String,
        @Field("currency_code") currencyCode: String,
        @Field("preview") preview: Int?
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Get Wallet Balance
     */
    @GET("wallet/balance/")
    suspend fun getWalletBalance(): NetworkResponse<PeldarexResponse<RemoteWalletBalance>>

    /**
     * Update Active A/B Tests trigger in server
     */
    @POST("users/{userId}/abtestflags/")
    suspend fun updateAbTestFlags(
        @Path(value = "userId") userId: String,
        @Body body: RequestABTestFlags
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Get Subscription Tier from category
     */
    @GET("store/subscription/")
    suspend fun getSubscriptionTier(
        @Query("cat") categoryId: String
    ): NetworkResponse<PeldarexResponse<RemoteSubscriptionTier>>

    /**
     * Get items of a user's shop
     */
    @GET("items/shop/")
    suspend fun getShopItems(
        @Query("user_ids") userId: String?,
        @Query("incl_action_items") inclActionItems: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("loc") location: String?,
        @Query("loc_source") locationSource: String?,
        @Query("q") searchQuery: String?,
        @Query("browsing_mode") browsingMode: String?,
        @Query("max_age") maxAge: Int?,
        @Query("distance") distance: Int?,
        @Query("order_by") orderBy: String?,
        @Query("f_delivery") fDelivery: Int?,
        @Query("tracking_source") trackingSource: String,
        @Query("tracking_suggested") trackingSuggested: Int,
        @Query("od") od: String
    ): NetworkResponse<PeldarexResponse<List<RemoteDiscoverItemResult>>>

    /**
     * Get items a user sells
     */
    @GET("users/{userId}/sell/")
    suspend fun getUserSellItems(
        @Path(value = "userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("od") opaqueData: String
    ): NetworkResponse<PeldarexResponse<List<RemoteItem>>>

    /**
     * Get Store Item
     */
    @GET("store/items/")
    suspend fun getStoreItems(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<PeldarexResponse<List<RemoteItem>>>

    /**
     * Delist Item
     */
    @FormUrlEncoded
    @POST("activity/delist_item/")
    suspend fun delistItem(
        @Field("item_id") itemId: String,
        @Field("reason") reason: String,
        @Field("message") message: String?
    ): NetworkResponse<PeldarexResponse<Any>>

    /**
     * Flag a user, item or activity.
     */
    @FormUrlEncoded
    @POST("flag/")
    suspend fun flag(
        @Field("flag_type") flagType: String,
        @Field("user_id") userId: String,
        @Field("item_id") itemId: String,
        @Field("activity_id") activityId: String?,
        @Field("flag_category") flagCategory: String?,
        @Field("flag_sub_category") flagSubCategory: String?,
        @Field("message") message: String?
    ): NetworkResponse<PeldarexResponse<Boolean>>

    /**
     * Get saved searches
     */
    @GET("saved_searches/")
    suspend fun getSavedSearches(
        @Query("refresh_last_interaction_dates") refreshLastInteractionDates: Boolean
    ): NetworkResponse<PeldarexResponse<List<RemoteSavedSearch>>>

    /**
     * Search Items
     */
    @GET("items/")
    suspend fun searchItems(
        @Query("screen_name") screenName: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("tracking_source") trackingSource: String,
        @Query("tracking_suggested") trackingSuggested: Int,
        @Query("loc") location: String?,
        @Query("loc_source") locationSource: String?,
        @Query("q") searchQuery: String?,
        @Query("browsing_mode") browsingMode: String?,
        @Query("max_age") maxAge: Int?,
        @Query("distance") distance: Int?,
        @Query("order_by") orderBy: String?,
        @Query("f_delivery") fDelivery: Int?,
        @Query("filters") filters: String?,
        @Query("od") od: String?
    ): NetworkResponse<PeldarexResponse<List<RemoteDiscoverItemResult>>>

    /**
     * Update saved search.
     */
    @PUT("saved_searches/{id}/")
    suspend fun updateSavedSearch(
        @Path(value = "id") id: String,
        @Body requestSavedSearch: RequestSavedSearch
    ): NetworkResponse<PeldarexResponse<Boolean>>

    /**
     * Delete saved search.
     */
    @DELETE("saved_searches/{id}/")
    suspend fun deleteSavedSearch(
        @Path(value = "id") id: String
    ): NetworkResponse<PeldarexResponse<Boolean>>

    /**
     * Get saved locations
     */
    @GET("saved_location/")
    suspend fun getSavedLocations(): NetworkResponse<PeldarexResponse<List<RemoteLocation>>>

    /**
     * Send private message.
     */
    @FormUrlEncoded
    @POST("activity/private_message/")
    suspend fun sendPrivateMessage(
        @Field("item_id") itemId: String,
        @Field("activity_id") activityId: String,
        @Field("message") message: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Send private message image
     */
    @Multipart
    @POST("activity/private_message/")
    suspend fun sendPrivateMessageImage(
        @Part("item_id") itemId: RequestBody,
        @Part("activity_id") activityId: RequestBody,
        @Part image: MultipartBody.Part
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Update address
     */
    @Multipart
    @POST("users/profile/address/{addressId}/")
    suspend fun updateAddress(
        @Path(value = "addressId") addressId: String,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): NetworkResponse<PeldarexResponse<RemoteDefaultAddress>>

    /**
     * Create address
     */
    @Multipart
    @POST("users/profile/address/")
    suspend fun createAddress(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): NetworkResponse<PeldarexResponse<RemoteDefaultAddress>>

    /**
     * Update PayPal merchant billing and collection address for an item dialog.
     */
    @FormUrlEncoded
    @POST("payments/paypal/merchant/billing_address/")
    suspend fun updateMerchantAddresses(
        @Field("item_id") itemId: String,
        @Field("ag_id") activityGroupId: String,
        @Field("billing_address[email]") billingEmail: String,
        @Field("billing_address[name]") billingName: String,
        @Field("billing_address[street]") billingStreet: String,
        @Field("billing_address[street2]") billingSecondStreet: String,
        @Field("billing_address[city]") billingCity: String,
        @Field("billing_address[postcode]") billingPostCode: String,
        @Field("billing_address[country_code]") billingCountryCode: String,
        @Field("billing_address[country]") billingCountry: String,
        @Field("billing_address[phone]") billingPhoneNumber: String,
        @Field("billing_address[phone_country_code]") billingPhoneCountryCode: String,
        @Field("collection_address[email]") shippingEmail: String,
        @Field("collection_address[name]") shippingName: String,
        @Field("collection_address[street]") shippingStreet: String,
        @Field("collection_address[street2]") shippingSecondStreet: String,
        @Field("collection_address[city]") shippingCity: String,
        @Field("collection_address[postcode]") shippingPostCode: String,
        @Field("collection_address[country_code]") shippingCountryCode: String,
        @Field("collection_address[country]") shippingCountry: String,
        @Field("collection_address[phone]") shippingPhoneNumber: String,
        @Field("collection_address[phone_country_code]") shippingPhoneCountryCode: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update PayPal merchant billing address.
     */
    @FormUrlEncoded
    @POST("payments/paypal/merchant/billing_address/")
    suspend fun updateMerchantBillingAddress(
        @Field("email") email: String,
        @Field("name") name: String,
        @Field("street") street: String,
        @Field("city") city: String,
        @Field("postcode") postCode: String,
        @Field("country_code") countryCode: String,
        @Field("country") country: String
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update public username
     */
    @PATCH("users/{userId}/")
    suspend fun updatePublicUsername(
        @Path(value = "userId") userId: String,
        @Body publicUsername: RequestUpdatePublicUsername
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Update user bio
     */
    @PATCH("users/{userId}/")
    suspend fun updateUserBio(
        @Path(value = "userId") userId: String,
        @Body requestUpdateUserBio: RequestUpdateUserBio
    ): NetworkResponse<PeldarexResponse<RemoteUser>>

    /**
     * Send private message location.
     */
    @FormUrlEncoded
    @POST("activity/private_message/")
    suspend fun sendPrivateMessageWithLocation(
        @Field("item_id") itemId: String,
        @Field("activity_id") activityId: String,
        @Field("message") message: String?,
        @Field("loc") location: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Mark item dialog as seen.
     */
    @FormUrlEncoded
    @POST("items/{itemId}/dialog/{agId}/seen/")
    suspend fun markDialogSeen(
        @Path(value = "itemId") itemId: String,
        @Path(value = "agId") agId: String,
        @Field("activity_id") otherUsersLastActivityId: String
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Get items similar to an existing item.
     */
    @GET("items/{itemId}/similar/")
    suspend fun getSimilarItems(
        @Path(value = "itemId") itemId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("loc") location: String,
        @Query("od") od: String
    ): NetworkResponse<PeldarexResponse<List<RemoteItem>>>

    /**
     * Get the transactional help article of chat id
     */
    @GET("help/transactional/{item_id}/chats/{chat_id}/")
    suspend fun getTransactionalHelpArticles(
        @Path(value = "item_id") itemId: String,
        @Path(value = "chat_id") chatId: String
    ): NetworkResponse<PeldarexResponse<List<RemoteTransactionalHelpCenterArticleIdData>>>

    /**
     * Get help center content
     */
    @GET("help/content/{articleId}/")
    suspend fun getHelpArticle(
        @Path(value = "articleId") articleId: String,
        @Query(value = "item_id") itemId: String?
    ): NetworkResponse<PeldarexResponse<RemoteHelpArticle>>

    /**
     * Get ralrivio results from the given url.
     */
    @GET("")
    suspend fun getSlideshow(
        @Url urlQuery: String,
        @Query("slide_shop_id") id: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("last_timestamp") lastTimestamp: Long?
    ): NetworkResponse<PeldarexResponse<RemoteRalrivioResults>>

    /**
     * Send chat image.
     */
    @Multipart
    @POST("activity/chat/")
    suspend fun sendChatImage(
        @Part("item_id") itemId: RequestBody,
        @Part("activity_id") activityId: RequestBody,
        @Part image: MultipartBody.Part
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Make chat offer.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    suspend fun makeChatOffer(
        @Path(value = "item_id") itemId: String,
        @Path(value = "chat_id") chatId: String,
        @Field("activity_id") activityId: String,
        @Field("offer") offer: String,
        @Field("shubi_props[source]") trackingSource: String,
        @Field("shubi_props[request_id]") requestId: String
    ): NetworkResponse<PeldarexResponse<RemoteChat>>

    /**
     * Preview chat offer with postage.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    suspend fun previewChatOffer(
        @Path(value = "item_id") itemId: String,
        @Path(value = "chat_id") chatId: String,
        @Field("activity_id") activityId: String,
        @Field("offer") offer: String,
        @Field("postage") postage: String,
        @Field("preview") isPreview: Int,
        @Field("shubi_props[source]") trackingSource: String,
        @Field("shubi_props[request_id]") requestId: String
    ): NetworkResponse<PeldarexResponse<Boolean>>

    /**
     * Make chat offer with postage
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    suspend fun makeChatOfferWithPostage(
        @Path(value = "item_id") itemId: String,
        @Path(value = "chat_id") chatId: String,
        @Field("activity_id") activityId: String,
        @Field("offer") offer: String,
        @Field("postage") postage: String,
        @Field("shubi_props[source]") trackingSource: String,
        @Field("shubi_props[request_id]") requestId: String
    ): NetworkResponse<PeldarexResponse<RemoteChat>>

    @GET("suggest/automobile/plate-details/{vrm}/")
    suspend fun getCarModelByPlate(
        @Path(value = "vrm") licensePlateNumber: String
    ): NetworkResponse<PeldarexResponse<RemoteCarModelSuggestion>>

    /**
     * Send chat message.
     */
    @FormUrlEncoded
    @POST("activity/chat/")
    suspend fun sendChatMessage(
        @Field("item_id") itemId: String,
        @Field("activity_id") activityId: String,
        @Field("message") message: String,
        @Field("loc") location: String?
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Send phone lead for an item.
     */
    @FormUrlEncoded
    @POST("activity/phone_lead/")
    suspend fun sendPhoneLead(
        @Field("item_id") itemId: String,
        @Field("country_prefix") countryPrefix: String,
        @Field("e164_number") phoneNumber: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Make offer activity from queried authenticated user to other user item.
     */
    @FormUrlEncoded
    @POST("activity/make_offer/")
    suspend fun makeOffer(
        @Field("item_id") itemId: String,
        @Field("offer") offer: String,
        @Field("message") message: String,
        @Field("activity_id") activityId: String,
        @Field("payment_options[paypal]") paypal: Int,
        @Field("service[id]") serviceId: String?,
        @Field("delivery_address[name]") name: String?,
        @Field("delivery_address[street]") street: String?,
        @Field("delivery_address[street2]") street2: String?,
        @Field("delivery_address[phone]") phone: String?,
        @Field("delivery_address[postcode]") postCode: String?,
        @Field("delivery_address[city]") city: String?,
        @Field("delivery_address[country_code]") countryCode: String?,
        @Field("shubi_props[source]") trackingSource: String,
        @Field("shubi_props[request_id]") requestId: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Make offer activity from queried authenticated user to someone else's item with postage.
     */
    @FormUrlEncoded
    @POST("activity/make_offer_postage/")
    suspend fun makeOfferWithPostage(
        @Field("item_id") itemId: String,
        @Field("activity_id") activityId: String,
        @Field("offer") offer: String,
        @Field("postage") postage: String,
        @Field("shubi_props[source]") trackingSource: String,
        @Field("shubi_props[request_id]") requestId: String,
        @Field("shubi_props[item_id]") shubiItemId: String,
        @Field("shubi_props[item_kpi_promoted]") itemKpiPromoted: String,
        @Field("shubi_props[funnel_section]") funnelSection: String,
        @Field("shubi_props[funnel]") funnel: String
    ): NetworkResponse<PeldarexResponse<RemoteChat>>

    /**
     * Accept offer activity from queried authenticated user to someone else's item.
     */
    @Multipart
    @POST("activity/accept_offer/")
    suspend fun acceptOffer(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Decline offer activity from queried authenticated user to someone else's item.
     */
    @FormUrlEncoded
    @POST("activity/decline_offer/")
    suspend fun declineOffer(
        @Field("item_id") itemId: String,
        @Field("ag_id") dialogId: String,
        @Field("reason") reason: String,
        @Field("message") message: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Cancel activity group from queried authenticated user to someone else's item.
     */
    @FormUrlEncoded
    @POST("activity/cancel_ag/")
    suspend fun cancelActivityGroup(
        @Field("item_id") itemId: String,
        @Field("ag_id") dialogId: String,
        @Field("reason") reason: String,
        @Field("message") message: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Confirm deal confirmation activity group from queried authenticated user to someone else's item.
     */
    @Multipart
    @POST("activity/confirm_dc/")
    suspend fun confirmDealConfirmation(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody?>
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Cancel deal confirmation activity group from queried authenticated user to someone else's item.
     */
    @FormUrlEncoded
    @POST("activity/cancel_dc/")
    suspend fun zalreTraConfirmation(
        @Field("item_id") itemId: String,
        @Field("ag_id") dialogId: String,
        @Field("reason") reason: String,
        @Field("message") message: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Mark as sold activity from queried authenticated user to someone else's item.
     */
    @FormUrlEncoded
    @POST("activity/mark_as_sold/")
    suspend fun markAsSold(
        @Field("item_id") itemId: String,
        @Field("ag_id") activityId: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Confirm sold activity from queried authenticated user to someone else's item.
     */
    @FormUrlEncoded
    @POST("activity/sold_item/")
    suspend fun confirmSoldItem(
        @Field("item_id") itemId: String
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Delete Saved Location
     */
    @DELETE("saved_location/{id}/")
    suspend fun deleteSavedLocation(
        @Path(value = "id") id: String
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Get saved location.
     */
    @GET("saved_location/{id}/")
    suspend fun getSavedLocation(
        @Path(value = "id") id: String
    ): NetworkResponse<PeldarexResponse<RemoteLocation>>

    /**
     * Update saved location.
     */
    @PUT("saved_location/{id}/")
    suspend fun updateSavedLocation(
        @Path(value = "id") id: String,
        @Body location: RemoteLocation
    ): NetworkResponse<PeldarexResponse<RemoteLocation>>

    /**
     * Set saved location to be default location.
     */
    @POST("saved_location/{id}/set_default/")
    suspend fun setDefaultLocation(
        @Path(value = "id") id: String
    ): NetworkResponse<PeldarexResponse<Unit>>

    /**
     * Create saved location.
     */
    @POST("saved_location/")
    suspend fun createSavedLocation(
        @Body location: RemoteLocation
    ): NetworkResponse<PeldarexResponse<RemoteLocation>>

    /**
     * Search saved locations.
     */
    @GET("saved_location/search/")
    suspend fun searchLocations(
        @Query(value = "q") query: String
    ): NetworkResponse<PeldarexResponse<List<RemoteLocation>>>

    /**
     * Get category properties
     */
    @GET("item/categories/listable/properties/{categoryId}/")
    suspend fun getCategoryProperties(
        @Path(value = "categoryId") categoryId: String,
        @QueryMap properties: @JvmSuppressWildcards Map<String, String>
    ): NetworkResponse<PeldarexResponse<RemoteTaxonomyProperties>>

    /**
     * Get required In App Purchase
     */
    @GET("item/categories/{categoryId}/required_iap/")
    suspend fun getRequiredIap(
        @Path(value = "categoryId") categoryId: String
    ): NetworkResponse<PeldarexResponse<RemoteRequiredIAP>>

    /**
     * Create item
     */
    @Multipart
    @POST("items/")
    suspend fun createItem(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Create item with image
     */
    @Multipart
    @POST("items/")
    suspend fun createItemWithImage(
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Update Item
     */
    @Multipart
    @POST("items/{itemId}/")
    suspend fun updateItem(
        @Path(value = "itemId") itemId: String,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): NetworkResponse<PeldarexResponse<RemoteItem>>

    /**
     * Update item with image
     */
    @Multipart
    @POST("items/{itemId}/")
    suspend fun updateItemWithImage(
        @Path(value = "itemId") itemId: String,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part
    ): NetworkResponse<PeldarexResponse<RemoteItem>>
}
