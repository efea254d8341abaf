/*
 * An RxJava Function for a stream's map step; it adds no logic and delegates all of the mapping to
 * InDemandRepository.toItems.
 */
package mappers

import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.elisa.network.entity.component.RemoteComponentData
import com.peldarex.elisa.network.entity.component.RemoteInDemandListItem
import io.reactivex.rxjava3.functions.Function
import viewmodels.InDemandRepository

/** Turns the in-demand response into its cards through the repository. */
class ItemsMapper(private val repository: InDemandRepository) :
    Function<PeldarexResponse<RemoteInDemandListItem>, List<RemoteComponentData>> {

    /**
     * Any exception thrown by toItems becomes the stream's error instead of a list.
     */
    override fun apply(response: PeldarexResponse<RemoteInDemandListItem>): List<RemoteComponentData> =
        repository.toItems(response)
}
