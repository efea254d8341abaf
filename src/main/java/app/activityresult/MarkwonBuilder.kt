package app.activityresult

import android.content.Context
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonPlugin

/**
 * Collects Markwon plugins in order, heading span factories included, and builds the Markwon
 * instance that renders markdown into text views.
 */
class MarkwonBuilder(private val context: Context) {

    val plugins: ArrayList<MarkwonPlugin> = ArrayList()

    val spans: ArrayList<MarkwonPlugin>
        get() = plugins

    val headingSpans: ArrayList<MarkwonPlugin>
        get() = plugins

    fun usePlugin(plugin: MarkwonPlugin): MarkwonBuilder {
        plugins.add(plugin)
        return this
    }

    fun build(): Markwon = Markwon.builder(context).usePlugins(plugins).build()
}
