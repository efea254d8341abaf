/*
 * Builds a radio group from a key-to-label map and reports the key of a tapped option to an
 * OptionSelectionListener. Each entry becomes an inflated RadioButton whose tag holds the key, and
 * its clicks are throttled before reaching the listener.
 */
package com.peldarex.android.ui.item.cancel

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.LifecycleOwner
import app.cancelitem.OptionSelectionListener
import app.resources10.Layout2
import app.rx.bindDisposable
import java.util.concurrent.TimeUnit

class RadioOptionsView : FrameLayout {
  var radioGroup: RadioGroup? = null
    private set
  var listener: OptionSelectionListener? = null
    private set

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Every call creates and adds a new RadioGroup, so calling twice stacks two groups. radioGroup
   * then refers only to the latest one.
   */
  fun addOptions(arrayList: LinkedHashMap<String, String>): Unit {
    val group = RadioGroup(context)

    arrayList.entries.forEach { option ->
      (group.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(Layout2.radio_options_view_item, group, false)
        .let { view ->
          (view as RadioButton).apply {
            // A generated id gives each button a distinct id, which RadioGroup uses to keep a
            // single button checked.
            id = View.generateViewId()
            tag = option.key
            text = option.value

            // Ignores repeated taps within two seconds
            val owner = context as? LifecycleOwner
            val disposable =
              this.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { this@RadioOptionsView.listener?.onOptionSelected(tag.toString()) }
            bindDisposable(disposable, owner)

            group.addView(this)
          }
        }
    }

    radioGroup = group
    addView(group)
  }

  fun setListener(listener: OptionSelectionListener?) {
    this.listener = listener
  }
}
