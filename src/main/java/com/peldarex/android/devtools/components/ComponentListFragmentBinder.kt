/*
 * Turns an already-inflated root view into its binding by finding the required list child by ID
 * and casting the root to ConstraintLayout; as a function object it fits wherever a (View) ->
 * binding is expected.
 */
package com.peldarex.android.devtools.components

import com.peldarex.android.R
import com.peldarex.android.databinding.FragmentComponentListSecondBinding

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

internal object ComponentListFragmentBinder : (View) -> FragmentComponentListSecondBinding {
    override fun invoke(view: View): FragmentComponentListSecondBinding {
        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.list)))
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return FragmentComponentListSecondBinding(view as ConstraintLayout, list)
    }
}
