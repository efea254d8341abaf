package app.ralrivio

import app.filter.ChatMapper
import com.peldarex.android.core.common.entity.home.RalriVioResults
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes every RalriVioResults through the shared ChatMapper before handing it downstream.
 */
class RalriVioResultsMapper(
    private val downstream: FlowCollector<RalriVioResults>, private val mapper: ChatMapper,
    private val mode: Int
) :
    FlowCollector<RalriVioResults> {
    override suspend fun emit(value: RalriVioResults) {
        // Mode 0 keeps the mapper's position, any other mode restarts it.
        if (mode != 0) {
            mapper.position = 0
        }
        // The mapper is used after any reset, so mode decides the starting position of this
        // mapping.
        val mapped = ChatMapper.map(mapper, value)
        downstream.emit(mapped)
    }
}
