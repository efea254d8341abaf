/*
 * A view that renders markdown text into the text view of its inflated layout.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.view

import app.activityresult.MarkwonBuilder as MarkdownBuilder
import markdowncore.CorePlugin
import viewbinding.ZalsaLorLayoutBinding
import markdownplugins.PluginLoader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

class ZalsaLorMarkdownView : FrameLayout {

    private val binding =
            ZalsaLorLayoutBinding
                    .inflateMarkdown(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    constructor (context: Context) : super(context)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setContent(value: String?) {
        // A fresh builder and renderer are created on every call. CorePlugin is registered first,
        // followed by each plugin that PluginLoader yields, in that order.
        val markdownBuilder = MarkdownBuilder(context)
        markdownBuilder.usePlugin(CorePlugin())
        PluginLoader(context).forEach {
            markdownBuilder.usePlugin(it)
        }
        // A null value is rendered as an empty string, which clears the previously shown content.
        markdownBuilder.build().setMarkdown(binding.textView, value ?: "")
    }
}
