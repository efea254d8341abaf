/*
 * A mutable record of one marketplace account: profile text, item and rating counters,
 * notification and payment flags, addresses, shop and seller type, kept in public fields with
 * getters and setters. Two separate positional formats move it around. One is an Android Parcel,
 * written by writeToParcel and rebuilt by the private Parcel constructor through CREATOR. The
 * other is an object stream, handled by writeObject and readObject. Each format calls the
 * superclass first and then handles its own fields in one fixed order that its read side must
 * mirror slot for slot. The Parcel carries profileUrl, phoneNumber and adyen but not isBlocked or
 * adsPersonalisationLevel; the stream form carries those two but none of the first three, and
 * neither carries dateOfBirth, gender or pendingEmail.
 */
package com.peldarex.android.entity;

import com.peldarex.android.core.common.entity.AdsPersonalisationLevel;
import com.peldarex.android.core.common.entity.NotificationsLevel;
import com.peldarex.android.core.common.entity.ProSellerUserType;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.peldarex.elisa.core.entity.Address;
import com.peldarex.elisa.core.entity.Adyen;
import com.peldarex.elisa.core.entity.PendingValidations;
import com.peldarex.elisa.core.entity.Shop;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Both layouts are purely positional. A new field must be added at the same point on the write
 * side and the read side of its format, or every later value is read into the wrong field.
 */
@Deprecated
public class PeldarexUser extends PeldarexBasicEntity implements Parcelable, Serializable {
  public static final long serialVersionUID = -4813369825085062222L;

  public int countItemsSold = 0;
  public int countItemsBought = 0;
  public int countItemsSelling = 0;
  public int countItemsPending = 0;
  public int countRatings = 0;
  /**
   * Stored as given by setAverageRating; nothing here recomputes it from countRatings.
   */
  public double ratingAvg = 0;
  public int badgeSell = 0;
  public int badgeBuy = 0;
  public boolean isProSeller;
  /**
   * These strings default to "" rather than null. A fresh user therefore has getEmail() equal to
   * "" and earns no email step in getProfileCompletionProgress until one is set. password is
   * written into both the Parcel and the stream form.
   */
  public String name = "", firstname = "", lastname = "", email = "", password = "", type = "";
  public PeldarexMediaItem avatar;
  public long registered = 0;
  public boolean isFollowed = false;
  public boolean isBlocked;
  /**
   * Starts null and is only passed through both formats unchanged; no method here reads or fills
   * it.
   */
  public List<String> blockedActivities = null;
  public long dateNewsletterSubscription = 0;
  public long dateEmailNotificationsSubscription = 0;
  public List<String> profileTypes;
  public String collectionId = "";
  /**
   * Exposed through setUnreadMessagesCount and getUnreadmessagesCount and carried by both formats.
   */
  public int mUnreadMessagesCount = 0;
  public Adyen adyen;
  public boolean verifiedBySms;
  public boolean pendingEmailVerification = false;
  public List<String> commonFbFriends;
  public String gender = null;

  /**
   * Equals the number of independent checks in getProfileCompletionProgress, which is also its
   * maximum result. Adding or removing a check there means changing this value too.
   */
  public static final int PROFILE_COMPLETION_TOTAL_STEPS = 7;

  /**
   * Android uses this to rebuild instances from a Parcel through the private constructor and to
   * allocate typed arrays.
   */
  public static final Creator<PeldarexUser> CREATOR =
    new Creator<PeldarexUser>() {
      @Override
      public PeldarexUser createFromParcel(Parcel in) {
        return new PeldarexUser(in);
      }

      @Override
      public PeldarexUser[] newArray(int size) {
        return new PeldarexUser[size];
      }
    };

  /**
   * A user built in code starts with push settings on. A user rebuilt from a Parcel or a stream
   * instead takes the stored flag.
   */
  public PeldarexUser() {
    setSettingsPushes(true);
  }

  /**
   * Constructor for Parcelable
   *
   * @param in
   */
  private PeldarexUser(Parcel in) {
    // The superclass consumes its own fields first, so the reads below start exactly where
    // writeToParcel began writing this class's fields.
    super(in);
    // readValue reads the type-tagged value that writeValue wrote, so a null name written on the
    // other side comes back as null, not "".
    name = (String) in.readValue(String.class.getClassLoader());
    firstname = (String) in.readValue(String.class.getClassLoader());
    lastname = (String) in.readValue(String.class.getClassLoader());
    email = (String) in.readValue(String.class.getClassLoader());
    password = (String) in.readValue(String.class.getClassLoader());
    avatar = (PeldarexMediaItem) in.readValue(PeldarexMediaItem.class.getClassLoader());
    type = (String) in.readValue(String.class.getClassLoader());
    registered = in.readLong();
    countItemsSold = in.readInt();
    countItemsBought = in.readInt();
    countItemsSelling = in.readInt();
    countItemsPending = in.readInt();
    countRatings = in.readInt();
    ratingAvg = in.readDouble();
    badgeSell = in.readInt();
    badgeBuy = in.readInt();
    isFollowed = in.readByte() == 1;
    dateNewsletterSubscription = in.readLong();
    dateEmailNotificationsSubscription = in.readLong();
    // Unchecked cast: the list comes back as whatever List type was written, and its elements are
    // not checked to be Strings.
    commonFbFriends = (List<String>) in.readValue(String.class.getClassLoader());
    blockedActivities = (List<String>) in.readValue(String.class.getClassLoader());
    profileTypes = (List<String>) in.readValue(String.class.getClassLoader());
    settingsTerms = (String) in.readValue(String.class.getClassLoader());
    settingsTermsUrl = in.readByte() == 1;
    setNewUser(in.readByte() == 1);
    // The byte and string slots are read and discarded only to advance the Parcel past the
    // placeholders that writeToParcel emits at this position.
    in.readByte(); // unused slot
    in.readValue(String.class.getClassLoader()); // unused slot
    collectionId = (String) in.readValue(String.class.getClassLoader());
    setSettingsPushes(in.readByte() == 1);
    mUnreadMessagesCount = in.readInt();
    // Skips the int placeholder that writeToParcel writes after the unread-message count.
    in.readInt(); // unused slot
    verifiedBySms = in.readByte() == 1;
    proSellerType = ProSellerUserType.valueOf(in.readString());
    // A null Shop written by writeParcelable reads back as null, so shop may be null after
    // unparceling.
    shop = in.readParcelable(Shop.class.getClassLoader());
    profileUrl = in.readString();
    phoneNumber = in.readString();
    isProSeller = in.readByte() == 1;
    melleVanAsEmail = in.readByte() == 1;
    notificationLevelSetting = in.readString();
    payPalConnected = in.readByte() == 1;
    buyNowAvailable = in.readByte() == 1;
    billingAddress = in.readParcelable(Address.class.getClassLoader());
    shippingAddress = in.readParcelable(Address.class.getClassLoader());
    notificationSettingsTips = in.readByte() == 1;
    notificationSettingsPromo = in.readByte() == 1;
    emailPromoAndDiscounts = in.readByte() == 1;
    fivePointAvailable = in.readByte() == 1;
    webSiteUrl = in.readString();
    autoFollowFb = in.readByte() == 1;
    pendingValidations = in.readParcelable(PendingValidations.class.getClassLoader());
    payPalToggleInitialState = in.readByte() == 1;
    // adyen is the last slot in the Parcel. Any new Parcel field belongs after this read and after
    // the matching write at the end of writeToParcel.
    adyen = in.readParcelable(Adyen.class.getClassLoader());
  }

  /**
   * Although these fields are declared after the constructors, their initializers run before any
   * constructor body. Values the Parcel does not carry therefore keep these defaults; for example,
   * adsPersonalisationLevel stays UNSELECTED after unparceling.
   */
  public String dateOfBirth;
  public String pendingEmail;
  public AdsPersonalisationLevel adsPersonalisationLevel = AdsPersonalisationLevel.UNSELECTED;

  public boolean settingsENOC = false;
  public String settingsTerms = null;
  public boolean settingsTermsUrl = false;
  public boolean isNewUser;
  public String phoneNumber;
  /**
   * Starts as a non-null PendingValidations, so getPendingValidations returns null only after an
   * explicit setPendingValidations(null) or a null read from a stream.
   */
  public PendingValidations pendingValidations = new PendingValidations("", false, false);
  public boolean mSettingsPushes;
  public boolean payPalToggleInitialState = false;
  public String profileUrl;
  public ProSellerUserType proSellerType = ProSellerUserType.NONE;
  public Shop shop;
  public String notificationLevelSetting;
  public boolean melleVanAsEmail;
  public boolean payPalConnected;
  public boolean buyNowAvailable;
  public boolean autoFollowFb;
  public Address billingAddress;
  public Address shippingAddress;
  public boolean notificationSettingsTips;
  public boolean notificationSettingsPromo;
  public boolean fivePointAvailable;
  public boolean emailPromoAndDiscounts;
  public String webSiteUrl = "";

  public String getFirstname() {
    return firstname;
  }

  public String getEmail() {
    return email;
  }

  public String getAvatarUrl() {
    // Returns null when there is no avatar. Otherwise the URL is getMediaUrl() followed by the
    // avatar id and a trailing slash; for a base B and id 42, the result is B + "42/". Any
    // exception while building it also yields null.
    if (getAvatar() == null) {
      return null;
    } else {
      try {
        return getMediaUrl() + getAvatar().getId() + "/";
      } catch (Exception e) {
        return null;
      }
    }
  }

  public long getRegistered() {
    return registered;
  }

  public PeldarexMediaItem getAvatar() {
    return avatar;
  }

  public int getCountItemsSold() {
    return countItemsSold;
  }

  public int getCountRatings() {
    return countRatings;
  }

  public double getAverageRating() {
    return ratingAvg;
  }

  public String getName() {
    return name;
  }

  public String getLastname() {
    return lastname;
  }

  public List<String> getProfileTypes() {
    return profileTypes;
  }

  public void setProfileTypes(List<String> profileTypes) {
    this.profileTypes = profileTypes;
  }

  public void addProfileType(String type) {
    // The list is created on first use, and duplicates are not filtered; adding "fb" twice stores
    // it twice, although hasProfileType still just reports true.
    if (profileTypes == null) {
      profileTypes = new CopyOnWriteArrayList<String>();
    }
    profileTypes.add(type);
  }

  public void addCommonFbFriend(String socialId) {
    if (commonFbFriends == null) {
      commonFbFriends = new CopyOnWriteArrayList<String>();
    }
    commonFbFriends.add(socialId);
  }

  public List<String> getCommonFbFriends() {
    // Never returns null. The live field is returned, so callers adding to it change this user's
    // list directly.
    if (commonFbFriends == null) {
      commonFbFriends = new CopyOnWriteArrayList<String>();
    }
    return commonFbFriends;
  }

  public boolean hasProfileType(String type) {
    return (profileTypes != null && profileTypes.contains(type));
  }

  /** A verified student (campus): the account carries the "student" profile type. */
  public boolean isStudent() {
    return hasProfileType("student");
  }

  public String getDateOfBirth() {
    return dateOfBirth;
  }

  public long getDateOfBirthAsLong() {
    // Only a plain integer string converts. "631152000" gives 631152000L, while "1990-01-01", ""
    // or null all give 0L, so 0 cannot tell "unset" from "unparseable".
    if (dateOfBirth == null) {
      return 0L;
    }
    try {
      return Long.parseLong(getDateOfBirth());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  @Override
  public boolean equals(Object o) {
    try {
      // True only when o's class is PeldarexUser or one of its superclasses. A superclass instance
      // then fails the cast and ends up false through the catch, and a subclass of PeldarexUser
      // never matches.
      if (o.getClass().isAssignableFrom(PeldarexUser.class)) {
        // The ids are compared ignoring case, so "AB12" equals "ab12". A null o fails at getClass
        // and a null id in o fails at equalsIgnoreCase; both land in the catch and return false.
        return ((PeldarexUser) o).getId().equalsIgnoreCase(id);
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }

  public ProSellerUserType getProSellerType() {
    return proSellerType;
  }

  public void setProSellerType(ProSellerUserType proSellerType) {
    this.proSellerType = proSellerType;
  }

  public Shop getShop() {
    return shop;
  }

  public void setShop(Shop shop) {
    this.shop = shop;
  }

  public boolean isProSeller() {
    return isProSeller;
  }

  public boolean isBlocked() {
    return isBlocked;
  }

  public void setBlocked(boolean isBlocked) {
    this.isBlocked = isBlocked;
  }

  public boolean isFollowed() {
    return isFollowed;
  }

  public void setFollowed(boolean isFollowed) {
    this.isFollowed = isFollowed;
  }

  public String getPhoneNumber() {
    // Never returns null; a missing number reads as "".
    return phoneNumber != null ? phoneNumber : "";
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public boolean isVerifiedBySms() {
    return verifiedBySms;
  }

  public boolean getSettingsPushes() {
    return mSettingsPushes;
  }

  public boolean getSettingsENOC() {
    return settingsENOC;
  }

  public void setSettingsENOC(boolean settingsENOC) {
    this.settingsENOC = settingsENOC;
  }

  public String getSettingsTerms() {
    return settingsTerms;
  }

  public void setSettingsTerms(String settingsTerms) {
    this.settingsTerms = settingsTerms;
  }

  public boolean getSettingsTermsUrl() {
    return settingsTermsUrl;
  }

  public void setSettingsTermsUrl(boolean settingsTermsUrl) {
    this.settingsTermsUrl = settingsTermsUrl;
  }

  public void setAvatar(PeldarexMediaItem avatar) {
    this.avatar = avatar;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }

  public void setDateOfBirth(String dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  public void setVerifiedBySms(boolean verified) {
    this.verifiedBySms = verified;
  }

  public void setCollectionId(String collectionId) {
    this.collectionId = collectionId;
  }

  public String getCollectionId() {
    return collectionId;
  }

  public void setSettingsPushes(boolean settingsPushes) {
    this.mSettingsPushes = settingsPushes;
  }

  public void setBadgeSell(int badgeSell) {
    this.badgeSell = badgeSell;
  }

  public void setBadgeBuy(int badgeBuy) {
    this.badgeBuy = badgeBuy;
  }

  public void setCountItemsSold(int countItemsSold) {
    this.countItemsSold = countItemsSold;
  }

  public int getCountItemsBought() {
    return countItemsBought;
  }

  public void setCountItemsBought(int countItemsBought) {
    this.countItemsBought = countItemsBought;
  }

  public int getCountItemsSelling() {
    return countItemsSelling;
  }

  public void setCountItemsSelling(int countItemsSelling) {
    this.countItemsSelling = countItemsSelling;
  }

  public void setAverageRating(double ratingAvg) {
    this.ratingAvg = ratingAvg;
  }

  public void setCountRatings(int mCountRatings) {
    this.countRatings = mCountRatings;
  }

  public void setRegistered(long registered) {
    this.registered = registered;
  }

  public void setIsProSeller(boolean isProSeller) {
    this.isProSeller = isProSeller;
  }

  public void setEmailNotificationsSubscription(long subscriptionDate) {
    this.dateEmailNotificationsSubscription = subscriptionDate;
  }

  public long getEmailNotificationsSubscription() {
    return dateEmailNotificationsSubscription;
  }

  public void setNewsletterSubscription(long subscriptionDate) {
    this.dateNewsletterSubscription = subscriptionDate;
  }

  public long getNewsletterSubscription() {
    return dateNewsletterSubscription;
  }

  public void setPendingEmailVerification(boolean pendinEmailVerification) {
    this.pendingEmailVerification = pendinEmailVerification;
  }

  public boolean isPendingEmailVerification() {
    return pendingEmailVerification;
  }

  public void setPendingEmail(String pendingEmail) {
    this.pendingEmail = pendingEmail;
  }

  public String getPendingEmail() {
    return pendingEmail;
  }

  public void setUnreadMessagesCount(int unreadmessages) {
    this.mUnreadMessagesCount = unreadmessages;
  }

  public int getUnreadmessagesCount() {
    return mUnreadMessagesCount;
  }

  public String getGender() {
    return gender;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setNewUser(boolean isNewUser) { this.isNewUser = isNewUser; }

  public boolean isNewUser() { return isNewUser; }

  public PendingValidations getPendingValidations() { return this.pendingValidations; }

  public void setPendingValidations(PendingValidations pendingValidations) {
    this.pendingValidations = pendingValidations;
  }

  public boolean payPalToggleInitialState() {
    return payPalToggleInitialState;
  }

  public void setPayPalToggleInitialState(boolean payPalToggleInitialState) {
    this.payPalToggleInitialState = payPalToggleInitialState;
  }

  public String getProfileUrl() {
    return profileUrl;
  }

  public void setProfileUrl(String profileUrl) {
    this.profileUrl = profileUrl;
  }

  /**
   * The raw string is kept and mapped to a NotificationsLevel on every call.
   */
  public NotificationsLevel getNotificationLevelSetting() {
    return NotificationsLevel.Companion.forId(notificationLevelSetting);
  }

  public void setNotificationLevelSetting(String notificationLevelSetting) {
    this.notificationLevelSetting = notificationLevelSetting;
  }

  public boolean isMelleVanAsEmail() {
    return melleVanAsEmail;
  }

  public void setMelleVanAsEmail(boolean melleVanAsEmail) {
    this.melleVanAsEmail = melleVanAsEmail;
  }

  public void setPayPalConnected(boolean payPalConnected) {
    this.payPalConnected = payPalConnected;
  }

  public boolean isPayPalConnected() {
    return payPalConnected;
  }

  public boolean isBuyNowAvailable() {
    return buyNowAvailable;
  }

  public void setBuyNowAvailable(boolean buyNowAvailable) {
    this.buyNowAvailable = buyNowAvailable;
  }

  public void setBillingAddress(Address billingAddress) {
    this.billingAddress = billingAddress;
  }

  @Nullable
  public Address getBillingAddress() {
    return billingAddress;
  }

  public void setShippingAddress(Address shippingAddress) {
    this.shippingAddress = shippingAddress;
  }

  @Nullable
  public Address getShippingAddress() {
    return shippingAddress;
  }

  public boolean hasShippingAddress() {
    return shippingAddress != null;
  }

  public void setNotificationSettingsTips(boolean notificationSettingsTips) {
    this.notificationSettingsTips = notificationSettingsTips;
  }

  public boolean hasNotificationSettingsTips() {
    return notificationSettingsTips;
  }

  public void setNotificationSettingsPromo(boolean notificationSettingsPromo) {
    this.notificationSettingsPromo = notificationSettingsPromo;
  }

  public boolean hasNotificationSettingsPromo() {
    return notificationSettingsPromo;
  }

  public void setEmailPromoAndDiscounts(boolean emailPromoAndDiscounts) {
    this.emailPromoAndDiscounts = emailPromoAndDiscounts;
  }

  public boolean isEmailPromoAndDiscounts() {
    return emailPromoAndDiscounts;
  }

  public void setFivePointAvailable(boolean fivePointAvailable) {
    this.fivePointAvailable = fivePointAvailable;
  }

  public boolean isFivePointAvailable() {
    return fivePointAvailable;
  }

  public String getWebSiteUrl() {
    return webSiteUrl;
  }

  public void setWebSiteUrl(String webSiteUrl) {
    this.webSiteUrl = webSiteUrl;
  }

  public AdsPersonalisationLevel getAdsPersonalisationLevel() {
    return adsPersonalisationLevel;
  }

  public void setAdsPersonalisationLevel(AdsPersonalisationLevel adsPersonalisationLevel) {
    this.adsPersonalisationLevel = adsPersonalisationLevel;
  }

  public boolean isAutoFollowFb() {
    return autoFollowFb;
  }

  public void setAutoFollowFb(boolean autoFollowFb) {
    this.autoFollowFb = autoFollowFb;
  }

  public boolean isCarDealer() {
    // Compares by equals on the stored type, so it needs proSellerType to be non-null; the default
    // is NONE, which gives false.
    return getProSellerType().equals(ProSellerUserType.CAR_DEALER);
  }

  @Override
  public void writeObject(ObjectOutputStream out) throws IOException {
    // The superclass writes its fields first, matching super.readObject at the start of
    // readObject.
    super.writeObject(out);

    out.writeObject(name);
    out.writeObject(firstname);
    out.writeObject(lastname);
    out.writeObject(email);
    out.writeObject(password);
    out.writeObject(avatar);
    out.writeObject(type);
    out.writeLong(registered);
    out.writeInt(countItemsSold);
    out.writeInt(countItemsBought);
    out.writeInt(countItemsSelling);
    out.writeInt(countItemsPending);
    out.writeInt(countRatings);
    out.writeDouble(ratingAvg);
    out.writeInt(badgeSell);
    out.writeInt(badgeBuy);
    out.writeBoolean(isFollowed);
    out.writeLong(dateNewsletterSubscription);
    out.writeLong(dateEmailNotificationsSubscription);
    out.writeObject(commonFbFriends);
    out.writeObject(blockedActivities);
    out.writeObject(profileTypes);
    // A null placeholder that readObject reads and discards at the same position. The Parcel
    // layout has no such slot, so the two layouts diverge from here.
    out.writeObject(null);
    out.writeObject(settingsTerms);
    out.writeBoolean(settingsTermsUrl);
    out.writeBoolean(isNewUser);
    out.writeBoolean(false); // unused slot
    // The " " placeholder is read back and dropped by readObject; its content is never used.
    out.writeObject(" ");  // unused slot
    out.writeObject(collectionId);
    out.writeBoolean(mSettingsPushes);
    out.writeInt(mUnreadMessagesCount);
    // isBlocked is carried only by the stream form; an unparceled user always has isBlocked false.
    out.writeBoolean(isBlocked);
    out.writeInt(0); // unused slot

    out.writeBoolean(verifiedBySms);
    // Stored by enum name, so renaming a ProSellerUserType constant makes old data throw
    // IllegalArgumentException in valueOf. Reordering the constants does not affect it.
    out.writeObject(proSellerType.name());
    out.writeObject(shop);
    out.writeBoolean(isProSeller());
    out.writeBoolean(melleVanAsEmail);
    out.writeObject(notificationLevelSetting);
    // These two flags go through writeObject as boxed Booleans, unlike the neighbouring
    // writeBoolean calls. readObject therefore casts them back to Boolean, and changing either
    // side alone breaks the stream.
    out.writeObject(payPalConnected);
    out.writeObject(buyNowAvailable);
    out.writeObject(billingAddress);
    out.writeObject(shippingAddress);
    out.writeBoolean(notificationSettingsTips);
    out.writeBoolean(notificationSettingsPromo);
    out.writeBoolean(emailPromoAndDiscounts);
    out.writeBoolean(fivePointAvailable);
    out.writeObject(webSiteUrl);
    // Stored by position in the enum, not by name. Reordering AdsPersonalisationLevel constants
    // silently changes the meaning of old data, and an index past the current constants makes
    // readObject throw ArrayIndexOutOfBoundsException.
    out.writeInt(adsPersonalisationLevel.ordinal());
    out.writeBoolean(autoFollowFb);
    out.writeObject(pendingValidations);
  }

  @Override
  public void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Reads must follow writeObject call for call and type for type. For example, a readInt
    // against a slot written by writeBoolean would desynchronise every later field.
    super.readObject(in);

    name = (String) in.readObject();
    firstname = (String) in.readObject();
    lastname = (String) in.readObject();
    email = (String) in.readObject();
    password = (String) in.readObject();
    avatar = (PeldarexMediaItem) in.readObject();
    type = (String) in.readObject();
    registered = in.readLong();
    countItemsSold = in.readInt();
    countItemsBought = in.readInt();
    countItemsSelling = in.readInt();
    countItemsPending = in.readInt();
    countRatings = in.readInt();
    ratingAvg = in.readDouble();
    badgeSell = in.readInt();
    badgeBuy = in.readInt();
    isFollowed = in.readBoolean();
    dateNewsletterSubscription = in.readLong();
    dateEmailNotificationsSubscription = in.readLong();
    commonFbFriends = (List<String>) in.readObject();
    blockedActivities = (List<String>) in.readObject();
    profileTypes = (List<String>) in.readObject();
    // Discards the null placeholder that writeObject writes after profileTypes.
    in.readObject();
    settingsTerms = (String) in.readObject();
    settingsTermsUrl = in.readBoolean();
    setNewUser(in.readBoolean());
    in.readBoolean(); // unused slot
    in.readObject();  // unused slot
    collectionId = (String) in.readObject();
    setSettingsPushes(in.readBoolean());
    mUnreadMessagesCount = in.readInt();
    isBlocked = in.readBoolean();
    in.readInt(); // unused slot
    verifiedBySms = in.readBoolean();
    proSellerType = ProSellerUserType.valueOf((String) in.readObject());
    shop = (Shop) in.readObject();
    isProSeller = in.readBoolean();
    melleVanAsEmail = in.readBoolean();
    notificationLevelSetting = (String) in.readObject();
    // Unboxes the Boolean that writeObject stored for payPalConnected; the same applies to
    // buyNowAvailable on the next line.
    payPalConnected = (Boolean) in.readObject();
    buyNowAvailable = (Boolean) in.readObject();
    billingAddress = (Address) in.readObject();
    shippingAddress = (Address) in.readObject();
    notificationSettingsTips = in.readBoolean();
    notificationSettingsPromo = in.readBoolean();
    emailPromoAndDiscounts = in.readBoolean();
    fivePointAvailable = in.readBoolean();
    webSiteUrl = (String) in.readObject();
    // Maps the stored ordinal back through values(), the mirror of the ordinal() write.
    adsPersonalisationLevel = AdsPersonalisationLevel.values()[in.readInt()];
    autoFollowFb = in.readBoolean();
    pendingValidations = (PendingValidations) in.readObject();
  }

  /**
   * Returns a value between 0 and PROFILE_COMPLETION_TOTAL_STEPS that
   * represents the user's profile completion progress.
   *
   * @return completion progress value
   */
  public int getProfileCompletionProgress() {
    // Each satisfied check adds one, up to 7. A user with a non-default avatar, an email, an "fb"
    // profile type and SMS verification, but no gender, birth date or "google" type, scores 4. An
    // avatar counts only when it is present and not the default one.
    int completionProgress = 0;
    if (getAvatar() != null && !getAvatar().isDefault()) {
      completionProgress++;
    }
    if (getEmail() != null && !getEmail().isEmpty()) {
      completionProgress++;
    }
    if (getGender() != null && !getGender().isEmpty()) {
      completionProgress++;
    }
    if (getDateOfBirth() != null && !getDateOfBirth().isEmpty()) {
      completionProgress++;
    }
    if (hasProfileType("fb")) {
      completionProgress++;
    }
    if (hasProfileType("google")) {
      completionProgress++;
    }
    if (isVerifiedBySms()) {
      completionProgress++;
    }
    return completionProgress;
  }

  @Override
  public int describeContents() {
    // Returns 0 because the Parcel holds no file descriptors that need special handling.
    return 0;
  }

  public Adyen getAdyen() {
    return adyen;
  }

  public void setAdyen(Adyen adyen) {
    this.adyen = adyen;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The superclass writes first, matching super(in) in the Parcel constructor.
    super.writeToParcel(dest, flags);
    dest.writeValue(name);
    dest.writeValue(firstname);
    dest.writeValue(lastname);
    dest.writeValue(email);
    dest.writeValue(password);
    dest.writeValue(avatar);
    dest.writeValue(type);
    dest.writeLong(registered);
    dest.writeInt(countItemsSold);
    dest.writeInt(countItemsBought);
    dest.writeInt(countItemsSelling);
    dest.writeInt(countItemsPending);
    dest.writeInt(countRatings);
    dest.writeDouble(ratingAvg);
    dest.writeInt(badgeSell);
    dest.writeInt(badgeBuy);
    dest.writeByte((byte) (isFollowed ? 1 : 0));
    dest.writeLong(dateNewsletterSubscription);
    dest.writeLong(dateEmailNotificationsSubscription);
    dest.writeValue(commonFbFriends);
    dest.writeValue(blockedActivities);
    dest.writeValue(profileTypes);
    // Unlike writeObject, no null placeholder is written before settingsTerms, so the Parcel
    // constructor reads settingsTerms directly after profileTypes.
    dest.writeValue(settingsTerms);
    dest.writeByte((byte) (settingsTermsUrl ? 1 : 0));
    dest.writeByte((byte) (isNewUser() ? 1 : 0));
    // The zero byte and the " " value are placeholders that the Parcel constructor reads and
    // discards to keep later fields aligned.
    dest.writeByte((byte) 0); // unused slot
    dest.writeValue(" ");  // unused slot
    dest.writeValue(collectionId);
    dest.writeByte((byte) (mSettingsPushes ? 1 : 0));
    dest.writeInt(mUnreadMessagesCount);
    // The int placeholder is skipped by the constructor's matching readInt. isBlocked, which the
    // stream form writes near here, is not written to the Parcel.
    dest.writeInt(0); // unused slot

    dest.writeByte((byte) (verifiedBySms ? 1 : 0));
    // proSellerType travels by enum name here too, read back through valueOf in the Parcel
    // constructor.
    dest.writeString(proSellerType.name());
    dest.writeParcelable(shop, flags);
    dest.writeString(profileUrl);
    dest.writeString(phoneNumber);
    dest.writeByte((byte) (isProSeller ? 1 : 0));
    dest.writeByte((byte) (melleVanAsEmail ? 1 : 0));
    dest.writeString(notificationLevelSetting);
    dest.writeByte((byte) (payPalConnected ? 1 : 0));
    dest.writeByte((byte) (buyNowAvailable ? 1 : 0));
    dest.writeParcelable(billingAddress, flags);
    dest.writeParcelable(shippingAddress, flags);
    dest.writeByte((byte) (notificationSettingsTips ? 1 : 0));
    dest.writeByte((byte) (notificationSettingsPromo ? 1 : 0));
    dest.writeByte((byte) (emailPromoAndDiscounts ? 1 : 0));
    dest.writeByte((byte) (fivePointAvailable ? 1 : 0));
    dest.writeString(webSiteUrl);
    dest.writeByte((byte) (autoFollowFb ? 1 : 0));
    // pendingValidations, payPalToggleInitialState and adyen are carried only by the Parcel; the
    // stream form ends at pendingValidations and has no slot for the last two.
    dest.writeParcelable(pendingValidations, 0);
    dest.writeByte((byte) (payPalToggleInitialState ? 1 : 0));
    dest.writeParcelable(adyen, 0);
  }
}
