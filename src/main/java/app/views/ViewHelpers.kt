package app.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Inflates [layoutRes] into [parent]'s layout params without attaching it, as list rows are. */
fun inflate(layoutRes: Int, parent: ViewGroup): View =
    LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

/** Sets [text] on the TextView [viewId] under [root]; nothing happens when there is no such view. */
fun bindText(viewId: Int, root: View, text: CharSequence?) {
    root.findViewById<TextView>(viewId)?.text = text
}
