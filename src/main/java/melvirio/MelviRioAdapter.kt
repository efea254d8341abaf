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
	var entries : List<MelviRioEntry> = emptyList()
	private val feedbackWatchers = HashMap<RecyclerView.ViewHolder, Disposable>()

	/**
	 * Shows the given timeline (none clears it) and redraws every row.
	 */
	fun setTimelineEntries(timelineEntries: List<MelviRioEntry>?) {
		entries = timelineEntries.orEmpty()
		notifyDataSetChanged()
	}

	/** The deal's item actions bar, set from the summary's state; null until a summary has loaded. */
	var itemDetailsOverlay: MelviRioItemActionsBarEntry? = null

	/** The discount rows of the deal's item and their legal text. */
	var deals: List<DiscountsData> = emptyList()
	var dealsLegalText: String? = null

	fun setItemActionsBarEntry(entry: MelviRioItemActionsBarEntry) {
		itemDetailsOverlay = entry
	}

	fun setDeals(deals: List<DiscountsData>, legalText: String?) {
		this.deals = deals
		dealsLegalText = legalText
	}

	override fun getItemCount(): Int {
		return entries.size
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder only ever creates MelviRioEntryViewHolder.
		val entryHolder = holder as MelviRioEntryViewHolder
		val melviRioEntry = entries.get(position)
		entryHolder.entry = melviRioEntry
		val viewBinding = entryHolder.binding
		val entryIcon = viewBinding.itemImage as ImageView
		val context = entryIcon.getContext()
		// The entry carries resource ids for icon, colours and background, and each is resolved
		// against its view's context.
		val drawable = ContextCompat.getDrawable(context, melviRioEntry.iconType)
		entryIcon.setImageDrawable(drawable)
		val topLineColor = viewBinding.titleText
		val topLineColorValue = topLineColor.getContext()
		val topLineColorResId = ContextCompat.getColor(topLineColorValue, melviRioEntry.topLineColor)
		topLineColor.setBackgroundColor(topLineColorResId)
		val bottomLineColor = viewBinding.promotedBadgeContainer
		val bottomLineColorValue = bottomLineColor.getContext()
		val bottomLineColorResId = ContextCompat.getColor(bottomLineColorValue, melviRioEntry.bottomLineColor)
		bottomLineColor.setBackgroundColor(bottomLineColorResId)
		val attachmentEntries = viewBinding.itemStrikeThroughPrice as TextView
		val dealEntries = melviRioEntry.title
		attachmentEntries.setText(dealEntries)
		val receipts = viewBinding.itemPrice as TextView
		val attachments = melviRioEntry.subtitle
		receipts.setText(attachments)
		val disabledClickListener = viewBinding.container
		// Buttons are added to this container on every bind. Clearing it first stops a recycled
		// row from keeping the previous entry's buttons.
		disabledClickListener.removeAllViews()
		val reactivateCTA = viewBinding.reactivateCTA as ShparkleButton
		val cTa = melviRioEntry.cta
		if (cTa != null) {
			reactivateCTA.setText(cTa.text.toString())
			// Click subscriptions are bound to the hosting lifecycle owner, if there is one
			val timeUnit = TimeUnit.MILLISECONDS
			val ctaContext = reactivateCTA.getContext()
			// If the context is not a LifecycleOwner, disposeWith receives null.
			val owner = if ((ctaContext is LifecycleOwner)) ctaContext else null
			val duration = reactivateCTA.clicks().throttleFirst(2000L, timeUnit)
			val subscribe = duration.subscribe(EntryClickConsumer(reactivateCTA, 8, entryHolder, cTa))
			ViewExtensions.disposeWith(subscribe, owner)
		}

		val reactivateCTA2 = viewBinding.primaryText
		val secondaryButton = melviRioEntry.body
		if (secondaryButton != null) {
			val context2 = reactivateCTA2.getContext()
			val title2 = MarkwonBuilder(context2)
			val spacing = MarkdownHeadingPlugin(0)
			title2.usePlugin(spacing)
			// Heading levels 1 to 4 map to the big, medium, small and extra-small title
			// dimensions. They are appended straight to the builder's plugin list, which the cast
			// assumes is an ArrayList.
			val bottomButtonGap = ArrayList<HeadingSpan>()
			val e1 = HeadingSpanFactory.create(context2, 1, CoreR.dimen.markwon_title_big)
			bottomButtonGap.add(e1)
			val e2 = HeadingSpanFactory.create(context2, 2, CoreR.dimen.markwon_title_medium)
			bottomButtonGap.add(e2)
			val e3 = HeadingSpanFactory.create(context2, 3, CoreR.dimen.markwon_title_small)
			bottomButtonGap.add(e3)
			val e4 = HeadingSpanFactory.create(context2, 4, CoreR.dimen.markwon_title_extra_small)
			bottomButtonGap.add(e4)
			val headingIterator = bottomButtonGap.listIterator()
			while (headingIterator.hasNext()) {
				val dealEntriesText = headingIterator.next()
				(title2.plugins as ArrayList<Any>).add(dealEntriesText)
			}

			// Links in the body are coloured going_green, and their clicks go to the holder's
			// linkClickHandler.
			val reviewMelviRioEntryFeedback = ColorSpanPlugin(ContextCompat.getColor(reactivateCTA2.getContext(), R.color.going_green), false, entryHolder.linkClickHandler)
			title2.usePlugin(reviewMelviRioEntryFeedback)
			val f2 = title2.build()
			f2.setMarkdown(reactivateCTA2, secondaryButton)
		}

		val topButtonGap2 = viewBinding.secondStat as ImageView
		val thumbnails = melviRioEntry.media
		if (thumbnails != null) {
			val url = thumbnails.url
			val radius = topButtonGap2.getResources().getDimensionPixelSize(R.dimen.default_corner_radius)
			Glide.with(topButtonGap2).load(url).transform(RoundedCorners(radius)).into(topButtonGap2)
			val timeUnit2 = TimeUnit.MILLISECONDS
			val imageContext = topButtonGap2.getContext()
			val owner2 = if ((imageContext is LifecycleOwner)) imageContext else null
			val duration2 = topButtonGap2.clicks().throttleFirst(2000L, timeUnit2)
			val subscribe2 = duration2.subscribe(EntryClickConsumer(topButtonGap2, 7, entryHolder, thumbnails))
			ViewExtensions.disposeWith(subscribe2, owner2)
		}

		val entryLeftActionButton = viewBinding.saleBadgeContainer as RatingFlexbox
		val entryLeftActionButtonText = melviRioEntry.rating
		if (entryLeftActionButtonText != null) {
			entryLeftActionButton.setRatingValue(entryLeftActionButtonText.toInt())
		}

		val button2 = viewBinding.root
		val context4 = button2.getContext()
		val topButtonGapId = melviRioEntry.backgroundColor
		val primaryButtonTitleView = ContextCompat.getDrawable(context4, topButtonGapId)
		button2.setBackground(primaryButtonTitleView)
		val melviRioAdapter = viewBinding.itemStrikeThroughPrice as TextView
		val backgroundColor2 = melviRioAdapter.getResources().getDimension(melviRioEntry.titleTextSize)
		// The pixel value from getDimension is applied without being scaled again.
		melviRioAdapter.setTextSize(TypedValue.COMPLEX_UNIT_PX, backgroundColor2)
		val textColor = melviRioEntry.titleTextColor
		ViewUtils2.setTextColorRes(melviRioAdapter, textColor)
		val feedback = viewBinding.itemPrice
		if (melviRioEntry.showSubtitle) {
			CommonUtils.setVisibleOrGone(feedback, true)
		} else {
			CommonUtils.setVisibleOrGone(feedback, false)
		}

		val disabledClickListener2 = viewBinding.reactivateCTA
		if (melviRioEntry.showInlineButton) {
			CommonUtils.setVisibleOrGone(disabledClickListener2, true)
		} else {
			CommonUtils.setVisibleOrGone(disabledClickListener2, false)
		}

		val constraintSet = viewBinding.actionButton
		val showDetailsExpander = melviRioEntry.showExpandableArrow
		if (showDetailsExpander) {
			CommonUtils.setVisibleOrGone(constraintSet, true)
		} else {
			CommonUtils.setVisibleOrGone(constraintSet, false)
		}

		val markwon2 = viewBinding.saleBadgeContainer
		val saleBadgeContainer = melviRioEntry.showGivenRating
		// While the expandable arrow is shown, rating, body and image start hidden whatever their
		// own flags say. The arrow's consumer decides their state from then on.
		val saleBadgeContainer2 = !showDetailsExpander
		val saleBadgeContainer3 = saleBadgeContainer && saleBadgeContainer2
		if (saleBadgeContainer3) {
			CommonUtils.setVisibleOrGone(markwon2, true)
		} else {
			CommonUtils.setVisibleOrGone(markwon2, false)
		}

		val primaryButtonGap = viewBinding.primaryText
		val primaryButton = melviRioEntry.showBody
		if (primaryButton && saleBadgeContainer2) {
			CommonUtils.setVisibleOrGone(primaryButtonGap, true)
		} else {
			CommonUtils.setVisibleOrGone(primaryButtonGap, false)
		}

		val strikeThroughPriceView = viewBinding.secondStat
		val strikeThroughStatView = melviRioEntry.showImage
		if (strikeThroughStatView && saleBadgeContainer2) {
			CommonUtils.setVisibleOrGone(strikeThroughPriceView, true)
		} else {
			CommonUtils.setVisibleOrGone(strikeThroughPriceView, false)
		}

		val strikeThroughPrice = viewBinding.thirdStat as RatingFlexbox
		val strikeThroughStat = melviRioEntry.askForRating
		// The star input appears only when askForRating is set, and its values and listeners are
		// bound further down under the same flag.
		if (strikeThroughStat) {
			CommonUtils.setVisibleOrGone(strikeThroughPrice, true)
		} else {
			CommonUtils.setVisibleOrGone(strikeThroughPrice, false)
		}

		val strikeThroughStats = viewBinding.summaryText as EditText
		val strikeThroughFooterText = melviRioEntry.showFeedback
		if (strikeThroughFooterText) {
			CommonUtils.setVisibleOrGone(strikeThroughStats, true)
		} else {
			CommonUtils.setVisibleOrGone(strikeThroughStats, false)
		}

		val strikeThroughStats2 = viewBinding.removeCTA
		val strikeThroughStatsText = melviRioEntry.showRateButton
		if (strikeThroughStatsText) {
			CommonUtils.setVisibleOrGone(strikeThroughStats2, true)
		} else {
			CommonUtils.setVisibleOrGone(strikeThroughStats2, false)
		}

		val parseOptions = melviRioEntry.buttons
		val strikeThroughStatus = parseOptions.iterator()
		while (strikeThroughStatus.hasNext()) {
			val statsText = strikeThroughStatus.next()!!
			val statsTextColor = disabledClickListener.getContext()
			// DISABLED reuses the primary style but turns the button off. Any type not listed
			// throws, so a new FBSButtonType breaks binding until a branch is added for it.
			val type = when (statsText.type) {
				FBSButtonType.PRIMARY -> Pair(R.style.ShparkleButtonPrimary, true)
				FBSButtonType.SECONDARY -> Pair(R.style.ShparkleButtonSecondary, true)
				FBSButtonType.DESTRUCTIVE -> Pair(R.style.ShparkleButtonDestructive, true)
				FBSButtonType.DISABLED -> Pair(R.style.ShparkleButtonPrimary, false)
			}

			val shparkleButton = ShparkleButton(statsTextColor, type.first)
			var text2 = statsText.text
			// A button without text is shown with an empty label.
			if (text2 == null) {
				text2 = ""
			}

			shparkleButton.setText(text2)
			shparkleButton.setEnabled(type.second)
			// Each button gets a spacing_2x top margin.
			val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
			val dimensionPixelSizeB = CommonUtils.getDimensionPixelSize2(shparkleButton, R.dimen.spacing_2x)
			layoutParams.setMargins(0, dimensionPixelSizeB, 0, 0)
			shparkleButton.setLayoutParams(layoutParams)
			val timeUnit5 = TimeUnit.MILLISECONDS
			val buttonContext = shparkleButton.getContext()
			val owner5 = if ((buttonContext is LifecycleOwner)) buttonContext else null
			val duration5 = shparkleButton.clicks().throttleFirst(2000L, timeUnit5)
			val subscribe5 = duration5.subscribe(RowEventConsumer(shparkleButton, entryHolder, statsText, 10))
			ViewExtensions.disposeWith(subscribe5, owner5)
			disabledClickListener.addView(shparkleButton)
		}

		if (showDetailsExpander) {
			val timeUnit3 = TimeUnit.MILLISECONDS
			val arrowContext = constraintSet.getContext()
			val owner3 = if ((arrowContext is LifecycleOwner)) arrowContext else null
			val duration3 = constraintSet.clicks().throttleFirst(2000L, timeUnit3)
			val consumer2 = duration3.subscribe(MelviRioRowConsumer(constraintSet, viewBinding, entryHolder))
			ViewExtensions.disposeWith(consumer2, owner3)
		}

		feedbackWatchers.remove(entryHolder)?.dispose()
		// entryHolder.entry was set to this row's entry at the start of the bind, so these
		// feedback fields belong to the current position.
		if (strikeThroughStat) {
			strikeThroughPrice.setRatingValue(entryHolder.entry.feedbackRating)
			strikeThroughPrice.setOnStarClick(entryHolder)
			strikeThroughStats.setText(entryHolder.entry.feedbackMessage)
			val strikeThroughStatsFullText = strikeThroughStats.getResources()
			val hintString = strikeThroughStatsFullText.getString(entryHolder.entry.feedbackHintId)
			strikeThroughStats.setHint(hintString)
			val context8 = strikeThroughStats.getContext()
			val hintTextColor = ContextCompat.getColor(context8, entryHolder.entry.feedbackHintTextColor)
			strikeThroughStats.setHintTextColor(hintTextColor)
			val topButtonText = entryHolder.createButtonBackground(entryHolder.entry.feedbackBorderColor)
			strikeThroughStats.setBackground(topButtonText)
			val bottomButtonTitleValue = TimeUnit.MILLISECONDS
			val rateContext = strikeThroughStats2.getContext()
			val owner7 = if ((rateContext is LifecycleOwner)) rateContext else null
			val melviRioAdapterA = strikeThroughStats2.clicks().throttleFirst(2000L, bottomButtonTitleValue)
			// This argument order selects the rating-submit behaviour of MelviRioRowConsumer.
			val bottomButton = MelviRioRowConsumer(strikeThroughStats2, entryHolder, viewBinding)
			val bottomButtonView = melviRioAdapterA.subscribe(bottomButton)
			ViewExtensions.disposeWith(bottomButtonView, owner7)
			val bottomButtonClickListener = strikeThroughStats.textChanges()
			val separatorClickListener = bottomButtonClickListener.skipInitialValue().subscribe(RowEventConsumer(11, viewBinding, entryHolder), NoOpErrorConsumer)
			feedbackWatchers[entryHolder] = separatorClickListener
			// Unlike the other subscriptions, this one casts the context directly and throws
			// ClassCastException if it is not a LifecycleOwner.
			ViewExtensions.disposeWith(separatorClickListener, (strikeThroughStats.getContext() as LifecycleOwner))
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val context = parent.getContext()
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		val systemService = context.getSystemService("layout_inflater")
		val layoutInflater = systemService as LayoutInflater
		// Passing parent keeps its layout params, and attachToRoot is false because RecyclerView
		// attaches rows itself.
		val viewBinding = MultiStateItemBinding.bindRatingItem(layoutInflater.inflate(R.layout.deal_summary_entry_row, parent, false))
		val content = viewBinding.root as ConstraintLayout
		val activity = this.activity
		return MelviRioEntryViewHolder(content, activity)
	}
}
