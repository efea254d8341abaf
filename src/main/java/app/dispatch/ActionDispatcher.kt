/*
 * ActionDispatcher is one RxJava Function, Consumer and Predicate whose work depends on the
 * integer type and the object held in target. apply turns network responses into app objects, or
 * into exceptions. accept passes emitted values into view models and activities, and test reports
 * whether a form input has focus. balance builds a stack of rope pieces, and onScale forwards
 * pinch-zoom steps. The only state is target and type, both fixed at construction. Each type
 * expects one particular target class, so a mismatched pair fails with a ClassCastException when a
 * callback runs.
 */
package app.dispatch

import android.location.Address
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString as ByteSequence
import kotlin.reflect.jvm.internal.impl.protobuf.RopeByteStringAccess as RopeSequence
import app.cache.UrlRouter
import app.requests.RemoteAccountContainer
import app.requests.RemoteChatContainer
import app.core.handlers.RestrictionHandler
import app.discover.CategorySortingViewModel
import app.error.ErrorUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import uk.co.senab.photoview.PhotoViewAttacher as ZoomController
import app.mapper.RemoteEntityMapper as RecentReviewsMapper
import app.mapper.RemoteMapper as RemoteContentMapper
import app.mapper.EntityMapper as ZalsaLorSummaryMapper
import app.mapper2.ExtendedNotificationMapper
import app.parcel.switchmap.ZalsaLorTransactionResultMapper
import app.transform.ResultTransform
import app.ui.binding3.FormLayoutBinding
import app.compat.ViewUtils2 as BooleanUtils
import ui.home.search.LocationViewModel
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.CategorySorting
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.help.Topic
import com.peldarex.android.core.common.entity.inbox.InboxPageLoadResult
import com.peldarex.android.core.common.entity.location.PlacesDetailResponse
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteChat
import com.peldarex.android.core.network.entity.RemoteInbox
import com.peldarex.android.core.network.entity.RemoteLogin
import com.peldarex.android.core.network.entity.RemotePaymentMethods
import com.peldarex.android.core.network.entity.RemoteRecentReviews
import com.peldarex.android.core.network.entity.RemoteShippingAddress
import com.peldarex.android.core.network.entity.RemoteSuggestion
import com.peldarex.android.core.network.entity.RemoteTopic
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.delivery.RemoteDeliveryOptionsContent
import com.peldarex.android.core.network.entity.notification.RemoteExtendedNotification
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponents
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorSummary
import com.peldarex.android.core.network.entity.zalsaLor.RemoteZalsaLorTransactionResult
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheetReview
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.util.Arrays
import java.util.Stack
import com.peldarex.android.core.common.entity.location.Address as LocationAddress

// The behaviour of every callback is selected by `type`; `target` holds the object it works on.
class ActionDispatcher(val target: Any, val type: Int) : Function<Any, Any>, Consumer<Any>, Predicate<Any> {

    /**
     * The view argument is not used; the activity becomes the target.
     */
    constructor(view: View, activity: AppCompatActivity, type: Int) : this(activity, type)

    /**
     * Starts with an empty Stack as target, which is the state balance casts and fills.
     */
    constructor() : this(Stack<ByteSequence>(), 22)

    // Pushes the sequence onto the stack, merging smaller trees so that ropes stay balanced by depth.
    fun balance(byteString: ByteSequence) {
        // Balanced sequences become single stack entries. An unbalanced rope is split, and its
        // left and right halves are fed back in that order, so the pieces keep their left-to-right
        // sequence.
        if (RopeSequence.isBalanced(byteString)) {
            val size = byteString.size()
            val depthLengths = RopeSequence.minLengthByDepth()
            // The table is sorted by depth, so a binary search finds the depth band for this size.
            var depth = Arrays.binarySearch(depthLengths, size)
            if (depth < 0) {
                // A miss returns -(insertion point) - 1, so this gives the index of the largest
                // entry not above size. For example, with entries 3 and 5 at indexes 2 and 3, a
                // size of 4 returns -4, and -(-4 + 1) - 1 is 2.
                depth = -(depth + 1) - 1
            }
            // The minimum length of the next depth is the upper bound of this size's band; depth +
            // 1 must be a valid index in the table.
            val nextLength = depthLengths[depth + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteSequence>
            // A top entry smaller than that bound is too small to sit below the new piece on its
            // own, so it has to be merged first.
            if (!stack.isEmpty() && stack.peek().size() < nextLength) {
                val binStart = depthLengths[depth]
                // Entries smaller than the band's lower bound are folded into one tree. Each
                // popped entry goes on the left because it came earlier in the sequence.
                var newTree = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val left = stack.pop()
                    newTree = RopeSequence.newRope(left, newTree)
                }
                // The incoming sequence is joined on the right, after everything already on the
                // stack.
                var rope = RopeSequence.newRope(newTree, byteString)
                while (!stack.isEmpty()) {
                    val lengths = RopeSequence.minLengthByDepth()
                    // The merged rope can reach a deeper band, so its depth is recomputed on every
                    // pass with the same search arithmetic as above.
                    var ropeDepth = Arrays.binarySearch(lengths, rope.size())
                    if (ropeDepth < 0) {
                        ropeDepth = -(ropeDepth + 1) - 1
                    }
                    val binEnd = lengths[ropeDepth + 1]
                    // The loop stops at the first entry at least as large as the rope's band
                    // bound. Deeper entries stay untouched, which keeps sizes growing toward the
                    // bottom of the stack.
                    if (stack.peek().size() >= binEnd) {
                        break
                    }
                    val left = stack.pop()
                    rope = RopeSequence.newRope(left, rope)
                }
                // One merged rope replaces all entries consumed above.
                stack.push(rope)
                return
            }
            // Reached when the stack is empty or its top is already large enough; the sequence is
            // kept whole.
            stack.push(byteString)
        } else {
            if (!RopeSequence.isRope(byteString)) {
                // Only ropes can fail the balance check and still be split here; any other class
                // is rejected.
                throw IllegalArgumentException("Has a new type of ByteString been created? Found ${byteString.javaClass}")
            }
            balance(RopeSequence.left(byteString))
            balance(RopeSequence.right(byteString))
        }
    }

    /**
     * The meaning of value depends on type. Some branches ignore it, and others cast it to the
     * type they need.
     */
    override fun accept(value: Any) {
        when (type) {
            // The emitted value is only a trigger; the refresh is always called with true.
            18 -> (target as MainActivity).mainViewModel.refresh(true)
            19 -> (target as LocationViewModel).manualLocation = value as Location
            20 -> (target as CategorySortingViewModel).sortOptions.setValue(value as CategorySorting)
            21 -> {
                val viewModel = (target as LocationQuickFilterBottomSheet).locationFilterViewModel()
                // The value is a seek bar step index; the range stored for that step becomes the
                // new state.
                val index = value as Int
                viewModel.stateLiveData.setValue(viewModel.intervalMap[index])
            }

            23 -> {
                val urlRouter = target as UrlRouter
                // The emitted list of actions is handled against the router's own activity.
                urlRouter.peldarexActionManager.handleActions(urlRouter.activity, value as List<PeldarexAction>)
            }

            24 -> {
                val viewModel = (target as FloatingBottomSheetReview).viewModel
                // Without a view model the input's focus state is dropped. postValue allows calls
                // from any thread.
                if (viewModel != null) {
                    viewModel.focusLiveData.postValue(value as Boolean)
                }
            }

            // The value is ignored; each emission fires the footer callback once.
            27 -> (target as SavedLocationsActivity).footerListener.invoke()
            28 -> (target as BillboardActivity).showInboxView()
            else -> {
                // Every type without its own branch lands here and must carry an
                // AcceptOfferActivity target.
                val viewModel = (target as AcceptOfferActivity).viewModel
                val config = viewModel.acceptOfferResult.value
                // Nothing happens until an accept-offer result has been stored.
                if (config != null) {
                    // A result that came from a push fires the success event with null. Any other
                    // result reloads the offer with the same config.
                    if (config.isFromPush) {
                        viewModel.successEvent.setValue(null)
                    } else {
                        viewModel.loadOffer(config)
                    }
                }
            }
        }
    }

    /**
     * Most branches follow one pattern. A failed response throws through
     * ErrorUtils.throwResponseErrors. A missing result ends in unknownError. Otherwise a mapper
     * taken from target builds the return value. Since unknownError returns Nothing, every branch
     * either returns or throws.
     */
    override fun apply(value: Any): Any {
        when (type) {
            // Type 0 maps an extended notification with the secondary mapper of a MultiTaskHandler
            // target.
            0 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteExtendedNotification?
                if (result != null) {
                    return ((target as MultiTaskHandler).secondary as ExtendedNotificationMapper).map(result)
                }
                unknownError()
            }

            // The seek bar's step index becomes the range of that step.
            21 -> return (target as LocationQuickFilterBottomSheet).locationFilterViewModel().intervalMap[value as Int]

            1 -> {
                val address = value as Address
                // Only latitude and longitude are kept from the platform Address.
                return LocationAddress(address.latitude, address.longitude)
            }

            2 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                // An empty list passes this check but yields no address, so it also ends in
                // unknownError.
                if ((response.result as List<*>?) != null) {
                    @Suppress("UNCHECKED_CAST")
                    val result = response.result as List<RemoteShippingAddress>?
                    val helpService = target as HelpService
                    // Prefers the address marked as default, else the first one.
                    val shippingAddress = if (result != null && !result.isEmpty()) {
                        HelpService.toShippingAddress(
                            result.firstOrNull { BooleanUtils.isTrue(it.default) } ?: result.first()
                        )
                    } else {
                        null
                    }
                    if (shippingAddress != null) {
                        return shippingAddress
                    }
                }
                unknownError()
            }

            3 -> {
                val response = value as PeldarexResponse<*>
                val helpService = target as HelpService
                // Type 3 handles failures itself instead of using ErrorUtils. On success, a
                // missing phone becomes an empty string, a missing contact flag becomes false, and
                // missing sections become an empty list. The title is always empty.
                if (response.isSuccess) {
                    val result = response.result as RemoteTopic?
                    if (result == null) {
                        HelpService.throwUnknownError()
                    }
                    val phoneNumber = result.phoneNumber ?: ""
                    val showContact = result.showContact ?: false
                    val helpSections = HelpService.toHelpSections(result.sections ?: ArrayList())
                    return Topic(
                        title = "",
                        contactFormVisible = showContact,
                        phoneNumber = phoneNumber,
                        sections = helpSections.toMutableList()
                    )
                }
                val errors = response.getErrors()
                // A failed response with no errors falls back to HelpService's unknown error.
                if (errors.isEmpty()) {
                    HelpService.throwUnknownError()
                }
                // Only the first error is shown; its missing title or message becomes an empty
                // string.
                val errorResult = errors[0]
                val peldarexError = PeldarexError()
                peldarexError.type = ErrorDisplayMode.Message
                peldarexError.title = errorResult.title ?: ""
                peldarexError.message = errorResult.message ?: ""
                // RxJava's wrapOrThrow returns a RuntimeException (wrapping the exception if it is
                // checked), so it can be thrown from apply.
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
            }

            4 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                // Missing filters or entries become empty lists, and missing shubiProps become an
                // empty map, so only a null result is an error.
                if (response.result != null) {
                    val inboxRepository = target as InboxRepository
                    val filters = (response.result as RemoteInbox?)?.filters
                    val inboxFilters = filters?.map { inboxRepository.filterMapper.map(it) } ?: emptyList()
                    val entries = (response.result as RemoteInbox?)?.entries
                    val inboxItems = entries?.map { inboxRepository.itemMapper.map(it) } ?: emptyList()
                    val shubiProps = (response.result as RemoteInbox?)?.shubiProps ?: emptyMap()
                    return InboxPageLoadResult(inboxFilters, inboxItems, shubiProps)
                }
                unknownError()
            }

            5 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                if (response.result != null) {
                    // Each element is mapped through ResultTransform(4), in order; an empty list
                    // returns an empty list.
                    val result = response.result as List<*>?
                    return result?.asSequence()?.map(ResultTransform(4))?.toList() ?: emptyList<Any>()
                }
                unknownError()
            }

            6 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteLogin?
                if (result != null) {
                    val mapper = (target as ServiceConfig).helper
                    // A new Account is filled by the mapper. A missing remote user is replaced by
                    // an empty RemoteUser, so the mapping still runs.
                    val account = Account()
                    val remoteUser = result.user
                    return mapper.map(RemoteAccountContainer(account, remoteUser ?: RemoteUser()))
                }
                unknownError()
            }

            7 -> {
                val response = value as PlacesDetailResponse
                val place = response.place
                val handler = target as MultiTaskHandler
                // Success needs the exact status string OK and a place. Otherwise the status is
                // reported to the handler before the unknown error is thrown.
                if (response.status == "OK" && place != null) {
                    val latitude = place.geometry.location.latitude
                    val longitude = place.geometry.location.longitude
                    return LocationAddress(latitude, longitude)
                }
                MultiTaskHandler.reportPlacesError(handler, response.status)
                unknownError()
            }

            8 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteRecentReviews?
                if (result != null) {
                    // Type 8 maps recent reviews with the MultiTaskHandler's secondary mapper.
                    return ((target as MultiTaskHandler).secondary as RecentReviewsMapper).map(result)
                }
                unknownError()
            }

            9 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteChat?
                if (result != null) {
                    val mapper = (target as ChatService).mapper
                    // The response's banners and offer sheet are mapped together with the chat.
                    return mapper.map(RemoteChatContainer(result, response.uiBanners, response.uiOfferSheet))
                }
                unknownError()
            }

            10 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteParcelComponents?
                val content = result?.content
                // A null content list ends in unknownError, but an empty one returns an empty
                // list.
                val parcelComponents = content?.map { (target as ServiceBinding).binding.map(it) }
                if (parcelComponents != null) {
                    return parcelComponents
                }
                unknownError()
            }

            11 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteZalsaLorSummary?
                if (result != null) {
                    // Type 11 maps the ZalsaLor summary with the secondary mapper, cast to the
                    // summary mapper type.
                    return ((target as MultiTaskHandler).secondary as ZalsaLorSummaryMapper).map(result) as Any
                }
                unknownError()
            }

            12 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteZalsaLorTransactionResult?
                if (result != null) {
                    // Type 12 maps the transaction result with the handler's zalsaLorState, cast
                    // to the transaction result mapper.
                    return ((target as RestrictionHandler).zalsaLorState as ZalsaLorTransactionResultMapper).map(result)
                }
                unknownError()
            }

            13 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as List<*>?
                if (result != null) {
                    // The suggestions are converted with an empty string as the second argument.
                    return (target as HelpService).toSearchSuggestions(result as List<RemoteSuggestion>, "")
                }
                unknownError()
            }

            14 -> {
                val response = value as PeldarexResponse<*>
                // Type 14 skips the success check; mapChat receives the whole response.
                return (target as ChatService).mapChat(response as PeldarexResponse<RemoteChat>)
            }

            15 -> {
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemoteDeliveryOptionsContent?
                if (result != null) {
                    // Type 15 maps delivery options; the else branch below uses the same mapper
                    // type for payment methods.
                    return ((target as MultiTaskHandler).secondary as RemoteContentMapper).map(result) as Any
                }
                unknownError()
            }

            else -> {
                // Every type without its own branch above is read as a payment methods response.
                val response = value as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result as RemotePaymentMethods?
                if (result != null) {
                    return ((target as MultiTaskHandler).secondary as RemoteContentMapper).map(result) as Any
                }
                unknownError()
            }
        }
    }

    fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
        val controller = target as ZoomController
        // Zooming in works only while the scale is below the maximum; zooming out always passes.
        // For example, at scale 3 with a maximum of 3, a factor of 1.2 is ignored and 0.8 is
        // applied.
        if (controller.scale < controller.maxScale || scaleFactor < 1.0f) {
            // The listener hears about the factor before the matrix changes; the supplementary matrix is
            // scaled about the focus and shown again (the attacher's own onScale, which keeps its
            // listener, matrix and redraw private).
            controller.onScale(scaleFactor, focusX, focusY)
        }
    }

    override fun test(value: Any): Boolean {
        // The emitted value is ignored; an item passes only while the form's input field has
        // focus.
        return ((target as FormLayoutBinding).inputField as TextInputEditText).hasFocus()
    }

    /**
     * Always throws a message-style error of kind Unknown. Because its return type is Nothing,
     * apply's branches can end with this call.
     */
    private fun unknownError(): Nothing {
        val peldarexError = PeldarexError()
        peldarexError.type = ErrorDisplayMode.Message
        peldarexError.kind = ErrorKind.Unknown
        peldarexError.message = "Unknown error"
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
    }
}
