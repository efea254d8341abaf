/*
 * Turns chat actions into calls on PeldarexApi2, and turns each RemoteChat response into a Chat
 * through ChatMapper. Every public call returns the API's Single after one of the three response
 * mappers below. A failed response or an empty result therefore reaches the subscriber as the
 * Single's error, not as a value. The mappers keep no state of their own; they share only the
 * injected service and mapper.
 */
package app.dispatch

import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.ChatMapper
import app.network.api.PeldarexApi2
import app.requests.RemoteChatContainer
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteChat
import com.peldarex.android.core.network.entity.PeldarexResponse
import app.error.ErrorUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * Every call here passes its PeldarexResponse through the same steps: report the errors, then map
 * the result to a Chat or throw the generic error.
 */
class ChatService constructor(
    val peldarexService: PeldarexApi2,
    val mapper: ChatMapper,
    variant: Int,
) {

    /**
     * Sends all three ids to acceptOffer, and the answer goes through mapChat.
     */
    fun getChatActivities(itemId: String, chatId: String, activityId: String): Single<Chat> {
        return peldarexService.acceptOffer(itemId, chatId, activityId).map { mapChat(it) }
    }

    fun getChatForUser(itemId: String, chatId: String, ownUserId: String): Single<Chat> {
        return peldarexService.refundDispute(itemId, chatId).map { mapChatUpdate(it) }
    }

    /**
     * meetsCriteria and message may be null and reach zalreTra as given.
     */
    fun sendChatMessage(itemId: String, chatId: String, meetsCriteria: String?, message: String?): Single<Chat> {
        return peldarexService.zalreTra(itemId, chatId, meetsCriteria, message).map { mapChat(it) }
    }

    /**
     * reviewDeal takes type third, after the two ids, which is not this method's parameter order.
     */
    fun postChatMessage(type: Int, itemId: String, chatId: String, message: String): Single<Chat> {
        return peldarexService.reviewDeal(itemId, chatId, type, message).map { mapChatAction(it) }
    }

    fun reportSuspiciousUser(itemId: String, chatId: String, otherUserId: String, reason: String, flagSubCategory: String, message: String): Single<Chat> {
        // The flag type is always "suspicious_user"; the other values are passed on as given.
        return peldarexService.reportUser(itemId, chatId, "suspicious_user", otherUserId, reason, flagSubCategory, message)
            .map { mapChat(it) }
    }

    /**
     * Success is checked first, so a failed response goes to ErrorUtils.throwErrors before its
     * result is read. If that call returns normally, a non-null result is still mapped.
     */
    fun mapChat(response: PeldarexResponse<RemoteChat>): Chat {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        // Copied to a local so the null check smart-casts it for the mapper call.
        val result = response.result
        if (result != null) {
            val uiBanners = response.uiBanners
            val uiOfferSheet = response.uiOfferSheet
            // The container pairs the chat with the response's banners and offer sheet, so the
            // mapper can build the Chat together with those UI parts.
            return mapper.map(RemoteChatContainer(result, uiBanners, uiOfferSheet))
        }
        // Reached only when the result is null: the caller gets a Message-mode error of kind
        // Unknown with the text "Unknown error".
        val error = PeldarexError()
        error.displayMode = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        // wrapOrThrow leaves an unchecked exception as it is and wraps a checked one, so it can be
        // thrown inside map, and RxJava delivers it as the Single's error.
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    /**
     * Same steps as mapChat, line for line, as is mapChatAction; a change to one has to be
     * repeated in the other two to keep every call consistent.
     */
    fun mapChatUpdate(response: PeldarexResponse<RemoteChat>): Chat {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        val result = response.result
        if (result != null) {
            val uiBanners = response.uiBanners
            val uiOfferSheet = response.uiOfferSheet
            return mapper.map(RemoteChatContainer(result, uiBanners, uiOfferSheet))
        }
        val error = PeldarexError()
        error.displayMode = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    fun mapChatAction(response: PeldarexResponse<RemoteChat>): Chat {
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        val result = response.result
        if (result != null) {
            val uiBanners = response.uiBanners
            val uiOfferSheet = response.uiOfferSheet
            return mapper.map(RemoteChatContainer(result, uiBanners, uiOfferSheet))
        }
        val error = PeldarexError()
        error.displayMode = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
}
