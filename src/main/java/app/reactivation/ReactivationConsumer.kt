/*
 * One callback class is used in three ways, depending on its target. With a list target it inserts
 * Moshi adapter factories at a moving offset. As an Rx success consumer it reports a reactivation
 * result for an item position. With the discover fragment it tracks tab state and fires an event
 * only when that state changes. The state field serves as the insert offset, the reported position
 * or the tab state respectively.
 */
package app.reactivation

import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import io.reactivex.rxjava3.functions.Consumer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import app.livedata.events.LoadState
import app.livedata.events.StatusResult

class ReactivationConsumer(
    val target: Any,
    var state: Int
) : Consumer<Any> {

    constructor(fragment: ShpDiscoverFragment) : this(fragment, 1)

    constructor(kind: Int) : this(
            if (kind == 5) ArrayList<Any>() else StringBuilder(),
            0
    )

    fun addAdapter(type: Class<*>?, jsonAdapter: JsonAdapter<*>?) {
        require(type != null) { "type == null" }
        require(jsonAdapter != null) { "jsonAdapter == null" }
        // Moshi's factory for one exact type: it answers only that type with no qualifier.
        val entry = JsonAdapter.Factory { requested, annotations, _ ->
            if (annotations.isEmpty() && Types.equals(type, requested)) jsonAdapter else null
        }
        // inserts at the current offset and moves the offset on
        (target as ArrayList<Any>).add(state++, entry)
    }

    override fun accept(t: Any) {
        (target as ReactivationViewModel).statusLiveData.setValue(StatusResult(LoadState.SUCCESS, state))
    }

    /**
     * Enabled maps to 2 and disabled to 3. Starting from 1, the first call always fires; for
     * example, true then true fires enabledEvent only once.
     */
    fun updateTabState(enabled: Boolean) {
        val newState = if (enabled) 2 else 3
        val changed = if (newState != this.state) 1 else 0
        this.state = newState
        if (changed != 0) {
            val fragment = this.target as ShpDiscoverFragment
            if (newState == 2) {
                fragment.getDiscoverViewModel().enabledEvent.setValue(null)
            } else {
                fragment.getDiscoverViewModel().disabledEvent.setValue(null)
            }
        }
    }
}
