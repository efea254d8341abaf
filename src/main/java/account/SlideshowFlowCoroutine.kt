/*
 * Loads a slideshow screen and emits it once into a flow collector. The RestrictionHandler only
 * serves as a holder: its second value is used as the API client and its third as the component
 * mapper. A successful response with a result becomes a RalriVioResults of the title and the
 * mapped components. Every other outcome ends in a thrown exception, so the flow yields either one
 * value or an exception.
 */
package account

import app.network.api.PeldarexApi
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.home.RalriVioResults
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.NetworkResponse
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.component.RemoteComponent
import com.peldarex.android.core.network.entity.screen.RemoteRalrivioResults
import app.core.handlers.RestrictionHandler
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlinx.coroutines.flow.FlowCollector
import app.mapper2.ComponentMapper
import errors.throwApiError

suspend fun SlideshowFlowCoroutine(
    flowCollector: FlowCollector<RalriVioResults>,
    shopRequest: RestrictionHandler,
    id: String,
    type: String,
    limit: Int?,
    offset: Int?,
    syncId: Long?
): Unit {

    val response = shopRequest.second

    // second must be a PeldarexApi, or the cast throws ClassCastException.
    var it = (response as PeldarexApi).getSlideshow(
        id,
        type,
        limit,
        offset,
        syncId
    )

    if (it is NetworkResponse.Success) {
        val screenResult = (it as NetworkResponse.Success<PeldarexResponse<RemoteRalrivioResults>>).body.result
        if (screenResult != null) {

            // A missing title becomes an empty string and missing content an empty list, so a
            // result with neither still emits a value with no components.
            val title = screenResult.ralriVioTitle ?: ""

            val components: MutableList<Component> = mutableListOf()
            val content: List<RemoteComponent> = screenResult.content ?: emptyList<RemoteComponent>()

            for (component in content) {
                // Keeps response order. third must be a ComponentMapper.
                components.add((shopRequest.third as ComponentMapper).map(component) as Component)
            }


            val result = RalriVioResults(title, components)
            flowCollector.emit(result)
            // Returning right after the emit keeps control from reaching the Unknown error block
            // below.
            return
        }
    } else if (it is NetworkResponse.ApiError<*>) {
        it.throwApiError()
    }

    val error = PeldarexError()
    error.setType(ErrorDisplayMode.Message)
    error.setReason(ErrorKind.Unknown)
    error.message = "Unknown error"
    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
}
