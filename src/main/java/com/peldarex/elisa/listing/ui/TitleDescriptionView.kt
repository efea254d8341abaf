/*
 * Edits a listing title and description, switching between an editable state and a disabled one
 * where a plain text view replaces the title input and the counter is hidden. Text watchers
 * forward each change to the caller's listeners unless the matching publish flag is off, which
 * updateTitle and updateDescription clear around their programmatic setText. Typing in a focused
 * field clears its error, and the description watcher keeps the counter hint at the number of
 * characters left. The watchers are attached once, from the init block.
 */
package com.peldarex.elisa.listing.ui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import resources.R
import clicks.rxClicks
import com.peldarex.elisa.core.disposeOnDestroy
import databinding.TitleDescriptionBinding
import app.compat.setVisible
import java.util.concurrent.TimeUnit

/**
 * A view that presents two inputs - a listing title and a listing description. The description
 * input allows for displaying up to {@code maxLength} characters and will display the amount of
 * characters left next to it. The title input does not allow for input of more than {@code maxLength}
 * characters but does not display any indicator.
 */
class TitleDescriptionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Inflated with this view as the parent, so the children are added to it during construction.
   */
  private val binding: TitleDescriptionBinding =
    TitleDescriptionBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

  // used when updating the state from outside to not trigger the callback while doing so
  private var shouldPublishTitleChanged: Boolean = true
  private var shouldPublishDescriptionChanged: Boolean = true

  private var descriptionValueListener: ((CharSequence) -> Unit)? = null
  private var descriptionFocusListener: ((Boolean) -> Unit)? = null
  private var titleValueListener: ((CharSequence) -> Unit)? = null
  private var titleClickListener: (() -> Unit)? = null
  /**
   * Read by the description watcher to compute the remaining count; it starts at defaultMaxLength,
   * which is 0, until setDescriptionMaxLength is called.
   */
  private var maxLength: Int = defaultMaxLength

  fun hideDescriptionError() {
    binding.descriptionError.visibility = View.GONE
  }

  fun hideTitleError() {
    binding.titleInputLayout.isErrorEnabled = false
  }

  fun init(context: Context) {
    setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    binding.titleEditText.addTextChangedListener(titleWatcher)
    binding.descriptionEditText.addTextChangedListener(descriptionWatcher)
    binding.descriptionEditText.setOnFocusChangeListener { _, hasFocus -> descriptionFocusListener?.invoke(hasFocus) }
  }

  fun enableEditing() {
    binding.apply {
      titleText.visibility = View.GONE
      titleInputLayout.visibility = View.VISIBLE
      counter.visibility = View.VISIBLE
      descriptionEditText.isEnabled = true
      descriptionEditText.setTextColor(ContextCompat.getColor(context, R.color.dark_green_200))
    }
  }

  fun updateDescription(
    description: String,
    editable: Boolean
  ) {
    // The flag is cleared only around the setText inside setDescription, so the caller's listener
    // does not hear its own update; it is restored even when the text was unchanged.
    shouldPublishDescriptionChanged = false
    setDescription(description)
    shouldPublishDescriptionChanged = true
    // The state switch applies to both inputs, so updating the description with editable false
    // also disables the title.
    if (editable) setDefaultState() else setDisabledState()
  }

  fun updateTitle(
    title: String,
    editable: Boolean
  ) {
    shouldPublishTitleChanged = false
    setTitle(title)
    shouldPublishTitleChanged = true
    if (editable) setDefaultState() else setDisabledState()
  }

  fun setDefaultState() {
    hideTitleError()
    hideDescriptionError()
    binding.titleText.visibility = View.GONE
    binding.titleInputLayout.visibility = View.VISIBLE
    binding.counter.visibility = View.VISIBLE
    binding.descriptionEditText.isEnabled = true
    binding.descriptionEditText.setTextColor(ContextCompat.getColor(context, R.color.dark_green_200))
  }

  fun setDescription(value: String) {
    // Skipping an equal value avoids firing the watcher and resetting the cursor when the text is
    // already current.
    if (binding.descriptionEditText.text.toString() != value)
      binding.descriptionEditText.setText(value)
  }

  fun setDescriptionError(text: CharSequence?) {
    enableEditing()
    binding.descriptionError.visibility = View.VISIBLE
    binding.descriptionError.text = text
  }
  /**
   * Set the maximum length for the description.
   * @param maxLength The max length
   */
  fun setDescriptionMaxLength(maxLength: Int) {
    this.maxLength = maxLength
    // With defaultMaxLength at 0 the hint equals the new limit, e.g. 500 gives 500, until the next
    // text change recomputes it.
    binding.counter.hint = (maxLength - defaultMaxLength).toString()
    // Replaces any other input filters on the description field with this single length filter.
    binding.descriptionEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
  }

  fun setDisabledState() {
    hideTitleError()
    hideDescriptionError()
    // INVISIBLE keeps the title input's space in the layout while titleText is shown in its place.
    binding.titleInputLayout.visibility = View.INVISIBLE
    binding.counter.visibility = View.GONE
    binding.titleText.visibility = View.VISIBLE
    binding.descriptionEditText.isEnabled = false
    binding.descriptionEditText.setTextColor(ContextCompat.getColor(context, R.color.dark_green_100))
  }

  fun setOnDescriptionFocusChanged(listener: ((Boolean) -> Unit)?) {
    descriptionFocusListener = listener
  }

  fun setOnDescriptionValueChanged(listener: ((CharSequence) -> Unit)?) {
    descriptionValueListener = listener
  }

  /**
   * Set a custom click callback on the fake text input view (matching the title input).
   * @param listener The callback
   */
  fun setOnTitleInputClicked(listener: (() -> Unit)?) {
    titleClickListener = listener
    binding.titleOverlay.apply {
      isEnabled = true
      isClickable = true
      isFocusable = true
    }
    binding.titleOverlay.setVisible(true)
    // Each call adds another subscription, and every one invokes whatever titleClickListener holds
    // at click time; the cast yields null when the context is not a LifecycleOwner.
    binding.titleOverlay.rxClicks(timeout = 2000L, unit = TimeUnit.MILLISECONDS)
      .subscribe { titleClickListener?.invoke() }
      .disposeOnDestroy(binding.titleOverlay.context as? LifecycleOwner)
  }

  fun setOnTitleValueChanged(listener: ((CharSequence) -> Unit)?) {
    titleValueListener = listener
  }

  fun setShouldPublishDescriptionChanged(shouldPublish: Boolean) {
    shouldPublishDescriptionChanged = shouldPublish
  }

  fun setShouldPublishTitleChanged(shouldPublish: Boolean) {
    shouldPublishTitleChanged = shouldPublish
  }

  fun setTitle(value: String) {
    if (binding.titleEditText.text.toString() != value) {
      binding.titleEditText.setText(value)
      // titleText, shown in the disabled state, is kept in step only when the edit text actually
      // changed.
      binding.titleText.text = value
    }
  }

  fun setTitleError(text: CharSequence?) {
    enableEditing()
    binding.titleInputLayout.isErrorEnabled = true
    binding.titleInputLayout.error = text
  }

  fun setTitleFocusChangeListener(listener: ((Boolean) -> Unit)?) {
    binding.titleEditText.setOnFocusChangeListener { _, hasFocus -> listener?.invoke(hasFocus) }
  }

  fun setTitleHint(value: String) {
    if(binding.titleEditText.hint.toString() != value)
      binding.titleEditText.hint = value
  }

  fun setTitleMaxLength(maxLength: Int) {
    // Like the description limit, this replaces all filters, but it leaves the counter and
    // maxLength untouched.
    binding.titleEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
  }

  private val descriptionWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable) {
      // Only typing in the focused field clears the error; a programmatic setText on an unfocused
      // field leaves it shown.
      if (binding.descriptionEditText.hasFocus()) hideDescriptionError()
      // Example: with maxLength 500 and 12 characters, the hint becomes 488.
      binding.counter.hint = (maxLength - s.length).toString()
    }

    override fun beforeTextChanged(
      s: CharSequence?,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(
      s: CharSequence?,
      start: Int,
      before: Int,
      count: Int
    ) {
      // Fires on every edit with the full current text, not just the changed range.
      if (shouldPublishDescriptionChanged) descriptionValueListener?.invoke(s.toString())
    }
  }

  private val titleWatcher: TextWatcher = object: TextWatcher {
    override fun afterTextChanged(s: Editable) {
      if (binding.titleEditText.hasFocus()) hideTitleError()
    }

    override fun beforeTextChanged(
      s: CharSequence,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(
      s: CharSequence,
      start: Int,
      before: Int,
      count: Int
    ) {
      if (shouldPublishTitleChanged) titleValueListener?.invoke(s.toString())
    }
  }

  /**
   * This block comes after the watcher properties, so they are already initialized when
   * init(context) registers them; moved above them, it would run before they are assigned.
   */
  init {
    shouldPublishTitleChanged = true
    shouldPublishDescriptionChanged = true
    init(context)
  }

  companion object {
    private val defaultMaxLength: Int = 0
  }
}
