package app.location.pointofsale

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.ConstraintImageBinding

/**
 * The header row of HeaderAdapter; the adapter sets its binding right after creating it.
 */
class CarPropertiesBinding(layout: ConstraintLayout) : RecyclerView.ViewHolder(layout) {
    lateinit var constraintImageBinding: ConstraintImageBinding
}
