/*
 * Applies one observed value to a part of the floating bottom sheet, chosen by the action number
 * fixed at construction. The argument is cast to the type that action needs, and a mismatch throws
 * ClassCastException. Actions 4 to 6 bind a button from its FBSButtonState. They then subscribe a
 * throttled click stream to a SheetButtonClickHandler, whose action 1, 2 or 3 opens the left,
 * right or third button by its text. Other actions set the title icon or text, render Markdown
 * into the body, hand a string to handleAction, toggle button visibility, or expand and collapse
 * the sheet.
 */
package app.galsator

import com.jakewharton.rxbinding4.view.clicks
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.activityresult.MarkwonBuilder
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources5.DimenResources
import app.rx.bind
import com.peldarex.android.core.common.entity.FBSButtonState
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheet
import headings.HeadingSpanFactory
import java.util.concurrent.TimeUnit
import app.ui.text.ColorSpanPlugin
import markdown.MarkdownHeadingPlugin

// Applies an observed value to the floating bottom sheet; [action] selects which part is updated.
class SheetUpdateAction(
    private val sheet: FloatingBottomSheet,
    private val action: Int,
) : Function1<Any?, Any> {

    /**
     * Always returns Unit, so the class can serve as a generic Any-returning callback.
     */
    override fun invoke(arg: Any?): Any {
        when (action) {
            0 -> {
                val iconRes = arg as Int
                val tv2 = sheet.binding.secondView as TextView
                // Replaces the title's left icon from a drawable resource while keeping the
                // right-hand expand icon at index 2.
                tv2.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(sheet.context, iconRes),
                    null,
                    tv2.compoundDrawables[2],
                    null,
                )
            }
            1 -> {
                // The string goes unchanged to the sheet's static handleAction, together with the
                // sheet itself.
                FloatingBottomSheet.handleAction(sheet, arg as String)
            }
            2 -> {
                val text = arg as String
                (sheet.binding.secondView as TextView).text = text
            }
            3 -> {
                // Each value builds a fresh Markdown renderer, so the plugins and spans below are
                // set up again on every update.
                val md = arg as String
                val ctx = sheet.context
                val markwon = MarkwonBuilder(ctx)
                markwon.usePlugin(MarkdownHeadingPlugin(0))
                // Four heading spans pair the numbers 1 to 4 with title sizes from big down to
                // extra small.
                val spans = listOf(
                    HeadingSpanFactory.create(ctx, 1, DimenResources.markwon_title_big),
                    HeadingSpanFactory.create(ctx, 2, DimenResources.markwon_title_medium),
                    HeadingSpanFactory.create(ctx, 3, DimenResources.markwon_title_small),
                    HeadingSpanFactory.create(ctx, 4, DimenResources.markwon_title_extra_small),
                )
                // The spans are added to the builder's own spans list, so build() must come after
                // this loop.
                for (span in spans) {
                    val list = markwon.spans
                    list.add(span)
                }
                // The colour plugin gets going_green and the sheet's urlActionHandler.
                markwon.usePlugin(
                    ColorSpanPlugin(
                        ContextCompat.getColor(ctx, ColorResources.going_green),
                        false,
                        sheet.urlActionHandler,
                    ),
                )
                // Renders the Markdown into the body view only after every plugin and span is
                // registered.
                markwon.build().setMarkdown(sheet.binding.firstView as TextView, md)
            }
            4 -> {
                val btn = arg as FBSButtonState
                // Styles the left button from its state: text, type, text colour and background.
                sheet.bindButton(
                    sheet.binding.thirdView as TextView,
                    btn.buttonText,
                    btn.buttonType,
                    btn.textColor,
                    btn.backgroundColor,
                )
                val v = sheet.binding.thirdView as TextView
                // throttleFirst passes the first click and drops any more within the next 2000 ms.
                // This prevents double opens. The subscription is bound to the view's context when
                // that context is a LifecycleOwner, and null is passed otherwise.
                v.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        SheetButtonClickHandler(v, sheet, 1),
                    )
                    .bind(v.context as? LifecycleOwner)
            }
            5 -> {
                val btn = arg as FBSButtonState
                sheet.bindButton(
                    sheet.binding.fourthView as TextView,
                    btn.buttonText,
                    btn.buttonType,
                    btn.textColor,
                    btn.backgroundColor,
                )
                val v = sheet.binding.fourthView as TextView
                // Same as the left button, but for the right button, with handler action 2, which
                // opens the right state's button text.
                v.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        SheetButtonClickHandler(v, sheet, 2),
                    )
                    .bind(v.context as? LifecycleOwner)
            }
            6 -> {
                val btn = arg as FBSButtonState
                sheet.bindButton(
                    sheet.binding.fifthView as TextView,
                    btn.buttonText,
                    btn.buttonType,
                    btn.textColor,
                    btn.backgroundColor,
                )
                val v = sheet.binding.fifthView as TextView
                // Same again for the third button, with handler action 3, which opens the third
                // button state's text.
                v.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        SheetButtonClickHandler(v, sheet, 3),
                    )
                    .bind(v.context as? LifecycleOwner)
            }
            7 -> {
                val visible = arg as Boolean
                val v = sheet.binding.thirdView as TextView
                // GONE rather than INVISIBLE, so a hidden button takes no layout space.
                v.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            8 -> {
                val visible = arg as Boolean
                val v = sheet.binding.fourthView as TextView
                v.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            9 -> {
                val visible = arg as Boolean
                val v = sheet.binding.fifthView as TextView
                v.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            else -> {
                val expanded = arg as Boolean
                // Animations run only while the sheet is attached to a window. Values that arrive
                // while it is detached change nothing.
                if (sheet.isAttachedToWindow) {
                    val b = sheet.binding
                    if (expanded) {
                        val iconRes = DrawableIds.ic_fbs_hide_sheet
                        val tv = b.secondView as TextView
                        // Keeps the left title icon and swaps only the right-hand hide or show
                        // icon.
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            tv.compoundDrawables[0],
                            null,
                            ContextCompat.getDrawable(sheet.context, iconRes),
                            null,
                        )
                        // Expanding slides the sheet back to translationY 0 over 300 ms.
                        val anim = ObjectAnimator.ofFloat(sheet, "translationY", 0f)
                        anim.duration = 300L
                        anim.start()
                    } else {
                        val iconRes = DrawableIds.ic_fbs_show_sheet
                        val tv = b.secondView as TextView
                        tv.setCompoundDrawablesWithIntrinsicBounds(
                            tv.compoundDrawables[0],
                            null,
                            ContextCompat.getDrawable(sheet.context, iconRes),
                            null,
                        )
                        // Collapse so that only the title row stays visible
                        val targetY = (sheet.height - tv.height).toFloat()
                        val anim = ObjectAnimator.ofFloat(sheet, "translationY", targetY)
                        anim.duration = 300L
                        anim.start()
                    }
                }
            }
        }
        return Unit
    }
}
