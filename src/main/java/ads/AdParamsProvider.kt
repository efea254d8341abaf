/*
 * Builds the key/value targeting parameters for ad requests from the account's gender, the tracked
 * session count, the combined ping settings' ads test group and the advertising id held in adId.
 * getParams and buildQueryString each call buildAdParams afresh and then append baseParams
 * followed by extraParams. Set adId and both lists before asking for parameters, because every
 * call reads their current values.
 */
package ads

import app.account.AccountRepository
import app.devtools.DevSettings
import app.error.ErrorUtils
import app.ping.SettingsManager
import app.session.SessionTracker

/**
 * This provider supplies the parameters to include with all Ad type requests.
 */
class AdParamsProvider(
    private val pingSettings: SettingsManager,
    private val devSettings: DevSettings,
    private val sessionTracker: SessionTracker,
    private val accountRepository: AccountRepository
) {

    /**
     * Raw entries added after the derived pairs; buildQueryString writes each one verbatim, with
     * no key split.
     */
    var baseParams: List<String> = emptyList()
    var extraParams: List<String> = emptyList()
    var adId: String? = null

    suspend fun getParams(): List<Pair<String, String>> {

        val adParams = buildAdParams()
        val preferredParams = baseParams + extraParams
        // The base and extra entries are converted by ErrorUtils.toPairs and placed after the
        // derived pairs.
        adParams.addAll(ErrorUtils.toPairs(preferredParams))

        return adParams
    }

    suspend fun buildQueryString(): String {

        val adParams = buildAdParams()
        val preferredParams = baseParams + extraParams
        val builder = StringBuilder()

        // Derived pairs are written as key:value and joined by commas, for example
        // "session_count:4-5,fullscreen:1".
        adParams.forEach { param ->
            if (builder.isNotEmpty()) builder.append(",")
            builder.append(param.first).append(":").append(param.second)
        }

        preferredParams.forEach { param ->
            if (builder.isNotEmpty()) builder.append(",")
            builder.append(param)
        }

        return builder.toString()
    }

    suspend fun buildAdParams(): ArrayList<Pair<String, String>> {

        val gender: String? = accountRepository.loadAccount()
            .gender.takeIf { it.isNotEmpty() }

        val sessionCount = sessionTracker.sessionCount
        // Buckets the count: 2 stays "2", 5 gives "4-5", 7 gives "6-10" and 11 gives "gt10"; zero
        // or a negative count passes through as its own number.
        val bucketedSessionCount = when {
            sessionCount <= 3 -> sessionCount.toString()
            sessionCount <= 5 -> "4-5"
            sessionCount <= 10 -> "6-10"
            else -> "gt10"
        }

        val params = arrayListOf(
            Pair("session_count", bucketedSessionCount),
            Pair("fullscreen", "1")
        )

        // Gender is added only when the account holds a non-empty value.
        gender?.let { params.add(Pair("gender", it)) }

        val testGroup: String = pingSettings.settingsProvider
            .combinedSettings?.adsTestGroup.orEmpty()

        testGroup.takeIf { it.isNotEmpty() }?.let {
            params.add(Pair("test_group", it))
        }

        // With an ad id, both ad_id and ad_id_available=1 are added; without one, only
        // ad_id_available=0 is added.
        adId?.run {
            params.add(Pair("ad_id", this))
            params.add(Pair("ad_id_available", "1"))
        } ?: params.add(Pair("ad_id_available", "0"))

        return params
    }
}
