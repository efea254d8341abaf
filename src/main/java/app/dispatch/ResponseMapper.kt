/*
 * Converts network responses into domain values for RxJava pipelines, with one ResponseMapper per
 * kind number and apply choosing the branch by that number. Most branches first check isSuccess
 * and pass the response's errors to ErrorUtils.throwResponseErrors, then return true, Unit, the
 * success flag or a converted result. When a needed result is missing, or a value cannot be
 * classified, a PeldarexError with Message display and Unknown reason is built and thrown through
 * ExceptionHelper.wrapOrThrow. The companion holds shared instances for kinds 0 to 27, and the
 * secondary constructor yields kind 28, which falls to the restriction-details branch.
 */
package app.dispatch

import app.error.ErrorUtils
import app.restriction.RestrictionUseCase as RestrictionRepository
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import com.peldarex.android.core.common.entity.RestrictionDetails
import com.peldarex.android.core.common.entity.RestrictionStatus
import com.peldarex.android.core.common.entity.item.CarSpecs
import com.peldarex.android.core.common.entity.item.FeatureSection
import com.peldarex.android.core.common.entity.item.SpecItem
import com.peldarex.android.core.common.entity.item.SpecSection
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemoteCarSpecs
import com.peldarex.android.core.network.entity.RemoteLockTimeout
import com.peldarex.android.core.network.entity.RemoteRestrictionDetails
import com.peldarex.android.core.network.entity.RemoteTrackCall
import com.peldarex.android.core.network.entity.PeldarexResponse
import core.toPeldarexActions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ExceptionHelper

/**
 * The kind is fixed at construction and apply reads nothing else, so an instance holds no changing
 * state and can be reused across streams; any kind outside 0 to 27 reaches the else branch.
 */
class ResponseMapper(@JvmField val kind: Int) : Function<Any, Any> {

    // Instance that maps restriction details responses (default branch)
    constructor(restrictionRepository: RestrictionRepository) : this(28)

    /**
     * Each instance below differs only in kind. The restriction-details kind has no entry here; it
     * is reached through the secondary constructor, whose argument apply never reads.
     */
    companion object {
        // Kind 0 returns true once the success check is passed, without reading the result.
        @JvmField val checkSuccessTrue = ResponseMapper(0)
        // Kind 1 requires a non-null result, and a missing one raises the Unknown error, unlike
        // kind 27.
        @JvmField val stringResultOrEmpty = ResponseMapper(1)  // PeldarexResponse<String> -> String
        @JvmField val carSpecs = ResponseMapper(2)             // PeldarexResponse<RemoteCarSpecs> -> CarSpecs
        @JvmField val lockTimeout = ResponseMapper(3)          // PeldarexResponse<RemoteLockTimeout> -> Long
        // Kinds 4, 8, 9, 12, 14, 15, 16, 19, 21 and 23 to 26 have the same body as kind 0 apart
        // from the payload type named in their cast: a success check, then true.
        @JvmField val checkSuccessAck = ResponseMapper(4)
        // Kinds 5, 6, 10 and 18 return isSuccess after the check, so they give false only if
        // throwResponseErrors returns normally.
        @JvmField val checkSuccessFlag = ResponseMapper(5)
        @JvmField val checkSuccessFlagAlt = ResponseMapper(6)
        @JvmField val nonEmptyList = ResponseMapper(7)         // List -> the same list, error when empty
        @JvmField val checkSuccessVoid = ResponseMapper(8)
        @JvmField val checkSuccessNotify = ResponseMapper(9)
        @JvmField val checkSuccessFlagB = ResponseMapper(10)
        // Kinds 11 and 17 check success and return Unit instead of a Boolean.
        @JvmField val checkSuccessUnit = ResponseMapper(11)           // PeldarexResponse<*> -> Unit
        @JvmField val checkSuccessPing = ResponseMapper(12)
        // Kind 13 returns isSuccess directly, so a failed response becomes false rather than an
        // error.
        @JvmField val checkSuccessFlagC = ResponseMapper(13)          // no error check
        @JvmField val checkSuccessPong = ResponseMapper(14)
        @JvmField val checkSuccessConfirm = ResponseMapper(15)
        @JvmField val checkSuccessAccept = ResponseMapper(16)
        @JvmField val checkSuccessUnitB = ResponseMapper(17)           // PeldarexResponse<*> -> Unit
        @JvmField val checkSuccessFlagD = ResponseMapper(18)
        @JvmField val checkSuccessRegister = ResponseMapper(19)
        // Kind 20 behaves like kind 13 but accepts any payload type.
        @JvmField val checkSuccessFlagE = ResponseMapper(20)      // PeldarexResponse<*> -> Boolean (no check)
        @JvmField val checkSuccessBind = ResponseMapper(21)
        // Kind 22 never raises an error: a failed response, a null result, a null user or a null
        // phone number all give an empty string.
        @JvmField val trackCallPhoneNumber = ResponseMapper(22)  // PeldarexResponse<RemoteTrackCall> -> String
        @JvmField val checkSuccessUnlink = ResponseMapper(23)
        @JvmField val checkSuccessDelete = ResponseMapper(24)
        @JvmField val checkSuccessUpdate = ResponseMapper(25)
        @JvmField val checkSuccessCreate = ResponseMapper(26)
        // Here a null result gives an empty string instead of the Unknown error raised by kind 1.
        @JvmField val stringResultOrEmptyB = ResponseMapper(27)  // PeldarexResponse<String> -> String
    }

    /**
     * Each branch casts the input to the type its kind expects; input that is not a
     * PeldarexResponse, or not a List for kind 7, fails the cast with ClassCastException before
     * any check runs.
     */
    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val response = (input as PeldarexResponse<*>)
                if (!response.isSuccess) {
                    // Failure is handled before the result is touched; the same check opens most
                    // branches below.
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            1 -> {
                val response = (input as PeldarexResponse<String>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                // The null check comes before the elvis, so a missing result goes to the Unknown
                // error rather than becoming an empty string.
                if (response.result != null) {
                    val result = response.result
                    return result ?: ""
                }
                // This Unknown error with Message display is the one each error-raising branch
                // here builds for absent or unusable data; wrapOrThrow lets it be thrown from
                // apply.
                val error = PeldarexError()
                error.setType(ErrorDisplayMode.Message)
                error.setReason(ErrorKind.Unknown)
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
            2 -> {
                val response = (input as PeldarexResponse<RemoteCarSpecs>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result
                return if (result != null) {
                    // Null lists and null entries are kept as empty values rather than dropped;
                    // for example features [null, {title "A", items ["x", null]}] become
                    // FeatureSection("", []) and FeatureSection("A", ["x", ""]).
                    val remoteFeatureList = result.features
                    val featureSections = java.util.ArrayList<FeatureSection>()
                    if (remoteFeatureList != null) {
                        for (remoteFeatureSection in remoteFeatureList) {
                            val title = remoteFeatureSection?.title ?: ""
                            val item = ArrayList<String>()
                            val items = remoteFeatureSection?.items
                            if (items != null) {
                                for (str in items) {
                                    item.add(str ?: "")
                                }
                            }
                            featureSections.add(FeatureSection(title, item))
                        }
                    }
                    // Specifications follow the same rules: a null list gives no sections, and a
                    // null section gives an empty title with no items.
                    val remoteSpecificationList = result.specifications
                    val specSections = java.util.ArrayList<SpecSection>()
                    if (remoteSpecificationList != null) {
                        for (remoteSpecSection in remoteSpecificationList) {
                            val title2 = remoteSpecSection?.title ?: ""
                            val specItems = ArrayList<SpecItem>()
                            val items2 = remoteSpecSection?.items
                            if (items2 != null) {
                                for (remoteSpecItem in items2) {
                                    // A null spec item is not skipped; it becomes a SpecItem with
                                    // four empty strings, so the item count matches the remote
                                    // list.
                                    val id = remoteSpecItem?.id ?: ""
                                    val key = remoteSpecItem?.key ?: ""
                                    val value = remoteSpecItem?.value ?: ""
                                    val type = remoteSpecItem?.type ?: ""
                                    specItems.add(SpecItem(id, key, value, type))
                                }
                            }
                            // Each section receives a fresh ArrayList copy of the items built for
                            // it.
                            specSections.add(SpecSection(title2, ArrayList(specItems)))
                        }
                    }
                    // CarSpecs is built whenever the result is present, so a result with both
                    // lists null still yields two empty lists rather than an error.
                    CarSpecs(featureSections, specSections)
                } else {
                    val error = PeldarexError()
                    error.setType(ErrorDisplayMode.Message)
                    error.setReason(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
            3 -> {
                val response = (input as PeldarexResponse<RemoteLockTimeout>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                // Both the result and its timeout must be non-null; either one missing falls
                // through to the Unknown error.
                if (response.result != null) {
                    val remoteLockTimeout = response.result
                    val timeout = remoteLockTimeout?.timeout
                    if (timeout != null) {
                        return timeout
                    }
                }
                val error = PeldarexError()
                error.setType(ErrorDisplayMode.Message)
                error.setReason(ErrorKind.Unknown)
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
            4 -> {
                val response = (input as PeldarexResponse<*>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            5 -> {
                val response = (input as PeldarexResponse<Boolean>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return response.isSuccess
            }
            6 -> {
                val response = (input as PeldarexResponse<*>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return response.isSuccess
            }
            7 -> {
                val list = (input as List<*>)
                // This kind takes a plain list, not a PeldarexResponse. An empty list is reported as
                // an Unknown error.
                if (!list.isEmpty()) {
                    // The same list object is returned, not a copy.
                    return list
                }
                val error = PeldarexError()
                error.setType(ErrorDisplayMode.Message)
                error.setReason(ErrorKind.Unknown)
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
            8 -> {
                val response = (input as PeldarexResponse<Void>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            9 -> {
                val response = (input as PeldarexResponse<*>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            10 -> {
                val response = (input as PeldarexResponse<Boolean>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return response.isSuccess
            }
            11 -> {
                val response = (input as PeldarexResponse<*>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return Unit
            }
            12 -> {
                val response = (input as PeldarexResponse<Void>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            13 -> {
                val response = (input as PeldarexResponse<Boolean>)
                return response.isSuccess
            }
            14 -> {
                val response = (input as PeldarexResponse<Void>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            15 -> {
                val response = (input as PeldarexResponse<Void>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            16 -> {
                val response = (input as PeldarexResponse<Void>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            17 -> {
                val response = (input as PeldarexResponse<*>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return Unit
            }
            18 -> {
                val response = (input as PeldarexResponse<Boolean>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return response.isSuccess
            }
            19 -> {
                val response = (input as PeldarexResponse<Void>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            20 -> {
                val response = (input as PeldarexResponse<*>)
                return response.isSuccess
            }
            21 -> {
                val response = (input as PeldarexResponse<Void>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            22 -> {
                val response = (input as PeldarexResponse<RemoteTrackCall>)
                return if (response.isSuccess) {
                    val result = response.result
                    val user = result?.user
                    user?.phoneNumber ?: ""
                } else {
                    ""
                }
            }
            23 -> {
                val response = (input as PeldarexResponse<Any?>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            24 -> {
                val response = (input as PeldarexResponse<Any?>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            25 -> {
                val response = (input as PeldarexResponse<Any?>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            26 -> {
                val response = (input as PeldarexResponse<Any?>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                return true
            }
            27 -> {
                val response = (input as PeldarexResponse<String>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result
                return result ?: ""
            }
            else -> {
                // The default branch serves kind 28 and any other unlisted kind, turning
                // restriction details into RestrictionDetails.
                val response = (input as PeldarexResponse<RemoteRestrictionDetails>)
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result
                return if (result != null) {
                    // The UI dictionary supplies display text and is read only on this path.
                    val uiDict = response.uiDict
                    val remoteStatus = result.status
                    val remoteType = result.type
                    // Status is tested before type and the first match wins: status
                    // pending_feedback with type warning_1 gives CONTACT_SUPPORT, and type
                    // warning_2 also gives CONTACT_SUPPORT when the status matches neither status
                    // case.
                    val status = when {
                        remoteStatus == "pending_review" -> RestrictionStatus.IN_PROGRESS
                        remoteStatus == "pending_feedback" -> RestrictionStatus.CONTACT_SUPPORT
                        remoteType == "warning_1" -> RestrictionStatus.WARNING
                        remoteType == "warning_2" -> RestrictionStatus.CONTACT_SUPPORT
                        remoteType == "action" -> RestrictionStatus.GOTO_CHAT
                        remoteType == "email" -> RestrictionStatus.EMAIL
                        else -> {
                            val error = PeldarexError()
                            error.setType(ErrorDisplayMode.Message)
                            error.setReason(ErrorKind.Unknown)
                            error.message = "Unknown error"
                            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                        }
                    }
                    // The title comes from a fixed UI dictionary key, falls back to an empty
                    // string and does not depend on the status.
                    val title = uiDict.get("account_restricted.step1.reason", "")
                    // Missing ids become an empty array
                    val ids: Array<String> = result.id?.filterNotNull()?.toTypedArray() ?: arrayOf<String>()
                    // The remote action is passed through as-is; conversion is left to
                    // toPeldarexActions.
                    val actions = toPeldarexActions(result.action)
                    // RestrictionDetails receives the ids with null entries removed, so ["a",
                    // null, "b"] becomes ["a", "b"].
                    RestrictionDetails(status, title, ids, actions)
                } else {
                    // A successful response with no result still fails here.
                    val error = PeldarexError()
                    error.setType(ErrorDisplayMode.Message)
                    error.setReason(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
        }
    }
}
