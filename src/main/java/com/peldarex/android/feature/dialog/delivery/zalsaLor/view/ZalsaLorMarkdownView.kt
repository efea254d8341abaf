/*
 * Renders a markdown string into the inflated text view, with sized heading styles. Each
 * setContent call builds a new builder and renderer, so no markdown setup is kept from one call to
 * the next.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding3.FilterDropdownView
import app.activityresult.MarkwonBuilder
import markdown.MarkdownHeadingPlugin
import headings.HeadingSpanFactory
import app.resources5.DimenResources

class ZalsaLorMarkdownView : FrameLayout {
    val binding: FilterDropdownView

    constructor(context: Context) : super(context) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = FilterDropdownView.inflateMarkdown(systemService as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = FilterDropdownView.inflateMarkdown(systemService as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = FilterDropdownView.inflateMarkdown(systemService as LayoutInflater, this)
    }

    fun setContent(value: String?) {
        val context = context
        val markwonBuilder = MarkwonBuilder(context)
        markwonBuilder.usePlugin(MarkdownHeadingPlugin(0))
        // Each factory pairs a number from 1 to 4 with a dimension. Going down the list the
        // dimensions run big, medium, small and extra small, so a lower number gets a larger
        // dimension.
        val listOf = listOf(
            HeadingSpanFactory.create(context, 1, DimenResources.markwon_title_big),
            HeadingSpanFactory.create(context, 2, DimenResources.markwon_title_medium),
            HeadingSpanFactory.create(context, 3, DimenResources.markwon_title_small),
            HeadingSpanFactory.create(context, 4, DimenResources.markwon_title_extra_small)
        )
        // Heading levels are appended straight to the builder's plugin list
        for (headingSpan in listOf) {
            markwonBuilder.plugins.add(headingSpan)
        }
        val dslContext = markwonBuilder.build()
        // A null value is rendered as empty text, which clears whatever the view showed before.
        dslContext.setMarkdown(binding.textView, value ?: "")
    }
}
