/*
 * Maps a network response into a Chat. The public toChat delegates to a private extension that, on
 * Success, packs the RemoteChat with the body's UI banners and offer sheet into a container for
 * chatMapper. A null result, an ApiError or any other response throws a
 * PeldarexErrorException-based error instead.
 */
package account

import app.requests.RemoteChatContainer
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.mapper2.ChatMapper
import app.mapper2.RemoteItemMapper
import app.network.api.PeldarexApi as ApiService
import app.error.throwApiError
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.RemoteChat
import io.reactivex.rxjava3.internal.util.ExceptionHelper

class ChatRepository(
    val dispatcher: Dispatcher,
    val peldarexApi: ApiService,
    val offerMapper: RemoteItemMapper,
    private val chatMapper: ChatMapper,
) {
    /**
     * Only a Success with a non-null result yields a Chat; every other outcome throws. A result
     * that is not a RemoteChat fails this cast with ClassCastException rather than a PeldarexError.
     */
    fun toChat(response: NetworkResponse<*>): Chat = response.toChat()

    /**
     * Without this JVM name the private extension would compile to toChat(NetworkResponse), the
     * same signature as the public toChat, and the two would clash.
     */
    @JvmName("toChatOf")
    private fun NetworkResponse<*>.toChat(): Chat {
        if (this is NetworkResponse.Success) {
            val result = body.result as RemoteChat?
            if (result != null) {
                // Banners and offer sheet are taken from the response body beside the result, so
                // chatMapper receives them together with the chat.
                val chatContainer = RemoteChatContainer(
                    remoteChat = result,
                    remoteUiBanners = body.uiBanners,
                    remoteOfferSheet = body.uiOfferSheet,
                )
                return chatMapper.map(chatContainer)
            }

            // A Success with a null result gets the same generic Unknown error as an unrecognised
            // response.
            val error = PeldarexError()
            error.type = ErrorDisplayMode.Message
            error.reason = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }
        if (this is NetworkResponse.ApiError) {
            // Should throwApiError return, the generic error below is thrown.
            throwApiError(this)
        }

        val error = PeldarexError()
        error.type = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }
}
