/*
 * Binds MelviRioEntry timeline data into recycled rows that all use one layout. onCreateViewHolder
 * inflates the row and wraps it in a MelviRioEntryViewHolder. onBindViewHolder then sets the icon,
 * colors, texts, markdown body, image, rating and a rebuilt button list from the entry at that
 * position. The entry's flags decide what is visible, and rating, body and image are held back
 * while the expand arrow is shown. Clicks pass through a 2000 ms throttle to consumer objects that
 * get the holder and the clicked data, and each holder's feedback text watcher is tracked so that
 * a rebind replaces it.
 */
package melvirio

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.textChanges
import com.peldarex.android.core.customviews.RatingFlexbox
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.EntryClickConsumer
import app.R
import app.binding2.MultiStateItemBinding
import app.ui.text.ColorSpanPlugin
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.peldarex.android.core.common.entity.item.FBSButtonType
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioEntry
import com.peldarex.android.feature.wallet.melvirio.MelviRioItemActionsBarEntry
import com.peldarex.android.feature.wallet.melvirio.DiscountsData
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.factory.MultiPurposeCallback as RowEventConsumer
import db.LifecycleDisposables as ViewExtensions
import headings.HeadingSpanFactory
import headings.HeadingSpanFactory as HeadingSpan
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import app.activityresult.MarkwonBuilder
import markdown.MarkdownHeadingPlugin
import app.util.CommonUtils
import core.R as CoreR

/**
 * There is one view type, and every row is a MelviRioEntryViewHolder. Assigning entries does
 * not notify the adapter, so callers must refresh it themselves.
 */
class MelviRioAdapter constructor(val activity: MelviRioActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * Rows to show, one per entry; getItemCount and onBindViewHolder read it by position.
	 */
	var entries : List<MelviRioEntry> = emptyList()
	/**
	 * Maps each holder to the feedback text subscription made by its latest bind, so the next bind
	 * can dispose it before creating another.
	 */
	private val feedbackWatchers = HashMap<RecyclerView.ViewHolder, Disposable>()

	/**
	 * Shows the given timeline (none clears it) and redraws every row.
	 */
	fun setTimelineEntries(timelineEntries: List<MelviRioEntry>?) {
		// A null timeline becomes an empty list, so getItemCount returns 0 and no rows are bound.
		entries = timelineEntries.orEmpty()
		notifyDataSetChanged()
	}

	/** The deal's item actions bar, set from the summary's state; null until a summary has loaded. */
	var itemDetailsOverlay: MelviRioItemActionsBarEntry? = null

	/** The discount rows of the deal's item and their legal text. */
	var deals: List<DiscountsData> = emptyList()
	var dealsLegalText: String? = null

	/**
	 * Only stores the entry; unlike setTimelineEntries, it does not refresh the list.
	 */
	fun setItemActionsBarEntry(entry: MelviRioItemActionsBarEntry) {
		itemDetailsOverlay = entry
	}

	/**
	 * Stores both values together; no refresh is triggered here.
	 */
	fun setDeals(deals: List<DiscountsData>, legalText: String?) {
		this.deals = deals
		dealsLegalText = legalText
	}

	override fun getItemCount(): Int {
		return entries.size
	}

	/**
	 * Every part of the row is set again on each bind, because a recycled holder still carries the
	 * views and handlers of the entry it showed before.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever creates MelviRioEntryViewHolder.
		val entryHolder = holder as MelviRioEntryViewHolder
		val melviRioEntry = entries.get(position)
		// Assigned first so that the later reads through entryHolder.entry, such as the feedback
		// values, see this position's entry.
		entryHolder.entry = melviRioEntry
		val viewBinding = entryHolder.binding
		val entryIcon = viewBinding.itemImage as ImageView
		val context = entryIcon.getContext()
		// iconType, the color fields and backgroundColor are resource ids, resolved here against
		// each view's context.
		val drawable = ContextCompat.getDrawable(context, melviRioEntry.iconType)
		entryIcon.setImageDrawable(drawable)
		val topLineView = viewBinding.titleText
		val topLineContext = topLineView.getContext()
		val topLineColor = ContextCompat.getColor(topLineContext, melviRioEntry.topLineColor)
		topLineView.setBackgroundColor(topLineColor)
		val bottomLineView = viewBinding.promotedBadgeContainer
		val bottomLineContext = bottomLineView.getContext()
		val bottomLineColor = ContextCompat.getColor(bottomLineContext, melviRioEntry.bottomLineColor)
		bottomLineView.setBackgroundColor(bottomLineColor)
		val titleView = viewBinding.itemStrikeThroughPrice as TextView
		val title = melviRioEntry.title
		titleView.setText(title)
		val subtitleView = viewBinding.itemPrice as TextView
		val subtitle = melviRioEntry.subtitle
		subtitleView.setText(subtitle)
		val buttonContainer = viewBinding.container
		// Cleared on every bind because the loop below adds one new button per entry button;
		// without this, a recycled row would keep the previous entry's buttons as well.
		buttonContainer.removeAllViews()
		val ctaButton = viewBinding.reactivateCTA as ShparkleButton
		val cta = melviRioEntry.cta
		// Text and click handling are set only when a cta exists; whether the button shows is
		// decided later by showInlineButton.
		if (cta != null) {
			ctaButton.setText(cta.text.toString())
			// Click subscriptions are bound to the hosting lifecycle owner, if there is one
			val timeUnit = TimeUnit.MILLISECONDS
			val ctaContext = ctaButton.getContext()
			val owner = if ((ctaContext is LifecycleOwner)) ctaContext else null
			// throttleFirst lets the first click through and drops the rest for 2000 ms, so clicks
			// at 0, 500 and 2100 ms deliver only the ones at 0 and 2100.
			val clicks = ctaButton.clicks().throttleFirst(2000L, timeUnit)
			val subscription = clicks.subscribe(EntryClickConsumer(ctaButton, 8, entryHolder, cta))
			ViewExtensions.disposeWith(subscription, owner)
		}

		val bodyView = viewBinding.primaryText
		val body = melviRioEntry.body
		if (body != null) {
			val bodyContext = bodyView.getContext()
			// A new Markwon instance is built on each bind, with heading sizes and link coloring
			// added before build.
			val markwonBuilder = MarkwonBuilder(bodyContext)
			val headingPlugin = MarkdownHeadingPlugin(0)
			markwonBuilder.usePlugin(headingPlugin)
			val headingSpans = ArrayList<HeadingSpan>()
			// Heading levels 1 to 4 each get their own dimension, from markwon_title_big down to
			// markwon_title_extra_small.
			val e1 = HeadingSpanFactory.create(bodyContext, 1, CoreR.dimen.markwon_title_big)
			headingSpans.add(e1)
			val e2 = HeadingSpanFactory.create(bodyContext, 2, CoreR.dimen.markwon_title_medium)
			headingSpans.add(e2)
			val e3 = HeadingSpanFactory.create(bodyContext, 3, CoreR.dimen.markwon_title_small)
			headingSpans.add(e3)
			val e4 = HeadingSpanFactory.create(bodyContext, 4, CoreR.dimen.markwon_title_extra_small)
			headingSpans.add(e4)
			val headingIterator = headingSpans.listIterator()
			// The heading spans are appended directly to the builder's plugin list rather than
			// through usePlugin.
			while (headingIterator.hasNext()) {
				val headingSpan = headingIterator.next()
				(markwonBuilder.plugins as ArrayList<Any>).add(headingSpan)
			}

			// Links are drawn in going_green, and their clicks go to the holder's
			// linkClickHandler.
			val linkColorPlugin = ColorSpanPlugin(ContextCompat.getColor(bodyView.getContext(), R.color.going_green), false, entryHolder.linkClickHandler)
			markwonBuilder.usePlugin(linkColorPlugin)
			val markwon = markwonBuilder.build()
			markwon.setMarkdown(bodyView, body)
		}

		val imageView = viewBinding.secondStat as ImageView
		val media = melviRioEntry.media
		if (media != null) {
			val url = media.url
			val radius = imageView.getResources().getDimensionPixelSize(R.dimen.default_corner_radius)
			// Glide loads the media url with corners rounded by default_corner_radius. The image
			// then gets the same throttled click handling as the cta, with code 7 and the media.
			Glide.with(imageView).load(url).transform(RoundedCorners(radius)).into(imageView)
			val timeUnit = TimeUnit.MILLISECONDS
			val imageContext = imageView.getContext()
			val owner = if ((imageContext is LifecycleOwner)) imageContext else null
			val clicks = imageView.clicks().throttleFirst(2000L, timeUnit)
			val subscription = clicks.subscribe(EntryClickConsumer(imageView, 7, entryHolder, media))
			ViewExtensions.disposeWith(subscription, owner)
		}

		val givenRatingView = viewBinding.saleBadgeContainer as RatingFlexbox
		val rating = melviRioEntry.rating
		if (rating != null) {
			givenRatingView.setRatingValue(rating.toInt())
		}

		val rowView = viewBinding.root
		val rowContext = rowView.getContext()
		val backgroundResId = melviRioEntry.backgroundColor
		val background = ContextCompat.getDrawable(rowContext, backgroundResId)
		rowView.setBackground(background)
		val titleTextView = viewBinding.itemStrikeThroughPrice as TextView
		val titleTextSize = titleTextView.getResources().getDimension(melviRioEntry.titleTextSize)
		// The pixel value from getDimension is applied without being scaled again.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
		val textColor = melviRioEntry.titleTextColor
		ViewUtils2.setTextColorRes(titleTextView, textColor)
		val subtitleText = viewBinding.itemPrice
		// Each show flag is passed straight to setVisibleOrGone, with true meaning shown.
		if (melviRioEntry.showSubtitle) {
			CommonUtils.setVisibleOrGone(subtitleText, true)
		} else {
			CommonUtils.setVisibleOrGone(subtitleText, false)
		}

		val inlineButton = viewBinding.reactivateCTA
		if (melviRioEntry.showInlineButton) {
			CommonUtils.setVisibleOrGone(inlineButton, true)
		} else {
			CommonUtils.setVisibleOrGone(inlineButton, false)
		}

		val expandArrow = viewBinding.actionButton
		val showDetailsExpander = melviRioEntry.showExpandableArrow
		if (showDetailsExpander) {
			CommonUtils.setVisibleOrGone(expandArrow, true)
		} else {
			CommonUtils.setVisibleOrGone(expandArrow, false)
		}

		val givenRatingRow = viewBinding.saleBadgeContainer
		val showGivenRating = melviRioEntry.showGivenRating
		// Rating, body and image show only when their own flag is set and the arrow is hidden. For
		// example, with showExpandableArrow and showBody both true, the body stays hidden at bind
		// time and is left to the arrow's click consumer.
		val arrowHidden = !showDetailsExpander
		val ratingShown = showGivenRating && arrowHidden
		if (ratingShown) {
			CommonUtils.setVisibleOrGone(givenRatingRow, true)
		} else {
			CommonUtils.setVisibleOrGone(givenRatingRow, false)
		}

		val bodyText = viewBinding.primaryText
		val showBody = melviRioEntry.showBody
		if (showBody && arrowHidden) {
			CommonUtils.setVisibleOrGone(bodyText, true)
		} else {
			CommonUtils.setVisibleOrGone(bodyText, false)
		}

		val imageRow = viewBinding.secondStat
		val showImage = melviRioEntry.showImage
		if (showImage && arrowHidden) {
			CommonUtils.setVisibleOrGone(imageRow, true)
		} else {
			CommonUtils.setVisibleOrGone(imageRow, false)
		}

		val ratingInput = viewBinding.thirdStat as RatingFlexbox
		val askForRating = melviRioEntry.askForRating
		if (askForRating) {
			CommonUtils.setVisibleOrGone(ratingInput, true)
		} else {
			CommonUtils.setVisibleOrGone(ratingInput, false)
		}

		val feedbackField = viewBinding.summaryText as EditText
		val showFeedback = melviRioEntry.showFeedback
		if (showFeedback) {
			CommonUtils.setVisibleOrGone(feedbackField, true)
		} else {
			CommonUtils.setVisibleOrGone(feedbackField, false)
		}

		val rateButton = viewBinding.removeCTA
		val showRateButton = melviRioEntry.showRateButton
		if (showRateButton) {
			CommonUtils.setVisibleOrGone(rateButton, true)
		} else {
			CommonUtils.setVisibleOrGone(rateButton, false)
		}

		// One ShparkleButton is built for each entry button; a null element fails at the !! below.
		val buttons = melviRioEntry.buttons
		val buttonIterator = buttons.iterator()
		while (buttonIterator.hasNext()) {
			val button = buttonIterator.next()!!
			val containerContext = buttonContainer.getContext()
			// The type picks a style and an enabled flag. DISABLED keeps the primary style but
			// turns the button off, and the other three types are enabled.
			val type = when (button.type) {
				FBSButtonType.PRIMARY -> Pair(R.style.ShparkleButtonPrimary, true)
				FBSButtonType.SECONDARY -> Pair(R.style.ShparkleButtonSecondary, true)
				FBSButtonType.DESTRUCTIVE -> Pair(R.style.ShparkleButtonDestructive, true)
				FBSButtonType.DISABLED -> Pair(R.style.ShparkleButtonPrimary, false)
			}

			val shparkleButton = ShparkleButton(containerContext, type.first)
			// A null button text is shown as an empty string.
			var buttonText = button.text
			if (buttonText == null) {
				buttonText = ""
			}

			shparkleButton.setText(buttonText)
			shparkleButton.setEnabled(type.second)
			// Each button gets a spacing_2x top margin.
			val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
			val topMargin = CommonUtils.getDimensionPixelSize2(shparkleButton, R.dimen.spacing_2x)
			layoutParams.setMargins(0, topMargin, 0, 0)
			shparkleButton.setLayoutParams(layoutParams)
			val timeUnit = TimeUnit.MILLISECONDS
			val buttonContext = shparkleButton.getContext()
			val owner = if ((buttonContext is LifecycleOwner)) buttonContext else null
			val clicks = shparkleButton.clicks().throttleFirst(2000L, timeUnit)
			// Button clicks use the same 2000 ms throttle and go to RowEventConsumer with the
			// button data and code 10.
			val subscription = clicks.subscribe(RowEventConsumer(shparkleButton, entryHolder, button, 10))
			ViewExtensions.disposeWith(subscription, owner)
			buttonContainer.addView(shparkleButton)
		}

		// The arrow gets a click handler only when it is shown; the view, binding, holder argument
		// order builds the expand toggle in MelviRioRowConsumer.
		if (showDetailsExpander) {
			val timeUnit = TimeUnit.MILLISECONDS
			val arrowContext = expandArrow.getContext()
			val owner = if ((arrowContext is LifecycleOwner)) arrowContext else null
			val clicks = expandArrow.clicks().throttleFirst(2000L, timeUnit)
			val subscription = clicks.subscribe(MelviRioRowConsumer(expandArrow, viewBinding, entryHolder))
			ViewExtensions.disposeWith(subscription, owner)
		}

		// Runs on every bind, even when the new entry asks for no rating, so a recycled holder
		// never keeps the text watcher of its earlier entry.
		feedbackWatchers.remove(entryHolder)?.dispose()
		// Rating, feedback text, hint, hint color and border all come from the entry and are set
		// before the new watcher is created.
		if (askForRating) {
			ratingInput.setRatingValue(entryHolder.entry.feedbackRating)
			ratingInput.setOnStarClick(entryHolder)
			feedbackField.setText(entryHolder.entry.feedbackMessage)
			val feedbackResources = feedbackField.getResources()
			val hintString = feedbackResources.getString(entryHolder.entry.feedbackHintId)
			feedbackField.setHint(hintString)
			val feedbackContext = feedbackField.getContext()
			val hintTextColor = ContextCompat.getColor(feedbackContext, entryHolder.entry.feedbackHintTextColor)
			feedbackField.setHintTextColor(hintTextColor)
			val feedbackBackground = entryHolder.createButtonBackground(entryHolder.entry.feedbackBorderColor)
			feedbackField.setBackground(feedbackBackground)
			val rateTimeUnit = TimeUnit.MILLISECONDS
			val rateContext = rateButton.getContext()
			val owner = if ((rateContext is LifecycleOwner)) rateContext else null
			val rateClicks = rateButton.clicks().throttleFirst(2000L, rateTimeUnit)
			// This argument order selects the rating-submit behaviour of MelviRioRowConsumer.
			val rateConsumer = MelviRioRowConsumer(rateButton, entryHolder, viewBinding)
			val rateSubscription = rateClicks.subscribe(rateConsumer)
			ViewExtensions.disposeWith(rateSubscription, owner)
			// skipInitialValue drops the current text that is emitted on subscription. As a
			// result, only later edits reach RowEventConsumer with code 11, not the text just set
			// from the entry.
			val feedbackChanges = feedbackField.textChanges()
			val feedbackSubscription = feedbackChanges.skipInitialValue().subscribe(RowEventConsumer(11, viewBinding, entryHolder), NoOpErrorConsumer)
			feedbackWatchers[entryHolder] = feedbackSubscription
			// Here the context is cast to LifecycleOwner without a check, so the feedback field's
			// context must be one.
			ViewExtensions.disposeWith(feedbackSubscription, (feedbackField.getContext() as LifecycleOwner))
		}

	}

	/**
	 * viewType is not read. Every row inflates deal_summary_entry_row without attaching it to the
	 * parent, and RecyclerView attaches it later.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val context = parent.getContext()
		// layout_inflater is the platform's service name for LayoutInflater.
		val systemService = context.getSystemService("layout_inflater")
		val layoutInflater = systemService as LayoutInflater
		val viewBinding = MultiStateItemBinding.bindRatingItem(layoutInflater.inflate(R.layout.deal_summary_entry_row, parent, false))
		val content = viewBinding.root as ConstraintLayout
		val activity = this.activity
		return MelviRioEntryViewHolder(content, activity)
	}
}
