/*
 * Declares the backend HTTP endpoints as Retrofit method signatures. Retrofit builds the
 * implementation at runtime from the annotations, so the wire format lives entirely in the
 * annotation strings and parameter types here. Each method returns an RxJava Single that emits one
 * PeldarexResponse wrapping the decoded payload, or an error. No request is sent until the Single
 * is subscribed, and each subscription issues its own request. Relative paths resolve against the
 * base URL the Retrofit instance is built with, except for the @Url methods, which take their
 * address at call time. Several endpoints share one path and differ only in the fields they send,
 * such as the users/ settings updates, the make_offer variants and reset_password.
 */
package com.peldarex.elisa.network.retrofit

import com.peldarex.android.core.network.entity.RemoteActionUrl
import com.peldarex.android.core.network.entity.RemoteAddressSuggestion
import com.peldarex.android.core.network.entity.RemoteAddressSuggestionDetail
import com.peldarex.android.core.network.entity.RemoteApiEvent
import com.peldarex.android.core.network.entity.RemoteBillboard
import com.peldarex.android.core.network.entity.RemotePriviRa
import com.peldarex.android.core.network.entity.RemoteCarModelSuggestion
import com.peldarex.android.core.network.entity.RemoteCarSpecs
import com.peldarex.android.core.network.entity.RemoteCascader
import com.peldarex.android.core.network.entity.RemoteChat
import com.peldarex.android.core.network.entity.RemoteCheckout
import com.peldarex.android.core.network.entity.RemoteContent
import com.peldarex.android.core.network.entity.RemoteDefaultAddress
import com.peldarex.android.core.network.entity.RemoteDiscoverItemResult
import com.peldarex.android.core.network.entity.RemoteFollowUser
import com.peldarex.android.core.network.entity.RemoteHelpArticle
import com.peldarex.android.core.network.entity.RemoteHelpSuggestion
import com.peldarex.android.core.network.entity.RemoteInbox
import com.peldarex.android.core.network.entity.RemoteItem
import com.peldarex.android.core.network.entity.RemoteItemRatings
import com.peldarex.android.core.network.entity.RemoteKYC
import com.peldarex.android.core.network.entity.RemoteLocation
import com.peldarex.android.core.network.entity.RemoteLockTimeout
import com.peldarex.android.core.network.entity.RemoteLogin
import com.peldarex.android.core.network.entity.RemotePaymentMethods
import com.peldarex.android.core.network.entity.RemotePaymentResultInformation
import com.peldarex.android.core.network.entity.RemotePriceQuoteResponse
import com.peldarex.android.core.network.entity.RemoteRecentReviews
import com.peldarex.android.core.network.entity.RemoteReferralStatusResult
import com.peldarex.android.core.network.entity.RemoteReportReason
import com.peldarex.android.core.network.entity.RemoteRestrictionDetails
import com.peldarex.android.core.network.entity.RemoteSavedSearch
import com.peldarex.android.core.network.entity.RemoteSearchableListItem
import com.peldarex.android.core.network.entity.RemoteShippingAddress
import com.peldarex.android.core.network.entity.RemoteSignUpResponse
import com.peldarex.android.core.network.entity.RemoteSuggestion
import com.peldarex.android.core.network.entity.RemoteTaxonomyProperties
import com.peldarex.android.core.network.entity.RemoteTopic
import com.peldarex.android.core.network.entity.RemoteTrackCall
import com.peldarex.android.core.network.entity.RemoteTransactionalHelpCenterArticleIdData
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
import com.peldarex.android.core.network.entity.wallet.RemoteWallet
import com.peldarex.android.core.network.entity.wallet.RemoteWalletBalance
import com.peldarex.android.core.network.request.KibanaLogEventList
import com.peldarex.android.core.network.request.RequestABTestFlags
import com.peldarex.android.core.network.request.RequestItemReactivationStatus
import com.peldarex.android.core.network.request.RequestSavedSearch
import com.peldarex.android.core.network.request.RequestUpdatePublicUsername
import com.peldarex.android.core.network.request.RequestUpdateUserBio
import com.peldarex.elisa.network.request.consent.RequestConsentTCF
import com.peldarex.android.core.network.request.zalsaLor.RemoteZalsaLorShipping
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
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

/**
 * Kotlin compiles covariant parameter types such as Map<String, RequestBody> and
 * List<RemoteApiEvent> to Java wildcard types like Map<String, ? extends RequestBody>. Retrofit
 * rejects parameter types that contain wildcards when it parses a method. Annotating the whole
 * interface stops those wildcards from being generated for every method, not only the ones that
 * repeat the annotation.
 */
@JvmSuppressWildcards
interface PeldarexService {

    /**
     * offset and limit are always sent as decimal query values, for example offset=40&limit=20 for
     * the third page of twenty. The followers and following endpoints below use the same paging
     * parameters and the same List<RemoteFollowUser> payload, so one paging routine can drive all
     * three.
     */
    @GET("users/{user_id}/friends/facebook/")
    fun getFacebookFollowingUsers(@Path("user_id") userId: String,
                                  @Query("offset") offset: Int,
                                  @Query("limit") limit: Int): Single<PeldarexResponse<List<RemoteFollowUser>>>

    @GET("users/{user_id}/following/")
    fun getFollowingUsers(@Path("user_id") userId: String,
                          @Query("offset") offset: Int,
                          @Query("limit") limit: Int): Single<PeldarexResponse<List<RemoteFollowUser>>>

    @GET("users/{user_id}/followers/")
    fun getFollowerUsers(@Path("user_id") userId: String,
                         @Query("offset") offset: Int,
                         @Query("limit") limit: Int): Single<PeldarexResponse<List<RemoteFollowUser>>>

    /**
     * All three fields are non-null, so each key is always present in the form body, even when its
     * value is an empty string.
     */
    @FormUrlEncoded
    @POST("feedback/")
    fun sendFeedback(@Field("message") message: String, @Field("contact") contact: String, @Field("feedback_type") type: String): Single<PeldarexResponse<Boolean>>

    /**
     * The body object is written by whichever converter the Retrofit instance registers, so its
     * field names on the wire come from that converter's mapping of RequestConsentTCF, not from
     * this signature.
     */
    @POST("privacy_settings/tcfv2/")
    fun sendPrivacySettingsTCF(@Body tcf: RequestConsentTCF): Single<PeldarexResponse<Boolean>>

    /**
     * The payload is typed Any, so callers get no typed data back; only success or failure of the
     * Single carries meaning.
     */
    @POST("client_logging/")
    fun logToKibana(@Body list: KibanaLogEventList): Single<PeldarexResponse<Any>>

    @GET("users/{user_id}/reviews/")
    fun getRecentReviews(@Path("user_id") userId: String): Single<PeldarexResponse<RemoteRecentReviews>>

    /**
     * The whole list is serialized into one request body, so a batch of any size costs a single
     * request. The Void payload leaves nothing to read beyond the wrapper.
     */
    @POST("event/")
    fun trackEvents(@Body events: List<RemoteApiEvent>): Single<PeldarexResponse<Void>>

    /**
     * contentType becomes a single path segment. Retrofit percent-encodes path values that are not
     * marked encoded, including "/", so a value such as "a/b" arrives as a%2Fb rather than as two
     * segments.
     */
    @GET("content/{content_type}/")
    fun getContent(@Path("content_type") contentType: String): Single<PeldarexResponse<String>>

    /**
     * component is a required query value, so even an empty string produces component= in the URL.
     */
    @GET("screen/component_library/")
    fun loadComponentLibrary(@Query("component") component: String): Single<PeldarexResponse<RemoteComponentList>>

    /**
     * Both ids are path segments, so neither may be empty without changing the URL's shape. The
     * payload is a list of article id records for that item and chat.
     */
    @GET("help/transactional/{item_id}/chats/{chat_id}/")
    fun loadTxnArticleIds(@Path("item_id") itemId: String,
                          @Path("chat_id") chatId: String): Single<PeldarexResponse<List<RemoteTransactionalHelpCenterArticleIdData>>>

    /**
     * Each map entry becomes its own query parameter after the path, for example
     * {"brand":"x","size":"m"} gives ?brand=x&size=m in the map's iteration order. Retrofit throws
     * if a QueryMap holds a null key or value, which the non-null type rules out here.
     */
    @GET("item/categories/listable/properties/{category_id}/")
    fun getTaxonomyProperties(@Path("category_id") categoryId: String,
                              @QueryMap properties: Map<String, String>): Single<PeldarexResponse<RemoteTaxonomyProperties>>

    /**
     * params is expanded into query parameters as in getTaxonomyProperties, and notificationId is
     * encoded as one path segment.
     */
    @GET("notifications/{notification_id}/")
    fun getExtendedNotification(@Path("notification_id") notificationId: String, @QueryMap params: Map<String, String>): Single<PeldarexResponse<RemoteExtendedNotification>>

    /**
     * This is the chat-bound version of renveTroPaymentMethod below, and the two field
     * sets must stay in step. A null address_id, voucher_code, checksum, payment_data or
     * return_url is dropped from the form, so the server sees it as absent rather than empty. The
     * shubi_props[...] names are the literal wire keys for the tracking values, so they cannot be
     * renamed on this side alone. The payload type is nullable because a successful response may
     * carry no result object.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/checkout/payment/")
    fun negotiatedComponentPaymentMethod(@Path("item_id") itemId: String,
                                         @Path("chat_id") chatId: String,
                                         @Field("deal_type") dealType: String,
                                         @Field("address_id") addressId: String?,
                                         @Field("voucher_code") voucherCode: String?,
                                         @Field("checksum") checksum: String?,
                                         @Field("payment_data") paymentData: String?,
                                         @Field("return_url") returnUrl: String?,
                                         @Field("shubi_props[source]") trackingSource: String,
                                         @Field("shubi_props[request_id]") requestId: String,
                                         @Field("shubi_props[item_id]") shubiItemId: String,
                                         @Field("shubi_props[item_kpi_promoted]") itemKpiPromoted: String,
                                         @Field("shubi_props[funnel_section]") funnelSection: String,
                                         @Field("shubi_props[funnel]") funnel: String): Single<PeldarexResponse<RemotePaymentResultInformation?>>

    /**
     * Takes no arguments. It is the item-wide counterpart of deliveryOptionsContent further down,
     * which needs both an item id and a chat id.
     */
    @GET("items/delivery_options/")
    fun itemDeliveryOptions(): Single<PeldarexResponse<RemoteShippingInstructions>>

    /**
     * The six shubi_props values are non-null, so each key is always sent, empty strings included.
     * Only the five nullable checkout fields can drop out of the form.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/checkout/payment/")
    fun renveTroPaymentMethod(@Path("item_id") itemId: String,
                                      @Field("deal_type") dealType: String,
                                      @Field("address_id") addressId: String?,
                                      @Field("voucher_code") voucherCode: String?,
                                      @Field("checksum") checksum: String?,
                                      @Field("payment_data") paymentData: String?,
                                      @Field("return_url") returnUrl: String?,
                                      @Field("shubi_props[source]") trackingSource: String,
                                      @Field("shubi_props[request_id]") requestId: String,
                                      @Field("shubi_props[item_id]") shubiItemId: String,
                                      @Field("shubi_props[item_kpi_promoted]") itemKpiPromoted: String,
                                      @Field("shubi_props[funnel_section]") funnelSection: String,
                                      @Field("shubi_props[funnel]") funnel: String): Single<PeldarexResponse<RemotePaymentResultInformation?>>

    /**
     * A null loc is left out of the form entirely. Most endpoints under activity/ return the full
     * RemoteItem, while most of those under items/{item_id}/chats/{chat_id}/activity/ return
     * RemoteChat, so callers must refresh different models depending on which path they use.
     */
    @FormUrlEncoded
    @POST("activity/chat/")
    fun postChatMessage(@Field("item_id") itemId: String,
                        @Field("activity_id") activityId: String,
                        @Field("message") message: String,
                        @Field("loc") location: String?): Single<PeldarexResponse<RemoteItem>>

    /**
     * The path is the same as postChatMessage's, but this call sends a multipart body. Because of
     * that, the ids must be wrapped as RequestBody parts. The unnamed image part must be a
     * MultipartBody.Part, which carries its own form-data name and filename headers.
     */
    @Multipart
    @POST("activity/chat/")
    fun postChatImage(@Part("item_id") itemId: RequestBody,
                      @Part("activity_id") activityId: RequestBody,
                      @Part image: MultipartBody.Part): Single<PeldarexResponse<RemoteItem>>

    @POST("items/{item_id}/chats/{chat_id}/activity/share_proof_of_postage/")
    @Multipart
    fun postProofOfPostageImage(@Path("item_id") itemId: String,
                                @Path("chat_id") chatId: String,
                                @Part("activity_id") activityId: RequestBody,
                                @Part media: MultipartBody.Part): Single<PeldarexResponse<RemoteChat>>

    /**
     * Kotlin overload of sendImage. The parameter types decide the target: a RequestBody item id
     * selects this legacy activity/ path with a RemoteItem payload, while String ids select the
     * chat-scoped path and RemoteChat.
     */
    @Multipart
    @POST("activity/send_image/")
    fun sendImage(@Part("item_id") itemId: RequestBody,
                  @Part("activity_id") activityId: RequestBody,
                  @Part image: MultipartBody.Part): Single<PeldarexResponse<RemoteItem>>

    /**
     * Chat-scoped overload of sendImage. Passing itemId as a String puts it in the URL instead of
     * a form part.
     */
    @Multipart
    @POST("items/{item_id}/chats/{chat_id}/activity/send_image/")
    fun sendImage(@Path("item_id") itemId: String,
                  @Path("chat_id") chatId: String,
                  @Part("activity_id") activityId: RequestBody,
                  @Part image: MultipartBody.Part): Single<PeldarexResponse<RemoteChat>>

    /**
     * All three fields are required and always sent.
     */
    @FormUrlEncoded
    @POST("activity/private_message/")
    fun postPrivateMessage(@Field("item_id") itemId: String,
                           @Field("activity_id") activityId: String,
                           @Field("message") message: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * rating is an Int, so it goes out as its decimal text, for example 5 becomes rating=5.
     */
    @FormUrlEncoded
    @POST("ratings/")
    fun postRatings(@Field("ag_id") agId: String,
                    @Field("item_id") itemId: String,
                    @Field("rating") rating: Int,
                    @Field("message") message: String): Single<PeldarexResponse<Boolean>>

    /**
     * Form encoding percent-encodes the bracketed keys, so payment_options[paypal]=1 is sent as
     * payment_options%5Bpaypal%5D=1, and servers decode the brackets back. paypal is an Int sent
     * as decimal text. street2 is the only nullable address line and is omitted when null, while
     * the other delivery_address fields are always present.
     */
    @FormUrlEncoded
    @POST("activity/make_offer/")
    fun makeOffer(@Field("item_id") itemId: String,
                  @Field("offer") offer: String,
                  @Field("message") message: String,
                  @Field("activity_id") activityId: String,
                  @Field("payment_options[paypal]") paypal: Int,
                  @Field("service[id]") serviceId: String,
                  @Field("delivery_address[name]") name: String,
                  @Field("delivery_address[street]") street: String,
                  @Field("delivery_address[street2]") street2: String?,
                  @Field("delivery_address[phone]") phone: String,
                  @Field("delivery_address[postcode]") postCode: String,
                  @Field("delivery_address[city]") city: String,
                  @Field("delivery_address[country_code]") countryCode: String,
                  @Field("shubi_props[source]") trackingSource: String,
                  @Field("shubi_props[request_id]") requestId: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * makeCollectOffer, makePostageOffer and validatePostageOffer post to this same path. They
     * differ only in their field sets: this one sends no postage, the next adds postage, and the
     * third adds preview. Choosing the method therefore chooses which keys the server receives.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    fun makeCollectOffer(@Path("item_id") itemId: String,
                         @Path("chat_id") chatId: String,
                         @Field("activity_id") activityId: String,
                         @Field("offer") price: String,
                         @Field("shubi_props[source]") trackingSource: String,
                         @Field("shubi_props[request_id]") requestId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Same path as makeCollectOffer, with an additional postage field. Both offer and postage are
     * passed as preformatted strings, so any price formatting happens before this call.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    fun makePostageOffer(@Path("item_id") itemId: String,
                         @Path("chat_id") chatId: String,
                         @Field("activity_id") activityId: String,
                         @Field("offer") price: String,
                         @Field("postage") postage: String,
                         @Field("shubi_props[source]") trackingSource: String,
                         @Field("shubi_props[request_id]") requestId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Identical in path and fields to makePostageOffer, apart from the preview field. isPreview is
     * an Int sent as decimal text, for example 1 becomes preview=1. The payload is a Boolean
     * rather than a RemoteChat.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    fun validatePostageOffer(@Path("item_id") itemId: String,
                             @Path("chat_id") chatId: String,
                             @Field("activity_id") activityId: String,
                             @Field("offer") offer: String,
                             @Field("postage") postage: String,
                             @Field("preview") isPreview: Int,
                             @Field("shubi_props[source]") trackingSource: String,
                             @Field("shubi_props[request_id]") requestId: String): Single<PeldarexResponse<Boolean>>

    /**
     * This endpoint sits under activity/ but returns RemoteChat, unlike most legacy activity
     * calls. It carries the same six shubi_props tracking keys as the checkout payment calls.
     */
    @FormUrlEncoded
    @POST("activity/make_offer_postage/")
    fun makeInitialPostageOffer(@Field("item_id") itemId: String,
                                @Field("activity_id") activityId: String,
                                @Field("offer") offer: String,
                                @Field("postage") postage: String,
                                @Field("shubi_props[source]") trackingSource: String,
                                @Field("shubi_props[request_id]") requestId: String,
                                @Field("shubi_props[item_id]") shubiItemId: String,
                                @Field("shubi_props[item_kpi_promoted]") itemKpiPromoted: String,
                                @Field("shubi_props[funnel_section]") funnelSection: String,
                                @Field("shubi_props[funnel]") funnel: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Each map key becomes a part name and each RequestBody supplies that part's content and media
     * type. Callers must therefore assemble every field the endpoint needs under the exact wire
     * keys.
     */
    @Multipart
    @POST("activity/accept_offer/")
    fun acceptOffer(@PartMap params: Map<String, RequestBody>): Single<PeldarexResponse<RemoteItem>>

    /**
     * The fields are bound by annotation name, so their order in the body does not depend on the
     * order of the parameters.
     */
    @FormUrlEncoded
    @POST("activity/answer_question/")
    fun sendAnswer(@Field("item_id") itemId: String,
                   @Field("message") message: String,
                   @Field("activity_id") activityId: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * Asking needs only the item and the message. The answer in sendAnswer also needs the
     * activity_id it replies to.
     */
    @FormUrlEncoded
    @POST("activity/ask_question/")
    fun sendQuestion(@Field("item_id") itemId: String,
                     @Field("message") message: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * Despite being an activity call, the payload is RemoteTrackCall rather than RemoteItem.
     */
    @FormUrlEncoded
    @POST("activity/dial_number/")
    fun trackCall(@Field("item_id") itemId: String): Single<PeldarexResponse<RemoteTrackCall>>

    /**
     * Like acceptOffer, all fields come from the part map, so no key checks happen on this side.
     */
    @Multipart
    @POST("activity/confirm_dc/")
    fun confirmDoubleConfirmation(
            @PartMap params: Map<String, RequestBody>): Single<PeldarexResponse<RemoteItem>>

    /**
     * ag_id is filled from the parameter named orderId. This call and cancelDoubleConfirmation
     * send identical field sets and differ only in path.
     */
    @FormUrlEncoded
    @POST("activity/cancel_ag/")
    fun cancelDialog(@Field("item_id") itemId: String,
                     @Field("ag_id") orderId: String,
                     @Field("reason") reason: String,
                     @Field("message") message: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * Same four fields as cancelDialog, posted to activity/cancel_dc/ instead.
     */
    @FormUrlEncoded
    @POST("activity/cancel_dc/")
    fun cancelDoubleConfirmation(@Field("item_id") itemId: String,
                                 @Field("ag_id") orderId: String,
                                 @Field("reason") reason: String,
                                 @Field("message") message: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * Sends only the item id. The next method, markAsSold, also needs the ag_id of a specific
     * dialog.
     */
    @FormUrlEncoded
    @POST("activity/sold_item/")
    fun markItemAsSoldElsewhere(@Field("item_id") itemId: String): Single<PeldarexResponse<RemoteItem>>

    @FormUrlEncoded
    @POST("activity/mark_as_sold/")
    fun markAsSold(@Field("item_id") itemId: String,
                   @Field("ag_id") orderId: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * Removes by activity_id. The value is the question's activity id, and it must match one on
     * the given item.
     */
    @FormUrlEncoded
    @POST("activity/remove_question/")
    fun deleteQuestion(@Field("item_id") itemId: String,
                       @Field("activity_id") activityId: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * The parameter named answerId is sent under the activity_id key.
     */
    @FormUrlEncoded
    @POST("activity/remove_answer/")
    fun deleteAnswer(@Field("item_id") itemId: String,
                     @Field("activity_id") answerId: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * ag_id takes the parameter named dialogId. reason and message are required, so pass empty
     * strings rather than omitting them.
     */
    @FormUrlEncoded
    @POST("activity/decline_offer/")
    fun declineOffer(@Field("item_id") itemId: String,
                     @Field("ag_id") dialogId: String,
                     @Field("reason") reason: String,
                     @Field("message") message: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * The country prefix travels separately from the E.164-formatted number, so the two must agree
     * when the caller builds them.
     */
    @FormUrlEncoded
    @POST("activity/phone_lead/")
    fun sendLead(@Field("item_id") itemId: String,
                 @Field("country_prefix") countryPrefix: String,
                 @Field("e164_number") phoneNumber: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * maxAge, distance and fDelivery are nullable and produce no query parameter at all when null.
     * Every other parameter is always present, even when empty. The single userId string is sent
     * as user_ids, and od passes opaqueData back unchanged.
     */
    @GET("items/shop/")
    fun getShopItems(@Query("user_ids") userId: String,
                     @Query("incl_action_items") inclActionItems: Int,
                     @Query("offset") offset: Int,
                     @Query("limit") limit: Int,
                     @Query("loc") location: String,
                     @Query("loc_source") locationSource: String,
                     @Query("q") searchQuery: String,
                     @Query("browsing_mode") browsingMode: String,
                     @Query("max_age") maxAge: Int?,
                     @Query("distance") distance: Int?,
                     @Query("order_by") orderBy: String,
                     @Query("f_delivery") fDelivery: Int?,
                     @Query("tracking_source") trackingSource: String,
                     @Query("tracking_suggested") trackingSuggested: Int,
                     @Query("od") opaqueData: String): Single<PeldarexResponse<List<RemoteDiscoverItemResult>>>

    @GET("items/{itemId}/")
    fun getItem(@Path("itemId") itemId: String): Single<PeldarexResponse<RemoteItem>>

    /**
     * checkout fills a whole path segment chosen by the caller, and checkItemStillLocked uses the
     * same segment. isRefresh is rendered as "true" or "false". A null voucherCode drops the
     * voucher_code parameter.
     */
    @GET("items/{item_id}/{checkout}/")
    fun getItemCheckout(@Path("item_id") itemId: String,
                        @Path("checkout") checkout: String,
                        @Query("voucher_code") voucherCode: String?,
                        @Query("is_refresh") isRefresh: Boolean,
                        @Query("shubi_props[source]") trackingSource: String,
                        @Query("shubi_props[request_id]") requestId: String): Single<PeldarexResponse<RemoteCheckout>>

    /**
     * This is a POST with no body parameter. Retrofit sends an empty request body, so the server
     * acts on the path alone.
     */
    @POST("items/{item_id}/{checkout}/lock/")
    fun checkItemStillLocked(@Path("item_id") itemId: String,
                             @Path("checkout") checkout: String): Single<PeldarexResponse<RemoteLockTimeout>>

    /**
     * Like getShopItems, the nullable maxAge, distance, fDelivery and filters are left out of the
     * URL when null. screen_name selects the listing instead of user_ids.
     */
    @GET("items/")
    fun getItems(@Query("screen_name") screenName: String,
                 @Query("offset") offset: Int,
                 @Query("limit") limit: Int,
                 @Query("tracking_source") trackingSource: String,
                 @Query("tracking_suggested") trackingSuggested: Int,
                 @Query("loc") location: String,
                 @Query("loc_source") locationSource: String,
                 @Query("q") searchQuery: String,
                 @Query("browsing_mode") browsingMode: String,
                 @Query("max_age") maxAge: Int?,
                 @Query("distance") distance: Int?,
                 @Query("order_by") orderBy: String,
                 @Query("f_delivery") fDelivery: Int?,
                 @Query("filters") filters: String?,
                 @Query("od") opaqueData: String): Single<PeldarexResponse<List<RemoteDiscoverItemResult>>>

    /**
     * Pages through similar items with offset and limit. loc and od are required strings.
     */
    @GET("items/{itemId}/similar/")
    fun getItemRecommendations(@Path("itemId") itemId: String,
                               @Query("offset") offset: Int,
                               @Query("limit") limit: Int,
                               @Query("loc") location: String,
                               @Query("od") opaqueData: String): Single<PeldarexResponse<List<RemoteItem>>>

    /**
     * Fetches the chat for one item and chat id pair, returning the RemoteChat model that the
     * chat-scoped activity posts also return.
     */
    @GET("items/{itemId}/chats/{chatId}/")
    fun getChat(@Path("itemId") itemId: String,
                @Path("chatId") chatId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * The path placeholder is named dialogId and is bound to the parameter named chatId. Retrofit
     * matches on the placeholder name only.
     */
    @GET("items/{itemId}/chats/{dialogId}/cancellation_reasons/")
    fun getCancelReasons(@Path("itemId") itemId: String,
                         @Path("dialogId") chatId: String): Single<PeldarexResponse<RemoteCancelReasons>>

    /**
     * Accepts within a chat. Unlike the legacy acceptOffer part map, it needs only the activity_id
     * field.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/accept_offer/")
    fun dialogAcceptOffer(@Path("item_id") itemId: String,
                          @Path("chat_id") chat: String,
                          @Field("activity_id") activityId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Posts to cancel_deal with a required reason and message, returning the updated RemoteChat.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/cancel_deal/")
    fun zalreTra(@Path("item_id") itemId: String,
                   @Path("chat_id") chat: String,
                   @Field("reason") reason: String,
                   @Field("message") message: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * user_id is filled from otherUser, so callers pass the counterpart's id, not their own.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/block_user/")
    fun dialogBlockUser(@Path("item_id") itemId: String,
                        @Path("chat_id") chat: String,
                        @Field("user_id") otherUser: String,
                        @Field("reason") reason: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * flag_category takes the parameter named reason and flag_sub_category takes reportReason.
     * Swapping the two arguments at a call site would silently send the wrong categories.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/report_user/")
    fun dialogReportUser(@Path("item_id") itemId: String,
                         @Path("chat_id") chat: String,
                         @Field("flag_type") flagType: String,
                         @Field("user_id") otherUser: String,
                         @Field("flag_category") reason: String,
                         @Field("flag_sub_category") reportReason: String,
                         @Field("message") message: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Blocks a user outside any chat. The payload is typed Any, unlike dialogBlockUser, which
     * returns the chat.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/block/")
    fun blockUser(@Path("user_id") userId: String,
                  @Field("reason") reason: String): Single<PeldarexResponse<Any>>

    /**
     * The activity_id field carries the id passed as otherUsersLastActivityId. The Void payload
     * means callers get no updated dialog back.
     */
    @FormUrlEncoded
    @POST("items/{itemId}/dialog/{ag_id}/seen/")
    fun markDialogAsSeen(@Path("itemId") itemId: String,
                         @Path("ag_id") dialogId: String,
                         @Field("activity_id") otherUsersLastActivityId: String): Single<PeldarexResponse<Void>>

    /**
     * A body-less POST, like checkItemStillLocked. The path alone identifies the item and chat.
     */
    @POST("items/{item_id}/chats/{chat_id}/activity/mark_item_as_expected/")
    fun markItemAsExpected(@Path("item_id") itemId: String,
                           @Path("chat_id") chatId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * media is nullable, and Retrofit skips a null part, so the dispute can be opened without an
     * attachment. The four RequestBody parts are always included.
     */
    @Multipart
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/open/")
    fun buyNowReportIssue(@Path("item_id") itemId: String,
                          @Path("chat_id") chatId: String,
                          @Part("user_id") userId: RequestBody,
                          @Part("email") email: RequestBody,
                          @Part("flag_category") flagCategory: RequestBody,
                          @Part("message") message: RequestBody,
                          @Part media: MultipartBody.Part?): Single<PeldarexResponse<RemoteChat>>

    /**
     * Body-less POST. The item and chat path fully identify the dispute action.
     */
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/full_refund/")
    fun cancelChatAndRefund(@Path("item_id") itemId: String,
                            @Path("chat_id") chatId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Same shape as cancelChatAndRefund, posting to escalate_issue.
     */
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/escalate_issue/")
    fun escalateIssue(@Path("item_id") itemId: String,
                      @Path("chat_id") chatId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Same shape as cancelChatAndRefund, posting to mark_issue_as_resolved.
     */
    @POST("items/{item_id}/chats/{chat_id}/activity/dispute/mark_issue_as_resolved/")
    fun markIssueAsResolved(@Path("item_id") itemId: String,
                            @Path("chat_id") chatId: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * previewEditCategoryItem, editItem and addImageToItem all post multipart to items/{itemId}/.
     * Only the parts each sends tell the server which action is wanted. This one sends the part
     * map without an image.
     */
    @Multipart
    @POST("items/{itemId}/")
    fun previewEditCategoryItem(@Path("itemId") itemId: String,
                                @PartMap params: Map<String, RequestBody>): Single<PeldarexResponse<RemoteItem>>

    /**
     * The body and path are bound by annotation, so the body-first parameter order does not
     * matter. PATCH carries only the reactivation status object.
     */
    @PATCH("items/{itemId}/")
    fun markItemAs(@Body reactivationStatus: RequestItemReactivationStatus,
                   @Path("itemId") id: String): Single<PeldarexResponse<Void>>

    /**
     * A null image part is skipped, so an edit without a new picture sends only the part map.
     */
    @Multipart
    @POST("items/{itemId}/")
    fun editItem(@Path("itemId") itemId: String,
                 @PartMap params: Map<String, RequestBody>, //required
                 @Part image: MultipartBody.Part?): Single<PeldarexResponse<RemoteItem>>

    /**
     * Shares the items/ path with postItem. It differs only in sending no image part.
     */
    @Multipart
    @POST("items/")
    fun previewValidationItem(@PartMap params: Map<String, RequestBody>): Single<PeldarexResponse<RemoteItem>>

    /**
     * As in editItem, a null image sends a listing with only the map parts.
     */
    @Multipart
    @POST("items/")
    fun postItem(@PartMap params: Map<String, RequestBody>, //required
                 @Part image: MultipartBody.Part?): Single<PeldarexResponse<RemoteItem>>

    /**
     * All three fields are required. The payload is typed Any.
     */
    @FormUrlEncoded
    @POST("activity/delist_item/")
    fun delistItem(@Field("item_id") itemId: String,
                   @Field("reason") reason: String,
                   @Field("message") message: String): Single<PeldarexResponse<Any>>

    /**
     * imagesNames supplies the named parts that go with the single image part.
     */
    @Multipart
    @POST("items/{itemId}/")
    fun addImageToItem(@Path("itemId") itemId: String,
                       @PartMap imagesNames: Map<String, RequestBody>,
                       @Part image: MultipartBody.Part): Single<PeldarexResponse<Any>>

    /**
     * A GET with both ids in the path. Its Any payload leaves success or failure as the only
     * signal.
     */
    @GET("items/{itemId}/questions/{questionId}/")
    fun checkItemQuestion(@Path("itemId") itemId: String,
                          @Path("questionId") questionId: String): Single<PeldarexResponse<Any>>

    /**
     * Paging works as in the follow lists, with both values always sent.
     */
    @GET("watchlist/watch/")
    fun watchlistWatchItems(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PeldarexResponse<List<RemoteItem>>>

    /**
     * The saved_location/ endpoints below form a set: list, fetch by id, replace with PUT, delete,
     * create with POST, set default, and search by text or coordinates.
     */
    @GET("saved_location/")
    fun getSavedLocations(): Single<PeldarexResponse<List<RemoteLocation>>>

    @GET("saved_location/{location_id}/")
    fun getSavedLocationById(@Path("location_id") locationId: String): Single<PeldarexResponse<RemoteLocation>>

    /**
     * PUT sends the whole RemoteLocation as the body and returns the stored version, which callers
     * should prefer over the object they sent.
     */
    @PUT("saved_location/{location_id}/")
    fun updateSavedLocation(@Path("location_id") locationId: String, @Body location: RemoteLocation): Single<PeldarexResponse<RemoteLocation>>

    @DELETE("saved_location/{location_id}/")
    fun deleteSavedLocation(@Path("location_id") locationId: String): Single<PeldarexResponse<Void>>

    /**
     * Create uses the same body type as update but has no id in the path.
     */
    @POST("saved_location/")
    fun storeSavedLocation(@Body location: RemoteLocation): Single<PeldarexResponse<RemoteLocation>>

    /**
     * Body-less POST. The Void payload means the new default must be re-read with
     * getSavedLocations if needed.
     */
    @POST("saved_location/{location_id}/set_default/")
    fun setDefaultLocation(@Path("location_id") locationId: String): Single<PeldarexResponse<Void>>

    @GET("saved_location/search/")
    fun searchLocation(@Query("q") query: String): Single<PeldarexResponse<List<RemoteLocation>>>

    /**
     * Doubles are rendered with their toString, so 51.5 becomes lat=51.5, but 0.0001 becomes
     * lat=1.0E-4, which the server must also accept.
     */
    @GET("saved_location/reverse/")
    fun searchLocationByCoordinates(@Query("lat") lat: Double, @Query("lng") lng: Double): Single<PeldarexResponse<RemoteLocation>>


    /**
     * Every field except message is nullable and dropped when null. That lets one endpoint flag a
     * user, an item or an activity by leaving the unrelated ids out of the form.
     */
    @FormUrlEncoded
    @POST("flag/")
    fun flag(@Field("flag_type") flagType: String?,
             @Field("user_id") userId: String?,
             @Field("item_id") itemId: String?,
             @Field("activity_id") activityId: String?,
             @Field("flag_category") flagCategory: String?,
             @Field("flag_sub_category") flagSubCategory: String?,
             @Field("message") message: String): Single<PeldarexResponse<Boolean>>

    /**
     * terms_consent is required on this and the other sign-up calls, so no sign-up request can
     * leave it out.
     */
    @FormUrlEncoded
    @POST("signup/facebook/")
    fun signUpFacebook(@Field("access_token") access_token: String, @Field("terms_consent") terms_consent: String): Single<PeldarexResponse<RemoteSignUpResponse>>

    /**
     * A null server_token is omitted, while access_token and terms_consent are always sent.
     */
    @FormUrlEncoded
    @POST("signup/google/")
    fun signUpGoogle(@Field("access_token") access_token: String, @Field("server_token") server_token: String?, @Field("terms_consent") terms_consent: String): Single<PeldarexResponse<RemoteSignUpResponse>>

    /**
     * first_name, last_name and email may be null and are then left out of the form.
     */
    @FormUrlEncoded
    @POST("signup/apple/")
    fun signUpApple(@Field("access_token") access_token: String, @Field("first_name") first_name: String?, @Field("last_name") last_name: String?, @Field("email") email: String?, @Field("terms_consent") terms_consent: String): Single<PeldarexResponse<RemoteSignUpResponse>>

    /**
     * All text values are RequestBody parts. The avatar image is optional and is skipped when
     * null.
     */
    @Multipart
    @POST("signup/email/")
    fun signUpEmail(@Part("email") email: RequestBody,
                    @Part("password") password: RequestBody,
                    @Part("first_name") first_name: RequestBody,
                    @Part("last_name") last_name: RequestBody,
                    @Part("terms_consent") terms_consent: RequestBody,
                    @Part image: MultipartBody.Part?): Single<PeldarexResponse<RemoteSignUpResponse>>

    /**
     * The path is shared with the form-encoded users/ updates, but this call is multipart because
     * it carries an image. update_type tells the server which update is meant.
     */
    @Multipart
    @POST("users/")
    fun updateAvatar(@Part("update_type") updateType: RequestBody,
                     @Part image: MultipartBody.Part): Single<PeldarexResponse<RemoteUser>>

    /**
     * All four query values are required strings, so absent ids must be sent as empty values.
     */
    @GET("reporting/reasons/")
    fun getReportReasons(@Query("source") source: String, @Query("user_id") userId: String, @Query("item_id") itemId: String, @Query("dialog_id") dialogId: String): Single<PeldarexResponse<List<RemoteReportReason>>>

    /**
     * muted is a String, so the caller chooses its exact text form.
     */
    @FormUrlEncoded
    @POST("device_token/toggle_mute/")
    fun muteDeviceToken(@Field("token") token: String, @Field("muted") muted: String): Single<PeldarexResponse<Boolean>>

    /**
     * All three fields are nullable, and any null one is left out. A ping with every value null
     * posts an empty form.
     */
    @FormUrlEncoded
    @POST("ping/")
    fun ping(@Field("advertising_id") advertisingId: String?, @Field("token") token: String?, @Field("old_token") oldToken: String?): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("login/")
    fun loginEmail(@Field("email") email: String, @Field("password") password: String): Single<PeldarexResponse<RemoteLogin>>

    /**
     * Fetches one user by id. Many update calls in this interface also return RemoteUser, so
     * callers can refresh from either.
     */
    @GET("users/{user_id}/")
    fun getUser(@Path("user_id") userId: String): Single<PeldarexResponse<RemoteUser>>

    @GET("users/referral/status/")
    fun getReferralStatus(): Single<PeldarexResponse<RemoteReferralStatusResult>>

    /**
     * The code is the only field. The Boolean payload reports the outcome.
     */
    @FormUrlEncoded
    @POST("users/referral/redeem/")
    fun redeemCode(@Field("code") code: String): Single<PeldarexResponse<Boolean>>

    /**
     * Generic form of the users/ setting updates. Each map entry becomes one form field, and
     * Retrofit throws on a null key or value in a FieldMap.
     */
    @FormUrlEncoded
    @POST("users/")
    fun updateUserSetting(@FieldMap params: Map<String, String>): Single<PeldarexResponse<RemoteUser>>

    /**
     * This and the following change and toggle methods each post update_type plus one setting
     * field to users/. The update_type value must match the field that is sent, since both arrive
     * in the same request.
     */
    @FormUrlEncoded
    @POST("users/")
    fun changeNotificationSetting(@Field("update_type") type: String,
                                  @Field("settings_nlevel") nLevel: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun changeSearchNotifications(@Field("update_type") type: String,
                                  @Field("settings_push_latest_search") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun changeNotificationSettingTips(@Field("update_type") type: String,
                                      @Field("settings_push_tips") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun changeNotificationSettingPromo(@Field("update_type") type: String,
                                       @Field("settings_push_promo") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun changeEmail(@Field("update_type") type: String,
                    @Field("to_email") email: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun changeBirthday(@Field("update_type") type: String,
                       @Field("dob") birthday: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun changeTerms(@Field("update_type") type: String,
                    @Field("settings_terms_url") url: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun changeGender(@Field("update_type") type: String,
                     @Field("gender") gender: String): Single<PeldarexResponse<RemoteUser>>

    /**
     * All four fields are required, and country carries the parameter named countryCode.
     */
    @FormUrlEncoded
    @POST("verify_by_sms/")
    fun requestVerificationCode(@Field("phone_number") phoneNumber: String,
                                @Field("country") countryCode: String,
                                @Field("verify_type") verifyType: String,
                                @Field("sms_code_type") smsCodeType: String): Single<PeldarexResponse<Any>>

    /**
     * Logout is a GET with session_id in the query string.
     */
    @GET("logout/")
    fun logout(@Query("session_id") sessionId: String): Single<PeldarexResponse<Boolean>>

    /**
     * Another users/ setting update. The settings_enoc value is passed as a String.
     */
    @FormUrlEncoded
    @POST("users/")
    fun toggleSettings(@Field("update_type") type: String,
                       @Field("settings_enoc") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    /**
     * The code parameter is sent under the access_token key.
     */
    @FormUrlEncoded
    @POST("verify/sms_code/")
    fun verifyPhoneNumber(@Field("access_token") code: String): Single<PeldarexResponse<Boolean>>

    /**
     * Pairs a verify_type with an access_token. The Void payload carries no data.
     */
    @FormUrlEncoded
    @POST("verify/")
    fun verify(@Field("verify_type") type: String,
               @Field("access_token") token: String): Single<PeldarexResponse<Void>>

    /**
     * Both the merge type and the token are required.
     */
    @FormUrlEncoded
    @POST("merge/users/")
    fun mergeSocialAccount(@Field("merge_type") mergeType: String, @Field("fb_access_token") facebookToken: String): Single<PeldarexResponse<Any>>

    /**
     * type fills a path segment, while update_type and fb_access_token travel as parts next to the
     * image.
     */
    @Multipart
    @POST("users/profile/picture/{type}/")
    fun uploadSignupAvatar(@Path("type") path: String, @Part("update_type") updateType: RequestBody, @Part("fb_access_token") facebookAccessToken: RequestBody, @Part image: MultipartBody.Part): Single<PeldarexResponse<RemoteUser>>

    /**
     * All six fields are required, so item_id and dialog_id must be sent as empty strings when not
     * applicable.
     */
    @FormUrlEncoded
    @POST("help/contact/")
    fun submitContactRequest(@Field("topic_id") topicId: String,
                             @Field("email") email: String,
                             @Field("message") message: String,
                             @Field("subject") subject: String,
                             @Field("item_id") itemId: String,
                             @Field("dialog_id") dialogId: String): Single<PeldarexResponse<Any>>

    /**
     * The search text is posted as a form field rather than sent as a GET query.
     */
    @FormUrlEncoded
    @POST("help/search/")
    fun getHelpSuggestion(@Field("q") query: String): Single<PeldarexResponse<List<RemoteHelpSuggestion>>>

    /**
     * Both the article id path and the item_id query are required.
     */
    @GET("help/content/{article_id}/")
    fun getHelpArticle(@Path("article_id") articleId: String, @Query("item_id") itemId: String): Single<PeldarexResponse<RemoteHelpArticle>>

    @GET("help/content/")
    fun getHelp(@Query("category_id") categoryId: String): Single<PeldarexResponse<RemoteTopic>>

    /**
     * The URL puts type before id, while the parameters list id first. Retrofit binds by
     * placeholder name, so the order of the parameters does not matter.
     */
    @POST("help/rate/{type}/{id}/")
    fun rateTopic(@Path("id") topicId: String,
                  @Path("type") type: String): Single<PeldarexResponse<Void>>

    /**
     * Chat-scoped message send. The legacy postChatMessage returns RemoteItem, while this returns
     * RemoteChat.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/send_message/")
    fun sendMessage(@Path("item_id") itemId: String,
                    @Path("chat_id") chat: String,
                    @Field("activity_id") activityId: String,
                    @Field("message") message: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * latlng is sent as a preformatted string under loc, so its coordinate format is decided by
     * the caller.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/send_location/")
    fun sendLocation(@Path("item_id") itemId: String,
                     @Path("chat_id") chat: String,
                     @Field("activity_id") activityId: String,
                     @Field("loc") latlng: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * ratingValue is sent as decimal text under rating, with a required message.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/review_deal/")
    fun rateUser(@Path("item_id") itemId: String,
                 @Path("chat_id") chat: String,
                 @Field("rating") ratingValue: Int,
                 @Field("message") message: String): Single<PeldarexResponse<RemoteChat>>

    /**
     * Both ids are path segments. The payload is a RemoteMelviRio.
     */
    @GET("items/{item_id}/deal_summary/{deal_id}/")
    fun getMelviRio(@Path("item_id") itemId: String, @Path("deal_id") dealId: String): Single<PeldarexResponse<RemoteMelviRio>>

    /**
     * makeId and context are dropped from the URL when null, so an unfiltered search sends only q.
     */
    @GET("suggest/automobile/")
    fun getCarSuggestions(@Query("q") query: String,
                          @Query("make_id") makeId: String?,
                          @Query("context") context: String?): Single<PeldarexResponse<List<RemoteCarModelSuggestion>>>

    /**
     * The plate value becomes one percent-encoded path segment, so spaces in it arrive as %20.
     */
    @GET("suggest/automobile/plate-details/{vrm}/")
    fun getExtendedCarDetails(@Path("vrm") licensePlateNumber: String): Single<PeldarexResponse<RemoteCarModelSuggestion>>

    @GET("items/{item_id}/extended/automobile/")
    fun getCarSpecs(@Path("item_id") itemId: String): Single<PeldarexResponse<RemoteCarSpecs>>

    @GET("items/{item_id}/extended/fivepoint/")
    fun getPriviRaData(@Path("item_id") itemId: String): Single<PeldarexResponse<RemotePriviRa>>

    /**
     * A null query or context drops that parameter. The listable variant below adds an optional
     * is_suggestion flag.
     */
    @GET("item/categories/filterable/search/")
    fun filterableCategorySearchCascader(@Query("query") query: String?,
                                         @Query("context") context: String?): Single<PeldarexResponse<List<RemoteCascader.Item>>>

    /**
     * isSuggestion is a nullable Int and is sent as decimal text only when non-null.
     */
    @GET("item/categories/listable/search/")
    fun listableCategorySearchCascader(@Query("query") query: String?,
                                       @Query("context") context: String?,
                                       @Query("is_suggestion") isSuggestion: Int?): Single<PeldarexResponse<List<RemoteCascader.Item>>>

    /**
     * A null key sends no stored_cache_key parameter at all.
     */
    @GET("item/categories/filterable/")
    fun filterableCategoryCascader(@Query("stored_cache_key") storageCacheKey: String?): Single<PeldarexResponse<RemoteCascader>>

    @GET("item/categories/listable/")
    fun listableCategoryCascader(@Query("stored_cache_key") storageCacheKey: String?): Single<PeldarexResponse<RemoteCascader>>

    @DELETE("checkout/payment_methods/{paymemt_id}/")
    fun deletePaymentMethods(@Path("paymemt_id") itemId: String): Single<PeldarexResponse<RemotePaymentMethods>>

    @GET("checkout/payment_methods/")
    fun getPaymentMethods(): Single<PeldarexResponse<RemotePaymentMethods>>

    /**
     * setNewPassword, forgotPassword and changePassword all post to reset_password/. Which of them
     * is used decides whether the form carries a token, an email, or an email with a password.
     */
    @FormUrlEncoded
    @POST("reset_password/")
    fun setNewPassword(@Field("verify_type") type: String,
                       @Field("password") password: String,
                       @Field("access_token") token: String): Single<PeldarexResponse<Boolean>>

    @FormUrlEncoded
    @POST("reset_password/")
    fun forgotPassword(@Field("email") email: String): Single<PeldarexResponse<Boolean>>

    @FormUrlEncoded
    @POST("reset_password/")
    fun changePassword(@Field("email") email: String,
                       @Field("password") password: String): Single<PeldarexResponse<Boolean>>

    /**
     * Both the target email and the verification type are required.
     */
    @FormUrlEncoded
    @POST("verify_by_email/")
    fun getVerificationEmail(@Field("to_email") email: String, @Field("verify_type") verificationType: String): Single<PeldarexResponse<Any>>

    @GET("trending_terms/")
    fun getTrendingTerms(): Single<PeldarexResponse<List<RemoteSuggestion>>>

    /**
     * Both q and filters are required, so an unfiltered search must pass an empty filters string.
     */
    @GET("suggest/items/")
    fun getSuggestions(@Query("q") query: String, @Query("filters") filters: String): Single<PeldarexResponse<List<RemoteSuggestion>>>

    /**
     * type fills the path segment and watchlistSubType goes out as group. The result is paged like
     * the other item lists.
     */
    @GET("watchlist/{watchlistType}/")
    fun watchlistItems(@Path("watchlistType") type: String,
                       @Query("offset") offset: Int,
                       @Query("limit") limit: Int,
                       @Query("group") watchlistSubType: String): Single<PeldarexResponse<List<RemoteItem>>>

    @FormUrlEncoded
    @POST("watchlist/watch/")
    fun watchlistAddItem(@Field("item_id") itemId: String): Single<PeldarexResponse<Void>>

    /**
     * item_id is therefore sent in the query string.
     */
    @DELETE("watchlist/watch/")
    fun watchlistDeleteItem(@Query("item_id") itemId: String): Single<PeldarexResponse<Void>>

    /**
     * reason and message are also query parameters here, so they appear in the URL rather than in
     * a body.
     */
    @DELETE("watchlist/buy/")
    fun watchlistBuyingDeleteItem(@Query("item_id") itemId: String, @Query("reason") reason: String, @Query("message") message: String): Single<PeldarexResponse<Void>>

    @DELETE("watchlist/sell/")
    fun watchlistSellingDeleteItem(@Query("item_id") itemId: String, @Query("reason") reason: String, @Query("message") message: String): Single<PeldarexResponse<Void>>

    /**
     * Each map entry becomes a named part. newAddress creates an entry at users/profile/address/,
     * and existingAddress targets one by id.
     */
    @Multipart
    @POST("users/profile/address/")
    fun newAddress(@PartMap params: Map<String, RequestBody?>): Single<PeldarexResponse<RemoteDefaultAddress>>

    @Multipart
    @POST("users/profile/address/{address_id}/")
    fun existingAddress(@Path("address_id") addressId: String, @PartMap params: Map<String, RequestBody?>): Single<PeldarexResponse<RemoteDefaultAddress>>

    /**
     * address_type is sent as the type query.
     */
    @GET("users/profile/address/")
    fun getUserAddresses(@Query("type") address_type: String): Single<PeldarexResponse<List<RemoteShippingAddress>>>

    @GET("suggest/address/")
    fun addressSuggestion(@Query("query") query: String): Single<PeldarexResponse<List<RemoteAddressSuggestion>>>

    /**
     * Same endpoint as addressSuggestion, with an additional container_id parameter to narrow the
     * suggestions.
     */
    @GET("suggest/address/")
    fun addressSuggestionContainer(@Query("query") query: String,
                                   @Query("container_id") containerId: String): Single<PeldarexResponse<List<RemoteAddressSuggestion>>>

    /**
     * Takes the id from a suggestion and returns its RemoteAddressSuggestionDetail.
     */
    @GET("suggest/address/detail/")
    fun addressSuggestionDetail(@Query("id") id: String): Single<PeldarexResponse<RemoteAddressSuggestionDetail>>

    /**
     * The URL to resolve is sent as a form field, so it is form-encoded rather than placed in the
     * path.
     */
    @FormUrlEncoded
    @POST("resolve/")
    fun resolveUrl(@Field("url") url: String): Single<PeldarexResponse<RemoteActionUrl>>

    /**
     * The advertising id is a required query value.
     */
    @GET("info/app_tip/{banner_id}/")
    fun loadAotdBillboard(@Path("banner_id") bannerId: String, @Query("ad_id") advertisingId: String): Single<PeldarexResponse<RemoteBillboard>>

    /**
     * The placeholder sits inside one segment, so an id of "abc" yields info/store_abc/.
     */
    @GET("info/store_{product_id}/")
    fun getProductInfo(@Path("product_id") id: String): Single<PeldarexResponse<RemoteBillboard>>

    @GET("native_billboard/{banner_id}/")
    fun loadNativeBillboard(@Path("banner_id") id: String): Single<PeldarexResponse<RemoteBillboard>>

    @GET("store/premium/")
    fun getPremiumStore(): Single<PeldarexResponse<RemotePremiumStore>>

    /**
     * Pages through items with the same offset and limit convention.
     */
    @GET("store/items/")
    fun getPromoteItems(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PeldarexResponse<List<RemoteItem>>>

    /**
     * Both item_id and context are required query values.
     */
    @GET("store/get/unified/")
    fun getUnifiedStore(@Query("item_id") itemId: String, @Query("context") context: String): Single<PeldarexResponse<RemoteUnifiedStore>>

    /**
     * All four purchase values are required. The response is the refreshed RemoteUnifiedStore.
     */
    @FormUrlEncoded
    @POST("store/buy/")
    fun buyIAP(@Field("product_id") productId: String,
               @Field("package_name") packageName: String,
               @Field("token") purchaseToken: String,
               @Field("order_id") orderId: String): Single<PeldarexResponse<RemoteUnifiedStore>>

    /**
     * Returns a RemoteUnifiedStore, like buyIAP.
     */
    @FormUrlEncoded
    @POST("store/consume/")
    fun consumeIAP(@Field("product_id") productId: String,
                   @Field("item_id") itemId: String): Single<PeldarexResponse<RemoteUnifiedStore>>

    @Multipart
    @POST("wallet/kyc/1/")
    fun saveKYCTierOne(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<PeldarexResponse<RemoteUser>>

    @Multipart
    @POST("wallet/kyc/document/")
    fun uploadKYCDocument(@PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): Single<PeldarexResponse<RemoteUser>>

    @GET("wallet/kyc/")
    fun getKYCTierOne(): Single<PeldarexResponse<RemoteKYC>>

    /**
     * account_number, sort_code and iban are nullable and omitted when null, so one request can
     * carry either the account-number and sort-code pair or an IBAN.
     */
    @FormUrlEncoded
    @POST("wallet/bank_account/")
    fun addBankAccount(@Field("account_holder") accountHolder: String,
                       @Field("account_number") accountNumber: String?,
                       @Field("sort_code") sortCode: String?,
                       @Field("iban") iban: String?,
                       @Field("country_code") countryCode: String,
                       @Field("currency_code") currencyCode: String): Single<PeldarexResponse<RemoteBankAccount>>

    @GET("wallet/balance/")
    fun myWalletBalance(): Single<PeldarexResponse<RemoteWalletBalance>>

    /**
     * The value passed as countryCode is what goes out under the amount key. preview is sent as
     * decimal text only when non-null.
     */
    @FormUrlEncoded
    @POST("wallet/payout/{uuid_account_id}/")
    fun walletPayout(@Path("uuid_account_id") accountId: String?,
                     @Field("amount") countryCode: String,
                     @Field("currency_code") currencyCode: String,
                     @Field("preview") preview: Int?): Single<PeldarexResponse<Void>>

    /**
     * Paged wallet fetch. Offset and limit are always sent.
     */
    @GET("wallet/")
    fun getMyWallet(@Query("offset") offset: Int, @Query("limit") limit: Int): Single<PeldarexResponse<RemoteWallet>>

    /**
     * PUT with the same field set as addBankAccount. The nullable account fields drop out the same
     * way.
     */
    @FormUrlEncoded
    @PUT("wallet/bank_account/{uuid_account_id}/")
    fun updateBankAccount(@Path("uuid_account_id") accountId: String,
                          @Field("account_holder") accountHolder: String,
                          @Field("account_number") accountNumber: String?,
                          @Field("sort_code") sortCode: String?,
                          @Field("iban") iban: String?,
                          @Field("country_code") countryCode: String,
                          @Field("currency_code") currencyCode: String): Single<PeldarexResponse<RemoteBankAccount>>

    @DELETE("wallet/bank_account/{uuid_account_id}/")
    fun deleteBankAccount(@Path("uuid_account_id") accountId: String): Single<PeldarexResponse<Void>>

    /**
     * The body is serialized by the registered converter, and userId fills the path.
     */
    @POST("users/{user_id}/abtestflags/")
    fun sendAbTestFlags(@Path("user_id") userId: String, @Body body: RequestABTestFlags): Single<PeldarexResponse<Void>>

    /**
     * A GET with a Void payload. Callers get no token value back in the typed result.
     */
    @GET("users/{user_id}/deletion/access_token/")
    fun generateDeleteAccountToken(@Path("user_id") userId: String): Single<PeldarexResponse<Void>>

    @GET
    fun loadSearchResults(@Url urlQuery: String,
                          @Query("q") querySearch: String,
                          @Query("browsing_mode") mode: String,
                          @Query("filters") filters: String,
                          @Query("tracking_source") trackingSource: String): Single<PeldarexResponse<RemoteSearchResults>>

    @GET
    fun loadBrands(@Url url: String, @Query("query") filter: String): Single<PeldarexResponse<List<RemoteSearchableListItem>>>

    /**
     * The Boolean is rendered as "true" or "false" in the query string.
     */
    @GET("saved_searches/")
    fun getSavedSearches(@Query("refresh_last_interaction_dates") refresh: Boolean): Single<PeldarexResponse<List<RemoteSavedSearch>>>

    /**
     * PUT with a RequestSavedSearch body. The Boolean payload reports success.
     */
    @PUT("saved_searches/{search_id}/")
    fun updateSavedSearch(@Path("search_id") searchId: String, @Body requestSavedSearch: RequestSavedSearch): Single<PeldarexResponse<Boolean>>

    @DELETE("saved_searches/{search_id}/")
    fun deleteSavedSearch(@Path("search_id") searchId: String): Single<PeldarexResponse<Boolean>>

    /**
     * Another users/ update. Its newsletter value is a String, like most of the toggles below.
     */
    @FormUrlEncoded
    @POST("users/")
    fun toggleNewsletter(@Field("update_type") updateType: String, @Field("newsletter") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun toggleMelleVanAsEmail(@Field("update_type") updateType: String, @Field("settings_uaemail") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun toggleEmailNotifications(@Field("update_type") updateType: String, @Field("email_notifications") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    @FormUrlEncoded
    @POST("users/")
    fun toggleEmailSettingsPromoAndDiscounts(@Field("update_type") updateType: String, @Field("settings_email_promo") isChecked: String): Single<PeldarexResponse<RemoteUser>>

    /**
     * Following is toggled with a GET that carries only the path id.
     */
    @GET("follow/{user_id}/")
    fun toggleFollowForUser(@Path("user_id") userId: String): Single<PeldarexResponse<RemoteUser>>

    /**
     * Unlike the other toggles, isChecked is an Int sent as decimal text. The payload is Void
     * rather than RemoteUser.
     */
    @FormUrlEncoded
    @POST("users/")
    fun toggleAutoFollowFacebook(@Field("update_type") updateType: String, @Field("settings_fb_autofollow") isChecked: Int): Single<PeldarexResponse<Void>>

    /**
     * Every field is nullable, and only the non-null ones are written into the form.
     */
    @FormUrlEncoded
    @POST("payments/paypal/merchant/billing_address/")
    fun saveBillingAddress(@Field("email") email: String?,
                           @Field("name") name: String?,
                           @Field("street") street: String?,
                           @Field("city") city: String?,
                           @Field("postcode") postCode: String?,
                           @Field("country_code") countryCode: String?,
                           @Field("country") country: String?): Single<PeldarexResponse<RemoteUser>>

    /**
     * item_id and ag_id are required. Each billing_address[...] and collection_address[...] field
     * is sent only when non-null, with its brackets percent-encoded.
     */
    @FormUrlEncoded
    @POST("payments/paypal/merchant/billing_address/")
    fun saveBillingAddressAndCollectionAddress(@Field("item_id") itemId: String,
                                               @Field("ag_id") activityGroupId: String,
                                               @Field("billing_address[email]") billingEmail: String?,
                                               @Field("billing_address[name]") billingName: String?,
                                               @Field("billing_address[street]") billingStreet: String?,
                                               @Field("billing_address[street2]") billingSecondStreet: String?,
                                               @Field("billing_address[city]") billingCity: String?,
                                               @Field("billing_address[postcode]") billingPostCode: String?,
                                               @Field("billing_address[country_code]") billingCountryCode: String?,
                                               @Field("billing_address[country]") billingCountry: String?,
                                               @Field("billing_address[phone]") billingPhoneNumber: String?,
                                               @Field("billing_address[phone_country_code]") billingPhoneCountryCode: String?,
                                               @Field("collection_address[email]") shippingEmail: String?,
                                               @Field("collection_address[name]") shippingName: String?,
                                               @Field("collection_address[street]") shippingStreet: String?,
                                               @Field("collection_address[street2]") shippingSecondStreet: String?,
                                               @Field("collection_address[city]") shippingCity: String?,
                                               @Field("collection_address[postcode]") shippingPostCode: String?,
                                               @Field("collection_address[country_code]") shippingCountryCode: String?,
                                               @Field("collection_address[country]") shippingCountry: String?,
                                               @Field("collection_address[phone]") shippingPhoneNumber: String?,
                                               @Field("collection_address[phone_country_code]") shippingPhoneCountryCode: String?): Single<PeldarexResponse<RemoteUser>>

    /**
     * A null itemId leaves this form with no fields, so an empty body is posted. createPayPalOrder
     * below adds address fields to the same path.
     */
    @POST("payments/paypal/orders/create/")
    @FormUrlEncoded
    fun createPayPalOrderWithoutAddress(@Field("item_id") itemId: String?): Single<PeldarexResponse<String>>

    /**
     * Each address field is dropped when null, so partially filled addresses send only what is
     * known.
     */
    @POST("payments/paypal/orders/create/")
    @FormUrlEncoded
    fun createPayPalOrder(@Field("item_id") itemId: String?,
                          @Field("name") name: String?,
                          @Field("street") street: String?,
                          @Field("city") city: String?,
                          @Field("postcode") postCode: String?,
                          @Field("country_code") countryCode: String?,
                          @Field("country") country: String?): Single<PeldarexResponse<String>>

    /**
     * Both ids are nullable and are omitted when null. The String payload is handed back as-is.
     */
    @POST("payments/paypal/merchant/connect/")
    @FormUrlEncoded
    fun connectToPayPal(@Field("item_id") itemId: String?, @Field("ag_id") dialogId: String?): Single<PeldarexResponse<String>>

    /**
     * Body-less POST that returns the updated RemoteUser.
     */
    @POST("payments/paypal/merchant/disconnect/")
    fun disconnectFromPayPal(): Single<PeldarexResponse<RemoteUser>>

    /**
     * contentEndpoint is encoded as a single path segment.
     */
    @GET("payments/paypal/benefits/{content_endpoint}/")
    fun getPayPalBenefitsContent(@Path("content_endpoint") contentEndpoint: String): Single<PeldarexResponse<String>>

    /**
     * POST with no body. The String payload is returned as-is.
     */
    @POST("shipping/p2g/order/{item_id}/")
    fun loadBuyPostageLabelUrl(@Path("item_id") itemId: String): Single<PeldarexResponse<String>>

    /**
     * A null email leaves the form empty. zalsaLorProcessTransaction below reads the same path
     * with GET.
     */
    @FormUrlEncoded
    @POST("shipping/rm/transaction/{item_id}/")
    fun zalsaLorTransaction(@Path("item_id") itemId: String,
                             @Field("email") email: String?): Single<PeldarexResponse<RemoteZalsaLorTransaction>>

    /**
     * The shipment description is sent as a converter-serialized body, not as form fields.
     */
    @POST("shipping/rm/shipment/{item_id}/")
    fun submitZalsaLorShipping(@Path("item_id") itemId: String,
                                @Body remoteZalsaLorShipping: RemoteZalsaLorShipping): Single<PeldarexResponse<Boolean>>

    @GET("shipping/rm/summary/")
    fun zalsaLorSummary(): Single<PeldarexResponse<RemoteZalsaLorSummary>>

    /**
     * The weight range and package format ids are dropped from the query when null.
     */
    @GET("screen/rm_services/")
    fun zalsaLorServices(@Query("item_id") itemId: String,
                          @Query("weight_range_id") weightRangeId: String?,
                          @Query("package_format_id") packageFormatId: String?): Single<PeldarexResponse<RemoteParcelComponents>>

    @GET("screen/rm_parcels/")
    fun zalsaLorParcels(@Query("item_id") itemId: String): Single<PeldarexResponse<RemoteParcelComponents>>

    /**
     * GET on the path that zalsaLorTransaction posts to.
     */
    @GET("shipping/rm/transaction/{item_id}/")
    fun zalsaLorProcessTransaction(@Path("item_id") itemId: String): Single<PeldarexResponse<RemoteZalsaLorTransactionResult>>

    @GET
    fun toggleHardcodedBanner(@Url url: String): Single<PeldarexResponse<Boolean>>

    @GET("screen/discover/")
    fun getHomeDiscover(@Query("loc") location: String): Single<PeldarexResponse<RemoteContent>>

    /**
     * All four query values are required, so unused filters must be sent as empty strings.
     */
    @GET("inbox/")
    fun loadInboxItems(@Query("offset") offset: Int,
                       @Query("limit") limit: Int,
                       @Query("filter") filter: String,
                       @Query("sub_filter") subFilter: String): Single<PeldarexResponse<RemoteInbox>>

    /**
     * markAllInboxItemsRead and markInboxItemAsRead share this path. Sending filter or id selects
     * the scope.
     */
    @FormUrlEncoded
    @POST("inbox/mark_as_read/")
    fun markAllInboxItemsRead(@Field("filter") filter: String): Single<PeldarexResponse<Void>>

    @FormUrlEncoded
    @POST("inbox/mark_as_read/")
    fun markInboxItemAsRead(@Field("id") id: String): Single<PeldarexResponse<Void>>

    /**
     * PATCH users/{user_id}/ is also used by updateUserBio. The body type alone decides which
     * attribute is sent.
     */
    @PATCH("users/{user_id}/")
    fun updateUserPublicUsername(@Path("user_id") userId: String,
                                 @Body publicUsername: RequestUpdatePublicUsername): Single<PeldarexResponse<RemoteUser>>

    /**
     * od passes opaqueData back unchanged alongside the paging values.
     */
    @GET("users/{user_id}/sell/")
    fun getUserItemsSelling(@Path("user_id") userId: String,
                            @Query("offset") offset: Int,
                            @Query("limit") limit: Int,
                            @Query("od") opaqueData: String): Single<PeldarexResponse<List<RemoteItem>>>

    @GET("ratings/{user_id}/")
    fun getUserRatings(@Path("user_id") userId: String,
                       @Query("offset") offset: Int,
                       @Query("limit") limit: Int): Single<PeldarexResponse<List<RemoteItemRatings>>>

    @GET("users/restriction/")
    fun getRestrictionDetails(): Single<PeldarexResponse<RemoteRestrictionDetails>>

    /**
     * Each non-null map entry becomes a named part.
     */
    @POST("users/unrestrict/")
    @Multipart
    fun userSelfUnrestrict(@PartMap params: Map<String, RequestBody?>): Single<PeldarexResponse<Boolean>>

    /**
     * Posts multipart to feedback/, the same path that sendFeedback posts to with form encoding.
     */
    @POST("feedback/")
    @Multipart
    fun userEmailUnrestrict(@PartMap params: Map<String, RequestBody?>): Single<PeldarexResponse<Boolean>>

    @FormUrlEncoded
    @POST("users/{user_id}/unlock_email/")
    fun unlockUserEmail(@Path("user_id") userId: String, @Field("email") email: String): Single<PeldarexResponse<Any>>

    @PATCH("users/{user_id}/")
    fun updateUserBio(@Path("user_id") userId: String,
                      @Body requestUpdateUserBio: RequestUpdateUserBio): Single<PeldarexResponse<RemoteUser>>

    /**
     * Each details[...] field and od is nullable and omitted when null, so only the result values
     * that are present reach the server.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/activity/payment_complete/verify_3ds_result/")
    fun verifyNonNegotiated3dsResult(@Path("item_id") itemId: String,
                                     @Field("details[MD]") md: String?,
                                     @Field("details[PaRes]") paRes: String?,
                                     @Field("details[threeds2.fingerprint]") fingerprint: String?,
                                     @Field("details[threeds2.challengeResult]") challengeResult: String?,
                                     @Field("od") opaqueData: String?): Single<PeldarexResponse<RemotePaymentResultInformation>>

    /**
     * Chat-scoped twin of verifyNonNegotiated3dsResult. Here od is non-null and is always sent.
     */
    @FormUrlEncoded
    @POST("items/{item_id}/chats/{chat_id}/activity/payment_complete/verify_3ds_result/")
    fun verifyNegotiated3dsResult(@Path("item_id") itemId: String,
                                  @Path("chat_id") chatId: String,
                                  @Field("details[MD]") md: String?,
                                  @Field("details[PaRes]") paRes: String?,
                                  @Field("details[threeds2.fingerprint]") fingerprint: String?,
                                  @Field("details[threeds2.challengeResult]") challengeResult: String?,
                                  @Field("od") opaqueData: String): Single<PeldarexResponse<RemotePaymentResultInformation>>

    /**
     * Chat-scoped delivery options. itemDeliveryOptions above takes no ids.
     */
    @GET("items/{item_id}/chats/{chat_id}/delivery_options/")
    fun deliveryOptionsContent(@Path("item_id") itemId: String,
                               @Path("chat_id") chatId: String): Single<PeldarexResponse<RemoteDeliveryOptionsContent>>

    /**
     * Every parameter except item_id is nullable and drops out of the URL when null.
     * delivery_address[country_code] and delivery_address[postcode] are sent as literal bracketed
     * query keys.
     */
    @GET("shipping/p2g/quote/")
    fun shippingPriceQuoteForItem(@Query("item_id") itemId: String,
                                  @Query("delivery_loc") deliveryLoc: String?,
                                  @Query("delivery_address[country_code]") countryCode: String?,
                                  @Query("delivery_address[postcode]") postCode: String?,
                                  @Query("ignore_errors") ignoreErrors: String?): Single<PeldarexResponse<List<RemotePriceQuoteResponse>>>

}
