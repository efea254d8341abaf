/*
 * Shows an item's questions and answers under a title, or hides the whole section when there is
 * nothing to show. onAttach keeps the host context as a ViewEnabler. onCreateView inflates the
 * container and binds its list area and title. onViewCreated reads the lead props, item and user
 * from the arguments and passes them to showLatestActivities. That method builds a
 * ShpLatestActivitiesView, fills it with rows chosen by the view's style, and sets a
 * ResponseHandler flag that decides whether the view is attached and shown.
 */
package com.peldarex.android.ui.item.fragment

import app.activityresult.ActivityResultHandler
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.viewbinding.ViewBindings
import app.binding2.LinearTextBinding
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.PeldarexActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.latestactivities.mvc.ShpLatestActivitiesView
import com.peldarex.android.ui.latestactivities.views.ActivityView
import com.peldarex.android.ui.latestactivities.views.AnswerFormView
import com.peldarex.android.ui.latestactivities.views.AnswerView
import com.peldarex.android.ui.latestactivities.views.QuestionFormView
import com.peldarex.android.ui.latestactivities.views.QuestionsView
import app.compat.ViewUtils2
import core.canAskQuestion
import app.session.DateFormats
import app.handlers.ResponseHandler
import app.item.description.ItemScreenHost
import provider.ActivityProvider as ShpBasicFunctions
import listeners.QuestionClickListener
import app.item.question.DialogActionListener
import app.item.question.ItemActionClickListener
import app.item.question.ItemActionListener
import app.resources10.AppStringIds
import app.resources10.Layout2
import app.resources10.ViewIds
import app.textwatch.TextWatcherAdapter
import app.sync.SellProcessTracking
import app.item.ui.ViewEnabler
import app.util.CommonUtils.Companion.setVisibleOrGone
import app.watchlist.ListActionType
import java.lang.ref.WeakReference

/**
 * The host context must implement ViewEnabler, or onAttach throws before any view is created.
 */
class ItemQuestionsAnswersFragment : Hilt_ItemQuestionsAnswersFragment() {
  /**
   * Set in onAttach and passed into every ShpLatestActivitiesView; it stays null until the
   * fragment is attached.
   */
  private var viewEnabler: ViewEnabler? = null

  lateinit var sellProcessTracking: SellProcessTracking
  /**
   * The launcher is registered in a field initializer, which AndroidX requires to happen before
   * the fragment is started. It is handed to ShpLatestActivitiesView so the rows it builds can
   * launch activities, with results returned through ActivityResultHandler.
   */
  private val activityLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(
      ActivityResultContracts.StartActivityForResult(),
      ActivityResultHandler(
        this, 21,
      ),
    )

  /**
   * Null until onCreateView succeeds, so every later access goes through a safe call.
   */
  private var binding: LinearTextBinding? = null

  /**
   * Replaced on each showLatestActivities call; its resetFirst flag records whether any rows or
   * forms were built.
   */
  private var responseHandler: ResponseHandler? = null

  /**
   * Starts as empty props and is replaced only when the arguments carry them. It must be set
   * before showLatestActivities, because the constructor there reads it.
   */
  var shubiProps = ShubiProps()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host that does not implement ViewEnabler makes the cast throw; the exception is rethrown
    // with a message instead of being swallowed.
    try {
      this.viewEnabler = context as ViewEnabler
    } catch (unused: ClassCastException) {
      throw ClassCastException("Activity must implement ShpItemFragmentsHolder")
    }
  }

  override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    val root = layoutInflater.inflate(Layout2.item_questions_container, viewGroup, false)

    // id of the child view that is looked up next, reported if it is missing
    var missingId = ViewIds.detail_item_question_container
    // findChildViewById searches the whole inflated subtree, not only its direct children.
    val detailItemQuestionContainer: LinearLayout? =
      ViewBindings.findChildViewById(root, missingId)
    // The lookups are nested so that missingId always holds the id that failed. For example, if
    // the container is found but the title is not, missingId is detail_item_questions_title when
    // the code reaches the throw.
    if (detailItemQuestionContainer != null) {
      missingId = ViewIds.detail_item_questions_title
      val detailItemQuestionsTitle: TextView? =
        ViewBindings.findChildViewById(root, missingId)
      if (detailItemQuestionsTitle != null) {
        // Assumes the root of item_questions_container is a LinearLayout, since the binding takes
        // that type.
        val rootLayout = root as LinearLayout
        binding = LinearTextBinding(
          rootLayout,
          detailItemQuestionContainer,
          detailItemQuestionsTitle,
          0,
        )
        return rootLayout
      }
    }
    // Reached only when one of the two lookups returned null; the resource name makes the error
    // message readable.
    val resourceName = root.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // The props are read before the item and user, because showLatestActivities passes shubiProps
    // to the view constructor. When the key is absent, the default stays.
    arguments?.let {
      BundleCompat.getParcelable(
        it,
        "arg_lead_shubi_props",
        ShubiProps::class.java,
      )?.let { props ->
        shubiProps = props
      }
    }

    // With no arguments nothing is built, and the container keeps its layout's visibility. A
    // missing item or user is replaced by an empty instance, so the list is still built.
    arguments?.let { args: Bundle ->
      val item = BundleCompat.getParcelable(args, "argItem", Item::class.java) ?: Item()

      val user = BundleCompat.getParcelable(args, "argUser", User::class.java) ?: User()

      showLatestActivities(user, item)
    }
  }

  /**
   * Builds a fresh ShpLatestActivitiesView for the item and user, fills it according to its
   * latestActivityStyle, then either attaches it under the title or hides both. Rows are added
   * only when the host activity is an ShpItemActivity with a non-null makeOfferHelper.
   */
  fun showLatestActivities(
    user: User,
    item: Item,
  ) {
    // Initialize the ShpLatestActivitiesView with various parameters
    val activitiesView = ShpLatestActivitiesView(
      (requireActivity() as ShpBasicFunctions),
      viewEnabler,
      ListActionType.ITEMSCREEN,
      item,
      user,
      activityLauncher,
      shubiProps,
    )

    // The handler keeps the view as its target; the code below reads it back through
    // handler.target instead of the local.
    responseHandler = ResponseHandler(activitiesView, 7)
    // If the host is not an ItemScreenHost, or has no makeOfferHelper, no rows are built.
    // resetFirst then keeps whatever value ResponseHandler starts with.
    if (activity is ItemScreenHost) {
      val shpItemActivity = activity as ItemScreenHost?
      if (shpItemActivity != null) {
        (shpItemActivity as ShpItemActivity).makeOfferHelper?.let { makeOfferHelper ->
          responseHandler?.let { handler ->
            val latestActivitiesView = handler.target as ShpLatestActivitiesView
            // activityView is null when the item is null or the chosen branch builds nothing. Any
            // non-null result means views were added.
            val activityView: ViewGroup? = latestActivitiesView.item?.let { item: Item ->
              val style = latestActivitiesView.latestActivityStyle
              val itemContext = latestActivitiesView.itemContext
              when (style) {
                // A single summary row for the whole item.
                ListActionType.WATCHLIST_BUY, ListActionType.WATCHLIST_SELL -> {

                  // show a summary row only if there are questions
                  val questionCount = item.countQuestions
                  val answerCount = item.countAnswers
                  // A summary row appears only when there is at least one question. With 0
                  // questions and 2 answers, the branch yields null.
                  if (questionCount > 0) {
                    val queriesView = ActivityView(latestActivitiesView.context)
                    val avatarUrl = item.avatarQuestions
                    // Each avatar entry becomes the URL baseUrl + entry + "/", resized to
                    // avatarSize. A null resize result is stored as an empty string, so the URL
                    // list keeps one slot per entry.
                    val avatarArray = ArrayList<String>()
                    if (avatarUrl != null) {
                      for (entry in avatarUrl) {
                        avatarArray.add(
                          ViewUtils2.resizeUrl(
                            latestActivitiesView.avatarSize,
                            latestActivitiesView.avatarSize, latestActivitiesView.mediaUrl.baseUrl + entry + "/",
                          ) ?: "",
                        )
                      }
                    }

                    val imageGroup = queriesView.circularImageGroup
                    // Image views are taken from the row's circular group, and loadAvatars pairs
                    // them with the URL list built above.
                    val imageArray = ShpLatestActivitiesView.createAvatarList(imageGroup)
                    setVisibleOrGone(imageGroup, true)
                    latestActivitiesView.loadAvatars(imageArray, avatarArray)

                    // set the static text
                    if (itemContext != null) {
                      val resources = itemContext.getHostActivity().resources
                      if (resources != null) {
                        // Uses plural resources, with the count as both the quantity and the
                        // format argument. With 3 questions and 1 answer, the text is the
                        // 3-question string, a space, then the 1-answer string.
                        var text = resources.getQuantityString(
                          AppStringIds._number_Questions,
                          questionCount, questionCount,
                        )
                        text += " " + resources.getQuantityString(
                          AppStringIds._number_Answers,
                          answerCount, answerCount,
                        )
                        queriesView.showTitleAndText(text, "")
                      }
                    }
                    // Read status is updated for both keys on the same summary row.
                    latestActivitiesView.updateReadStatus(queriesView, "answq")
                    latestActivitiesView.updateReadStatus(queriesView, "askq")
                    val hostActivity = itemContext as Activity?

                    if (hostActivity != null) {
                      val fromWatchlistValue: String
                      // Maps the style to the string that ItemActionClickListener receives:
                      // WATCHLIST_BUY gives "watchlist_buy" and WATCHLIST_SELL gives
                      // "watchlist_sell".
                      fromWatchlistValue = if (style == ListActionType.WATCHLIST_BUY) {
                        "watchlist_buy"
                      } else if (style == ListActionType.WATCHLIST_SELL) {
                        "watchlist_sell"
                      } else {
                        ""
                      }
                      // The row is clickable only when itemContext is available as an Activity.
                      queriesView.setOnClickListener(
                        ItemActionClickListener(
                          item, hostActivity,
                          fromWatchlistValue,
                        ),
                      )
                    }
                    // The row is added to the list and also returned, which later makes resetFirst
                    // true.
                    latestActivitiesView.addView(queriesView)
                    queriesView
                  } else {
                    null
                  }
                }

                // One row per question and answer, followed by the forms.
                ListActionType.ITEMSCREEN -> {
                  val questions = item.questions
                  val userViewer = latestActivitiesView.userViewer
                  // With questions, each one gets a row followed by its answers and possibly an
                  // answer form. Without questions, only the ask form in the else-if branch can
                  // appear.
                  if (questions.isNotEmpty()) {
                    for (question in questions) {
                      // A divider precedes every question row and every answer row, so each row is
                      // separated from the one above it.
                      latestActivitiesView.addDivider()
                      val questionsView = QuestionsView(latestActivitiesView.context)
                      val avatarView = questionsView.avatar
                      val questionID = question.id
                      avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
                      // The avatar is forced to a square of avatarSize on each side.
                      val rlp = RelativeLayout.LayoutParams(
                        latestActivitiesView.avatarSize,
                        latestActivitiesView.avatarSize,
                      )
                      avatarView.layoutParams = rlp

                      val cardBinding = questionsView.binding
                      // The avatar and texts are bound only when both the message and the id are
                      // non-empty. Otherwise the row keeps its layout defaults but still gets its
                      // listeners and is added.
                      if (!TextUtils.isEmpty(question.message) &&
                        !TextUtils.isEmpty(questionID)
                      ) {
                        latestActivitiesView.loadAvatar(
                          ViewUtils2.resizeUrl(
                            latestActivitiesView.avatarSize,
                            latestActivitiesView.avatarSize, question.user.avatarUrl,
                          ),
                          avatarView,
                        )

                        val userName =
                          if (!TextUtils.isEmpty(question.user.name)) {
                            question.user.name
                          } else {
                            ""
                          }
                        val message = question.message
                        // The time is cut to whole seconds and multiplied back below, dropping the
                        // sub-second part: 1500 ms becomes 1 s, then 1000 ms. The date stays
                        // hidden unless createdAt is above 0.
                        val createdAt = question.date.millis / 1000

                        cardBinding.subtitleText.text = message
                        cardBinding.priceText.text = userName
                        val dateText = DateFormats.formatShortDate(createdAt * 1000L)
                        cardBinding.titleText.text = dateText
                        setVisibleOrGone(cardBinding.subtitleText, message.isNotEmpty())
                        setVisibleOrGone(cardBinding.priceText, userName.isNotEmpty())

                        setVisibleOrGone(cardBinding.titleText, (createdAt > 0))
                      }
                      val allowedActivities = item.allowedActivities

                      // The overflow menu shows if the author can be blocked or the question can
                      // be removed. The listener receives the question together with
                      // makeOfferHelper.
                      if (allowedActivities.getBlockableUserIds()
                          .contains(question.user.id) ||
                        allowedActivities.getRemoveQuestionActivities().contains(questionID)
                      ) {
                        questionsView.menuLayout.visibility = View.VISIBLE
                        questionsView.menuLayout.setOnClickListener(
                          DialogActionListener(
                            latestActivitiesView, 5,
                            question, makeOfferHelper,
                          ),
                        )
                      }
                      // Tapping the question row passes the question to QuestionClickListener;
                      // answer rows pass the same question with a different final argument.
                      questionsView.setOnClickListener(
                        QuestionClickListener(
                          latestActivitiesView.activityRules,
                          question, userViewer, 1,
                        ),
                      )
                      latestActivitiesView.addView(questionsView)
                      // Answers are listed under their question in the order they appear in
                      // question.answers.
                      for (answer in question.answers) {
                        latestActivitiesView.addDivider()
                        val answerView = AnswerView(latestActivitiesView.context)
                        val answerAvatarView = answerView.avatar
                        answerAvatarView.scaleType = ImageView.ScaleType.CENTER_CROP

                        // no borders - all avatars have the same look
                        answerAvatarView.setInnerBorderWidth(0)
                        answerAvatarView.setMiddleBorderWidth(0)
                        answerAvatarView.setOuterBorderWidth(0)

                        // Adjusts the layout params the avatar already has, so the AnswerView
                        // layout must give the avatar params before this runs.
                        val params = answerAvatarView.layoutParams
                        params.width = latestActivitiesView.avatarSize
                        params.height = latestActivitiesView.avatarSize
                        answerAvatarView.layoutParams = params
                        val answerCardBinding = answerView.binding

                        latestActivitiesView.loadAvatar(
                          ViewUtils2.resizeUrl(
                            latestActivitiesView.avatarSize,
                            latestActivitiesView.avatarSize,
                            answer.user.avatarUrl,
                          ),
                          answerAvatarView,
                        )
                        val answerUserName = answer.user.name
                        val answerMessage = answer.message
                        // Same truncation to whole seconds as for questions; the date is shown
                        // only when the value is positive.
                        val answerCreatedAt = answer.date.millis / 1000

                        answerCardBinding.subtitleText.text = answerMessage
                        answerCardBinding.priceText.text = answerUserName

                        answerCardBinding.titleText.text = DateFormats.formatShortDate(
                          answerCreatedAt * 1000L,
                        )

                        setVisibleOrGone(answerCardBinding.subtitleText, !answerMessage.isEmpty())
                        setVisibleOrGone(answerCardBinding.priceText, !answerUserName.isEmpty())

                        setVisibleOrGone(answerCardBinding.titleText, answerCreatedAt > 0)

                        // The click listener receives the parent question, not the answer, so
                        // tapping an answer acts on its question.
                        answerView.setOnClickListener(
                          QuestionClickListener(
                            latestActivitiesView.activityRules,
                            question, userViewer, 0,
                          ),
                        )

                        // menu for removing the answer or blocking its author
                        if (item.allowedActivities.getBlockableUserIds()
                            .contains(answer.user.id) ||
                          item.allowedActivities.getRemoveAnswerActivities().contains(answer.id)
                        ) {
                          answerView.menuLayout.visibility = View.VISIBLE
                          answerView.menuLayout.setOnClickListener(
                            DialogActionListener(
                              latestActivitiesView, 4,
                              answer, makeOfferHelper,
                            ),
                          )
                        }
                        latestActivitiesView.addView(answerView)
                      }
                      // The first component of userViewer is compared with the seller id below.
                      val currentUserId = userViewer.component1()
                      // The answer form appears only when the viewer is the seller and the
                      // question is in the answerable set. Both ids must be non-empty, so two
                      // empty ids never count as a match.
                      if (!TextUtils.isEmpty(item.userSeller.id) &&
                        !TextUtils.isEmpty(currentUserId) &&
                        item.userSeller.id == currentUserId &&
                        item.allowedActivities.getAnswerQuestionActivities()
                          .contains(question.id)
                      ) {
                        val answerFormView = AnswerFormView(latestActivitiesView.context)
                        // Stored on the view and overwritten for each answerable question. After
                        // the loop it refers to the last form added.
                        latestActivitiesView.answerFormView = answerFormView
                        latestActivitiesView.styleAvatar(answerFormView.avatar, 2)
                        latestActivitiesView.loadAvatar(
                          ViewUtils2.resizeUrl(
                            latestActivitiesView.avatarSize,
                            latestActivitiesView.avatarSize, userViewer.avatar?.url,
                          ),
                          answerFormView.avatar,
                        )
                        // An activity carrying only the question id tells the listener which
                        // question the submitted answer belongs to.
                        val answerActivity = PeldarexActivity()
                        answerActivity.id = question.id
                        val itemContextReference = WeakReference(latestActivitiesView.itemContext)
                        val hostWeakReference = WeakReference(latestActivitiesView.itemContext)
                        val itemActionListener = ItemActionListener(
                          itemContextReference,
                          hostWeakReference, latestActivitiesView.activityResultLauncher,
                          latestActivitiesView.coroutineScope, latestActivitiesView.dispatcher,
                          latestActivitiesView.questionApi,
                          latestActivitiesView.session,
                        )
                        itemActionListener.item = item
                        itemActionListener.answerActivity = answerActivity
                        // Reads back the form just stored. If the ask text field is not found, no
                        // text watcher is attached.
                        val answerForm: View? = latestActivitiesView.answerFormView
                        if (answerForm != null) {
                          itemActionListener.askView = answerForm
                          val askText = answerForm.findViewById<EditText>(ViewIds.detail_item_ask_text)
                          itemActionListener.askEditText = askText
                          askText?.addTextChangedListener(TextWatcherAdapter(askText, 22))
                        }
                        // Submitting the answer form runs ItemActionListener with the item, answer
                        // activity and text field set above.
                        latestActivitiesView.answerFormView?.submitButton?.setOnClickListener(itemActionListener)
                        latestActivitiesView.addView(answerFormView)
                      }
                    }

                    // Adding an "ask form" under the last question
                    if (canAskQuestion(userViewer, item)) {
                      if (latestActivitiesView.locationManager.isLocationModeOn ||
                        latestActivitiesView.locationManager.loadSavedLocation() != null
                      ) {
                        val question_form = QuestionFormView(
                          latestActivitiesView.context,
                        )
                        // The viewer's avatar is loaded only when logged in with a non-empty
                        // avatar URL; otherwise the form is added without avatar styling.
                        if (latestActivitiesView.session.loginState.isLoggedIn() &&
                          userViewer.avatarUrl.isNotEmpty()
                        ) {
                          val avatarUrl = userViewer.avatarUrl
                          val resized_url = ViewUtils2.resizeUrl(
                            latestActivitiesView.avatarSize,
                            latestActivitiesView.avatarSize, avatarUrl,
                          )
                          latestActivitiesView.styleAvatar(question_form.avatar, 0)
                          latestActivitiesView.loadAvatar(resized_url, question_form.avatar)
                        }
                        latestActivitiesView.bindQuestionForm(question_form)

                        // pre-populate the question form with a saved draft and drop the drafts
                        latestActivitiesView.formClickListener?.let { listener ->
                          val questionDrafts = PeldarexApplication.questionDrafts
                          if (!TextUtils.isEmpty(questionDrafts[listener.item?.id ?: ""])) {
                            listener.formView?.findViewById<EditText>(ViewIds.detail_item_ask_text)
                              ?.let { editText ->
                                editText.setText(questionDrafts[listener.item?.id ?: ""])
                              }
                            questionDrafts.clear()
                          }
                        }
                        val askEditText = question_form.askEditText
                        // Attaches the same kind of watcher to the ask field as the answer form's
                        // text field.
                        askEditText.addTextChangedListener(TextWatcherAdapter(askEditText, 22))

                        latestActivitiesView.addView(question_form)
                      }
                    }
                    // Always non-null in this branch, so a list with at least one question always
                    // counts as built.
                    latestActivitiesView
                  } else if (style == ListActionType.ITEMSCREEN && canAskQuestion(userViewer, item)) {
                    val questionForm = QuestionFormView(
                      latestActivitiesView.context,
                    )

                    latestActivitiesView.styleAvatar(questionForm.avatar, 0)
                    if (latestActivitiesView.session.loginState.isLoggedIn()) {
                      latestActivitiesView.loadAvatar(
                        ViewUtils2.resizeUrl(
                          latestActivitiesView.avatarSize,
                          latestActivitiesView.avatarSize, userViewer.avatarUrl,
                        ),
                        questionForm.avatar,
                      )
                    }

                    latestActivitiesView.bindQuestionForm(questionForm)
                    latestActivitiesView.addView(questionForm)
                    latestActivitiesView
                  } else {
                    // Nothing was built, so the section is hidden below.
                    null
                  }
                }
              }
            }

            // Records whether the style branch produced a view; this flag alone decides what the
            // fragment shows.
            handler.resetFirst = activityView != null
          }
        }
      }
    }
    // A missing handler or flag counts as false, which hides the section.
    val resetFirst = ViewUtils2.orFalse(responseHandler?.resetFirst)
    // Old rows are removed first, so repeated calls replace the list instead of stacking copies.
    binding?.secondaryLayout?.removeAllViews()
    if (resetFirst) {
      // The title and container are made visible only together with the newly built view.
      binding?.secondaryLayout?.addView(activitiesView)
      binding?.titleText?.visibility = View.VISIBLE
      binding?.secondaryLayout?.visibility = View.VISIBLE
    } else {
      // no questions/answers, so hide title and container
      binding?.titleText?.visibility = View.GONE
      binding?.secondaryLayout?.visibility = View.GONE
    }
  }
}
