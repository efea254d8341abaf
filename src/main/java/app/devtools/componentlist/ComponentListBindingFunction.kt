/*
 * Builds a RecyclerListBinding from an inflated layout root by looking up its list view by ID.
 * BIND_FUNCTION is the shared instance that callers pass wherever a binding function is expected.
 */
package app.devtools.componentlist

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.RecyclerListBinding
import app.resources10.ViewIds

internal class ComponentListBindingFunction : (View) -> RecyclerListBinding {
    companion object {
        /**
         * The function holds no state, so one instance serves as the shared binder.
         */
        val BIND_FUNCTION: (View) -> RecyclerListBinding = ComponentListBindingFunction()
    }

    // Binds the component list layout; its RecyclerView is required.
    override fun invoke(view: View): RecyclerListBinding {
        val recyclerView = ViewIds.recyclerView
        val list = ViewBindings.findChildViewById<RecyclerView>(view, recyclerView)
        // A layout without the list view fails at once, and the message names the missing ID by
        // its resource name rather than its number.
        if (list == null) {
            val resourceName = view.resources.getResourceName(recyclerView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the root view is not a ConstraintLayout.
        return RecyclerListBinding(view as ConstraintLayout, list)
    }

}
