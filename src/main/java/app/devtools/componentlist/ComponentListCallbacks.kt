/*
 * Receives values from the component list screen and either hands a fresh list to the
 * RecyclerView's adapter or shows a toast for a banner tap. Each branch first casts its argument,
 * so a value of the wrong type throws ClassCastException before anything else runs.
 */
package app.devtools.componentlist

import app.ui.list2.ComponentAdapter
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import app.binding2.RecyclerListBinding
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.devtools.components.ComponentListFragment

// kind 0 updates the list, 1 handles banner clicks, any other value handles banner CTA clicks.
internal class ComponentListCallbacks(
    private val fragment: ComponentListFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as List<*>
                // The binding exists only between onCreateView and onDestroyView; outside that
                // window this throws instead of touching a stale view.
                val binding = fragment.bindingDelegate.binding as ViewBinding?
                    ?: throw IllegalStateException("Cannot access view binding before onCreateView() or after onDestroyView()")
                val adapter = (binding as RecyclerListBinding).recyclerView.adapter
                @Suppress("UNCHECKED_CAST")
                (adapter as? ComponentAdapter)?.submitItems(value as List<Component>)
            }
            1 -> {
                // The banner is only type-checked here; its contents are not used.
                value as BannerComponent
                Toast.makeText(fragment.requireContext(), "Banner item clicked", Toast.LENGTH_SHORT).show()
            }
            else -> {
                value as ComponentCta
                Toast.makeText(fragment.requireContext(), "Banner cta clicked", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
