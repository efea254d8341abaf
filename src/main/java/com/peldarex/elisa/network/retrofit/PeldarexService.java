/*
 * Declares the client's remote calls as annotated interface methods, with no code of their own.
 * Each method pairs a relative path with one of the method-level annotations o_2, f_2, n_2, p_2 or
 * b, sometimes joined by e_2 or l_2, and each argument's annotation gives the field, path segment
 * or part it fills. Segments in braces are filled from s_2 arguments of the same name; text parts
 * and files come as okhttp3 RequestBody and MultipartBody.Part values, and open-ended field sets
 * come as Map arguments. Many methods share one path and differ only in the fields they send or
 * the payload type they expect.
 */
package com.peldarex.elisa.network.retrofit;

import Fd.a_2;
import Fd.b;
import Fd.c_2;
import Fd.d_2;
import Fd.e_2;
import Fd.f_2;
import Fd.l_2;
import Fd.n_2;
import Fd.o_2;
import Fd.p_2;
import Fd.q_2;
import Fd.r_2;
import Fd.s_2;
import Fd.t_2;
import Fd.u_2;
import Fd.y_2;

import androidx.annotation.Nullable;

import com.peldarex.elisa.network.entity.RemoteAdConsent;
import com.peldarex.elisa.network.entity.RemoteAdConsentManagement;
import com.peldarex.android.core.network.entity.RemoteAddressSuggestion;
import com.peldarex.android.core.network.entity.RemoteAddressSuggestionDetail;
import com.peldarex.android.core.network.entity.RemoteApiEvent;
import com.peldarex.android.core.network.entity.RemoteBillboard;
import com.peldarex.android.core.network.entity.RemotePriviRa;
import com.peldarex.android.core.network.entity.RemoteCarModelSuggestion;
import com.peldarex.android.core.network.entity.RemoteCarSpecs;
import com.peldarex.android.core.network.entity.RemoteCascader;
import com.peldarex.android.core.network.entity.RemoteChat;
import com.peldarex.android.core.network.entity.RemoteCheckout;
import com.peldarex.android.core.network.entity.RemoteContent;
import com.peldarex.android.core.network.entity.RemoteDefaultAddress;
import com.peldarex.android.core.network.entity.RemoteFollowUser;
import com.peldarex.android.core.network.entity.RemoteHelpArticle;
import com.peldarex.android.core.network.entity.RemoteHelpSuggestion;
import com.peldarex.elisa.network.entity.RemoteInbox;
import com.peldarex.android.core.network.entity.RemoteItem;
import com.peldarex.android.core.network.entity.RemoteKYC;
import com.peldarex.android.core.network.entity.RemoteLockTimeout;
import com.peldarex.android.core.network.entity.RemoteLogin;
import com.peldarex.elisa.network.entity.RemotePaymentMethods;
import com.peldarex.elisa.network.entity.RemotePaymentResultInformation;
import com.peldarex.elisa.network.entity.RemotePremium;
import com.peldarex.android.core.network.entity.RemotePriceQuoteResponse;
import com.peldarex.android.core.network.entity.RemoteRecentReviews;
import com.peldarex.android.core.network.entity.RemoteReferralStatusResult;
import com.peldarex.android.core.network.entity.RemoteReportReason;
import com.peldarex.android.core.network.entity.RemoteRestrictionDetails;
import com.peldarex.android.core.network.entity.RemoteSavedSearch;
import com.peldarex.android.core.network.entity.RemoteSearchableListItem;
import com.peldarex.android.core.network.entity.RemoteShippingAddress;
import com.peldarex.android.core.network.entity.RemoteSignUpResponse;
import com.peldarex.android.core.network.entity.RemoteSuggestion;
import com.peldarex.elisa.network.entity.RemoteTaxonomyProperties;
import com.peldarex.android.core.network.entity.RemoteTopic;
import com.peldarex.android.core.network.entity.RemoteTrackCall;
import com.peldarex.android.core.network.entity.RemoteTransactionalHelpCenterArticleIdData;
import com.peldarex.android.core.network.entity.RemoteUser;
import com.peldarex.elisa.network.entity.PeldarexResponse;
import com.peldarex.android.core.network.entity.zalretra.RemoteCancelReasons;
import com.peldarex.android.core.network.entity.component.RemoteComponentList;
import com.peldarex.elisa.network.entity.component.RemoteInDemandListItem;
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryOptionsContent;
import com.peldarex.android.core.network.entity.delivery.RemoteShippingInstructions;
import com.peldarex.elisa.network.entity.iap.RemoteUnifiedStore;
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponents;
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorSummary;
import com.peldarex.elisa.network.entity.zalsaLor.RemoteZalsaLorTransaction;
import com.peldarex.elisa.network.entity.zalsaLor.RemoteZalsaLorTransactionResult;
import com.peldarex.android.core.network.entity.screen.RemoteSearchResults;
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccount;
import com.peldarex.android.core.network.entity.wallet.RemoteMelviRio;
import com.peldarex.elisa.network.entity.wallet.RemoteWallet;
import com.peldarex.elisa.network.entity.wallet.RemoteWalletBalance;
import com.peldarex.android.core.network.request.KibanaLogEventList;
import com.peldarex.android.core.network.request.RequestABTestFlags;
import com.peldarex.android.core.network.request.RequestAdConsent;
import com.peldarex.android.core.network.request.RequestItemReactivationStatus;
import com.peldarex.android.core.network.request.RequestSavedSearch;
import com.peldarex.android.core.network.request.RequestUpdatePublicUsername;
import com.peldarex.android.core.network.request.RequestUpdateUserBio;
import com.peldarex.elisa.network.request.consent.RequestConsentTCF;
import com.peldarex.elisa.network.request.zalsaLor.RemoteZalsaLorShipping;

import io.reactivex.v_2;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every path here is relative, with no leading slash, and ends with a slash. New endpoints follow
 * the same form. Every method returns v_2 of a PeldarexResponse, with the payload type as the inner
 * argument; calls with no useful payload use Void, Object or Boolean.
 */
public interface PeldarexService {

    // region: - Sign Up

    @o_2("login/")
    @e_2
    v_2<PeldarexResponse<RemoteLogin>> loginEmail(@c_2("email") String email,
                                                                             @c_2("password") String password);

    /**
     * Each text value is its own named q_2 argument wrapped in a RequestBody, so callers build one
     * RequestBody per field before calling. The last q_2 argument has no name and takes the image
     * as a ready-built MultipartBody.Part. The other sign-up calls send plain c_2 String fields
     * under e_2, but this one is marked l_2 and carries the same terms_consent value as a
     * RequestBody.
     */
    @o_2("signup/email/")
    @l_2
    v_2<PeldarexResponse<RemoteSignUpResponse>> signUpEmail(@q_2("email") RequestBody email,
                                                                               @q_2("password") RequestBody password,
                                                                               @q_2("first_name") RequestBody firstname,
                                                                               @q_2("last_name") RequestBody lastname,
                                                                               @q_2("terms_consent") RequestBody termsConsent,
                                                                               @q_2 MultipartBody.Part image);

    /**
     * The agId argument is sent under the field name activity_id, while cancelDialog and
     * markAsSold send their agId under ag_id. The c_2 string decides what is sent, not the Java
     * name, so keep each method's string as it stands.
     */
    @e_2
    @o_2("activity/private_message/")
    v_2<PeldarexResponse<RemoteItem>> postPrivateMessage(@c_2("item_id") String itemId,
                                                                            @c_2("activity_id") String agId,
                                                                            @c_2("message") String message);

    /**
     * The s_2 name id matches the {id} placeholder, so getUser("42") targets users/42/. Other user
     * paths here spell the segment userId or user_id, so an s_2 string must always be copied from
     * its own method's path.
     */
    @f_2("users/{id}/")
    v_2<PeldarexResponse<RemoteUser>> getUser(@s_2("id") String userId);

    /**
     * The c_2 key access_token is the same one signUpGoogle and signUpFacebook use, whatever the
     * Java parameter is called. This is the only sign-up call, besides signUpEmail, that sends
     * first_name, last_name and email, all as plain Strings.
     */
    @o_2("signup/apple/")
    @e_2
    v_2<PeldarexResponse<RemoteSignUpResponse>> signUpApple(@c_2("access_token") String access_token,
                                                                               @c_2("first_name") String firstname,
                                                                               @c_2("last_name") String lastname,
                                                                               @c_2("email") String email,
                                                                               @c_2("terms_consent") String termsConsent);

    /**
     * Sends two tokens, access_token and server_token, and terms_consent. Unlike signUpApple it
     * sends no name or email fields.
     */
    @o_2("signup/google/")
    @e_2
    v_2<PeldarexResponse<RemoteSignUpResponse>> signUpGoogle(@c_2("access_token") String accessToken,
                                                                                @c_2("server_token") String serverToken,
                                                                                @c_2("terms_consent") String termsConsent);

    /**
     * The shortest sign-up call: one token and the consent value, both as c_2 fields under e_2.
     * Like the other three sign-up methods, it returns a RemoteSignUpResponse payload.
     */
    @o_2("signup/facebook/")
    @e_2
    v_2<PeldarexResponse<RemoteSignUpResponse>> signUpFacebook(@c_2("access_token") String accessToken,
                                                                                  @c_2("terms_consent") String termsConsent);
    // endregion

    // region: - Transactional Help Center

    @f_2("help/content/")
    v_2<PeldarexResponse<RemoteTopic>> getHelp(@t_2("category_id") String topicId);

    @f_2("help/content/{articleId}/")
    v_2<PeldarexResponse<RemoteHelpArticle>> getHelpArticle(@s_2("articleId") String articleId,
                                                                               @t_2("item_id") @Nullable String itemId);

    /**
     * It reads suggestions but is marked o_2 with e_2 and sends the text as the c_2 field q.
     * getSuggestions also uses the name q, but as a t_2 value under f_2.
     */
    @e_2
    @o_2("help/search/")
    v_2<PeldarexResponse<List<RemoteHelpSuggestion>>> getHelpSuggestion(@c_2("q") String suggestion);

    @e_2
    @o_2("help/contact/")
    v_2<PeldarexResponse<Object>> submitContactRequest(@c_2("topic_id") String topicId,
                                                                          @c_2("email") String email,
                                                                          @c_2("message") String message,
                                                                          @c_2("subject") String subject,
                                                                          @c_2("item_id") String itemId,
                                                                          @c_2("dialog_id") String dialogId);

    /**
     * isBuying is a String that fills the {checkout} segment as it is, not a flag. With itemId
     * "42" and isBuying "checkout" the path is items/42/checkout/lock/, and any other string gives
     * a different path. The method has o_2 but no e_2, no l_2 and no body argument.
     */
    @o_2("items/{item_id}/{checkout}/lock/")
    v_2<PeldarexResponse<RemoteLockTimeout>> checkItemStillLocked(@s_2("item_id") String itemId,
                                                                                     @s_2("checkout") String isBuying);
    // endregion

    // region: - Checkout
    @f_2("items/{item_id}/{checkout}/")
    v_2<PeldarexResponse<RemoteCheckout>> getItemCheckout(@s_2("item_id") String itemId,
                                                                             @s_2("checkout") String isBuying,
                                                                             @t_2("voucher_code") @Nullable String voucherCode,
                                                                             @t_2("is_refresh") Boolean isRefresh,
                                                                             @t_2("shubi_props[source]") @Nullable String shubiPropsSource,
                                                                             @t_2("shubi_props[request_id]") @Nullable String shubiPropsRequestId);

    /**
     * Takes no arguments. deletePaymentMethods adds a {payment_id} segment to the same base path
     * and returns the same RemotePaymentMethods type.
     */
    @f_2("checkout/payment_methods/")
    v_2<PeldarexResponse<RemotePaymentMethods>> getPaymentMethods();

    /**
     * After the item id come twelve c_2 fields: six payment fields and six shubi_props entries
     * with bracket keys such as shubi_props[source]. This is the list
     * negotiatedComponentPaymentMethod has to keep in step with, key for key.
     */
    @e_2
    @o_2("items/{item_id}/checkout/payment/")
    v_2<PeldarexResponse<RemotePaymentResultInformation>> renveTroPaymentMethod(@s_2("item_id") String itemId,
                                                                                                           @c_2("deal_type") String dealType,
                                                                                                           @c_2("address_id") String addressId,
                                                                                                           @c_2("voucher_code") String voucherCode,
                                                                                                           @c_2("checksum") String checksum,
                                                                                                           @c_2("payment_data") String paymentData,
                                                                                                           @c_2("return_url") String returnUrl,
                                                                                                           @c_2("shubi_props[source]") String shubiPropsSource,
                                                                                                           @c_2("shubi_props[request_id]") String shubiPropsRequestId,
                                                                                                           @c_2("shubi_props[item_id]") String shubiPropsItemId,
                                                                                                           @c_2("shubi_props[item_kpi_promoted]") String shubiPropsItemKpiPromoted,
                                                                                                           @c_2("shubi_props[funnel_section]") String shubiPropsFunnelSection,
                                                                                                           @c_2("shubi_props[funnel]") String shubiPropsFunnel);

    /**
     * Takes the same fields in the same order as renveTroPaymentMethod, with chat_id added
     * to the path. When one list changes, the other must change too.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/checkout/payment/")
    v_2<PeldarexResponse<RemotePaymentResultInformation>> negotiatedComponentPaymentMethod(@s_2("item_id") String itemId,
                                                                                                              @s_2("chat_id") String chatId,
                                                                                                              @c_2("deal_type") String dealType,
                                                                                                              @c_2("address_id") String addressId,
                                                                                                              @c_2("voucher_code") String voucherCode,
                                                                                                              @c_2("checksum") String checksum,
                                                                                                              @c_2("payment_data") String paymentData,
                                                                                                              @c_2("return_url") String returnUrl,
                                                                                                              @c_2("shubi_props[source]") String shubiPropsSource,
                                                                                                              @c_2("shubi_props[request_id]") String shubiPropsRequestId,
                                                                                                              @c_2("shubi_props[item_id]") String shubiPropsItemId,
                                                                                                              @c_2("shubi_props[item_kpi_promoted]") String shubiPropsItemKpiPromoted,
                                                                                                              @c_2("shubi_props[funnel_section]") String shubiPropsFunnelSection,
                                                                                                              @c_2("shubi_props[funnel]") String shubiPropsFunnel);

    /**
     * The keys sit under details[...], and two have dotted names inside the brackets,
     * threeds2.fingerprint and threeds2.challengeResult, which must match exactly, dots included.
     * The signature argument goes out under the key od. verifyNonNegotiated3dsResult sends the
     * same five fields with no chat segment.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/payment_complete/verify_3ds_result/")
    v_2<PeldarexResponse<RemotePaymentResultInformation>> verifyNegotiated3dsResult(@s_2("item_id") String itemId,
                                                                                                            @s_2("chat_id") String chatId,
                                                                                                            @c_2("details[MD]") String MD,
                                                                                                            @c_2("details[PaRes]") String PaRes,
                                                                                                            @c_2("details[threeds2.fingerprint]") String fingerprint,
                                                                                                            @c_2("details[threeds2.challengeResult]") String challengeResult,
                                                                                                            @c_2("od") String signature);

    /**
     * Same five fields in the same order as verifyNegotiated3dsResult, but the path has no
     * chats/{chat_id} part, so the item id is the only s_2 value. Any change to a details key
     * belongs in both methods.
     */
    @e_2
    @o_2("items/{item_id}/activity/payment_complete/verify_3ds_result/")
    v_2<PeldarexResponse<RemotePaymentResultInformation>> verifyNonNegotiated3dsResult(@s_2("item_id") String itemId,
                                                                                                               @c_2("details[MD]") String MD,
                                                                                                               @c_2("details[PaRes]") String PaRes,
                                                                                                               @c_2("details[threeds2.fingerprint]") String fingerprint,
                                                                                                               @c_2("details[threeds2.challengeResult]") String challengeResult,
                                                                                                               @c_2("od") String signature);

    @f_2("store/get/unified/")
    v_2<PeldarexResponse<RemoteUnifiedStore>> getUnifiedStore(@t_2("item_id") @Nullable String itemId,
                                                                                     @t_2("context") @Nullable String context);

    @e_2
    @o_2("store/buy/")
    v_2<PeldarexResponse<RemoteUnifiedStore>> buyIAP(@c_2("product_id") @Nullable String productId,
                                                                        @c_2("package_name") String packageName,
                                                                        @c_2("token") @Nullable String token,
                                                                        @c_2("order_id") @Nullable String orderId);

    @e_2
    @o_2("store/consume/")
    v_2<PeldarexResponse<RemoteUnifiedStore>> consumeIAP(@c_2("product_id") @Nullable String productId,
                                                                            @c_2("item_id") @Nullable String itemId);
    // endregion

    // region: - Edit Item

    @o_2("items/{itemId}/")
    @l_2
    v_2<PeldarexResponse<RemoteItem>> previewEditCategoryItem(@s_2("itemId") String itemId,
                                                                             @r_2 Map<String, RequestBody> options);

    /**
     * Same path and annotations as previewEditCategoryItem, plus one unnamed q_2 image part at the
     * end. The r_2 map holds the item fields as RequestBody values keyed by name, so the set of
     * fields can change per call while the signature stays fixed.
     */
    @o_2("items/{itemId}/")
    @l_2
    v_2<PeldarexResponse<RemoteItem>> editItem(@s_2("itemId") String itemId,
                                                                  @r_2 Map<String, RequestBody> options,
                                                                  @q_2 MultipartBody.Part image);

    /**
     * Takes only the r_2 field map, with no image part, and posts to items/. postItem uses the
     * same path and adds the image, so the two differ only in what the map holds and whether a
     * part is present.
     */
    @o_2("items/")
    @l_2
    v_2<PeldarexResponse<RemoteItem>> previewValidationItem(@r_2 Map<String, RequestBody> options);

    /**
     * Posts to items/ with no id segment, while editItem targets items/{itemId}/. Both take the
     * field map first and the image part last.
     */
    @o_2("items/")
    @l_2
    v_2<PeldarexResponse<RemoteItem>> postItem(@r_2 Map<String, RequestBody> options,
                                                                  @q_2 MultipartBody.Part image);

    /**
     * The third method on items/{itemId}/ with editItem's argument shape. Its payload type is
     * Object rather than RemoteItem, so no item model comes back.
     */
    @o_2("items/{itemId}/")
    @l_2
    v_2<PeldarexResponse<Object>> addImageToItem(@s_2("itemId") String itemId,
                                                                @r_2 Map<String, RequestBody> options,
                                                                @q_2 MultipartBody.Part image);

    /**
     * Marked n_2 instead of o_2, it takes one a_2 object, RequestItemReactivationStatus, in place
     * of form fields. Here the body argument comes first and the path value second.
     */
    @n_2("items/{itemId}/")
    v_2<PeldarexResponse<Void>> markItemAs(@a_2 RequestItemReactivationStatus status,
                                                              @s_2("itemId") String itemId);
    // endregion

    // region: - Inbox

    @f_2("inbox/")
    v_2<PeldarexResponse<RemoteInbox>> loadInboxItems(@t_2("offset") int offset,
                                                                         @t_2("limit") int limit,
                                                                         @t_2("filter") String filter,
                                                                         @t_2("sub_filter") String subFilter);

    /**
     * Shares inbox/mark_as_read/ with markAllInboxItemsRead. This one sends the chat id under the
     * key id and no filter, so the two requests differ only in which key is present.
     */
    @e_2
    @o_2("inbox/mark_as_read/")
    v_2<PeldarexResponse<Void>> markInboxItemAsRead(@c_2("id") String chatId);

    /**
     * Same path as markInboxItemAsRead, but it sends only filter and no id. A chat id passed here
     * would go out under the filter key.
     */
    @e_2
    @o_2("inbox/mark_as_read/")
    v_2<PeldarexResponse<Void>> markAllInboxItemsRead(@c_2("filter") String filter);


    //endregion

    // region: - Items, Watchlist, Suggestion

    @f_2("trending_terms/")
    v_2<PeldarexResponse<List<RemoteSuggestion>>> getTrendingTerms();

    @f_2("suggest/items/")
    v_2<PeldarexResponse<List<RemoteSuggestion>>> getSuggestions(@t_2("q") String suggestion,
                                                                                    @Nullable @t_2("filters") String filters);

    /**
     * Sends only query. addressSuggestionContainer uses the same path and adds container_id.
     */
    @f_2("suggest/address/")
    v_2<PeldarexResponse<List<RemoteAddressSuggestion>>> addressSuggestion(@t_2("query") String query);

    /**
     * Same suggest/address/ path as addressSuggestion, with container_id sent beside query. Both
     * return a list of RemoteAddressSuggestion.
     */
    @f_2("suggest/address/")
    v_2<PeldarexResponse<List<RemoteAddressSuggestion>>> addressSuggestionContainer(@t_2("query") String query,
                                                                                                        @t_2("container_id") String container_id);

    /**
     * Reads suggest/address/detail/ with one id value and returns a single
     * RemoteAddressSuggestionDetail, not a list.
     */
    @f_2("suggest/address/detail/")
    v_2<PeldarexResponse<RemoteAddressSuggestionDetail>> addressSuggestionDetail(@t_2("id") String id);

    /**
     * Marked b on saved_searches/{id}/, the path updateSavedSearch uses with p_2. Both return a
     * Boolean payload.
     */
    @b("saved_searches/{id}/")
    v_2<PeldarexResponse<Boolean>> deleteSavedSearch(@s_2("id") String id);

    /**
     * Sends a RequestSavedSearch object as the a_2 body to the same saved_searches/{id}/ path that
     * deleteSavedSearch uses.
     */
    @p_2("saved_searches/{id}/")
    v_2<PeldarexResponse<Boolean>> updateSavedSearch(@s_2("id") String id,
                                                                       @a_2 RequestSavedSearch requestBody);

    /**
     * refresh_last_interaction_dates is a boxed Boolean, so callers may pass null as well as true
     * or false.
     */
    @f_2("saved_searches/")
    v_2<PeldarexResponse<List<RemoteSavedSearch>>> getSavedSearches(@t_2("refresh_last_interaction_dates") Boolean refresh_last_interaction_dates);

    /**
     * The watch segment is fixed in the path, and offset and limit are boxed Integer values.
     * watchlistItems reaches the same path when type is "watch" and also sends group.
     */
    @f_2("watchlist/watch/")
    v_2<PeldarexResponse<List<RemoteItem>>> watchlistWatchItems(@t_2("offset") Integer offset,
                                                                               @t_2("limit") Integer limit);

    /**
     * type fills {type}, so type "watch" gives watchlist/watch/, the path used by
     * watchlistWatchItems, watchlistAddItem and watchlistDeleteItem. offset and limit are boxed
     * Integer, while loadInboxItems pages with int.
     */
    @f_2("watchlist/{type}/")
    v_2<PeldarexResponse<List<RemoteItem>>> watchlistItems(@s_2("type") String type,
                                                                          @t_2("offset") Integer offset,
                                                                          @t_2("limit") Integer limit,
                                                                          @t_2("group") String group);

    /**
     * Sends item_id as a c_2 field under e_2. watchlistDeleteItem uses b on the same path and
     * sends that key as a t_2 value.
     */
    @e_2
    @o_2("watchlist/watch/")
    v_2<PeldarexResponse<Void>> watchlistAddItem(@c_2("item_id") String itemId);

    /**
     * Uses b on watchlist/watch/ and passes item_id as a t_2 value. This method has no e_2 and no
     * c_2 fields.
     */
    @b("watchlist/watch/")
    v_2<PeldarexResponse<Void>> watchlistDeleteItem(@t_2("item_id") String itemId);

    /**
     * billboardId fills the path, and adId goes out as the t_2 value ad_id. loadNativeBillboard
     * uses another path and takes no ad id.
     */
    @f_2("info/app_tip/{billboardId}/")
    v_2<PeldarexResponse<RemoteBillboard>> loadAotdBillboard(@s_2("billboardId") String billboardId,
                                                                            @t_2("ad_id") String adId);

    /**
     * Reads native_billboard/{billboardId}/ and returns the same RemoteBillboard type as
     * loadAotdBillboard.
     */
    @f_2("native_billboard/{billboardId}/")
    v_2<PeldarexResponse<RemoteBillboard>> loadNativeBillboard(@s_2("billboardId") String billboardId);
    // endregion

    // region: - Items - Details

    @f_2("items/{itemId}/")
    v_2<PeldarexResponse<RemoteItem>> getItem(@s_2("itemId") String itemId);

    /**
     * f_2 has no path string here. The path comes in at run time through the y_2 argument, with
     * query sent beside it, so callers supply the whole path.
     */
    @f_2
    v_2<PeldarexResponse<List<RemoteSearchableListItem>>> loadBrands(@y_2 String path,
                                                                                        @t_2("query") String searchString);

    @f_2
    v_2<PeldarexResponse<RemoteSearchResults>> loadSearchResults(@y_2 String path,
                                                                                    @t_2("q") String searchString,
                                                                                    @t_2("browsing_mode") String browsingMode,
                                                                                    @t_2("filters") String filters,
                                                                                    @t_2("tracking_source") String trackingSource);

    /**
     * Sends a stored_cache_key value. listableCategoryCascader takes the same key on a sibling
     * path and returns the same RemoteCascader type.
     */
    @f_2("item/categories/filterable/")
    v_2<PeldarexResponse<RemoteCascader>> filterableCategoryCascader(@t_2("stored_cache_key") String cache);

    /**
     * Same shape as filterableCategoryCascader, but under item/categories/listable/.
     * getTaxonomyProperties extends this path with properties/{categoryId}/.
     */
    @f_2("item/categories/listable/")
    v_2<PeldarexResponse<RemoteCascader>> listableCategoryCascader(@t_2("stored_cache_key") String cache);

    /**
     * categoryId fills the path, and the u_2 map adds a free set of String pairs, one per key. The
     * caller chooses which keys go with the request.
     */
    @f_2("item/categories/listable/properties/{categoryId}/")
    v_2<PeldarexResponse<RemoteTaxonomyProperties>> getTaxonomyProperties(@s_2("categoryId") String categoryId,
                                                                                         @u_2 Map<String, String> options);

    /**
     * Sends q, make_id and context as t_2 values to suggest/automobile/ and returns a list.
     * getExtendedCarDetails returns a single RemoteCarModelSuggestion instead.
     */
    @f_2("suggest/automobile/")
    v_2<PeldarexResponse<List<RemoteCarModelSuggestion>>> getCarSuggestions(@t_2("q") String queryString,
                                                                                               @t_2("make_id") String makeId,
                                                                                               @t_2("context") String context);

    /**
     * The vrm value fills the segment after plate-details/. The result is one
     * RemoteCarModelSuggestion, where getCarSuggestions returns a list of them.
     */
    @f_2("suggest/automobile/plate-details/{vrm}/")
    v_2<PeldarexResponse<RemoteCarModelSuggestion>> getExtendedCarDetails(@s_2("vrm") String vrm);

    /**
     * Reads items/{itemId}/extended/fivepoint/ and returns RemotePriviRa. getCarSpecs reads the
     * sibling automobile path under the same extended/ prefix.
     */
    @f_2("items/{itemId}/extended/fivepoint/")
    v_2<PeldarexResponse<RemotePriviRa>> getPriviRaData(@s_2("itemId") String itemId);

    /**
     * Sibling of getPriviRaData under items/{itemId}/extended/, returning RemoteCarSpecs.
     */
    @f_2("items/{itemId}/extended/automobile/")
    v_2<PeldarexResponse<RemoteCarSpecs>> getCarSpecs(@s_2("itemId") String itemId);

    /**
     * Takes no arguments, so nothing item-specific is sent. deliveryOptionsContent, by contrast,
     * is scoped by item and chat ids in its path.
     */
    @f_2("items/delivery_options/")
    v_2<PeldarexResponse<RemoteShippingInstructions>> itemDeliveryOptions();

    /**
     * The component value is sent with screen/component_library/, and the payload is read as a
     * RemoteComponentList.
     */
    @f_2("screen/component_library/")
    v_2<PeldarexResponse<RemoteComponentList>> loadComponentLibrary(@t_2("component") String component);

    /**
     * Sends the location string under loc, the key postChatMessage and sendLocation also use for a
     * location.
     */
    @f_2("screen/discover/")
    v_2<PeldarexResponse<RemoteContent>> getHomeDiscover(@t_2("loc") String loc);

    /**
     * No arguments. It reads screen/in_demand_uk/ and returns one RemoteInDemandListItem, not a
     * list.
     */
    @f_2("screen/in_demand_uk/")
    v_2<PeldarexResponse<RemoteInDemandListItem>> inDemandItems();
    // endregion

    // region: - PeldarexService Royal Mail

    @f_2("screen/rm_parcels/")
    v_2<PeldarexResponse<RemoteParcelComponents>> zalsaLorParcels(@t_2("item_id") String item_id);

    /**
     * Same path as zalsaLorProcessTransaction. The email field is what sets this request apart.
     */
    @e_2
    @o_2("shipping/rm/transaction/{item_id}/")
    v_2<PeldarexResponse<RemoteZalsaLorTransaction>> zalsaLorTransaction(@s_2("item_id") String itemId,
                                                                                          @c_2("email") String email);

    /**
     * The only call in this region that takes no item id. It returns RemoteZalsaLorSummary.
     */
    @f_2("shipping/rm/summary/")
    v_2<PeldarexResponse<RemoteZalsaLorSummary>> zalsaLorSummary();

    /**
     * Sends item_id, weight_range_id and package_format_id to screen/rm_services/. zalsaLorParcels
     * reads screen/rm_parcels/ with item_id alone, and both return RemoteParcelComponents.
     */
    @f_2("screen/rm_services/")
    v_2<PeldarexResponse<RemoteParcelComponents>> zalsaLorServices(@t_2("item_id") String item_id,
                                                                                       @t_2("weight_range_id") String weight_range_id,
                                                                                       @t_2("package_format_id") String package_format_id);

    /**
     * Shares shipping/rm/transaction/{item_id}/ with zalsaLorTransaction. This call sends no
     * email and returns RemoteZalsaLorTransactionResult rather than RemoteZalsaLorTransaction.
     */
    @f_2("shipping/rm/transaction/{item_id}/")
    v_2<PeldarexResponse<RemoteZalsaLorTransactionResult>> zalsaLorProcessTransaction(@s_2("item_id") String itemId);


    /**
     * Sends a RemoteZalsaLorShipping object as the a_2 body. That type is imported from a request
     * package even though its name starts with Remote.
     */
    @o_2("shipping/rm/shipment/{item_id}/")
    v_2<PeldarexResponse<Boolean>> submitZalsaLorShipping(@s_2("item_id") String itemId,
                                                                          @a_2 RemoteZalsaLorShipping remoteShipmentList);

    /**
     * Marked o_2 with no body argument and no e_2, it returns the payload as a bare String.
     */
    @o_2("shipping/p2g/order/{item_id}/")
    v_2<PeldarexResponse<String>> loadBuyPostageLabelUrl(@s_2("item_id") String itemId);

    /**
     * All five values are Strings, ignore_errors included, so callers set their text form. The
     * delivery_address[country_code] and delivery_address[postcode] keys use the same bracket form
     * as makeOffer.
     */
    @f_2("shipping/p2g/quote/")
    v_2<PeldarexResponse<List<RemotePriceQuoteResponse>>> shippingPriceQuoteForItem(@t_2("item_id") String item_id,
                                                                                                       @t_2("delivery_loc") String delivery_loc,
                                                                                                       @t_2("delivery_address[country_code]") String delivery_addressCountryCode,
                                                                                                       @t_2("delivery_address[postcode]") String delivery_addressPostcode,
                                                                                                       @t_2("ignore_errors") String ignore_errors);
    // endregion

    // region: - Dialogue Actions
    @l_2
    @o_2("activity/accept_offer/")
    v_2<PeldarexResponse<RemoteItem>> acceptOffer(@r_2 Map<String, RequestBody> options);

    /**
     * Sends item_id, ag_id, reason and message. cancelDoubleConfirmation and declineOffer take the
     * same four fields in the same order on other paths.
     */
    @e_2
    @o_2("activity/cancel_ag/")
    v_2<PeldarexResponse<RemoteItem>> cancelDialog(@c_2("item_id") String itemId,
                                                                      @c_2("ag_id") String agId,
                                                                      @c_2("reason") String reason,
                                                                      @c_2("message") String message);

    /**
     * Its field list matches cancelDialog exactly; only the path activity/cancel_dc/ differs.
     */
    @e_2
    @o_2("activity/cancel_dc/")
    v_2<PeldarexResponse<RemoteItem>> cancelDoubleConfirmation(@c_2("item_id") String itemId,
                                                                              @c_2("ag_id") String agId,
                                                                              @c_2("reason") String reason,
                                                                              @c_2("message") String message);

    /**
     * Like acceptOffer, it takes only an r_2 map of RequestBody values under l_2, so the caller
     * decides the field names when building the map.
     */
    @l_2
    @o_2("activity/confirm_dc/")
    v_2<PeldarexResponse<RemoteItem>> confirmDoubleConfirmation(@r_2 Map<String, RequestBody> options);

    /**
     * The third method with the item_id, ag_id, reason and message field list, here on
     * activity/decline_offer/.
     */
    @e_2
    @o_2("activity/decline_offer/")
    v_2<PeldarexResponse<RemoteItem>> declineOffer(@c_2("item_id") String itemId,
                                                                      @c_2("ag_id") String agId,
                                                                      @c_2("reason") String reason,
                                                                      @c_2("message") String message);

    /**
     * Needs only item_id and ag_id, and like the other activity calls in this region it returns
     * RemoteItem.
     */
    @e_2
    @o_2("activity/mark_as_sold/")
    v_2<PeldarexResponse<RemoteItem>> markAsSold(@c_2("item_id") String itemId,
                                                                    @c_2("ag_id") String agId);

    /**
     * Sends agId under activity_id and location under loc. postChatImage uses the same path with
     * l_2 parts instead of e_2 fields.
     */
    @e_2
    @o_2("activity/chat/")
    v_2<PeldarexResponse<RemoteItem>> postChatMessage(@c_2("item_id") String itemId,
                                                                         @c_2("activity_id") String agId,
                                                                         @c_2("message") String message,
                                                                         @c_2("loc") String location);

    /**
     * Same activity/chat/ path as postChatMessage, but each id is a named q_2 RequestBody and the
     * image is the last, unnamed part. sendImage sends the same three parts to
     * activity/send_image/.
     */
    @l_2
    @o_2("activity/chat/")
    v_2<PeldarexResponse<RemoteItem>> postChatImage(@q_2("item_id") RequestBody item_id,
                                                                       @q_2("activity_id") RequestBody agId,
                                                                       @q_2 MultipartBody.Part image);

    /**
     * phoneNumber goes out under e164_number, and the prefix goes separately under country_prefix,
     * so callers supply both.
     */
    @e_2
    @o_2("activity/phone_lead/")
    v_2<PeldarexResponse<RemoteItem>> sendLead(@c_2("item_id") String itemId,
                                                                  @c_2("country_prefix") String countryPrefix,
                                                                  @c_2("e164_number") String phoneNumber);

    /**
     * Sends fifteen form fields, most under delivery_address[...] and shubi_props[...] bracket
     * keys, and payment_options[paypal] is a boxed Integer. The Java names do not follow the keys:
     * delivery_address[street2] comes from delivery_address_street_warp and
     * delivery_address[postcode] from zip.
     */
    @e_2
    @o_2("activity/make_offer/")
    v_2<PeldarexResponse<RemoteItem>> makeOffer(@c_2("item_id") String itemId,
                                                                   @c_2("offer") String offer,
                                                                   @c_2("message") String message,
                                                                   @c_2("activity_id") String activity_id,
                                                                   @c_2("payment_options[paypal]") Integer payment_options_paypal,
                                                                   @c_2("service[id]") String service_id,
                                                                   @c_2("delivery_address[name]") String delivery_address_name,
                                                                   @c_2("delivery_address[street]") String delivery_address_street,
                                                                   @c_2("delivery_address[street2]") String delivery_address_street_warp,
                                                                   @c_2("delivery_address[phone]") String phone,
                                                                   @c_2("delivery_address[postcode]") String zip,
                                                                   @c_2("delivery_address[city]") String city,
                                                                   @c_2("delivery_address[country_code]") String country_code,
                                                                   @c_2("shubi_props[source]") String source,
                                                                   @c_2("shubi_props[request_id]") String requestId);

    /**
     * Sends the same three parts as postChatImage, to activity/send_image/. The overload of the
     * same name further down targets the chat-scoped path and takes its ids as s_2 values.
     */
    @l_2
    @o_2("activity/send_image/")
    v_2<PeldarexResponse<RemoteItem>> sendImage(@q_2("item_id") RequestBody item_id,
                                                                   @q_2("activity_id") RequestBody agId,
                                                                   @q_2 MultipartBody.Part image);

    /**
     * The parameters are listed id then type, while the path puts type first. Each is bound by its
     * s_2 name, so rateTopic("12", "article") requests help/rate/article/12/.
     */
    @o_2("help/rate/{type}/{id}/")
    v_2<PeldarexResponse<Void>> rateTopic(@s_2("id") String topicId,
                                                           @s_2("type") String type);

    /**
     * Sends a RequestAdConsent body to privacy_settings/, the same path loadAdConsent reads with
     * f_2.
     */
    @o_2("privacy_settings/")
    v_2<PeldarexResponse<Boolean>> acceptAllPrivacySettings(@a_2 RequestAdConsent requestAdConsent);

    /**
     * Reads from the path that acceptAllPrivacySettings posts to.
     */
    @f_2("privacy_settings/")
    v_2<PeldarexResponse<RemoteAdConsent>> loadAdConsent();

    /**
     * Reads the customise sub-path and returns RemoteAdConsentManagement rather than
     * RemoteAdConsent.
     */
    @f_2("privacy_settings/customise/")
    v_2<PeldarexResponse<RemoteAdConsentManagement>> loadAdConsentGroups();

    /**
     * Sends a RequestConsentTCF body to the tcfv2 sub-path. Like acceptAllPrivacySettings, it
     * returns a Boolean payload.
     */
    @o_2("privacy_settings/tcfv2/")
    v_2<PeldarexResponse<Boolean>> sendPrivacySettingsTCF(@a_2 RequestConsentTCF tcf);

    // region: -  Dialogues
    @o_2("items/{item_id}/chats/{chat_id}/activity/dispute/mark_issue_as_resolved/")
    v_2<PeldarexResponse<RemoteChat>> markIssueAsResolved(@s_2("item_id") String item_id,
                                                                             @s_2("chat_id") String chat_id);

    /**
     * Like markIssueAsResolved and cancelChatAndRefund, it sends only the two path values and no
     * body, and returns RemoteChat.
     */
    @o_2("items/{item_id}/chats/{chat_id}/activity/dispute/escalate_issue/")
    v_2<PeldarexResponse<RemoteChat>> escalateIssue(@s_2("item_id") String item_id,
                                                                       @s_2("chat_id") String chat_id);

    /**
     * Only the last segment, full_refund, sets this apart from the other dispute calls. No amount
     * or reason is sent.
     */
    @o_2("items/{item_id}/chats/{chat_id}/activity/dispute/full_refund/")
    v_2<PeldarexResponse<RemoteChat>> cancelChatAndRefund(@s_2("item_id") String item_id,
                                                                           @s_2("chat_id") String chat_id);

    /**
     * Sits directly under activity/ rather than activity/dispute/, but has the same two-value
     * shape.
     */
    @o_2("items/{item_id}/chats/{chat_id}/activity/mark_item_as_expected/")
    v_2<PeldarexResponse<RemoteChat>> markItemAsExpected(@s_2("item_id") String item_id,
                                                                            @s_2("chat_id") String chat_id);

    /**
     * Mixes s_2 and c_2: item and chat go in the path, user_id and reason in the fields. blockUser
     * sends a reason to users/{user_id}/block/ without an item or chat.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/block_user/")
    v_2<PeldarexResponse<RemoteChat>> dialogBlockUser(@s_2("item_id") String itemId,
                                                                         @s_2("chat_id") String chatId,
                                                                         @c_2("user_id") String userId,
                                                                         @c_2("reason") String reason);

    /**
     * The path values are plain Strings, but user_id, email, flag_category and message are
     * RequestBody parts, with the image as the last, unnamed part. Callers must wrap each text
     * value before calling.
     */
    @l_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/dispute/open/")
    v_2<PeldarexResponse<RemoteChat>> buyNowReportIssue(@s_2("item_id") String item_id,
                                                                           @s_2("chat_id") String chat_id,
                                                                           @q_2("user_id") RequestBody user_id,
                                                                           @q_2("email") RequestBody email,
                                                                           @q_2("flag_category") RequestBody flag_category,
                                                                           @q_2("message") RequestBody message,
                                                                           @q_2 MultipartBody.Part image);

    /**
     * rating is a primitive int, so it can never be null. It is sent beside message to
     * review_deal/.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/review_deal/")
    v_2<PeldarexResponse<RemoteChat>> rateUser(@s_2("item_id") String itemId,
                                                                  @s_2("chat_id") String chatId,
                                                                  @c_2("rating") int rating,
                                                                  @c_2("message") String message);

    /**
     * Takes the five flag fields that flag and sendFlag also take, but scoped to an item and chat
     * through the path. Here flag_type comes first and message last.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/report_user/")
    v_2<PeldarexResponse<RemoteChat>> dialogReportUser(@s_2("item_id") String itemId,
                                                                          @s_2("chat_id") String chatId,
                                                                          @c_2("flag_type") String flag_type,
                                                                          @c_2("user_id") String user_id,
                                                                          @c_2("flag_category") String flag_category,
                                                                          @c_2("flag_sub_category") String flag_sub_category,
                                                                          @c_2("message") String message);

    /**
     * Shares items/{item_id}/chats/{chat_id}/activity/make_offer/ with makePostageOffer and
     * validatePostageOffer. Of the three, only this one sends no postage field.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    v_2<PeldarexResponse<RemoteChat>> makeCollectOffer(@s_2("item_id") String itemId,
                                                                          @s_2("chat_id") String chatId,
                                                                          @c_2("activity_id") String activityId,
                                                                          @c_2("offer") String offer,
                                                                          @c_2("shubi_props[source]") String source,
                                                                          @c_2("shubi_props[request_id]") String requestId);

    /**
     * Sends reason and message to cancel_deal/. getCancelReasons reads cancellation_reasons/ for
     * the same item and chat pair.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/cancel_deal/")
    v_2<PeldarexResponse<RemoteChat>> zalreTra(@s_2("item_id") String itemId,
                                                                    @s_2("chat_id") String chatId,
                                                                    @c_2("reason") String reason,
                                                                    @c_2("message") String message);

    /**
     * The chat-scoped form of postChatMessage: the ids go in the path, and only activity_id and
     * message are fields. No loc field is sent.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/send_message/")
    v_2<PeldarexResponse<RemoteChat>> sendMessage(@s_2("item_id") String item_id,
                                                                     @s_2("chat_id") String chat_id,
                                                                     @c_2("activity_id") String activity_id,
                                                                     @c_2("message") String message);

    /**
     * Overloads sendImage by argument types. Here both ids are String path values and only
     * activity_id is a RequestBody part; the other overload sends both ids as parts.
     */
    @l_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/send_image/")
    v_2<PeldarexResponse<RemoteChat>> sendImage(@s_2("item_id") String item_id,
                                                                   @s_2("chat_id") String chat_id,
                                                                   @q_2("activity_id") RequestBody activity_id,
                                                                   @q_2 MultipartBody.Part image);

    /**
     * Sends the location string under loc together with activity_id. Callers choose the text form
     * of loc.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/send_location/")
    v_2<PeldarexResponse<RemoteChat>> sendLocation(@s_2("item_id") String item_id,
                                                                      @s_2("chat_id") String chat_id,
                                                                      @c_2("activity_id") String activity_id,
                                                                      @c_2("loc") String loc);

    /**
     * Uses items/{itemId}/dialog/{agId}/seen/ instead of the chats/{chat_id} form the other
     * dialogue calls use, and returns no payload.
     */
    @e_2
    @o_2("items/{itemId}/dialog/{agId}/seen/")
    v_2<PeldarexResponse<Void>> markDialogAsSeen(@s_2("itemId") String itemId,
                                                                    @s_2("agId") String agId,
                                                                    @c_2("activity_id") String activityId);

    /**
     * Same part layout as the chat-scoped sendImage, activity id then image, but sent to
     * share_proof_of_postage/.
     */
    @o_2("items/{item_id}/chats/{chat_id}/activity/share_proof_of_postage/")
    @l_2
    v_2<PeldarexResponse<RemoteChat>> postProofOfPostageImage(@s_2("item_id") String itemId,
                                                                                 @s_2("chat_id") String chatId,
                                                                                 @q_2("activity_id") RequestBody agId,
                                                                                 @q_2 MultipartBody.Part image);
    //endregion



    @e_2
    @o_2("flag/")
    v_2<PeldarexResponse<Boolean>> flag(@c_2("flag_type") String flag_type,
                                                           @c_2("user_id") String user_id,
                                                           @c_2("item_id") String item_id,
                                                           @c_2("activity_id") String activity_id,
                                                           @c_2("flag_category") String flag_category,
                                                           @c_2("flag_sub_category") String flag_sub_category,
                                                           @c_2("message") String message);

    /**
     * Needs only activity_id beside the path values. acceptOffer, by contrast, sends a free field
     * map to activity/accept_offer/.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/accept_offer/")
    v_2<PeldarexResponse<RemoteChat>> dialogAcceptOffer(@s_2("item_id") String item_id,
                                                                           @s_2("chat_id") String chat_id,
                                                                           @c_2("activity_id") String activity_id);
    // endregion

    // region: - Components
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    v_2<PeldarexResponse<RemoteChat>> makePostageOffer(@s_2("item_id") String item_id,
                                                                          @s_2("chat_id") String chat_id,
                                                                          @c_2("activity_id") String activity_id,
                                                                          @c_2("offer") String offer,
                                                                          @c_2("postage") String postage,
                                                                          @c_2("shubi_props[source]") String source,
                                                                          @c_2("shubi_props[request_id]") String requestId);

    /**
     * Same path and fields as makePostageOffer, plus an int preview field taken from
     * isValidatingOffer. The payload is Boolean instead of RemoteChat; these two points are the
     * only differences between the declarations.
     */
    @e_2
    @o_2("items/{item_id}/chats/{chat_id}/activity/make_offer/")
    v_2<PeldarexResponse<Boolean>> validatePostageOffer(@s_2("item_id") String item_id,
                                                                           @s_2("chat_id") String chat_id,
                                                                           @c_2("activity_id") String activity_id,
                                                                           @c_2("offer") String offer,
                                                                           @c_2("postage") String postage,
                                                                           @c_2("preview") int isValidatingOffer,
                                                                           @c_2("shubi_props[source]") String source,
                                                                           @c_2("shubi_props[request_id]") String requestId);

    /**
     * Posts to activity/make_offer_postage/ with item_id and activity_id as fields, since the path
     * has no item or chat segment. shubi_props[item_id] comes from its own parameter, itemId2,
     * apart from item_id.
     */
    @e_2
    @o_2("activity/make_offer_postage/")
    v_2<PeldarexResponse<RemoteChat>> makeInitialPostageOffer(@c_2("item_id") String itemId,
                                                                                 @c_2("activity_id") String activityId,
                                                                                 @c_2("offer") String offer,
                                                                                 @c_2("postage") String postage,
                                                                                 @c_2("shubi_props[source]") String source,
                                                                                 @c_2("shubi_props[request_id]") String requestId,
                                                                                 @c_2("shubi_props[item_id]") String itemId2,
                                                                                 @c_2("shubi_props[item_kpi_promoted]") String shubi_props_item_kpi_promoted,
                                                                                 @c_2("shubi_props[funnel_section]") String shubi_props_funnel_section,
                                                                                 @c_2("shubi_props[funnel]") String shubi_props_funnel);

    /**
     * Reads one chat by item and chat id. The placeholders here are spelled itemId and chatId, not
     * item_id and chat_id as in the activity calls.
     */
    @f_2("items/{itemId}/chats/{chatId}/")
    v_2<PeldarexResponse<RemoteChat>> getChat(@s_2("itemId") String itemId,
                                                                 @s_2("chatId") String chatId);

    /**
     * userUuid fills {userId}, the RequestABTestFlags object is the a_2 body, and the payload is
     * Void.
     */
    @o_2("users/{userId}/abtestflags/")
    v_2<PeldarexResponse<Void>> sendAbTestFlags(@s_2("userId") String userUuid,
                                                                 @a_2 RequestABTestFlags abTestFlags);

    /**
     * Marked b on one payment method's id, it returns RemotePaymentMethods, the type
     * getPaymentMethods also returns.
     */
    @b("checkout/payment_methods/{payment_id}/")
    v_2<PeldarexResponse<RemotePaymentMethods>> deletePaymentMethods(@s_2("payment_id") String payment_id);

    /**
     * Marked f_2 on a path ending in access_token/, with a Void payload, so no typed value reaches
     * the caller.
     */
    @f_2("users/{user_id}/deletion/access_token/")
    v_2<PeldarexResponse<Void>> generateDeleteAccountToken(@s_2("user_id") String user_id);


    /**
     * Sends a KibanaLogEventList as the a_2 body. The payload is Object, so no response model is
     * parsed.
     */
    @o_2("client_logging/")
    v_2<PeldarexResponse<Object>> logToKibana(@a_2 KibanaLogEventList logEventList);
    // endregion

    // region: - Rating

    @f_2("users/{userId}/reviews/")
    v_2<PeldarexResponse<RemoteRecentReviews>> getRecentReviews(@s_2("userId") String userId);

    // endregion

    // region: - Premium

    @f_2("store/premium/")
    v_2<PeldarexResponse<RemotePremium>> getPremiumStore();

    // endregion

    // region: - Recipes

    @f_2("items/{item_id}/chats/{chat_id}/delivery_options/")
    v_2<PeldarexResponse<RemoteDeliveryOptionsContent>> deliveryOptionsContent(@s_2("item_id") String item_id,
                                                                                              @s_2("chat_id") String chat_id);
    // endregion

    // region: - Share UI

    @f_2("users/{userId}/followers/")
    v_2<PeldarexResponse<List<RemoteFollowUser>>> getFollowerUsers(@s_2("userId") String userId,
                                                                                      @t_2("offset") int offset,
                                                                                      @t_2("limit") int limit);

    /**
     * Same int offset and limit paging as getFollowerUsers, on the following/ sub-path.
     * getFacebookFollowingUsers uses friends/facebook/ instead.
     */
    @f_2("users/{userId}/following/")
    v_2<PeldarexResponse<List<RemoteFollowUser>>> getFollowingUsers(@s_2("userId") String userId,
                                                                                       @t_2("offset") int offset,
                                                                                       @t_2("limit") int limit);

    /**
     * The third RemoteFollowUser list for a user, paged with the same int offset and limit.
     */
    @f_2("users/{userId}/friends/facebook/")
    v_2<PeldarexResponse<List<RemoteFollowUser>>> getFacebookFollowingUsers(@s_2("userId") String userId,
                                                                                               @t_2("offset") int offset,
                                                                                               @t_2("limit") int limit);
    // endregion

    // region: - Wallet

    @f_2("wallet/")
    v_2<PeldarexResponse<RemoteWallet>> getMyWallet(@t_2("offset") int offset, @t_2("limit") int limit);

    /**
     * The chat id comes after deal_summary in the path, items/{item_id}/deal_summary/{chat_id}/,
     * not after chats/ as in the dialogue calls.
     */
    @f_2("items/{item_id}/deal_summary/{chat_id}/")
    v_2<PeldarexResponse<RemoteMelviRio>> getMelviRio(@s_2("item_id") String itemId,
                                                                               @s_2("chat_id") String chatId);


    /**
     * Takes the settings as a d_2 map from String to String, so the caller chooses the keys.
     * toggleAutoFollowFacebook posts to the same users/ path with fixed c_2 keys.
     */
    @e_2
    @o_2("users/")
    v_2<PeldarexResponse<RemoteUser>> updateUserSetting(@d_2 Map<String, String> updatedSettings);

    /**
     * Reads only the balance. getMyWallet pages through wallet/ with int offset and limit.
     */
    @f_2("wallet/balance/")
    v_2<PeldarexResponse<RemoteWalletBalance>> myWalletBalance();

    @e_2
    @o_2("wallet/payout/{uuid}/")
    v_2<PeldarexResponse<Void>> walletPayout(@s_2("uuid") String orderBankAccountId,
                                                              @c_2("amount") String amount,
                                                              @c_2("currency_code") String currencyCode,
                                                              @Nullable @c_2("preview") Integer preview);

    @e_2
    @o_2("wallet/bank_account/")
    v_2<PeldarexResponse<RemoteBankAccount>> addBankAccount(@c_2("account_holder") String accountHolder,
                                                                               @c_2("account_number") String accountNumber,
                                                                               @Nullable @c_2("sort_code") String sortCode,
                                                                               @Nullable @c_2("iban") String iban,
                                                                               @Nullable @c_2("country_code") String countryCode,
                                                                               @Nullable @c_2("currency_code") String currencyCode);

    /**
     * Same six fields in the same order as addBankAccount, sent with p_2 to the account's {uuid}
     * path. deleteBankAccount uses b on that path.
     */
    @e_2
    @p_2("wallet/bank_account/{uuid}/")
    v_2<PeldarexResponse<RemoteBankAccount>> updateBankAccount(@s_2("uuid") String uuid,
                                                                               @c_2("account_holder") String accountHolder,
                                                                               @c_2("account_number") String accountNumber,
                                                                               @Nullable @c_2("sort_code") String sortCode,
                                                                               @Nullable @c_2("iban") String iban,
                                                                               @Nullable @c_2("country_code") String countryCode,
                                                                               @Nullable @c_2("currency_code") String currencyCode);

    /**
     * Marked b on wallet/bank_account/{uuid}/ with no body. The uuid is the same value
     * updateBankAccount takes.
     */
    @b("wallet/bank_account/{uuid}/")
    v_2<PeldarexResponse<Void>> deleteBankAccount(@s_2("uuid") String uuid);


    /**
     * Reads wallet/kyc/ with no tier in the path, though saveKYCTierOne posts to wallet/kyc/1/.
     */
    @f_2("wallet/kyc/")
    v_2<PeldarexResponse<RemoteKYC>> getKYCTierOne();

    /**
     * Takes only an r_2 map and returns RemoteUser, not RemoteKYC.
     */
    @l_2
    @o_2("wallet/kyc/1/")
    v_2<PeldarexResponse<RemoteUser>> saveKYCTierOne(@r_2 Map<String, RequestBody> options);

    /**
     * Same map-only shape and RemoteUser payload as saveKYCTierOne, on wallet/kyc/document/. There
     * is no separate part argument, so any file has to go into the map as a RequestBody.
     */
    @l_2
    @o_2("wallet/kyc/document/")
    v_2<PeldarexResponse<RemoteUser>> uploadKYCDocument(@r_2 Map<String, RequestBody> options);

    // endregion

    // region: - Log in register

    @f_2("logout/")
    v_2<PeldarexResponse<Boolean>> logout(@t_2("session_id") String session_id);

    /**
     * Takes no arguments and returns RemoteRestrictionDetails. The unrestrict calls in the
     * settings region take their input as maps.
     */
    @f_2("users/restriction/")
    v_2<PeldarexResponse<RemoteRestrictionDetails>> getRestrictionDetails();

    // endregion

    @e_2
    @o_2("verify_by_sms/")
    v_2<PeldarexResponse<Boolean>> requestVerificationCode(@c_2("phone_number") String phone_number,
                                                                          @c_2("country") String country,
                                                                          @c_2("verify_type") String verify_type,
                                                                          @c_2("sms_code_type") String sms_code_type);

    // region: - Hardcoded Banner Images

    @f_2
    v_2<PeldarexResponse<Boolean>> toggleHardcodedBanner(@y_2 String url);

    // endregion

    // region: - newAddress addresses
    @o_2("users/profile/address/{addressId}/")
    @l_2
    v_2<PeldarexResponse<RemoteDefaultAddress>> existingAddress(@s_2("addressId") String id,
                                                                               @r_2 Map<String, RequestBody> options);

    /**
     * Posts to users/profile/address/ with no id, while existingAddress adds {addressId}. Both
     * take an r_2 map and return RemoteDefaultAddress.
     */
    @o_2("users/profile/address/")
    @l_2
    v_2<PeldarexResponse<RemoteDefaultAddress>> newAddress(@r_2 Map<String, RequestBody> options);

    /**
     * Reads the users/profile/address/ path that newAddress posts to, with a type value, and
     * returns a list of RemoteShippingAddress.
     */
    @f_2("users/profile/address/")
    v_2<PeldarexResponse<List<RemoteShippingAddress>>> getUserAddresses(@t_2("type") String type);

    // endregion

    // region: - Paypal
    @o_2("payments/paypal/merchant/disconnect/")
    v_2<PeldarexResponse<RemoteUser>> disconnectFromPayPal();

    /**
     * After item_id and ag_id it sends two groups of ten keys each, under billing_address[...] and
     * collection_address[...]. saveBillingAddress uses the same path with flat keys such as name
     * and street, so the two requests differ only in their keys.
     */
    @e_2
    @o_2("payments/paypal/merchant/billing_address/")
    v_2<PeldarexResponse<RemoteUser>> saveBillingAddressAndCollectionAddress(@c_2("item_id") String itemId,
                                                                                                @c_2("ag_id") String agId,
                                                                                                @c_2("billing_address[email]") String billingAddress_email,
                                                                                                @c_2("billing_address[name]") String billingAddress_name,
                                                                                                @c_2("billing_address[street]") String billingAddress_street,
                                                                                                @c_2("billing_address[street2]") String billingAddress_street2,
                                                                                                @c_2("billing_address[city]") String billingAddress_city,
                                                                                                @c_2("billing_address[postcode]") String billingAddress_postcode,
                                                                                                @c_2("billing_address[country_code]") String billingAddress_countryCode,
                                                                                                @c_2("billing_address[country]") String billingAddress_country,
                                                                                                @c_2("billing_address[phone]") String billingAddress_phone,
                                                                                                @c_2("billing_address[phone_country_code]") String billingAddress_phone_countryCode,
                                                                                                @c_2("collection_address[email]") String collectionAddress_email,
                                                                                                @c_2("collection_address[name]") String collectionAddress_name,
                                                                                                @c_2("collection_address[street]") String collectionAddress_street,
                                                                                                @c_2("collection_address[street2]") String collectionAddress_street2,
                                                                                                @c_2("collection_address[city]") String collectionAddress_city,
                                                                                                @c_2("collection_address[postcode]") String collectionAddress_postcode,
                                                                                                @c_2("collection_address[country_code]") String collectionAddress_countryCode,
                                                                                                @c_2("collection_address[country]") String collectionAddress_country,
                                                                                                @c_2("collection_address[phone]") String collectionAddress_phone,
                                                                                                @c_2("collection_address[phone_country_code]") String collectionAddress_phone_countryCode);

    /**
     * Same path as saveBillingAddressAndCollectionAddress, but with seven flat keys and no
     * street2, phone, item_id or ag_id.
     */
    @e_2
    @o_2("payments/paypal/merchant/billing_address/")
    v_2<PeldarexResponse<RemoteUser>> saveBillingAddress(@c_2("email") String email,
                                                                            @c_2("name") String name,
                                                                            @c_2("street") String street,
                                                                            @c_2("city") String city,
                                                                            @c_2("postcode") String postcode,
                                                                            @c_2("country_code") String countryCode,
                                                                            @c_2("country") String country);

    /**
     * Sends item_id and ag_id and returns the payload as a bare String.
     */
    @e_2
    @o_2("payments/paypal/merchant/connect/")
    v_2<PeldarexResponse<String>> connectToPayPal(@c_2("item_id") String itemId,
                                                                     @c_2("ag_id") String agId);

    /**
     * Sends the item id with the recipient address as flat keys. createPayPalOrderWithoutAddress
     * uses the same path with item_id alone.
     */
    @e_2
    @o_2("payments/paypal/orders/create/")
    v_2<PeldarexResponse<String>> createPayPalOrder(@c_2("item_id") String itemId,
                                                                   @c_2("name") String recipientName,
                                                                   @c_2("street") String street,
                                                                   @c_2("city") String city,
                                                                   @c_2("postcode") String postcode,
                                                                   @c_2("country_code") String countryCode,
                                                                   @c_2("country") String country);

    /**
     * Same path as createPayPalOrder but sends only item_id. Both return the payload as a String.
     */
    @e_2
    @o_2("payments/paypal/orders/create/")
    v_2<PeldarexResponse<String>> createPayPalOrderWithoutAddress(@c_2("item_id") String itemId);

    /**
     * version fills the path, so each version string gives its own path; "2" requests
     * payments/paypal/benefits/2/.
     */
    @f_2("payments/paypal/benefits/{version}/")
    v_2<PeldarexResponse<String>> getPayPalBenefitsContent(@s_2("version") String version);
    // endregion

    // region: - Assisted Signup

    @e_2
    @o_2("users/{userId}/unlock_email/")
    v_2<PeldarexResponse<Object>> unlockUserEmail(@s_2("userId") String user_id,
                                                                     @c_2("email") String email);

    // endregion

    // region: - Transaction Helper Ids

    @f_2("help/transactional/{item_id}/chats/{chat_id}/")
    v_2<PeldarexResponse<List<RemoteTransactionalHelpCenterArticleIdData>>> loadTxnArticleIds(@s_2("item_id") String item_id,
                                                                                                                 @s_2("chat_id") String chat_id);

    // endregion

    // region: - Referral

    @f_2("users/referral/status/")
    v_2<PeldarexResponse<RemoteReferralStatusResult>> getReferralStatus();

    // endregion

    // region: - Cancel Reasons
    @f_2("items/{itemId}/chats/{dialogId}/cancellation_reasons/")
    v_2<PeldarexResponse<RemoteCancelReasons>> getCancelReasons(@s_2("itemId") String itemId,
                                                                               @s_2("dialogId") String dialogId);
    // endregion

    // region: - Misc
    @o_2("event/")
    v_2<PeldarexResponse<Void>> trackEvents(@a_2 List<RemoteApiEvent> remoteApiEventList);


    /**
     * Lists o_2 before e_2, the reverse of most methods here; annotation order has no meaning in
     * Java. The user id goes in the path and only reason is a field.
     */
    @o_2("users/{user_id}/block/")
    @e_2
    v_2<PeldarexResponse<Boolean>> blockUser(@s_2("user_id") String userID,
                                                                @c_2("reason") String reason);

    /**
     * Sends only item_id to activity/dial_number/ and returns RemoteTrackCall.
     */
    @e_2
    @o_2("activity/dial_number/")
    v_2<PeldarexResponse<RemoteTrackCall>> trackCall(@c_2("item_id") String itemId);

    /**
     * Shares flag/ and all seven keys with flag, but the parameters come in a different order:
     * flag takes user_id second, sendFlag takes flag_category second. Java matches arguments by
     * position, so a call moved between the two must be reordered.
     */
    @e_2
    @o_2("flag/")
    v_2<PeldarexResponse<Boolean>> sendFlag(@c_2("flag_type") String flagType,
                                                           @c_2("flag_category") String category,
                                                           @c_2("flag_sub_category") String subCategory,
                                                           @c_2("item_id") String itemId,
                                                           @c_2("user_id") String userId,
                                                           @c_2("message") String text,
                                                           @c_2("activity_id") String activityId);

    /**
     * Sends source, user_id, item_id and dialog_id as t_2 values. The dialog id key is dialog_id,
     * as in submitContactRequest.
     */
    @f_2("reporting/reasons/")
    v_2<PeldarexResponse<List<RemoteReportReason>>> getReportReasons(@t_2("source") String source,
                                                                                        @t_2("user_id") String userId,
                                                                                        @t_2("item_id") String itemId,
                                                                                        @t_2("dialog_id") String dialogId);
    //endregion

    // region: - Settings

    @l_2
    @o_2("feedback/")
    v_2<PeldarexResponse<Boolean>> userEmailUnrestrict(
            @r_2 Map<String, RequestBody> options);

    /**
     * Same map-only shape as userEmailUnrestrict but on users/unrestrict/; userEmailUnrestrict
     * posts to feedback/.
     */
    @l_2
    @o_2("users/unrestrict/")
    v_2<PeldarexResponse<Boolean>> userSelfUnrestrict(
            @r_2 Map<String, RequestBody> options);

    /**
     * Marked n_2 with a RequestUpdateUserBio body on users/{userId}/. updateUserPublicUsername
     * uses the same path with another body type.
     */
    @n_2("users/{userId}/")
    v_2<PeldarexResponse<RemoteUser>> updateUserBio(@s_2("userId") String user_id,
                                                                    @a_2 RequestUpdateUserBio remoteUser);

    /**
     * Shares n_2 and the path with updateUserBio; only the a_2 body type differs, here
     * RequestUpdatePublicUsername.
     */
    @n_2("users/{userId}/")
    v_2<PeldarexResponse<RemoteUser>> updateUserPublicUsername(@s_2("userId") String user_id,
                                                                               @a_2 RequestUpdatePublicUsername remoteUser);

    /**
     * The argument is called query, but it is a d_2 map under e_2, as in updateUserSetting, not a
     * t_2 value.
     */
    @e_2
    @o_2("verify_by_email/")
    v_2<PeldarexResponse<Void>> verifyByEmail(@d_2 Map<String, String> query);

    /**
     * Sends one access_token field. requestVerificationCode posts the phone details to
     * verify_by_sms/.
     */
    @e_2
    @o_2("verify/sms_code/")
    v_2<PeldarexResponse<Boolean>> verifyPhoneNumber(@c_2("access_token") String accessToken);

    /**
     * Posts to users/ like updateUserSetting, but with two fixed keys. autoFollow is a primitive
     * int, so the caller sends a number, not a Boolean.
     */
    @e_2
    @o_2("users/")
    v_2<PeldarexResponse<Void>> toggleAutoFollowFacebook(@c_2("update_type") String updateType,
                                                                            @c_2("settings_fb_autofollow") int autoFollow);

    /**
     * Marked f_2 with only the user id in the path. It sends no value for the wanted state and
     * returns Void, so the resulting state is not known from this call.
     */
    @f_2("follow/{userId}/")
    v_2<PeldarexResponse<Void>> toggleFollowForUser(@s_2("userId") String userIDToToggle);

    // endregion
}
