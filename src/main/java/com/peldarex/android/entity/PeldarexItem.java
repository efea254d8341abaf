/*
 * Models one marketplace listing as seen by the app, and carries it between Android components as
 * a Parcelable. Listing details, counters, flags, activity groups with their per-group maps, and
 * badge inputs are all kept in fields of a single object. writeToParcel writes a fixed sequence of
 * values after the superclass's own data, and the private Parcel constructor reads them back in
 * exactly the same order. Many getters create an empty collection or a fallback value when a field
 * is null, so callers rarely see null. Derived answers such as editability checks, the chat or
 * active group lookup and the badge list are computed on each call from this shared state.
 */
package com.peldarex.android.entity;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldarex.android.entity.badges.BusinessBadge;
import com.peldarex.android.ui.customviews.ItemBadge;
import com.peldarex.elisa.core.deal.DealState;
import com.peldarex.elisa.core.deal.DistanceUnit;
import com.peldarex.elisa.core.deal.InteractionType;
import com.peldarex.elisa.core.entity.ExtendedCarDetails;
import com.peldarex.elisa.core.entity.PaymentSummary;
import com.peldarex.elisa.core.entity.PeldarexAction;
import com.peldarex.elisa.core.entity.PeldarexGeoPosition;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.elisa.core.entity.item.CancelInfo;
import com.peldarex.elisa.core.entity.item.ChatMessage;
import com.peldarex.elisa.core.entity.item.ItemParcel;
import com.peldarex.elisa.core.entity.item.ItemScreenBanner;
import com.peldarex.android.core.common.entity.item.OfferType;
import com.peldarex.elisa.core.entity.item.PaymentOptions;
import com.peldarex.elisa.core.entity.item.Pill;
import com.peldarex.elisa.core.entity.item.Price;
import com.peldarex.elisa.core.entity.item.ReactivationStatus;
import com.peldarex.android.core.network.entity.RemoteCategoryItemDetails;

import com.peldarex.android.core.common.entity.item.CategoryItemDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class PeldarexItem extends PeldarexDiscoverItem {
   /**
    * Starts as "" in every constructor; getBuyerAgId returns whatever was last stored here.
    */
   @NonNull
   private String buyerAgId;
   /**
    * Set either directly with setDateUpdated(Date) or from seconds with setDateUpdate(long), which
    * converts to milliseconds first.
    */
   private Date dateUpdate = null;
   private boolean hasItemRecommendations;
   private String defaultAgId;
   /**
    * Stays null unless set; it is the last value written to and read from the parcel.
    */
   @Nullable
   private Price voucherPrice;
   /**
    * Holds the raw remote entries; getProperties converts them into a new CategoryItemDetails list
    * on every call instead of caching the result.
    */
   @Nullable
   private List<RemoteCategoryItemDetails> properties;
   /**
    * Defaults to "month" in all three constructors and is overwritten when a parcel is read.
    */
   private String priceInterval;
   private String carMileageUnit;
   private boolean isLicenceLookupItem;
   /**
    * Maps a key to a list of ids; the keys "ui", "ao" and "ca_dc" drive the editability checks,
    * and the first id under "ch" picks the chat group.
    */
   private Map<String, List<String>> allowedActivities;
   private boolean isLikedByTheViewer;
   private boolean isWatchedByTheViewer;
   private int countLikes;
   private int countQuestions;
   private int countAnswers;
   /**
    * A CopyOnWriteArrayList, so iterating the list returned by getNotifications while items are
    * added does not throw.
    */
   private List<PeldarexItemNotification> notifications;
   private List<String> categories;
   private List<PeldarexMediaItem> mediaItems;
   /**
    * Keyed by activity-group id; a group counts as canceled only when its key maps to a non-null
    * CancelInfo.
    */
   private Map<String, CancelInfo> canceledDialogues;
   private Map<String, DCInfo> dcInfos;
   /**
    * Per activity-group interaction type; isTransactionalDialog treats a group as transactional
    * when its entry here is CHAT.
    */
   private Map<String, InteractionType> activityGroupInteractionType;
   private Map<String, User> activityGroupUser;
   private Map<String, Integer> activityGroupRatings;
   private List<PeldarexActivity> latestActivities;
   private List<PeldarexActivity> activities;
   private List<ChatMessage> chatMessages;
   private List<PeldarexQuestion> questions;
   /**
    * Activity-group id to its activities; both group lookups below walk this map in HashMap
    * iteration order.
    */
   private Map<String, List<PeldarexActivity>> activityGroups;
   private String itemStoreDefaultTab;
   private List<String> storeProducts;
   /**
    * Keyed by the distance unit string given to addDistanceIndicator; like activityGroups,
    * activities and the ratings map, writeToParcel does not write it.
    */
   private Map<String, DistanceIndicator> distanceIndicators;
   private User userSeller;
   private User userBuyer;
   /**
    * Boxed Double with -1.0 as its "no offer" default; writeToParcel unboxes it through
    * writeDouble, so it must hold a value when the item is parcelled.
    */
   private Double pendingItemLastOffer;
   private String pendingItemActivityId;
   private String pendingItemActivityGroupId;
   private boolean mSold;
   private boolean mRated;
   private String mRatingIdAg;
   private String distance;
   private int carMileage;
   /**
    * Group ids skipped by findOtherUserActiveActivityGroup; addCancelledActivityGroup appends
    * without removing duplicates.
    */
   private List<String> cancelledActivtyGroups;
   /**
    * May stay null until getDistanceUnit replaces it with NONE.
    */
   private DistanceUnit distanceUnit;
   private boolean shippable;
   private DealState dealState;
   /**
    * LISTED by default; isItemStatusOnHold calls equals on it, so it must not be null when that
    * check runs.
    */
   private ReactivationStatus reactivationStatus;
   private boolean onHoldBadge;
   private String watchlistGroup;
   private int roomsCount;
   private double housingArea;
   private String housingUnit;
   private boolean isHousingItem;
   /**
    * Kept non-null by the constructors and by setCondition, which ignores null; a parcel read
    * assigns whatever readString returns.
    */
   @NonNull
   private String condition;
   /**
    * Starts as the invalid sentinel from invalidGeoPosition, and getGeoPosition may replace it
    * with a position built from location.
    */
   private PeldarexGeoPosition geoPosition;
   private boolean isProSellerItem;
   private ExtendedCarDetails car;
   private ItemParcel parcel;
   private PaymentOptions paymentOptions;
   private PaymentSummary paymentSummary;
   private String url = "";
   private String description = "";
   private String locality = "";
   /**
    * Defaults to (0, 0) and is always written to the parcel as two floats; within this class it is
    * only read as the fallback source for getGeoPosition.
    */
   @Deprecated
   private PointF location = new PointF();
   private String currency = "";
   /**
    * -1.0 serves as the unset price; getPrice boxes it into a Double.
    */
   private double price = -1.0;
   private Date dateStart = null;
   private Date dateEnd = null;
   private Date dateSold = null;
   private boolean isClosed;
   private boolean forFree;
   private boolean isNew;
   private String market;
   private boolean pendingItemCanBeAccepted;
   /**
    * -1.0 until setPriceSold runs, matching the other price sentinels.
    */
   private double priceSold;
   private List<String> avatarQuestions;
   private List<String> adKeywords;
   private boolean manualGeoPosition;
   private boolean allowUrls;
   private String itemRecommendationsOpaqueData;
   private boolean inactive;
   /**
    * -1.0 means no original price; isOriginalPriceAvailable compares against exactly this value.
    */
   private double originalPrice;
   /**
    * Action lists keyed by activity id; they travel through the parcel as one Bundle of
    * ArrayLists.
    */
   private Map<String, List<PeldarexAction>> onEnterActions;
   private String fivePointPurchaseUrl;
   private List<ItemIAPProduct> iapProducts;
   private List<BusinessBadge> businessBadges;
   private boolean dcCountLimitReached;
   private LeadsUserType leadsUserType;
   private OfferType offerType;
   /**
    * A BigDecimal price kept apart from the double price field; each has its own setter and is
    * parcelled separately.
    */
   private BigDecimal mPrice;
   /**
    * Compared against the literal codes "pm_2", "pm_3" and "pm_4"; a null dialog type makes all
    * three checks false.
    */
   private String dialogType;
   private int carRegistrationYear;
   private boolean hasCarSpecs;
   private boolean isOnSale;
   private boolean deliveryAllowed;
   private boolean isRestricted;
   private boolean isFullSpanItem;
   private boolean showMessageSellerButton;
   private boolean hasPromotedBadge;
   private InteractionType interactionType;
   private Pill deliveryPill;
   private ItemScreenBanner itemScreenBanner;

   public void setDistance(String distance) {
      this.distance = distance;
   }

   public void setDistanceUnit(@NonNull DistanceUnit distanceUnit) {
      this.distanceUnit = distanceUnit;
   }

   public String getDistance() {
      return this.distance;
   }

   /**
    * Stores NONE into the field instead of only returning it, so a later writeToParcel writes NONE
    * rather than null.
    */
   @NonNull
   public DistanceUnit getDistanceUnit() {
      if (this.distanceUnit == null) {
         this.distanceUnit = DistanceUnit.NONE;
      }

      return this.distanceUnit;
   }

   /**
    * Recreates the map if it is null, then reports true only for a non-null stored value; an id
    * that was added with a null CancelInfo reads as not canceled.
    */
   public boolean isCanceledDialogue(String activityGroupId) {
      if (this.canceledDialogues == null) {
         this.canceledDialogues = new HashMap();
      }

      return this.canceledDialogues.get(activityGroupId) != null;
   }

   /**
    * Walks every group but can only match the entry whose key equals activityGroupId, so the
    * result is true only when that group exists and its interaction type is CHAT. For a group "g1"
    * with type CHAT the result is true; if "g1" is missing from activityGroups it is false even
    * when the type map holds CHAT for it.
    */
   public boolean isTransactionalDialog(String activityGroupId) {
      for (Map.Entry<String, List<PeldarexActivity>> entry : this.getActivityGroups().entrySet()) {
         if (entry.getKey().equals(activityGroupId) && this.getInteractionTypeForActivityGroup(activityGroupId) == InteractionType.CHAT) {
            return true;
         }
      }

      return false;
   }

   /**
    * Putting an id that already exists replaces its whole activity list instead of merging the two
    * lists.
    */
   public void addActivityGroup(String activityGroupId, List<PeldarexActivity> activities) {
      if (this.activityGroups == null) {
         this.activityGroups = new HashMap();
      }

      this.activityGroups.put(activityGroupId, activities);
   }

   /**
    * Does not create the list lazily; it relies on the constructors having initialised it.
    */
   public void addCancelledActivityGroup(String activityGroupId) {
      this.cancelledActivtyGroups.add(activityGroupId);
   }

   public void addActivity(PeldarexActivity activity) {
      if (this.activities == null) {
         this.activities = new ArrayList();
      }

      this.activities.add(activity);
   }

   public void addQuestion(PeldarexQuestion question) {
      if (this.questions == null) {
         this.questions = new CopyOnWriteArrayList();
      }

      this.questions.add(question);
   }

   public void addChatMessage(ChatMessage chatMessage) {
      if (this.chatMessages == null) {
         this.chatMessages = new CopyOnWriteArrayList();
      }

      this.chatMessages.add(chatMessage);
   }

   public void addLatestActivity(PeldarexActivity activity) {
      if (this.latestActivities == null) {
         this.latestActivities = new CopyOnWriteArrayList();
      }

      this.latestActivities.add(activity);
   }

   public void setCountLikes(int count) {
      this.countLikes = count;
   }

   public int getCountLikes() {
      return this.countLikes;
   }

   /**
    * Insertion order matters: the first item added becomes the default media item and position 0
    * in getMediaItem.
    */
   public void addMediaItem(PeldarexMediaItem mediaItem) {
      if (this.mediaItems == null) {
         this.mediaItems = new ArrayList();
      }

      this.mediaItems.add(mediaItem);
   }

   public List<PeldarexMediaItem> getMediaItems() {
      return this.mediaItems;
   }

   /**
    * Returns null for any position at or past the end. A negative position passes the size check
    * and reaches get, which throws IndexOutOfBoundsException.
    */
   public PeldarexMediaItem getMediaItem(int position) {
      return this.mediaItems != null && this.mediaItems.size() > position ? this.mediaItems.get(position) : null;
   }

   @Override
   public PeldarexMediaItem getDefaultMediaItem() {
      return this.mediaItems != null && this.mediaItems.size() > 0 ? this.mediaItems.get(0) : null;
   }

   public int getMediaUrlCount() {
      return this.mediaItems == null ? 0 : this.mediaItems.size();
   }

   public void addNotification(PeldarexItemNotification notification) {
      if (this.notifications == null) {
         this.notifications = new CopyOnWriteArrayList();
      }

      this.notifications.add(notification);
   }

   /**
    * Returns the live list, so callers that add to it change this item.
    */
   public List<PeldarexItemNotification> getNotifications() {
      if (this.notifications == null) {
         this.notifications = new CopyOnWriteArrayList();
      }

      return this.notifications;
   }

   public void setCountQuestions(int countQuestions) {
      this.countQuestions = countQuestions;
   }

   public int getCountQuestions() {
      return this.countQuestions;
   }

   public void setCountAnswers(int countQuestions) {
      this.countAnswers = countQuestions;
   }

   public int getCountAnswers() {
      return this.countAnswers;
   }

   public void setCurrency(String currency) {
      this.currency = currency;
   }

   public String getCurrency() {
      return this.currency;
   }

   public void setDateStart(Date dateStart) {
      this.dateStart = dateStart;
   }

   // The long overloads take seconds since the epoch
   public void setDateStart(long dateStart) {
      // Converts seconds to the milliseconds Date expects; 86400 becomes 86400000.
      this.setDateStart(new Date(dateStart * 1000L));
   }

   public void setDateEnd(long dateEnd) {
      this.setDateEnd(new Date(dateEnd * 1000L));
   }

   public void setDateSold(long dateSold) {
      this.setDateSold(new Date(dateSold * 1000L));
   }

   /**
    * Routes to setDateUpdated, whose name differs from this overload, and stores into dateUpdate.
    */
   public void setDateUpdate(long dateUpdated) {
      this.setDateUpdated(new Date(dateUpdated * 1000L));
   }

   public Date getDateStart() {
      return this.dateStart;
   }

   public void setDateEnd(Date dateEnd) {
      this.dateEnd = dateEnd;
   }

   public Date getDateEnd() {
      return this.dateEnd;
   }

   public void setDateUpdated(Date dateUpdated) {
      this.dateUpdate = dateUpdated;
   }

   public Date getDateUpdate() {
      return this.dateUpdate;
   }

   public void setDateSold(Date dateSold) {
      this.dateSold = dateSold;
   }

   public Date getDateSold() {
      return this.dateSold;
   }

   public boolean isWatchedByTheViewer() {
      return this.isWatchedByTheViewer;
   }

   public boolean isLikedByTheViewer() {
      return this.isLikedByTheViewer;
   }

   public void setProperties(@Nullable List<RemoteCategoryItemDetails> properties) {
      this.properties = properties;
   }

   /**
    * Returns an empty list when no properties were set, so callers never see null. Editing the
    * returned list does not change the stored properties.
    */
   @NonNull
   public List<CategoryItemDetails> getProperties() {
      if (this.properties == null) {
         return new ArrayList();
      } else {
         // A missing text maps to "", as in the item mapper.
         List<CategoryItemDetails> mapped = new ArrayList<>(this.properties.size());
         for (RemoteCategoryItemDetails details : this.properties) {
            mapped.add(new CategoryItemDetails(Objects.toString(details.getName(), ""), Objects.toString(details.getValue(), ""), Objects.toString(details.getValueLabel(), ""), Objects.toString(details.getLabel(), "")));
         }
         return mapped;
      }
   }

   public void setWatchedByTheViewer(boolean isWatchedByTheViewer) {
      this.isWatchedByTheViewer = isWatchedByTheViewer;
   }

   public void setLikedByTheViewer(boolean isLikedByTheViewer) {
      this.isLikedByTheViewer = isLikedByTheViewer;
   }

   public void setClosed(boolean isClosed) {
      this.isClosed = isClosed;
   }

   public boolean isClosed() {
      return this.isClosed;
   }

   public void setForFree(boolean isForFree) {
      this.forFree = isForFree;
   }

   public boolean isForFree() {
      return this.forFree;
   }

   public void setNew(boolean isNew) {
      this.isNew = isNew;
   }

   public boolean isNew() {
      return this.isNew;
   }

   public void setRated(boolean rated) {
      this.mRated = rated;
   }

   public boolean isRated() {
      return this.mRated;
   }

   public void setRatingAgId(String ratingAgId) {
      this.mRatingIdAg = ratingAgId;
   }

   public String getRatingAgId() {
      return this.mRatingIdAg;
   }

   /**
    * Replaces every existing category with a one-entry list. A null argument is stored, and
    * getCategory then returns null.
    */
   public void setCategory(String category) {
      List<String> categoryList = new ArrayList();
      categoryList.add(category);
      this.categories = categoryList;
   }

   @Nullable
   public String getCategory() {
      // Reads the raw first entry without sanitize, so a blank first category is returned here
      // even though getCategories would drop it.
      return this.categories != null && this.categories.size() > 0 ? this.categories.get(0) : null;
   }

   /**
    * True only when the first category is exactly "jo"; a null or empty first category gives
    * false.
    */
   public boolean isJobListing() {
      return !TextUtils.isEmpty(this.getCategory()) ? "jo".equals(this.getCategory()) : false;
   }

   public boolean isPM2DialogType() {
      return "pm_2".equals(this.dialogType);
   }

   public boolean isPM4DialogType() {
      return "pm_4".equals(this.dialogType);
   }

   public boolean isPM3DialogType() {
      return "pm_3".equals(this.dialogType);
   }

   public void setCategories(List<String> categories) {
      this.categories = categories;
   }

   /**
    * Returns a filtered copy, so adding to the result does not change the item; use setCategories
    * or setCategory to change categories.
    */
   @NonNull
   public List<String> getCategories() {
      if (this.categories == null) {
         this.categories = new ArrayList();
      }

      return this.sanitize(this.categories);
   }

   public void setAvatarQuestions(List<String> avatarQuestions) {
      this.avatarQuestions = avatarQuestions;
   }

   /**
    * Replaces the stored keywords with the given list instead of appending, and keeps the caller's
    * list object.
    */
   public void addKeywords(List<String> keywords) {
      this.adKeywords = keywords;
   }

   public List<String> getAdKeywords() {
      return this.adKeywords;
   }

   public List<String> getAvatarQuestions() {
      if (this.avatarQuestions == null) {
         this.avatarQuestions = new ArrayList();
      }

      return this.avatarQuestions;
   }

   // Drops null and blank entries
   private List<String> sanitize(List<String> list) {
      List<String> result = new ArrayList();
      Iterator<String> iterator = list.iterator();

      while(iterator.hasNext()) {
         String cat = iterator.next();
         if (cat != null && !cat.trim().isEmpty()) {
            result.add(cat);
         }
      }

      return result;
   }

   public void setStoreProducts(List<String> storeProducts) {
      this.storeProducts = storeProducts;
   }

   public List<String> getStoreProducts() {
      return this.storeProducts;
   }

   /**
    * Replaces any list already stored under the same id.
    */
   public void addOnEnterActions(String id, ArrayList<PeldarexAction> actions) {
      this.onEnterActions.put(id, actions);
   }

   /**
    * Copies each list into a new ArrayList because putParcelableArrayList only accepts ArrayList;
    * a null list value would make that copy throw.
    */
   private void writeOnEnterActions(Parcel dest) {
      Bundle extras = new Bundle();
      Iterator<String> iterator = this.onEnterActions.keySet().iterator();

      while(iterator.hasNext()) {
         String id = iterator.next();
         extras.putParcelableArrayList(id, new ArrayList<>(this.onEnterActions.get(id)));
      }

      dest.writeBundle(extras);
   }

   /**
    * Discards the existing map and rebuilds it only from the bundle's keys, so entries added
    * before the parcel read are not kept.
    */
   private void readOnEnterActions(Bundle extras) {
      this.onEnterActions = new HashMap();
      Iterator<String> iterator = extras.keySet().iterator();

      while(iterator.hasNext()) {
         String id = iterator.next();
         this.onEnterActions.put(id, extras.getParcelableArrayList(id));
      }

   }

   /**
    * Returns a copy, or an empty list for an unknown id, so callers can change the result freely.
    */
   public ArrayList<PeldarexAction> getOnEnterActions(String activityId) {
      List<PeldarexAction> list = this.onEnterActions.get(activityId);
      return list != null ? new ArrayList<>(list) : new ArrayList<>();
   }

   public Map<String, List<String>> getAllowedActivities() {
      if (this.allowedActivities == null) {
         this.allowedActivities = new HashMap();
      }

      return this.allowedActivities;
   }

   public Map<String, List<PeldarexActivity>> getActivityGroups() {
      if (this.activityGroups == null) {
         this.activityGroups = new HashMap();
      }

      return this.activityGroups;
   }

   public List<PeldarexActivity> getActivities() {
      if (this.activities == null) {
         this.activities = new ArrayList();
      }

      return this.activities;
   }

   public List<PeldarexQuestion> getQuestions() {
      if (this.questions == null) {
         this.questions = new CopyOnWriteArrayList();
      }

      return this.questions;
   }

   public List<ChatMessage> getChatMessages() {
      if (this.chatMessages == null) {
         this.chatMessages = new CopyOnWriteArrayList();
      }

      return this.chatMessages;
   }

   public List<PeldarexActivity> getLatestActivities() {
      if (this.latestActivities == null) {
         this.latestActivities = new CopyOnWriteArrayList();
      }

      return this.latestActivities;
   }

   public void setSold(boolean sold) {
      this.mSold = sold;
   }

   public boolean isSold() {
      return this.mSold;
   }

   public boolean isOnHoldBadge() {
      return this.onHoldBadge;
   }

   /**
    * True when the item is not sold and its status is anything other than LISTED. A sold item
    * gives false whatever its status, and an unsold LISTED item also gives false.
    */
   public Boolean isItemStatusOnHold() {
      return !this.isSold() && !this.reactivationStatus.equals(ReactivationStatus.LISTED);
   }

   /**
    * Every constructor assigns the same defaults in the same order; any new field default has to
    * be added to all three constructors, including the Parcel one.
    */
   public PeldarexItem() {
      this.notifications = new CopyOnWriteArrayList();
      this.questions = new CopyOnWriteArrayList();
      this.isLikedByTheViewer = false;
      this.allowedActivities = new HashMap();
      this.latestActivities = new CopyOnWriteArrayList();
      this.activityGroupInteractionType = new HashMap();
      this.activityGroupUser = new HashMap();
      this.pendingItemLastOffer = -1.0D;
      this.chatMessages = new CopyOnWriteArrayList();
      this.priceSold = -1.0D;
      this.categories = new ArrayList();
      this.storeProducts = null;
      this.mediaItems = new ArrayList();
      this.canceledDialogues = new HashMap();
      this.dcInfos = new HashMap();
      this.activityGroupRatings = new HashMap();
      this.distance = null;
      this.activities = new ArrayList();
      this.activityGroups = new HashMap();
      this.pendingItemCanBeAccepted = false;
      this.pendingItemActivityId = "";
      this.pendingItemActivityGroupId = "";
      this.countQuestions = 0;
      this.countAnswers = 0;
      this.countLikes = 0;
      this.isWatchedByTheViewer = false;
      this.avatarQuestions = new ArrayList();
      this.watchlistGroup = "";
      // roomsCount, housingArea, carMileage and originalPrice use -1 as their unset value, while
      // the counters start at 0.
      this.roomsCount = -1;
      this.housingArea = -1.0D;
      this.housingUnit = "";
      this.priceInterval = "month";
      this.geoPosition = invalidGeoPosition();
      this.isProSellerItem = false;
      this.carMileage = -1;
      this.adKeywords = new ArrayList();
      this.originalPrice = -1.0D;
      this.fivePointPurchaseUrl = "";
      this.onEnterActions = new HashMap();
      this.iapProducts = new ArrayList();
      this.shippable = false;
      this.condition = "";
      this.buyerAgId = "";
      this.businessBadges = new ArrayList();
      this.reactivationStatus = ReactivationStatus.LISTED;
      this.onHoldBadge = false;
      this.dcCountLimitReached = false;
      this.leadsUserType = LeadsUserType.NONE;
      this.offerType = OfferType.POSTAGE;
      this.isClosed = false;
      this.forFree = false;
      this.isNew = false;
      this.cancelledActivtyGroups = new ArrayList();
      this.distanceIndicators = new HashMap();
      this.market = null;
      this.manualGeoPosition = false;
      this.hasItemRecommendations = false;
      this.allowUrls = false;
      this.itemRecommendationsOpaqueData = "";
      this.inactive = false;
   }

   /**
    * Applies the same defaults as the no-argument constructor and only then sets the id.
    */
   public PeldarexItem(String id) {
      this.notifications = new CopyOnWriteArrayList();
      this.questions = new CopyOnWriteArrayList();
      this.isLikedByTheViewer = false;
      this.allowedActivities = new HashMap();
      this.latestActivities = new CopyOnWriteArrayList();
      this.activityGroupInteractionType = new HashMap();
      this.activityGroupUser = new HashMap();
      this.pendingItemLastOffer = -1.0D;
      this.chatMessages = new CopyOnWriteArrayList();
      this.priceSold = -1.0D;
      this.categories = new ArrayList();
      this.storeProducts = null;
      this.mediaItems = new ArrayList();
      this.canceledDialogues = new HashMap();
      this.dcInfos = new HashMap();
      this.activityGroupRatings = new HashMap();
      this.distance = null;
      this.activities = new ArrayList();
      this.activityGroups = new HashMap();
      this.pendingItemCanBeAccepted = false;
      this.pendingItemActivityId = "";
      this.pendingItemActivityGroupId = "";
      this.countQuestions = 0;
      this.countAnswers = 0;
      this.countLikes = 0;
      this.isWatchedByTheViewer = false;
      this.avatarQuestions = new ArrayList();
      this.watchlistGroup = "";
      this.roomsCount = -1;
      this.housingArea = -1.0D;
      this.housingUnit = "";
      this.priceInterval = "month";
      this.geoPosition = invalidGeoPosition();
      this.isProSellerItem = false;
      this.carMileage = -1;
      this.adKeywords = new ArrayList();
      this.originalPrice = -1.0D;
      this.fivePointPurchaseUrl = "";
      this.onEnterActions = new HashMap();
      this.iapProducts = new ArrayList();
      this.shippable = false;
      this.condition = "";
      this.buyerAgId = "";
      this.businessBadges = new ArrayList();
      this.reactivationStatus = ReactivationStatus.LISTED;
      this.onHoldBadge = false;
      this.dcCountLimitReached = false;
      this.leadsUserType = LeadsUserType.NONE;
      this.offerType = OfferType.POSTAGE;
      this.isClosed = false;
      this.forFree = false;
      this.isNew = false;
      this.cancelledActivtyGroups = new ArrayList();
      this.distanceIndicators = new HashMap();
      this.market = null;
      this.manualGeoPosition = false;
      this.hasItemRecommendations = false;
      this.allowUrls = false;
      this.itemRecommendationsOpaqueData = "";
      this.inactive = false;
      this.setId(id);
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setLocality(String locality) {
      this.locality = locality;
   }

   public void setDialogType(String dialogType) {
      this.dialogType = dialogType;
   }

   public String getDescription() {
      return this.description;
   }

   public String getLocality() {
      return this.locality;
   }

   // Falls back to the legacy location point when no valid position is set
   @NonNull
   public PeldarexGeoPosition getGeoPosition() {
      // Checks the legacy point only while the stored position is invalid, and keeps the converted
      // point only if it is valid too, so later calls skip the conversion.
      if (!this.geoPosition.isValid()) {
         PeldarexGeoPosition position = geoPositionForPoint(this.location);
         if (position.isValid()) {
            this.geoPosition = position;
         }
      }

      return this.geoPosition;
   }

   public void setGeoPosition(PeldarexGeoPosition geoPosition) {
      // Null is turned into the invalid sentinel instead of being stored, which keeps the isValid
      // call in getGeoPosition free of null.
      if (geoPosition == null) {
         this.geoPosition = invalidGeoPosition();
         return;
      }

      this.geoPosition = geoPosition;
   }

   /**
    * 30000 lies outside both coordinate ranges, so this position always fails isValid.
    */
   private static PeldarexGeoPosition invalidGeoPosition() {
      return new PeldarexGeoPosition(30000.0d, 30000.0d);
   }

   /**
    * Widens the float coordinates to doubles; the x value goes first and the y value second.
    */
   private static PeldarexGeoPosition geoPositionForPoint(PointF point) {
      return new PeldarexGeoPosition(point.x, point.y);
   }

   /**
    * The boxed argument is unboxed into the primitive field, so passing null throws
    * NullPointerException.
    */
   public void setPrice(Double price) {
      this.price = price;
   }

   public Double getPrice() {
      return this.price;
   }

   public void setWatchlistGroup(String watchlistGroup) {
      this.watchlistGroup = watchlistGroup;
   }

   public String getWatchlistGroup() {
      return this.watchlistGroup;
   }

   public String getDefaultAgId() {
      return this.defaultAgId;
   }

   public void setDefaultAgId(String defaultAgId) {
      this.defaultAgId = defaultAgId;
   }

   /**
    * A non-empty "ui" list returns true right away. Otherwise, when "ao" is present the answer is
    * true only if its list is empty; with no "ao" key the answer is true. For example, ui=[] with
    * ao=["x"] gives false, and ui=["y"] with ao=["x"] gives true. A key mapped to null throws from
    * requireNonNull.
    */
   public boolean isItemEditableWithActiveOffers() {
      if (this.getAllowedActivities().containsKey("ui")) {
         List<String> activitiesBuyer = this.getAllowedActivities().get("ui");
         if (!Objects.requireNonNull(activitiesBuyer).isEmpty()) {
            return true;
         }
      }

      if (this.getAllowedActivities().containsKey("ao")) {
         List<String> activitiesBuyer = this.getAllowedActivities().get("ao");
         return Objects.requireNonNull(activitiesBuyer).isEmpty();
      } else {
         return true;
      }
   }

   /**
    * Only one case gives false: "ui" is present with an empty list and a "ca_dc" key exists. For
    * example, ui=[] with ca_dc present gives false, while ui=["y"] with ca_dc present gives true,
    * and a missing "ui" key also gives true.
    */
   public boolean isItemEditableWithAcceptedOffer() {
      boolean isEditableWithAcceptedOfferAgBuyerSeller = true;
      if (this.getAllowedActivities().containsKey("ui")) {
         List<String> activitiesBuyer = this.getAllowedActivities().get("ui");
         if (Objects.requireNonNull(activitiesBuyer).isEmpty()) {
            if (!this.getAllowedActivities().containsKey("ca_dc")) {
               isEditableWithAcceptedOfferAgBuyerSeller = true;
            } else {
               isEditableWithAcceptedOfferAgBuyerSeller = false;
            }
         }
      }

      return isEditableWithAcceptedOfferAgBuyerSeller;
   }

   @Nullable
   public String getUrl() {
      return this.url;
   }

   public void setBigDecimalPrice(BigDecimal price) {
      this.mPrice = price;
   }

   public BigDecimal getBigDecimalPrice() {
      return this.mPrice;
   }

   public void hasItemRecommendations(boolean hasItemRecommendations) {
      this.hasItemRecommendations = hasItemRecommendations;
   }

   public boolean hasItemRecommendations() {
      return this.hasItemRecommendations;
   }

   public void setAllowUrls(boolean allowUrls) {
      this.allowUrls = allowUrls;
   }

   public boolean isAllowUrls() {
      return this.allowUrls;
   }

   public void setDeliveryAllowed(boolean deliveryAllowed) {
      this.deliveryAllowed = deliveryAllowed;
   }

   public boolean isDeliveryAllowed() {
      return this.deliveryAllowed;
   }

   public void setRestricted(boolean restricted) {
      this.isRestricted = restricted;
   }

   /**
    * Private, so outside this class the restricted flag only affects the result through
    * getBadgesToShow.
    */
   private boolean isRestricted() {
      return this.isRestricted;
   }

   public void setFullSpanItem(boolean isFullSpan) {
      this.isFullSpanItem = isFullSpan;
   }

   public boolean isFullSpanItem() {
      return this.isFullSpanItem;
   }

   public void setShowMessageSellerButton(boolean showMessageSellerButton) {
      this.showMessageSellerButton = showMessageSellerButton;
   }

   public boolean isShowMessageSellerButton() {
      return this.showMessageSellerButton;
   }

   public void setHasPromotedBadge(boolean hasPromotedBadge) {
      this.hasPromotedBadge = hasPromotedBadge;
   }

   public boolean hasPromotionBadge() {
      return this.hasPromotedBadge;
   }

   /**
    * Stores a null CancelInfo as given, which makes isCanceledDialogue return false for that id.
    */
   public void addCanceledDialogue(String agId, CancelInfo cancelInfo) {
      if (this.canceledDialogues == null) {
         this.canceledDialogues = new HashMap();
      }

      this.canceledDialogues.put(agId, cancelInfo);
   }

   public void addDcInfo(String agId, DCInfo dcInfo) {
      if (this.dcInfos == null) {
         this.dcInfos = new HashMap();
      }

      this.dcInfos.put(agId, dcInfo);
   }

   public void addActivityGroupInteractionType(String agId, InteractionType interactionType) {
      if (this.activityGroupInteractionType == null) {
         this.activityGroupInteractionType = new HashMap();
      }

      this.activityGroupInteractionType.put(agId, interactionType);
   }

   public void addActivityGroupRating(String agId, int rating) {
      if (this.activityGroupRatings == null) {
         this.activityGroupRatings = new HashMap();
      }

      this.activityGroupRatings.put(agId, rating);
   }

   public void addActivityGroupUser(String agId, User user) {
      if (this.activityGroupUser == null) {
         this.activityGroupUser = new HashMap();
      }

      this.activityGroupUser.put(agId, user);
   }

   public void addAllowedActivity(String activityType, List<String> allowedActivities) {
      if (this.allowedActivities == null) {
         this.allowedActivities = new HashMap();
      }

      this.allowedActivities.put(activityType, allowedActivities);
   }

   public void setHasCarSpecs(boolean hasCarSpecs) {
      this.hasCarSpecs = hasCarSpecs;
   }

   public boolean hasCarSpecs() {
      return this.hasCarSpecs;
   }

   public void setUserSeller(User seller) {
      this.userSeller = seller;
   }

   public User getUserSeller() {
      if (this.userSeller == null) {
         this.userSeller = new User();
      }

      return this.userSeller;
   }

   public void setUserBuyer(User buyer) {
      this.userBuyer = buyer;
   }

   public User getUserBuyer() {
      if (this.userBuyer == null) {
         this.userBuyer = new User();
      }

      return this.userBuyer;
   }

   /**
    * Returns null for a group that has no stored interaction type.
    */
   public InteractionType getInteractionTypeForActivityGroup(String activityGroupId) {
      if (this.activityGroupInteractionType == null) {
         this.activityGroupInteractionType = new HashMap();
      }

      return this.activityGroupInteractionType.get(activityGroupId);
   }

   /**
    * Writes the superclass data first, then these fields in a fixed order that the private Parcel
    * constructor reads back one for one. Adding, removing or reordering a value here without the
    * same change there shifts every value read after it.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeString(this.url);
      dest.writeString(this.description);
      dest.writeString(this.locality);
      dest.writeFloat(this.location.x);
      dest.writeFloat(this.location.y);
      dest.writeString(this.currency);
      dest.writeDouble(this.price);
      dest.writeValue(this.dateStart);
      dest.writeValue(this.dateEnd);
      dest.writeValue(this.dateSold);
      // Booleans are written as bytes 1 or 0 and read back by testing for 1.
      dest.writeByte((byte)(this.mSold ? 1 : 0));
      dest.writeInt(this.countLikes);
      dest.writeInt(this.countQuestions);
      dest.writeInt(this.countAnswers);
      dest.writeList(this.notifications);
      dest.writeByte((byte)(this.isLikedByTheViewer ? 1 : 0));
      dest.writeByte((byte)(this.isWatchedByTheViewer ? 1 : 0));
      dest.writeByte((byte)(this.isClosed ? 1 : 0));
      dest.writeByte((byte)(this.forFree ? 1 : 0));
      dest.writeByte((byte)(this.isNew ? 1 : 0));
      dest.writeByte((byte)(this.mRated ? 1 : 0));
      dest.writeString(this.mRatingIdAg);
      dest.writeMap(this.allowedActivities);
      dest.writeList(this.categories);
      dest.writeList(this.mediaItems);
      dest.writeParcelable(this.userSeller, flags);
      dest.writeParcelable(this.userBuyer, flags);
      dest.writeString(this.distance);
      // Writes the raw field, so null is written unless getDistanceUnit has already replaced it
      // with NONE.
      dest.writeParcelable(this.distanceUnit, flags);
      dest.writeMap(this.canceledDialogues);
      dest.writeMap(this.dcInfos);
      dest.writeMap(this.activityGroupInteractionType);
      dest.writeMap(this.activityGroupUser);
      dest.writeDouble(this.pendingItemLastOffer);
      dest.writeString(this.pendingItemActivityId);
      dest.writeString(this.pendingItemActivityGroupId);
      dest.writeList(this.latestActivities);
      dest.writeValue(this.mPrice);
      dest.writeDouble(this.priceSold);
      dest.writeList(this.avatarQuestions);
      dest.writeValue(this.dateUpdate);
      dest.writeString(this.itemStoreDefaultTab);
      dest.writeString(this.watchlistGroup);
      dest.writeInt(this.roomsCount);
      dest.writeDouble(this.housingArea);
      dest.writeString(this.housingUnit);
      dest.writeByte((byte)(this.isHousingItem ? 1 : 0));
      dest.writeParcelable(this.geoPosition, flags);
      dest.writeByte((byte)(this.isProSellerItem ? 1 : 0));
      dest.writeByte((byte)(this.hasItemRecommendations ? 1 : 0));
      dest.writeString(this.itemRecommendationsOpaqueData);
      dest.writeString(this.dialogType);
      dest.writeParcelable(this.car, flags);
      dest.writeParcelable(this.parcel, flags);
      dest.writeParcelable(this.paymentSummary, flags);
      dest.writeParcelable(this.paymentOptions, flags);
      dest.writeString(this.carMileageUnit);
      dest.writeInt(this.carMileage);
      dest.writeInt(this.carRegistrationYear);
      dest.writeString(this.priceInterval);
      dest.writeList(this.adKeywords);
      dest.writeByte((byte)(this.isLicenceLookupItem ? 1 : 0));
      dest.writeByte((byte)(this.hasCarSpecs ? 1 : 0));
      dest.writeDouble(this.originalPrice);
      dest.writeByte((byte)(this.isOnSale ? 1 : 0));
      dest.writeString(this.fivePointPurchaseUrl);
      // The on-enter actions go out as one Bundle between fivePointPurchaseUrl and leadsUserType,
      // matching readOnEnterActions on the read side.
      this.writeOnEnterActions(dest);
      // leadsUserType and offerType are enums written with writeSerializable and cast back after
      // readSerializable.
      dest.writeSerializable(this.leadsUserType);
      dest.writeByte((byte)(this.allowUrls ? 1 : 0));
      dest.writeByte((byte)(this.deliveryAllowed ? 1 : 0));
      dest.writeByte((byte)(this.isRestricted ? 1 : 0));
      dest.writeByte((byte)(this.isFullSpanItem ? 1 : 0));
      dest.writeByte((byte)(this.showMessageSellerButton ? 1 : 0));
      dest.writeByte((byte)(this.hasPromotedBadge ? 1 : 0));
      dest.writeList(this.iapProducts);
      dest.writeByte((byte)(this.shippable ? 1 : 0));
      dest.writeParcelable(this.interactionType, flags);
      dest.writeParcelable(this.dealState, flags);
      dest.writeString(this.condition);
      dest.writeString(this.buyerAgId);
      dest.writeSerializable(this.offerType);
      dest.writeList(this.cancelledActivtyGroups);
      dest.writeParcelable(this.deliveryPill, flags);
      dest.writeList(this.businessBadges);
      dest.writeParcelable(this.reactivationStatus, flags);
      dest.writeByte((byte)(this.onHoldBadge ? 1 : 0));
      dest.writeParcelable(this.itemScreenBanner, flags);
      dest.writeParcelable(this.voucherPrice, flags);
   }

   @NonNull
   public boolean hasItemCondition() {
      // Both null and "" count as no condition.
      return !TextUtils.isEmpty(this.condition);
   }

   @NonNull
   public String getCondition() {
      return this.condition;
   }

   public void setCondition(@NonNull String condition) {
      // A null argument leaves the previous condition in place.
      if (condition != null) {
         this.condition = condition;
      }

   }

   @NonNull
   public String getBuyerAgId() {
      return this.buyerAgId;
   }

   public void setBuyerAgId(String buyerAgId) {
      this.buyerAgId = buyerAgId;
   }

   public void setShippable(boolean shippable) {
      this.shippable = shippable;
   }

   /**
    * Each badge check tests a single bit of the filter against the item's flag: 1 new, 2 promoted,
    * 8 sold, 16 free, 64 inactive, 128 sale, 256 delivery, 512 restricted and 1024 on hold.
    */
   private boolean shouldShowNewBadge(int filter) {
      return (filter & 1) == 1 && this.isNew();
   }

   private boolean shouldShowPromotedBadge(int filter) {
      return (filter & 2) == 2 && this.hasPromotionBadge();
   }

   private boolean shouldShowSoldBadge(int filter) {
      return (filter & 8) == 8 && this.isSold();
   }

   private boolean shouldShowInactiveBadge(int filter) {
      return (filter & 64) == 64 && this.isInactive();
   }

   private boolean shouldShowFreeBadge(int filter) {
      return (filter & 16) == 16 && this.isForFree();
   }

   private boolean shouldShowSalesBadge(int filter) {
      return (filter & 128) == 128 && this.isOnSale();
   }

   private boolean shouldShowDeliveryBadge(int filter) {
      return this.shippable && (filter & 256) == 256;
   }

   private boolean shouldShowRestrictedBadge(int filter) {
      return (filter & 512) == 512 && this.isRestricted();
   }

   private boolean shouldShowOnHoldBadge(int filter) {
      return (filter & 1024) == 1024 && this.isOnHoldBadge();
   }

   /**
    * Caps the optional free and sale badges so they are only added while fewer than three badges
    * are already present.
    */
   private boolean canShowBadge(ArrayList<ItemBadge> badges) {
      return badges.size() < 3;
   }

   // Status badges are exclusive; otherwise up to three badges, sorted by rank
   public List<ItemBadge> getBadgesToShow(@NonNull Context context, int filter, @NonNull ItemBadge.BadgeSize badgeSize, @Nullable View.OnClickListener clickListener) {
      ArrayList badges = new ArrayList<>();
      // Restricted, sold, inactive and on hold are tested in that order, and the first match
      // becomes the only badge. For example, a restricted item that is also sold shows just
      // RESTRICTED, provided bit 512 is in the filter.
      if (this.shouldShowRestrictedBadge(filter)) {
         badges.add(ItemBadge.create(context, ItemBadge.BadgeType.RESTRICTED, badgeSize));
      } else if (this.shouldShowSoldBadge(filter)) {
         badges.add(ItemBadge.create(context, ItemBadge.BadgeType.SOLD, badgeSize));
      } else if (this.shouldShowInactiveBadge(filter)) {
         badges.add(ItemBadge.create(context, ItemBadge.BadgeType.INACTIVE, badgeSize));
      } else if (this.shouldShowOnHoldBadge(filter)) {
         badges.add(ItemBadge.create(context, ItemBadge.BadgeType.ON_HOLD, badgeSize));
      } else {
         // With filter 1|2|16|128|256 and every flag true, delivery, promoted and new are added,
         // and free and sale are then skipped by canShowBadge. With filter 1|2|16 the result is
         // promoted, new and free.
         if (this.shouldShowDeliveryBadge(filter)) {
            badges.add(ItemBadge.create(context, ItemBadge.BadgeType.DELIVERY, badgeSize));
         }

         if (this.shouldShowPromotedBadge(filter)) {
            FrameLayout badge = ItemBadge.create(context, ItemBadge.BadgeType.PROMOTED, badgeSize);
            // Only the promoted badge gets the click listener; a null listener leaves it without
            // one.
            if (clickListener != null) {
               badge.setOnClickListener(clickListener);
            }

            badges.add(badge);
         }

         if (this.shouldShowNewBadge(filter)) {
            badges.add(ItemBadge.create(context, ItemBadge.BadgeType.NEW, badgeSize));
         }

         if (this.shouldShowFreeBadge(filter) && this.canShowBadge(badges)) {
            badges.add(ItemBadge.create(context, ItemBadge.BadgeType.FREE, badgeSize));
         }

         if (this.shouldShowSalesBadge(filter) && this.canShowBadge(badges)) {
            badges.add(ItemBadge.create(context, ItemBadge.BadgeType.SALE, badgeSize));
         }
      }

      // Sorting by ascending rank decides display order, and Collections.sort keeps equal ranks in
      // the order they were added.
      Collections.sort(badges, (ItemBadge lhs, ItemBadge rhs) -> {
         return Integer.compare(lhs.getRank(), rhs.getRank());
      });
      // Returns a subList view backed by the local list, holding at most three badges.
      return badges.subList(0, Math.min(3, badges.size()));
   }

   private PeldarexItem(Parcel in) {
      // The superclass reads its part of the parcel first, which keeps the read position aligned
      // with super.writeToParcel.
      super(in);
      this.notifications = new CopyOnWriteArrayList();
      this.questions = new CopyOnWriteArrayList();
      this.isLikedByTheViewer = false;
      this.allowedActivities = new HashMap();
      this.latestActivities = new CopyOnWriteArrayList();
      this.activityGroupInteractionType = new HashMap();
      this.activityGroupUser = new HashMap();
      this.pendingItemLastOffer = -1.0D;
      this.chatMessages = new CopyOnWriteArrayList();
      this.priceSold = -1.0D;
      this.categories = new ArrayList();
      this.storeProducts = null;
      this.mediaItems = new ArrayList();
      this.canceledDialogues = new HashMap();
      this.dcInfos = new HashMap();
      this.activityGroupRatings = new HashMap();
      this.distance = null;
      this.activities = new ArrayList();
      this.activityGroups = new HashMap();
      this.pendingItemCanBeAccepted = false;
      this.pendingItemActivityId = "";
      this.pendingItemActivityGroupId = "";
      this.countQuestions = 0;
      this.countAnswers = 0;
      this.countLikes = 0;
      this.isWatchedByTheViewer = false;
      this.avatarQuestions = new ArrayList();
      this.watchlistGroup = "";
      this.roomsCount = -1;
      this.housingArea = -1.0D;
      this.housingUnit = "";
      this.priceInterval = "month";
      this.geoPosition = invalidGeoPosition();
      this.isProSellerItem = false;
      this.carMileage = -1;
      this.adKeywords = new ArrayList();
      this.originalPrice = -1.0D;
      this.fivePointPurchaseUrl = "";
      this.onEnterActions = new HashMap();
      this.iapProducts = new ArrayList();
      this.shippable = false;
      this.condition = "";
      this.buyerAgId = "";
      this.businessBadges = new ArrayList();
      this.reactivationStatus = ReactivationStatus.LISTED;
      this.onHoldBadge = false;
      this.dcCountLimitReached = false;
      this.leadsUserType = LeadsUserType.NONE;
      this.offerType = OfferType.POSTAGE;
      this.isClosed = false;
      this.forFree = false;
      this.isNew = false;
      this.cancelledActivtyGroups = new ArrayList();
      this.distanceIndicators = new HashMap();
      this.market = null;
      this.manualGeoPosition = false;
      this.hasItemRecommendations = false;
      this.allowUrls = false;
      this.itemRecommendationsOpaqueData = "";
      this.inactive = false;
      // When in is null, only the defaults above remain.
      if (in != null) {
         this.url = in.readString();
         this.description = in.readString();
         this.locality = in.readString();
         // Writes into the PointF created by the field initializer, so location is never replaced
         // by a new object here.
         this.location.x = in.readFloat();
         this.location.y = in.readFloat();
         this.currency = in.readString();
         this.price = in.readDouble();
         this.dateStart = (Date)in.readValue(Date.class.getClassLoader());
         this.dateEnd = (Date)in.readValue(Date.class.getClassLoader());
         this.dateSold = (Date)in.readValue(Date.class.getClassLoader());
         this.mSold = in.readByte() == 1;
         this.countLikes = in.readInt();
         this.countQuestions = in.readInt();
         this.countAnswers = in.readInt();
         // readList appends to the empty lists created above, so each list holds exactly the
         // parcelled entries.
         in.readList(this.notifications, this.getClass().getClassLoader());
         this.isLikedByTheViewer = in.readByte() == 1;
         this.isWatchedByTheViewer = in.readByte() == 1;
         this.isClosed = in.readByte() == 1;
         this.forFree = in.readByte() == 1;
         this.isNew = in.readByte() == 1;
         this.mRated = in.readByte() == 1;
         this.mRatingIdAg = in.readString();
         // allowedActivities, canceledDialogues, dcInfos and the two activity-group maps are
         // filled in place from the parcel by readMap.
         in.readMap(this.allowedActivities, Map.class.getClassLoader());
         in.readList(this.categories, List.class.getClassLoader());
         in.readList(this.mediaItems, this.getClass().getClassLoader());
         this.userSeller = (User)in.readParcelable(User.class.getClassLoader());
         this.userBuyer = (User)in.readParcelable(User.class.getClassLoader());
         this.distance = in.readString();
         this.distanceUnit = (DistanceUnit)in.readParcelable(DistanceUnit.class.getClassLoader());
         in.readMap(this.canceledDialogues, this.getClass().getClassLoader());
         in.readMap(this.dcInfos, this.getClass().getClassLoader());
         in.readMap(this.activityGroupInteractionType, this.getClass().getClassLoader());
         in.readMap(this.activityGroupUser, this.getClass().getClassLoader());
         this.pendingItemLastOffer = in.readDouble();
         this.pendingItemActivityId = in.readString();
         this.pendingItemActivityGroupId = in.readString();
         in.readList(this.latestActivities, this.getClass().getClassLoader());
         this.mPrice = (BigDecimal)in.readValue(BigDecimal.class.getClassLoader());
         this.priceSold = in.readDouble();
         in.readList(this.avatarQuestions, List.class.getClassLoader());
         this.dateUpdate = (Date)in.readValue(Date.class.getClassLoader());
         this.itemStoreDefaultTab = in.readString();
         this.watchlistGroup = in.readString();
         this.roomsCount = in.readInt();
         this.housingArea = in.readDouble();
         this.housingUnit = in.readString();
         this.isHousingItem = in.readByte() == 1;
         // Overwrites the invalid sentinel with whatever position was written, including null if
         // the written value was null.
         this.geoPosition = (PeldarexGeoPosition)in.readParcelable(PeldarexGeoPosition.class.getClassLoader());
         this.isProSellerItem = in.readByte() == 1;
         this.hasItemRecommendations = in.readByte() == 1;
         this.itemRecommendationsOpaqueData = in.readString();
         this.dialogType = in.readString();
         this.car = (ExtendedCarDetails)in.readParcelable(ExtendedCarDetails.class.getClassLoader());
         this.parcel = (ItemParcel)in.readParcelable(ItemParcel.class.getClassLoader());
         this.paymentSummary = (PaymentSummary)in.readParcelable(PaymentSummary.class.getClassLoader());
         this.paymentOptions = (PaymentOptions)in.readParcelable(PaymentOptions.class.getClassLoader());
         this.carMileageUnit = in.readString();
         this.carMileage = in.readInt();
         this.carRegistrationYear = in.readInt();
         this.priceInterval = in.readString();
         in.readList(this.adKeywords, List.class.getClassLoader());
         this.isLicenceLookupItem = in.readByte() == 1;
         this.hasCarSpecs = in.readByte() == 1;
         this.originalPrice = in.readDouble();
         this.isOnSale = in.readByte() == 1;
         this.fivePointPurchaseUrl = in.readString();
         // Reads the bundle written by writeOnEnterActions and rebuilds the map from it.
         this.readOnEnterActions(in.readBundle(this.getClass().getClassLoader()));
         this.leadsUserType = (LeadsUserType)in.readSerializable();
         this.allowUrls = in.readByte() == 1;
         this.deliveryAllowed = in.readByte() == 1;
         this.isRestricted = in.readByte() == 1;
         this.isFullSpanItem = in.readByte() == 1;
         this.showMessageSellerButton = in.readByte() == 1;
         this.hasPromotedBadge = in.readByte() == 1;
         in.readList(this.iapProducts, this.getClass().getClassLoader());
         this.shippable = in.readByte() == 1;
         this.interactionType = (InteractionType)in.readParcelable(InteractionType.class.getClassLoader());
         this.dealState = (DealState)in.readParcelable(DealState.class.getClassLoader());
         this.condition = in.readString();
         this.buyerAgId = in.readString();
         this.offerType = (OfferType)in.readSerializable();
         in.readList(this.cancelledActivtyGroups, List.class.getClassLoader());
         this.deliveryPill = (Pill)in.readParcelable(Pill.class.getClassLoader());
         in.readList(this.businessBadges, this.getClass().getClassLoader());
         this.reactivationStatus = (ReactivationStatus)in.readParcelable(ReactivationStatus.class.getClassLoader());
         this.onHoldBadge = in.readByte() == 1;
         this.itemScreenBanner = (ItemScreenBanner)in.readParcelable(ItemScreenBanner.class.getClassLoader());
         this.voucherPrice = (Price)in.readParcelable(Price.class.getClassLoader());
      }

   }

   @Override
   public String toString() {
      return "item with id: " + this.getId();
   }

   @Override
   public int hashCode() {
      // Uses the id held by the superclass, so the id must be non-null before the item is hashed
      // or compared.
      return this.id.hashCode();
   }

   /**
    * Two items are equal when their ids are equal. An instance of a supertype is compared by hash
    * code, which is the id's. A String is accepted too, so an item equals its own id string. A
    * class passes the first test when it is this class or one of its supertypes.
    */
   @Override
   public boolean equals(Object otherEntity) {
      boolean result = false;
      if (otherEntity != null) {
         if (otherEntity.getClass().isAssignableFrom(PeldarexItem.class)) {
            result = otherEntity instanceof PeldarexItem ? this.id.equals(((PeldarexItem) otherEntity).id) : otherEntity.hashCode() == this.hashCode();
         } else if (otherEntity.getClass().isAssignableFrom(String.class)) {
            result = this.id.equals(otherEntity);
         }
      }

      return result;
   }

   /**
    * Returns the first group, in HashMap iteration order, that has an activity by a user whose id
    * equals userAgId and is not listed as cancelled; it returns "" when there is none. When
    * several groups match, which one is returned is not fixed. A null userAgId never matches
    * because equals(null) is false.
    */
   public String findOtherUserActiveActivityGroup(@Nullable String userAgId) {
      for (Map.Entry<String, List<PeldarexActivity>> activityGroup : this.getActivityGroups().entrySet()) {
         for (PeldarexActivity activity : activityGroup.getValue()) {
            if (activity.getUser().getId().equals(userAgId) && !this.cancelledActivtyGroups.contains(activityGroup.getKey())) {
               return activityGroup.getKey();
            }
         }
      }

      return "";
   }

   // Returns the group holding the activity that chat is allowed for
   public String findChatAllowedActivityGroup() {
      for (Map.Entry<String, List<PeldarexActivity>> activityGroup : this.getActivityGroups().entrySet()) {
         for (PeldarexActivity activity : activityGroup.getValue()) {
            // Compares each activity id with the first id in the "ch" list, so a present but empty
            // "ch" list makes get(0) throw.
            if (activity != null && !TextUtils.isEmpty(activity.getId()) && this.getAllowedActivities().containsKey("ch")
                    && activity.getId().equals(this.getAllowedActivities().get("ch").get(0))) {
               return activityGroup.getKey();
            }
         }
      }

      return "";
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getPriceInterval() {
      return this.priceInterval;
   }

   public void setPriceInterval(String priceInterval) {
      this.priceInterval = priceInterval;
   }

   @NonNull
   public PaymentOptions getPaymentOptions() {
      // The fallback object is created on every call and not stored, so changes made to it are
      // lost; use setPaymentOptions to keep a value.
      return this.paymentOptions == null ? new PaymentOptions() : this.paymentOptions;
   }

   @NonNull
   public PaymentSummary getPaymentSummary() {
      // Like getPaymentOptions, builds a new all-null summary on each call without storing it.
      return this.paymentSummary == null ? new PaymentSummary(null, null, null, null) : this.paymentSummary;
   }

   public void setPaymentOptions(PaymentOptions paymentOptions) {
      this.paymentOptions = paymentOptions;
   }

   public void setPaymentSummary(PaymentSummary paymentSummary) {
      this.paymentSummary = paymentSummary;
   }

   public String getCarMileageUnit() {
      return this.carMileageUnit == null ? "" : this.carMileageUnit;
   }

   public void setCarMileageUnit(String carMileageUnit) {
      this.carMileageUnit = carMileageUnit;
   }

   public int getCarMileage() {
      return this.carMileage;
   }

   public void setCarMileage(int carMileage) {
      this.carMileage = carMileage;
   }

   public int getCarRegistrationYear() {
      return this.carRegistrationYear;
   }

   public void setCarRegistrationYear(int carRegistrationYear) {
      this.carRegistrationYear = carRegistrationYear;
   }

   public boolean isInactive() {
      return this.inactive;
   }

   public void setInactive(boolean inactive) {
      this.inactive = inactive;
   }

   public String getItemStoreDefaultTab() {
      return this.itemStoreDefaultTab;
   }

   public void setItemStoreDefaultTab(String url) {
      this.itemStoreDefaultTab = url;
   }

   /**
    * Replaces any indicator already stored for the same unit key.
    */
   public void addDistanceIndicator(String distanceUnit, DistanceIndicator distanceIndicator) {
      if (this.distanceIndicators == null) {
         this.distanceIndicators = new HashMap();
      }

      this.distanceIndicators.put(distanceUnit, distanceIndicator);
   }

   public void setMarket(String market) {
      this.market = market;
   }

   public String getMarket() {
      return this.market;
   }

   public void setPendingItemCanBeAccepted(boolean pendingItemCanBeAccepted) {
      this.pendingItemCanBeAccepted = pendingItemCanBeAccepted;
   }

   public void setPendingItemLastOffer(Double pendingItemLastOffer) {
      this.pendingItemLastOffer = pendingItemLastOffer;
   }

   public void setPendingItemActivityId(String pendingItemActivityId) {
      this.pendingItemActivityId = pendingItemActivityId;
   }

   public void setPendingItemActivityGroupId(String pendingItemActivityGroupId) {
      this.pendingItemActivityGroupId = pendingItemActivityGroupId;
   }

   public void setPriceSold(double priceSold) {
      this.priceSold = priceSold;
   }

   public boolean isForShared() {
      // Goes through the sanitized copy, whereas isForRent and isCar use contains on the raw list;
      // for these non-blank codes both approaches give the same answer.
      for (String category : this.getCategories()) {
         if (category.equals("ho_sh")) {
            return true;
         }
      }

      return false;
   }

   public boolean isForRent() {
      return this.categories != null ? this.categories.contains("ho_re") : false;
   }

   public boolean isCar() {
      return this.categories != null ? this.categories.contains("am_4w") : false;
   }

   public int getRoomsCount() {
      return this.roomsCount;
   }

   public void setRoomsCount(int roomsCount) {
      this.roomsCount = roomsCount;
   }

   public String getHousingUnit() {
      return this.housingUnit;
   }

   public void setHousingUnit(String housingUnit) {
      this.housingUnit = housingUnit;
   }

   public double getHousingArea() {
      return this.housingArea;
   }

   public void setHousingArea(double housingArea) {
      this.housingArea = housingArea;
   }

   public boolean isHousingItem() {
      return this.isHousingItem;
   }

   public void setIsHousingItem(boolean isHousingItem) {
      this.isHousingItem = isHousingItem;
   }

   public void setItemRecommendationsOpaqueData(String itemRecommendationsOpaqueData) {
      this.itemRecommendationsOpaqueData = itemRecommendationsOpaqueData;
   }

   public String getItemRecommendationsOpaqueData() {
      return this.itemRecommendationsOpaqueData;
   }

   public void setIsLicenceLookupItem(boolean isLicenceLookupItem) {
      this.isLicenceLookupItem = isLicenceLookupItem;
   }

   public boolean isLicenceLookupItem() {
      return this.isLicenceLookupItem;
   }

   public void setCar(ExtendedCarDetails car) {
      this.car = car;
   }

   public ExtendedCarDetails getCar() {
      return this.car;
   }

   public void setParcel(ItemParcel parcel) {
      this.parcel = parcel;
   }

   @Nullable
   public ItemParcel getParcel() {
      return this.parcel;
   }

   public void setVoucherPrice(@Nullable Price voucherPrice) {
      this.voucherPrice = voucherPrice;
   }

   @Nullable
   public Price getVoucherPrice() {
      return this.voucherPrice;
   }

   public List<BusinessBadge> getBusinessBadges() {
      return this.businessBadges;
   }

   public void setBusinessBadges(List<BusinessBadge> businessBadges) {
      if (businessBadges != null) {
         this.businessBadges = businessBadges;
      }

   }

   public void setOfferType(OfferType offerType) {
      this.offerType = offerType;
   }

   public OfferType getOfferType() {
      return this.offerType;
   }

   public void setOriginalPrice(double originalPrice) {
      this.originalPrice = originalPrice;
   }

   public boolean isOriginalPriceAvailable() {
      // An exact comparison with the -1.0 sentinel, so a price of 0.0 or any negative value other
      // than -1.0 still counts as available.
      return this.originalPrice != -1.0D;
   }

   public double getOriginalPrice() {
      return this.originalPrice;
   }

   public void setIsOnSale(boolean isOnSale) {
      this.isOnSale = isOnSale;
   }

   public boolean isOnSale() {
      return this.isOnSale;
   }

   public void setFivePointPurchaseUrl(String fivePointPurchaseUrl) {
      if (fivePointPurchaseUrl != null) {
         this.fivePointPurchaseUrl = fivePointPurchaseUrl;
      }

   }

   @NonNull
   public String getFivePointPurchaseUrl() {
      return this.fivePointPurchaseUrl;
   }

   public void setIapProducts(List<ItemIAPProduct> iapProducts) {
      if (iapProducts != null) {
         this.iapProducts = iapProducts;
      }

   }

   @NonNull
   public List<ItemIAPProduct> getIapProducts() {
      return this.iapProducts;
   }

   public void setProSellerItem(boolean isProSellerItem) {
      this.isProSellerItem = isProSellerItem;
   }

   @Override
   public boolean isProSellerItem() {
      return this.isProSellerItem;
   }

   @Override
   public int getType() {
      // Returns 6 for pro-seller items and 2 for all others.
      return this.isProSellerItem ? 6 : 2;
   }

   public boolean isShippable() {
      return this.shippable;
   }

   public void setDealState(DealState dealState) {
      this.dealState = dealState;
   }

   public DealState getDealState() {
      // Returns NONE for an unset state without storing it, unlike getDistanceUnit, so
      // writeToParcel still writes null here.
      return this.dealState == null ? DealState.NONE : this.dealState;
   }

   public void setReactivationStatus(ReactivationStatus reactivationStatus) {
      this.reactivationStatus = reactivationStatus;
   }

   public ReactivationStatus getReactivationStatus() {
      return this.reactivationStatus;
   }

   public void setOnHoldBadge(boolean onHoldBadge) {
      this.onHoldBadge = onHoldBadge;
   }

   public void setDcCountLimitReached(boolean dcCountLimitReached) {
      this.dcCountLimitReached = dcCountLimitReached;
   }

   public boolean isDcCountLimitReached() {
      return this.dcCountLimitReached;
   }

   public void setManualGeoPosition(boolean manualGeoPosition) {
      this.manualGeoPosition = manualGeoPosition;
   }

   public boolean isManualGeoPosition() {
      return this.manualGeoPosition;
   }

   public void setItemScreenBanner(@NonNull ItemScreenBanner itemScreenBanner) {
      this.itemScreenBanner = itemScreenBanner;
   }

   @NonNull
   public ItemScreenBanner getItemScreenBanner() {
      // Falls back to the shared EMPTY banner when none is set, which keeps the non-null contract.
      return this.itemScreenBanner == null ? ItemScreenBanner.Companion.getEMPTY() : this.itemScreenBanner;
   }

   public void setLeadsUserType(LeadsUserType leadsUserType) {
      // A null argument keeps the previous value, which is NONE unless it was set otherwise.
      if (leadsUserType != null) {
         this.leadsUserType = leadsUserType;
      }

   }

   public LeadsUserType getLeadsUserType() {
      return this.leadsUserType;
   }

   /**
    * Creates items through the private Parcel constructor, so it is the only way outside this
    * class to rebuild one from a parcel.
    */
   public static final Parcelable.Creator<PeldarexItem> CREATOR = new Parcelable.Creator<PeldarexItem>() {
      @Override
      public PeldarexItem createFromParcel(Parcel in) {
         return new PeldarexItem(in);
      }

      @Override
      public PeldarexItem[] newArray(int size) {
         return new PeldarexItem[size];
      }
   };

   public void setDeliveryPill(Pill deliveryPill) {
      this.deliveryPill = deliveryPill;
   }

   public Pill getDeliveryPill() {
      return this.deliveryPill;
   }

   /**
    * Public mutable fields with threshold -1 and otherCountry false as defaults; instances are
    * only stored through addDistanceIndicator.
    */
   public static class DistanceIndicator {
      public int threshold = -1;
      public boolean otherCountry = false;

      public DistanceIndicator() {
      }
   }

   /**
    * NONE is the default in every constructor, and the value is parcelled with writeSerializable.
    */
   public static enum LeadsUserType {
      NONE,
      OPTIONAL,
      MANDATORY;
   }
}
