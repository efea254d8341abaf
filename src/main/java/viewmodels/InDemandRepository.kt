package viewmodels

import app.network.api.PeldarexApi2
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.elisa.network.entity.component.RemoteComponentData
import com.peldarex.elisa.network.entity.component.RemoteInDemandListItem

/** The in-demand list of the server (screen/in_demand_uk/): the kinds of items that buyers look for. */
class InDemandRepository(val api: PeldarexApi2) {

    /** The cards of the list, in the server's order; contents without data are skipped. */
    fun toItems(response: PeldarexResponse<RemoteInDemandListItem>): List<RemoteComponentData> =
        response.result?.content.orEmpty().mapNotNull { it.componentData }
}
