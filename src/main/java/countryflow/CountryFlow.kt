package countryflow

import app.profile3.CountryRepository
import com.peldarex.android.core.common.country.Country
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The country lists of [source], narrowed by [kind]: kind 3 keeps only the billing countries that
 * [repository] allows; any other kind hands each list on unchanged.
 */
class CountryFlow(
    private val source: Flow<Any?>,
    private val repository: CountryRepository,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { list ->
            if (kind == 3 && list is List<*>) {
                val allowed = repository.allowedCountryIds
                collector.emit(list.filter { it is Country && it.id in allowed })
            } else {
                collector.emit(list)
            }
        }
    }
}
