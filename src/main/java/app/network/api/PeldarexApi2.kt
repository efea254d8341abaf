/*
 * Declares the app's Retrofit HTTP API. Each method maps to one request, either on a relative path
 * under the Retrofit base URL or on a full address passed through an @Url argument. Each returns
 * an RxJava Single that wraps a PeldarexResponse of the decoded payload. Retrofit checks the
 * annotations when a method is first invoked, but it binds the arguments only when the Single is
 * subscribed. So a bad argument, such as a null path value, arrives as the Single's error, and
 * each new subscription sends a new request. Several methods share a path and differ only in verb,
 * fields or result type, so they must be told apart by their parameters rather than their URLs.
 */
package app.network.api

import com.peldarex.android.core.common.entity.KibanaLogEventList
import com.peldarex.android.core.network.entity.RemoteActionUrl
import com.peldarex.android.core.network.entity.RemoteAddressSuggestion
import com.peldarex.android.core.network.entity.RemoteAddressSuggestionDetail
import com.peldarex.android.core.network.entity.RemoteApiEvent
import com.peldarex.android.core.network.entity.RemoteBillboard
import com.peldarex.android.core.network.entity.RemotePriviRa
import com.peldarex.android.core.network.entity.RemoteCarModelSuggestion
import com.peldarex.android.core.network.entity.RemoteCarSpecs
import com.peldarex.android.core.network.entity.RemoteChat
import com.peldarex.android.core.network.entity.RemoteCheckout
import com.peldarex.android.core.network.entity.RemoteContent
import com.peldarex.android.core.network.entity.RemoteHelpSuggestion
import com.peldarex.android.core.network.entity.RemoteInbox
import com.peldarex.android.core.network.entity.RemoteItemRatings
import com.peldarex.android.core.network.entity.RemoteLockTimeout
import com.peldarex.android.core.network.entity.RemoteLogin
import com.peldarex.android.core.network.entity.RemotePaymentMethods
import com.peldarex.android.core.network.entity.RemotePaymentResultInformation
import com.peldarex.android.core.network.entity.RemotePriceQuoteResponse
import com.peldarex.android.core.network.entity.RemoteRecentReviews
import com.peldarex.android.core.network.entity.RemoteReportReason
import com.peldarex.android.core.network.entity.RemoteRestrictionDetails
import com.peldarex.android.core.network.entity.RemoteSearchableListItem
import com.peldarex.android.core.network.entity.RemoteShippingAddress
import com.peldarex.android.core.network.entity.RemoteSignUpResponse
import com.peldarex.android.core.network.entity.RemoteSuggestion
import com.peldarex.android.core.network.entity.RemoteTopic
import com.peldarex.android.core.network.entity.RemoteTrackCall
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.zalretra.RemoteCancelReasons
import com.peldarex.android.core.network.entity.component.RemoteComponentList
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryOptionsContent
import com.peldarex.android.core.network.entity.delivery.RemoteShippingInstructions
import com.peldarex.android.core.network.entity.iap.RemotePremiumStore
import com.peldarex.android.core.network.entity.iap.RemoteUnifiedStore
import com.peldarex.android.core.network.entity.notification.RemoteExtendedNotification
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponents
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorSummary
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorTransaction
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorTransactionResult
import com.peldarex.android.core.network.entity.screen.RemoteSearchResults
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccount
import com.peldarex.android.core.network.entity.wallet.RemoteMelviRio
import com.peldarex.android.core.network.request.RequestItemReactivationStatus
import com.peldarex.android.core.network.request.zalsaLor.RemoteZalsaLorShipping

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface PeldarexApi2 {

    /**
     * Pages the inbox by offset and limit. All four values are non-null, so every request carries
     * all four keys. For example, offset=40 with limit=20 asks for the block of entries that
     * starts after the first 40. The filter strings are sent exactly as given.
     */
    @GET("inbox/")
    fun getInbox(@Query("offset") offset: Int, @Query("limit") limit: Int, @Query("filter") filter: String, @Query("sub_filter") subFilter: String): Single<PeldarexResponse<RemoteInbox>>

    /**
     * Uses the same verb and path as markInboxItemAsRead. The two requests differ only in which
     * form field they carry: filter here, id there. One call never sends both fields.
     */
    @FormUrlEncoded
    @POST("inbox/mark_as_read/")
    fun markInboxAsRead(@Field("filter") filter: String) : Single<PeldarexResponse<Unit>>

    /**
     * Uses the same endpoint as markInboxAsRead, but the form holds a single id field and no
     * filter. The wrapped payload is Unit, so the Single only reports success or failure.
     */
    @FormUrlEncoded
    @POST("inbox/mark_as_read/")
    fun markInboxItemAsRead(@Field("id") id: String) : Single<PeldarexResponse<Unit>>

    // Track phone calls
    @FormUrlEncoded
    @POST("activity/dial_number/")
    fun dialNumber(@Field("item_id") itemId: String): Single<PeldarexResponse<RemoteTrackCall>>

    // Post rating
    @FormUrlEncoded
    @POST("ratings/")
    fun postRating(@Field("ag_id") agId: String, @Field("item_id") itemId: String, @Field("rating") rating: Int, @Field("message") message: String): Single<PeldarexResponse<Boolean>>

    // Get user ratings
    @GET("ratings/{userId}/")
    fun getUserRatings(@Path("userId") userId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Single<PeldarexResponse<List<RemoteItemRatings>>>

    // Edit item
    @Multipart
    @POST("items/{itemId}/")
    fun updateItem(@Path("itemId") itemId: String, @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>, @Part image: MultipartBody.Part?): Single<PeldarexResponse<Any>>

    // Get helper topics
    @GET("help/content/")
    fun getHelpTopic(@Query("category_id") categoryId: String): Single<PeldarexResponse<RemoteTopic>>

    // Rate Helper topic
    @POST("help/rate/{type}/{id}/")
    fun rateHelpTopic(@Path("id") topicId: String, @Path("type") type: String): Single<PeldarexResponse<Unit?>>

    // Search help
    @FormUrlEncoded
    @POST("help/search/")
    fun searchHelp(@Field("q") query: String): Single<PeldarexResponse<List<RemoteHelpSuggestion>>>

    /**
     * Every parameter is a non-null String, so all six fields are always in the form. Unlike the
     * nullable fields elsewhere in this interface, none of them can be left out. A caller with no
     * item or dialog still has to pass a value for item_id and dialog_id.
     */
    @FormUrlEncoded
    @POST("help/contact/")
    fun contactSupport(@Field("topic_id") topicId: String,
                       @Field("email") email: String,
                       @Field("message") message: String,
                       @Field("subject") subject: String,
                       @Field("item_id") itemId: String,
                       @Field("dialog_id") dialogId: String): Single<PeldarexResponse<Any>>

    // Submit Feedback
    @FormUrlEncoded
    @POST("feedback/")
    fun submitFeedback(@Field("message") message: String?,
                       @Field("contact") contact: String,
                       @Field("feedback_type") type: String?): Single<PeldarexResponse<Boolean?>>

    // Submit Feedback MultiPart
    @Multipart
    @POST("feedback/")
    fun submitFeedbackMultipart(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>) : Single<PeldarexResponse<Boolean?>>

    // Block chat user
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/block_user/")
    fun blockChatUser(@Path("item_id") itemId: String, @Path("chat_id") chatId: String, @Field("user_id") otherUser: String, @Field("reason") reason: String): Single<PeldarexResponse<RemoteChat>>

    // Report user
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/report_user/")
    fun reportUser(@Path("item_id") itemId: String, @Path("chat_id") chatId: String,
                   @Field("flag_type") flagType: String, @Field("user_id") otherUserId: String,
                   @Field("flag_category") reason: String, @Field("flag_sub_category") flagSubCategory: String,
                   @Field("message") message: String): Single<PeldarexResponse<RemoteChat>>

    // Block user
    @FormUrlEncoded
    @POST("users/{user_id}/block/")
    fun blockUser(@Path("user_id") userId: String, @Field("reason") reason: String): Single<PeldarexResponse<Any>>

    // Link a social account to the logged-in account; a null token is left out of the form
    @FormUrlEncoded
    @POST("merge/users/")
    fun mergeSocialAccount(@Field("merge_type") mergeType: String, @Field("fb_access_token") facebookToken: String?): Single<PeldarexResponse<Any>>

    // Follow a user, or unfollow one already followed
    @GET("follow/{user_id}/")
    fun toggleFollowForUser(@Path("user_id") userId: String): Single<PeldarexResponse<RemoteUser>>

    // Update user
    @Multipart
    @POST("users/")
    fun updateUser(@Part("update_type") updateType: RequestBody, @Part image: MultipartBody.Part?): Single<PeldarexResponse<RemoteUser>>

    // Update profile picture
    @Multipart
    @POST("users/profile/picture/{type}/")
    fun updateProfilePicture(@Path("type") type: String, @Part("update_type") updateType: RequestBody?, @Part("fb_access_token") facebookAccessToken: RequestBody?, @Part image: MultipartBody.Part?): Single<PeldarexResponse<RemoteUser>>

    // Unrestrict user
    @Multipart
    @POST("users/unrestrict/")
    fun unrestrictUser(@PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>): Single<PeldarexResponse<Boolean>>

    // Get shipping addresses
    @GET("users/profile/address/")
    fun getShippingAddresses(@Query("type") addressType: String?): Single<PeldarexResponse<List<RemoteShippingAddress>>>

    // Item suggestions
    @GET("suggest/items/")
    fun suggestItems(@Query("q") query: String, @Query("filters") filters: String?): Single<PeldarexResponse<List<RemoteSuggestion>>>

    // Get suggestions
    @GET("trending_terms/")
    fun getTrendingTerms(): Single<PeldarexResponse<List<RemoteSuggestion>>>

    // Login
    @FormUrlEncoded
    @POST("login/")
    fun login(
        @Field("email") email: String,
        @Field("password") password: String
    ): Single<PeldarexResponse<RemoteLogin>>

    // Search Results
    @GET
    fun searchResults(@Url urlQuery: String,
                      @Query("q") querySearch: String?,
                      @Query("browsing_mode") mode: String?,
                      @Query("filters") filters: String?,
                      @Query(value = "tracking_source") trackingSource: String?): Single<PeldarexResponse<RemoteSearchResults>>

    // A toggle-preference action's url, as the search results request it
    @GET
    fun getBreadcrumbsProductList2(@Url url: String): Single<PeldarexResponse<Void>>


    /**
     * Fetches a list from a caller-supplied address. A relative urlQuery resolves against the base
     * URL, and an absolute one replaces it. Retrofit appends query=<filter> to whatever query
     * string the address already has. A null filter adds nothing, so the address is fetched
     * exactly as given.
     */
    @GET
    fun searchListItems(@Url urlQuery: String,
                        @Query("query") filter: String?): Single<PeldarexResponse<List<RemoteSearchableListItem>>>

    // Discover
    @GET("screen/discover/")
    fun getDiscoverContent(@Query("loc") loc: String): Single<PeldarexResponse<RemoteContent>>

    // The home sell tab (the path follows screen/discover/ of the discover tab)
    @GET("screen/sell/")
    fun getHomeSell(): Single<PeldarexResponse<com.peldarex.elisa.network.entity.screen.RemoteHomeSell>>

    // Resolve
    @FormUrlEncoded
    @POST("resolve/")
    fun resolveUrl(@Field("url") url: String): Single<PeldarexResponse<RemoteActionUrl>>

    // The in-demand list of the in-demand sheet
    @GET("screen/in_demand_uk/")
    fun inDemandItems(): Single<PeldarexResponse<com.peldarex.elisa.network.entity.component.RemoteInDemandListItem>>

    // component_library
    @GET("screen/component_library/")
    fun getComponentLibrary(@Query("component") component: String): Single<PeldarexResponse<RemoteComponentList>>

    // native_billboard
    @GET("native_billboard/{billboardId}/")
    fun getBillboard(@Path("billboardId") billboardId: String): Single<PeldarexResponse<RemoteBillboard>>

    // info/app_tip
    @GET("info/app_tip/{billboardId}/")
    fun getAppTipBillboard(@Path("billboardId") billboardId: String, @Query("ad_id") advertisingId: String): Single<PeldarexResponse<RemoteBillboard>>

    // Checkout
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/checkout/payment/")
    fun payChatCheckout(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Field("deal_type") dealType: String,
            @Field("address_id") addressId: String,
            @Field("voucher_code") voucherCode: String?,
            @Field("checksum") checksum: String,
            @Field("payment_data") paymentData: String?,
            @Field("return_url") returnUrl: String,
            @Field("shubi_props[source]") trackingSource: String?,
            @Field("shubi_props[request_id]") requestId: String?,
            @Field("shubi_props[item_id]") shubiItemId: String?,
            @Field("shubi_props[item_kpi_promoted]") itemKpiPromoted: String?,
            @Field("shubi_props[funnel_section]") funnelSection: String?,
            @Field("shubi_props[funnel]") funnel: String?
    ): Single<PeldarexResponse<RemotePaymentResultInformation>>

    // Items Checkout
    @FormUrlEncoded
    @POST("items/{item_id}/checkout/payment/")
    fun submitPayment(
            @Path("item_id") itemId: String,
            @Field("deal_type") dealType: String,
            @Field("address_id") addressId: String,
            @Field("voucher_code") voucherCode: String?,
            @Field("checksum") checksum: String,
            @Field("payment_data") paymentData: String?,
            @Field("return_url") returnUrl: String,
            @Field("shubi_props[source]") trackingSource: String?,
            @Field("shubi_props[request_id]") requestId: String?,
            @Field("shubi_props[item_id]") shubiItemId: String?,
            @Field("shubi_props[item_kpi_promoted]") itemKpiPromoted: String?,
            @Field("shubi_props[funnel_section]") funnelSection: String?,
            @Field("shubi_props[funnel]") funnel: String?
    ): Single<PeldarexResponse<RemotePaymentResultInformation>>

    // Checkout Refresh
    @GET("items/{item_id}/{checkout}/")
    fun getCheckout(
            @Path("item_id") itemId: String,
            @Path("checkout") checkout: String,
            @Query("voucher_code") voucherCode: String?,
            @Query("is_refresh") isRefresh: Boolean,
            @Query("shubi_props[source]") trackingSource: String?,
            @Query("shubi_props[request_id]") requestId: String?
    ): Single<PeldarexResponse<RemoteCheckout>>

    /**
     * Both ids fill path segments and must be non-null. The path follows the same
     * items/{item}/chats/{chat}/ pattern as the chat activity calls, but this is a read. It
     * decodes RemoteDeliveryOptionsContent rather than RemoteChat.
     */
    @GET("items/{item_id}/chats/{chat_id}/delivery_options/")
    fun getDeliveryOptions(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String
    ): Single<PeldarexResponse<RemoteDeliveryOptionsContent>>

    // Address Suggestions
    @GET("suggest/address/")
    fun suggestAddress(
            @Query("query") query: String
    ): Single<PeldarexResponse<List<RemoteAddressSuggestion>>>

    // Address Suggestions 2
    @GET("suggest/address/")
    fun suggestAddresses(
            @Query("query") query: String?,
            @Query("container_id") containerId: String?
    ): Single<PeldarexResponse<List<RemoteAddressSuggestion>>>

    // Address suggestion detail
    @GET("suggest/address/detail/")
    fun getAddressDetail(
            @Query("id") id: String
    ): Single<PeldarexResponse<RemoteAddressSuggestionDetail>>


    // Activate
    @PATCH("items/{itemId}/")
    fun reactivateItem(@Body reactivationStatus: RequestItemReactivationStatus, @Path("itemId") id: String): Single<PeldarexResponse<Unit?>>

    // Delete payment method
    @DELETE("checkout/payment_methods/{payment_id}/")
    fun deletePaymentMethod(
            @Path("payment_id") itemId: String
    ): Single<PeldarexResponse<RemotePaymentMethods>>

    /**
     * Takes no parameters. deletePaymentMethod decodes the same RemotePaymentMethods type from a
     * DELETE on checkout/payment_methods/{payment_id}/. A caller can therefore replace its list
     * with either response without a separate reload.
     */
    @GET("checkout/payment_methods/")
    fun getPaymentMethods(): Single<PeldarexResponse<RemotePaymentMethods>>

    // Login FB
    @FormUrlEncoded
    @POST("signup/facebook/")
    fun signUpWithFacebook(
        @Field("access_token") accessToken: String?,
        @Field("terms_consent") termsConsent: String?
    ): Single<PeldarexResponse<RemoteSignUpResponse>>

    // Login Google
    @FormUrlEncoded
    @POST("signup/google/")
    fun signUpWithGoogle(
        @Field("access_token") accessToken: String?,
        @Field("server_token") serverToken: String?,
        @Field("terms_consent") termsConsent: String?
    ): Single<PeldarexResponse<RemoteSignUpResponse>>

    // Login Apple
    @FormUrlEncoded
    @POST("signup/apple/")
    fun signUpWithApple(
        @Field("access_token") accessToken: String?,
        @Field("first_name") firstName: String?,
        @Field("last_name") lastName: String?,
        @Field("email") email: String?,
        @Field("terms_consent") termsConsent: String?
    ): Single<PeldarexResponse<RemoteSignUpResponse>>

    /**
     * A form with one non-null code field, so the code is always sent. The result is the server's
     * wrapped Boolean. Retrofit does not interpret it, so a false value still arrives as a
     * successful emission and not as an error.
     */
    @FormUrlEncoded
    @POST("users/referral/redeem/")
    fun redeemReferralCode(
        @Field("code") code: String
    ): Single<PeldarexResponse<Boolean>>

    // Login Email
    @Multipart
    @POST("signup/email/")
    fun signUpWithEmail(
        @Part("email") email: RequestBody?,
        @Part("password") password: RequestBody?,
        @Part("first_name") firstName: RequestBody?,
        @Part("last_name") lastName: RequestBody?,
        @Part("terms_consent") termsConsent: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Single<PeldarexResponse<RemoteSignUpResponse>>

    // User reviews
    @GET("users/{userId}/reviews/")
    fun getUserReviews(@Path("userId") userId: String): Single<PeldarexResponse<RemoteRecentReviews>>

    /**
     * Takes no parameters. It decodes RemotePremiumStore, whereas store/buy/, store/get/unified/
     * and store/consume/ decode RemoteUnifiedStore. Code that handles store responses must not
     * assume all four share one type.
     */
    @GET("store/manage_subscriptions/")
    fun getManagedSubscriptions(): Single<PeldarexResponse<RemotePremiumStore>>

    // Iap Token
    @FormUrlEncoded
    @POST("store/buy/")
    fun buyStoreProduct(@Field("product_id") productId: String, @Field("package_name") packageName: String, @Field("token") purchaseToken: String, @Field("order_id") orderId: String?): Single<PeldarexResponse<RemoteUnifiedStore>>

    /**
     * Reads the automobile data for one item. The item id is the only path value.
     * getFivePointPriviRa reads the sibling segment under the same items/{itemId}/extended/
     * prefix.
     */
    @GET("items/{itemId}/extended/automobile/")
    fun getCarSpecs(@Path("itemId") itemId: String): Single<PeldarexResponse<RemoteCarSpecs>>

    /**
     * Uses the same items/{itemId}/extended/ prefix as getCarSpecs, ending in fivepoint instead of
     * automobile. The result is decoded as RemotePriviRa.
     */
    @GET("items/{itemId}/extended/fivepoint/")
    fun getFivePointPriviRa(@Path("itemId") itemId: String): Single<PeldarexResponse<RemotePriviRa>>

    /**
     * Both query values are nullable, and a null one is dropped. For example,
     * getUnifiedStore(null, null) requests store/get/unified/ with no query string, while
     * getUnifiedStore("42", null) sends only item_id=42.
     */
    @GET("store/get/unified/")
    fun getUnifiedStore(@Query("item_id") itemId: String?, @Query("context") context: String?): Single<PeldarexResponse<RemoteUnifiedStore>>

    /**
     * A null product_id or item_id is left out of the form, so a call with both null posts an
     * empty form. The result has the same RemoteUnifiedStore type that buyStoreProduct and
     * getUnifiedStore return, so one handler can refresh the store view from any of the three.
     */
    @FormUrlEncoded
    @POST("store/consume/")
    fun consumeStoreProduct(@Field("product_id") productId: String?, @Field("item_id") itemId: String?): Single<PeldarexResponse<RemoteUnifiedStore>>

    // Toggle device mute
    @FormUrlEncoded
    @POST("device_token/toggle_mute/")
    fun toggleDeviceMute(@Field("token") token: String, @Field("muted") muted: String?): Single<PeldarexResponse<Boolean?>>

    /**
     * Each of the four filters is optional and is omitted when null. Retrofit adds the keys in
     * parameter order. For example, with source="chat" and dialog_id="9" and the others null, the
     * request is reporting/reasons/?source=chat&dialog_id=9.
     */
    @GET("reporting/reasons/")
    fun getReportReasons(@Query("source") source: String?,
                         @Query("user_id") userId: String?,
                         @Query("item_id") itemId: String?,
                         @Query("dialog_id") dialogId: String?): Single<PeldarexResponse<List<RemoteReportReason>>>

    // Verify Access Token
    @FormUrlEncoded
    @POST("verify/")
    fun verifyAccessToken(@Field("verify_type") type: String, @Field("access_token") token: String): Single<PeldarexResponse<Unit?>>


    // Verify SMS code
    @FormUrlEncoded
    @POST("verify/sms_code/")
    fun verifySmsCode(@Field("access_token") code: String): Single<PeldarexResponse<Boolean?>>

    // Verify Email
    @FormUrlEncoded
    @POST("verify_by_email/")
    fun verifyByEmail(@Field("to_email") email: String, @Field("verify_type") verificationType: String): Single<PeldarexResponse<Any?>>

    // Verify SMS
    @FormUrlEncoded
    @POST("verify_by_sms/")
    fun verifyBySms(@Field("phone_number") phoneNumber: String,
                    @Field("country") countryCode: String,
                    @Field("verify_type") verifyType: String?,
                    @Field("sms_code_type") smsCodeType: String?): Single<PeldarexResponse<Any?>>

    // Lock item checkout
    @POST("items/{item_id}/{checkout}/lock/")
    fun lockItemCheckout(@Path("item_id") itemId: String, @Path("checkout") checkout: String): Single<PeldarexResponse<RemoteLockTimeout>>

    // Car models
    @GET("suggest/automobile/")
    fun suggestCarModels(@Query("q") query: String,
                         @Query("make_id") makeId: String?,
                         @Query("context") context: String?): Single<PeldarexResponse<List<RemoteCarModelSuggestion>>>

    // Send Chat Message
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/send_message/")
    fun sendMessage(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Field("activity_id") activityId: String?,
            @Field("message") message: String?
    ): Single<PeldarexResponse<RemoteChat>>

    // Send Location Message
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/send_location/")
    fun sendLocationMessage(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Field("activity_id") activityId: String?,
            @Field("loc") latlng: String
    ): Single<PeldarexResponse<RemoteChat>>

    // Send Image Message
    @Multipart
    @POST("items/{item_id}/chats/{chat_id}/activity/send_image/")
    fun sendImageMessage(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Part("activity_id") activityId: RequestBody?,
            @Part image: MultipartBody.Part
    ): Single<PeldarexResponse<RemoteChat>>

    // Get cancel reasons
    @GET("items/{itemId}/chats/{dialogId}/cancellation_reasons/")
    fun getCancellationReasons(@Path("itemId") itemId: String?, @Path("dialogId") chatId: String?): Single<PeldarexResponse<RemoteCancelReasons>>


    // Cancel Deal
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/cancel_deal/")
    fun zalreTra(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Field("reason") reason: String?,
            @Field("message") message: String?
    ): Single<PeldarexResponse<RemoteChat>>

    // Accept Offer
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/accept_offer/")
    fun acceptOffer(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Field("activity_id") activityId: String?
    ): Single<PeldarexResponse<RemoteChat>>

    // Review deal
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/review_deal/")
    fun reviewDeal(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Field("rating") ratingValue: Int,
            @Field("message") message: String?
    ): Single<PeldarexResponse<RemoteChat>>

    // Mark item as expected
    @POST("items/{item_id}/chats/{chat_id}/activity/mark_item_as_expected/")
    fun markItemAsExpected(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String
    ): Single<PeldarexResponse<RemoteChat>>

    // Share Proof of Postage Image Message
    @Multipart
    @POST("items/{item_id}/chats/{chat_id}/activity/share_proof_of_postage/")
    fun shareProofOfPostage(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Part("activity_id") activityId: RequestBody?,
            @Part media: MultipartBody.Part
    ): Single<PeldarexResponse<RemoteChat>>

    // Escalate Dispute
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/escalate_issue/")
    fun escalateDispute(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String
    ): Single<PeldarexResponse<RemoteChat>>

    // Mark Dispute as resolved
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/mark_issue_as_resolved/")
    fun markDisputeResolved(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String
    ): Single<PeldarexResponse<RemoteChat>>

    // Open Dispute
    @Multipart
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/open/")
    fun openDispute(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String,
            @Part("user_id") userId: RequestBody?,
            @Part("email") email: RequestBody?,
            @Part("flag_category") flagCategory: RequestBody?,
            @Part("message") message: RequestBody?,
            @Part media: MultipartBody.Part?
    ): Single<PeldarexResponse<RemoteChat>>

    // Full Refund
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/full_refund/")
    fun refundDispute(
            @Path("item_id") itemId: String,
            @Path("chat_id") chatId: String
    ): Single<PeldarexResponse<RemoteChat>>

    /**
     * A plain read of one chat, with both ids as required path segments. The chat activity posts
     * in this interface also decode RemoteChat. A screen can therefore apply the result of a read
     * or of an action through the same code path.
     */
    @GET("items/{itemId}/chats/{chatId}/")
    fun getChat(@Path("itemId") itemId: String, @Path("chatId") chatId: String): Single<PeldarexResponse<RemoteChat>>

    // Event Logging
    @POST("event/")
    fun postEvents(@Body events: List<RemoteApiEvent>): Single<PeldarexResponse<Unit>>

    // Payments PayPal
    @FormUrlEncoded
    @POST("payments/paypal/orders/create/")
    fun createPayPalOrder(@Field("item_id") itemId: String?): Single<PeldarexResponse<String?>>

    /**
     * The version fills one path segment and must be non-null. The payload is a nullable String,
     * so a successful response may still carry no text.
     */
    @GET("payments/paypal/benefits/{version}/")
    fun getPayPalBenefits(@Path("version") version: String): Single<PeldarexResponse<String?>>

    /**
     * The Kotlin parameter is named dialogId but is sent as the form field ag_id, the same field
     * name that postRating uses. Either value may be null and is then left out of the form.
     */
    @FormUrlEncoded
    @POST("payments/paypal/merchant/connect/")
    fun connectPayPalMerchant(@Field("item_id") itemId: String?, @Field("ag_id") dialogId: String?): Single<PeldarexResponse<String?>>

    /**
     * Posts to the same path as createPayPalOrder and adds the address fields to the form. Every
     * field is nullable and dropped when null. With only itemId set, this sends exactly the form
     * that createPayPalOrder(itemId) sends.
     */
    @FormUrlEncoded
    @POST("payments/paypal/orders/create/")
    fun createPayPalOrderWithAddress(@Field("item_id") itemId: String?,
                                     @Field("name") name: String?,
                                     @Field("street") street: String?,
                                     @Field("city") city: String?,
                                     @Field("postcode") postCode: String?,
                                     @Field("country_code") countryCode: String?,
                                     @Field("country") country: String?): Single<PeldarexResponse<String?>>

    /**
     * A POST with no parameters at all. Retrofit sends an empty request body. The wrapped
     * RemoteUser is nullable, so callers must handle a success that carries no user.
     */
    @POST("payments/paypal/merchant/disconnect/")
    fun disconnectPayPalMerchant(): Single<PeldarexResponse<RemoteUser?>>

    /** Only the path carries data; the result is the URL of the postage label purchase. */
    @POST("shipping/p2g/order/{item_id}/")
    fun getBuyPostageLabelUrl(@Path("item_id") itemId: String): Single<PeldarexResponse<String>>


    /**
     * The whole KibanaLogEventList is serialized by the configured Retrofit converter as the
     * request body. The response is decoded as Any, so nothing typed comes back for the caller to
     * use.
     */
    @POST("client_logging/")
    fun logClientEvents(@Body list: KibanaLogEventList): Single<PeldarexResponse<Any>>

    /**
     * Takes no item or chat id. This sets it apart from getDeliveryOptions, which is scoped to one
     * item in one chat. The result is decoded as RemoteShippingInstructions.
     */
    @GET("items/delivery_options/")
    fun getShippingInstructions(): Single<PeldarexResponse<RemoteShippingInstructions>>

    /**
     * Uses the same verb and path as getBuyPostageLabelUrl, with the item id as the only data. The
     * two calls send identical requests. The only difference is that this one decodes the payload
     * as a nullable String, so an absent value does not fail decoding here.
     */
    @POST("shipping/p2g/order/{item_id}/")
    fun createP2gOrder(@Path("item_id") itemId: String): Single<PeldarexResponse<String?>>

    /**
     * The bracketed names are literal query keys, percent-encoded by Retrofit. ignoreErrors is a
     * String, so its exact text reaches the server unchanged. A null delivery_loc is left out.
     */
    @GET("shipping/p2g/quote/")
    fun getP2gQuotes(@Query("item_id") itemId: String,
                     @Query("delivery_loc") deliveryLoc: String?,
                     @Query("delivery_address[country_code]") countryCode: String,
                     @Query("delivery_address[postcode]") postCode: String,
                     @Query("ignore_errors") ignoreErrors: String): Single<PeldarexResponse<List<RemotePriceQuoteResponse>>>

    /**
     * The item's shipping quotes to a location ("lat,lng"); a null country code, postcode or
     * ignore_errors is left out of the query.
     */
    @GET("shipping/p2g/quote/")
    fun getShippingPriceQuote(@Query("item_id") itemId: String,
                              @Query("delivery_loc") deliveryLoc: String?,
                              @Query("delivery_address[country_code]") countryCode: String?,
                              @Query("delivery_address[postcode]") postCode: String?,
                              @Query("ignore_errors") ignoreErrors: String?): Single<PeldarexResponse<List<RemotePriceQuoteResponse>>>

    /**
     * Posts the 3-D Secure result details for an item checkout under details[...] keys, which are
     * sent as details%5BMD%5D and so on. All six fields are non-null, so each is always present.
     * verifyChat3dsResult sends the same fields for a checkout inside a chat.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/activity/payment_complete/verify_3ds_result/")
    fun verify3dsResult(@Path("item_id") itemId: String,
                        @Field("details[MD]") md: String,
                        @Field("details[PaRes]") paRes: String,
                        @Field("details[threeDSResult]") threeDSResult: String,
                        @Field("details[threeds2.fingerprint]") fingerprint: String,
                        @Field("details[threeds2.challengeResult]") challengeResult: String,
                        @Field("od") od: String
    ): Single<PeldarexResponse<RemotePaymentResultInformation?>>

    /**
     * This is the chat-scoped form of verify3dsResult: the same details[...] and od fields, posted
     * under items/{item_id}/chats/{chat_id}/. The ids are typed nullable, but as path values they
     * must be non-null. Otherwise the request cannot be built, and the Single fails without
     * sending anything.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/payment_complete/verify_3ds_result/")
    fun verifyChat3dsResult(@Path("item_id") itemId: String?,
                            @Path("chat_id") chatId: String?,
                            @Field("details[MD]") md: String,
                            @Field("details[PaRes]") paRes: String,
                            @Field("details[threeDSResult]") threeDSResult: String,
                            @Field("details[threeds2.fingerprint]") fingerprint: String,
                            @Field("details[threeds2.challengeResult]") challengeResult: String,
                            @Field("od") od: String
    ): Single<PeldarexResponse<RemotePaymentResultInformation?>>

    /**
     * The path places the item id before deal_summary and the chat id after it. This differs from
     * the items/{item}/chats/{chat}/ shape used elsewhere, so the two ids must not be swapped.
     */
    @GET("items/{item_id}/deal_summary/{chat_id}/")
    fun getMelviRio(@Path("item_id") itemId: String, @Path("chat_id") chatId: String): Single<PeldarexResponse<RemoteMelviRio>>

    /**
     * All six fields are non-null and always sent. updateBankAccount sends the same six fields,
     * but with PUT to wallet/bank_account/{uuid}/. The two calls differ only in verb and path, and
     * both decode RemoteBankAccount.
     */
    @FormUrlEncoded
    @POST("wallet/bank_account/")
    fun createBankAccount(@Field("account_holder") accountHolder: String,
                          @Field("account_number") accountNumber: String,
                          @Field("sort_code") sortCode: String,
                          @Field("iban") iban: String,
                          @Field("country_code") countryCode: String,
                          @Field("currency_code") currencyCode: String
    ): Single<PeldarexResponse<RemoteBankAccount>>

    /**
     * Sends the same form as createBankAccount with PUT. The uuid fills the path and must be
     * non-null. The fields carry the full set of account values, since none of them can be
     * omitted.
     */
    @FormUrlEncoded
    @PUT("wallet/bank_account/{uuid}/")
    fun updateBankAccount(@Path("uuid") uuid: String,
                          @Field("account_holder") accountHolder: String,
                          @Field("account_number") accountNumber: String,
                          @Field("sort_code") sortCode: String,
                          @Field("iban") iban: String,
                          @Field("country_code") countryCode: String,
                          @Field("currency_code") currencyCode: String
    ): Single<PeldarexResponse<RemoteBankAccount>>

    /**
     * Takes no parameters. It shares the shipping/rm/ prefix with the transaction and shipment
     * calls, which are each scoped to one item id.
     */
    @GET("shipping/rm/summary/")
    fun getZalsaLorSummary(): Single<PeldarexResponse<RemoteZalsaLorSummary>>

    /**
     * GET on the same path that createZalsaLorTransaction posts to.
     */
    @GET("shipping/rm/transaction/{item_id}/")
    fun getZalsaLorTransaction(@Path("item_id") itemId: String): Single<PeldarexResponse<RemoteZalsaLorTransactionResult>>

    /**
     * This is the POST counterpart of getZalsaLorTransaction on the same path. It decodes
     * RemoteZalsaLorTransaction, whereas the GET decodes RemoteZalsaLorTransactionResult. A null
     * email is left out of the form.
     */
    @FormUrlEncoded
    @POST("shipping/rm/transaction/{item_id}/")
    fun createZalsaLorTransaction(@Path("item_id") itemId: String, @Field("email") email: String?): Single<PeldarexResponse<RemoteZalsaLorTransaction>>

    /**
     * Unlike the form-encoded transaction call, this one sends the RemoteZalsaLorShipping object
     * as the request body, serialized by the converter. The item id must be non-null. The result
     * is a wrapped Boolean.
     */
    @POST("shipping/rm/shipment/{item_id}/")
    fun createZalsaLorShipment(@Path("item_id") itemId: String, @Body remoteZalsaLorShipping: RemoteZalsaLorShipping): Single<PeldarexResponse<Boolean>>

    /**
     * The item id is always sent. weight_range_id and package_format_id are dropped when null, so
     * the first request can omit both and later requests can add the chosen ids.
     * getZalsaLorParcels returns the same RemoteParcelComponents type.
     */
    @GET("screen/rm_services/")
    fun getZalsaLorServices(@Query("item_id") itemId: String, @Query("weight_range_id") weightRangeId: String?, @Query("package_format_id") packageFormatId: String?): Single<PeldarexResponse<RemoteParcelComponents>>

    /**
     * The couriers (quotes) and weight ranges on offer for a parcel sent the given way, as the add-postage
     * screen lists them; the keys are those that a listing's postage is sent with. A null value is left out.
     */
    @GET("shipping/p2g/services/")
    fun getPostageServices(@Query("shipping_type") shippingType: String,
                           @Query("parcel[weight_id]") weightId: String?,
                           @Query("parcel[l]") length: String?,
                           @Query("parcel[w]") width: String?,
                           @Query("parcel[h]") height: String?): Single<PeldarexResponse<com.peldarex.android.core.network.entity.RemoteItemShipping>>

    /**
     * Takes only the item id, as a required query value. It reads screen/rm_parcels/ and decodes
     * the same RemoteParcelComponents type as getZalsaLorServices.
     */
    @GET("screen/rm_parcels/")
    fun getZalsaLorParcels(@Query("item_id") itemId: String): Single<PeldarexResponse<RemoteParcelComponents>>

    /**
     * Takes no parameters. The result is decoded as RemoteRestrictionDetails, separate from the
     * multipart users/unrestrict/ call, which returns a Boolean.
     */
    @GET("users/restriction/")
    fun getRestrictionDetails(): Single<PeldarexResponse<RemoteRestrictionDetails>>

    /**
     * The caller supplies the whole address. A relative URL resolves against the base URL, and an
     * absolute one replaces it. The result is a wrapped Boolean, so a false answer is a successful
     * emission, not an error.
     */
    @GET
    fun checkUrl(@Url url: String): Single<PeldarexResponse<Boolean>>

    @GET("notifications/{notificationId}/")
    fun getNotification(@Path("notificationId") notificationId: String,
                        @QueryMap params: Map<String, String?>): Single<PeldarexResponse<RemoteExtendedNotification>>

    /**
     * content_endpoint fills a single path segment and must be non-null. The payload is decoded as
     * a plain String, with no typed structure.
     */
    @GET("content/{content_endpoint}/")
    fun getContent(@Path("content_endpoint") contentEndpoint: String): Single<PeldarexResponse<String>>

}
