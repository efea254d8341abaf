@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // kinds 10 and 11 throw kotlinx.coroutines AbortFlowException, internal to that library

package app.ralrivio

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.profile3.CountryRepository
import app.query.QueryResolver
import app.resources8.AddressFormFields
import app.resources8.CountryViewModel
import app.galvarix.GalvaRixViewModel
import app.wallet.KycTier1ViewModel
import accountviewmodel.SettingsViewModel
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.wallet.TransferKYC
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * One collector whose behaviour is picked by kind; source and target are cast differently per
 * kind, so a mismatched pair fails with ClassCastException at the first emit.
 */
internal class MultiStepCollector(
    val kind: Int,
    val source: Any?,
    val target: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes kind 11: the predicate becomes source and the result holder becomes target.
     */
    constructor(
        predicate: suspend (Any?) -> Boolean,
        result: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    ) : this(11, predicate, result)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Settled only while the emitted flag and the extra condition both hold
                val isSettled = value as Boolean
                val condition = source as State<Boolean>
                val settled = target as MutableState<Boolean>
                // A false condition forces settled to false whatever the emitted flag is.
                settled.value = isSettled && condition.value
            }

            1 -> {
                // Resolves the string and forwards the outcome as a Result
                val query = value as String
                val collector = source as FlowCollector<Any?>
                val outcome = (target as QueryResolver).resolve(query)
                collector.emit(outcome)
            }

            2 -> {
                // Loads the photo limits for the ping's settings and applies them
                val pingData = value as PingData
                val itemPhotoSettings = pingData.itemPhotoSettings
                val galvaRixViewModel = source as GalvaRixViewModel
                val width = target as String?
                val limits = galvaRixViewModel.fetchLimits(width, itemPhotoSettings)
                galvaRixViewModel.applyLimits(limits)
            }

            3 -> {
                // Forwards the country if its id matches the settings' country code, ignoring case
                val country = value as Country
                val settingsViewModel = target as SettingsViewModel
                val defaultId = settingsViewModel.pingSettings.getCountryCode()
                // Unlike kind 4, the ids here match regardless of case.
                if (country.id.equals(defaultId, ignoreCase = true)) {
                    (source as FlowCollector<Any?>).emit(value)
                }
            }

            4 -> {
                // Forwards the country if its id matches defaultCountryId
                val country = value as Country
                val defaultCountryId = target as String
                if (country.id == defaultCountryId) {
                    (source as FlowCollector<Any?>).emit(value)
                }
            }

            5 -> {
                // Keeps only the countries with an allowed id and forwards the list
                val countries = value as List<Country>
                val countryRepository = target as CountryRepository
                val filtered = ArrayList<Any?>()
                for (country in countries) {
                    // An empty input, or one with no allowed ids, still emits an empty list.
                    if (country.id in countryRepository.allowedCountryIds) {
                        filtered.add(country)
                    }
                }
                (source as FlowCollector<Any?>).emit(filtered)
            }

            6 -> {
                // Sets the phone prefix and notifies the view model
                val country = value as Country
                val transferKYC = source as TransferKYC
                transferKYC.phoneCountryCode.tag = country.phonePrefix
                (target as KycTier1ViewModel).loadingState.postValue(true)
            }

            7 -> {
                // Sets the phone prefix if the fields exist and notifies the view model
                val country = value as Country
                // When the fields are null, the prefix is skipped but loading is still posted.
                val fields = source as AddressFormFields?
                fields?.phoneCountryCodeField?.tag = country.phonePrefix
                (target as CountryViewModel).isLoading.postValue(true)
            }

            8 -> {
                // Forwards the value, remembering any exception thrown downstream before rethrowing it
                try {
                    (source as FlowCollector<Any?>).emit(value)
                } catch (t: Throwable) {
                    (target as kotlin.jvm.internal.Ref.ObjectRef<Throwable?>).element = t
                    // Rethrowing keeps the failure travelling upstream; the ref only records it
                    // for later inspection.
                    throw t
                }
            }

            9 -> {
                // Skips the first value, forwards the rest
                val indexRef = source as kotlin.jvm.internal.Ref.IntRef
                // For values a, b, c: a raises the index to 1 and is dropped, then b and c are
                // forwarded. Only the else branch counts, so the index stops at 1.
                if (indexRef.element >= 1) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    indexRef.element++
                }
            }

            10 -> {
                // Forwards values while the predicate holds, then aborts the flow
                val shouldEmit = (source as suspend (Any?) -> Boolean)(value)
                if (shouldEmit) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // Throwing ends collection on the first failing value, so later values are
                    // never tested even if they would pass.
                    throw AbortFlowException(this)
                }
            }

            11 -> {
                // Stores the first value matching the predicate and aborts the flow
                val shouldEmit = (source as suspend (Any?) -> Boolean)(value)
                if (shouldEmit) {
                    (target as kotlin.jvm.internal.Ref.ObjectRef<Any?>).element = value
                    // Carrying this collector as owner lets the catching operator tell its own
                    // abort from another one and stop quietly after the match.
                    throw AbortFlowException(this)
                }
            }

            else -> {
                // Emits START once, the first time the count is positive
                emitStart((value as Number).toInt())
            }
        }
    }

    private suspend fun emitStart(size: Int) {
        if (size > 0) {
            val flag = source as kotlin.jvm.internal.Ref.BooleanRef
            if (!flag.element) {
                // The flag is set before emitting, and a count that drops back to zero never
                // clears it, so START goes out at most once per flag.
                flag.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
