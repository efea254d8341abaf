/*
 * Describes one search filter: a key and display value, the param of the menu section it belongs
 * to, and optional query, category, keyword, filter, sorting, URL and image data. It is
 * Serializable with hand-written readObject and writeObject that fix the stream order of sixteen
 * entries. deepClone runs that same pair over an in-memory byte stream to copy an instance.
 * Identity rests on key, value and param, which equals and hashCode use together, while
 * equalsKeyAndParam drops the value. Static getFilterFromKey looks a filter up in the shared
 * PeldarexMenuData menu by param and key, and the category checks test the key against a type
 * prefix.
 */
package com.peldarex.android.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldarex.elisa.core.entity.Category;
import com.peldarex.elisa.core.entity.CategoryFilterDetails;
import com.peldarex.elisa.core.entity.image.ImageAssetGroup;
import com.peldarex.android.core.network.entity.category.RemoteProperty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeldarexFilter
  implements Serializable
{
  public static final String CATEGORY_AM = "am";
  public static final String CATEGORY_HO = "ho";
  private static final long serialVersionUID = 3256810155272743857L;
  private CategoryFilterDetails categoryFilterDetails;
  /**
   * defaultSort, mType and remoteProperties are not part of the custom stream form, so
   * serialization and deepClone do not carry them over.
   */
  private String defaultSort;
  private List<String> filters;
  private ImageAssetGroup imageAssetGroup;
  private boolean isNew = false;
  private boolean isSuggestion = false;
  private String mCategories;
  private String mCategory;
  private String mCollectionId;
  private String mIconId;
  /**
   * Starts as an empty list rather than null. getKeywords still guards against a null value read
   * from a stream.
   */
  private List<String> mKeywords = new ArrayList();
  private String mKey;
  private String mParam;
  private String mQuery;
  private String mType;
  private String mUrl;
  private String mVal;
  private List<RemoteProperty> remoteProperties = Collections.emptyList();
  private List<String> sortingList;
  
  public PeldarexFilter() {}
  
  /**
   * category must not be null, since its key is read at once.
   */
  public PeldarexFilter(Category category, String param)
  {
    this.mKey = category.getKey();
    this.mVal = category.getName();
    ImageAssetGroup group = category.getImageAsset();
    // EMPTY is not stored, so imageAssetGroup stays null for categories without an asset group.
    if (!ImageAssetGroup.Companion.getEMPTY().equals(group)) {
      this.imageAssetGroup = group;
    }
    this.mParam = param;
  }
  
  @Nullable
  public static PeldarexFilter getFilterFromKey(String key, String param)
  {
    // The inner break ends only the item loop, so the section loop goes on and a later section
    // with matching param and key replaces found; the last match in menu order wins. Both
    // comparisons ignore case, so key "AM" with param "cat" matches an item "am" in a section
    // "CAT".
    PeldarexMenuItem found = null;
    for (PeldarexMenuSection section : PeldarexMenuData.getInstance().getSections()) {
      if (section.getParam().equalsIgnoreCase(param)) {
        for (PeldarexMenuItem item : section.getItems()) {
          if (item.getKey().equalsIgnoreCase(key)) {
            found = item;
            break;
          }
        }
      }
    }
    // Null when no section and item pair matches.
    if (found != null) {
      return found.getFilter();
    }
    return null;
  }
  
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Fields are read in the same order writeObject writes them. Any exception stops reading
      // and is passed on to the caller.
      this.mKey = ((String)stream.readObject());
      this.mVal = ((String)stream.readObject());
      this.mIconId = ((String)stream.readObject());
      this.mCollectionId = ((String)stream.readObject());
      this.mParam = ((String)stream.readObject());
      this.mQuery = ((String)stream.readObject());
      this.mCategory = ((String)stream.readObject());
      this.mCategories = ((String)stream.readObject());
      // The casts to List and ArrayList check only the container type, not the element type. A
      // wrong element type therefore fails later, where an element is used.
      this.mKeywords = ((List)stream.readObject());
      this.filters = ((ArrayList)stream.readObject());
      this.sortingList = ((ArrayList)stream.readObject());
      this.mUrl = ((String)stream.readObject());
      // The two booleans sit between the object entries, in the same position writeObject puts
      // them.
      this.isSuggestion = stream.readBoolean();
      this.isNew = stream.readBoolean();
      this.categoryFilterDetails = ((CategoryFilterDetails)stream.readObject());
      this.imageAssetGroup = ((ImageAssetGroup)stream.readObject());
    }
    catch (Exception e)
    {
      throw e;
    }
  }
  
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      // Any exception while writing is caught and not passed on, so the caller sees no error and
      // the stream may hold only the entries written before it.
      stream.writeObject(this.mKey);
      stream.writeObject(this.mVal);
      stream.writeObject(this.mIconId);
      stream.writeObject(this.mCollectionId);
      stream.writeObject(this.mParam);
      stream.writeObject(this.mQuery);
      stream.writeObject(this.mCategory);
      stream.writeObject(this.mCategories);
      stream.writeObject(this.mKeywords);
      stream.writeObject(this.filters);
      stream.writeObject(this.sortingList);
      stream.writeObject(this.mUrl);
      stream.writeBoolean(this.isSuggestion);
      stream.writeBoolean(this.isNew);
      stream.writeObject(this.categoryFilterDetails);
      stream.writeObject(this.imageAssetGroup);
    }
    catch (Exception e) {}
  }
  
  public PeldarexFilter deepClone()
  {
    try
    {
      // writeObject and readObject are called directly on bare streams, not through
      // ObjectOutputStream.writeObject(this), so only the sixteen field entries pass through the
      // bytes. The lists and nested objects are rebuilt from those bytes as new instances, so the
      // copy shares no lists with the original.
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      writeObject(new ObjectOutputStream(outputStream));
      ObjectInputStream inputStream = new ObjectInputStream(new ByteArrayInputStream(outputStream.toByteArray()));
      // A fresh instance supplies the fields outside the stream: null defaultSort and mType and an
      // empty remoteProperties.
      PeldarexFilter filter = new PeldarexFilter();
      filter.readObject(inputStream);
      return filter;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // Reached if setting up the streams or reading the copy throws; writeObject catches its own
    // exceptions.
    return null;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (getClass() != other.getClass())) {
      return false;
    }
    PeldarexFilter filter = (PeldarexFilter)other;
    // Each pair matches when both are null or both are equal strings. A difference in key, value
    // or param makes the filters unequal, and all other fields are ignored.
    if (this.mKey != null ? !this.mKey.equals(filter.mKey) : filter.mKey != null) {
      return false;
    }
    if (this.mVal != null ? !this.mVal.equals(filter.mVal) : filter.mVal != null) {
      return false;
    }
    if (this.mParam != null) {
      return this.mParam.equals(filter.mParam);
    }
    return filter.mParam == null;
  }
  
  /**
   * Works like equals but ignores mVal. hashCode includes mVal, so filters equal by this check may
   * hash differently, and it cannot stand in for equals in hash-based collections.
   */
  public boolean equalsKeyAndParam(Object other)
  {
    if (this == other) {
      return true;
    }
    if ((other == null) || (getClass() != other.getClass())) {
      return false;
    }
    PeldarexFilter filter = (PeldarexFilter)other;
    if (this.mKey != null ? !this.mKey.equals(filter.mKey) : filter.mKey != null) {
      return false;
    }
    if (this.mParam != null) {
      return this.mParam.equals(filter.mParam);
    }
    return filter.mParam == null;
  }
  
  public String getCategories()
  {
    return this.mCategories;
  }
  
  public String getCategory()
  {
    return this.mCategory;
  }
  
  public CategoryFilterDetails getCategoryFilterDetails()
  {
    return this.categoryFilterDetails;
  }
  
  public String getCollectionId()
  {
    return this.mCollectionId;
  }
  
  public String getDefaultSort()
  {
    return this.defaultSort;
  }
  
  public List<String> getFilters()
  {
    // Lazily stores an empty list when the field is null, so the returned list is the field itself
    // and a caller's changes alter this filter; getKeywords and getSortingList follow the same
    // pattern.
    if (this.filters == null) {
      this.filters = new ArrayList();
    }
    return this.filters;
  }
  
  public String getIconId()
  {
    return this.mIconId;
  }
  
  public ImageAssetGroup getImageAssetGroup()
  {
    return this.imageAssetGroup;
  }
  
  public String getKey()
  {
    return this.mKey;
  }
  
  public List<String> getKeywords()
  {
    if (this.mKeywords == null) {
      this.mKeywords = new ArrayList();
    }
    return this.mKeywords;
  }
  
  public String getParam()
  {
    return this.mParam;
  }
  
  public String getQuery()
  {
    return this.mQuery;
  }
  
  public List<RemoteProperty> getRemoteProperties()
  {
    return this.remoteProperties;
  }
  
  public List<String> getSortingList()
  {
    if (this.sortingList == null) {
      this.sortingList = new ArrayList();
    }
    return this.sortingList;
  }
  
  public String getType()
  {
    return this.mType;
  }
  
  public String getUrl()
  {
    return this.mUrl;
  }
  
  public String getVal()
  {
    return this.mVal;
  }
  
  @Override
  public int hashCode()
  {
    // Works out to key * 961 + val * 31 + param over the three hash codes, with 0 for null, in
    // wrapping int arithmetic. It uses the same fields as equals, so equal filters hash equally.
    int result = (this.mKey != null ? this.mKey.hashCode() : 0) * 31;
    result = (result + (this.mVal != null ? this.mVal.hashCode() : 0)) * 31;
    return result + (this.mParam != null ? this.mParam.hashCode() : 0);
  }
  
  public boolean isAllCarCategory()
  {
    return isAllItemsCategory("am");
  }
  
  public boolean isAllHousingCategory()
  {
    return isAllItemsCategory("ho");
  }
  
  public boolean isAllItemsCategory(@NonNull String type)
  {
    // An exact, case-sensitive match of the whole key; a null key gives false.
    return type.equals(this.mKey);
  }
  
  public boolean isAnyCarCategory()
  {
    return isAnyCategoryOfType("am");
  }
  
  public boolean isAnyCategoryOfType(@NonNull String type)
  {
    // Matches the type itself or any key starting with the type plus an underscore. For "am", keys
    // "am" and "am_x" match, but "amx" and "AM" do not.
    return (type.equals(this.mKey)) || ((this.mKey != null) && (this.mKey.startsWith(type + "_")));
  }
  
  public boolean isAnyHousingCategory()
  {
    return isAnyCategoryOfType("ho");
  }
  
  public boolean isNew()
  {
    return this.isNew;
  }
  
  public boolean isSuggestion()
  {
    return this.isSuggestion;
  }
  
  public void setCategories(String categories)
  {
    this.mCategories = categories;
  }
  
  public void setCategory(String category)
  {
    this.mCategory = category;
  }
  
  public void setCategoryFilterDetails(CategoryFilterDetails categoryFilterDetails)
  {
    this.categoryFilterDetails = categoryFilterDetails;
  }
  
  public void setCollectionId(String collectionId)
  {
    this.mCollectionId = collectionId;
  }
  
  public void setDefaultSort(String defaultSort)
  {
    this.defaultSort = defaultSort;
  }
  
  public void setIconId(String iconId)
  {
    this.mIconId = iconId;
  }
  
  public void setImageAssetGroup(ImageAssetGroup imageAssetGroup)
  {
    this.imageAssetGroup = imageAssetGroup;
  }
  
  public void setIsSuggestion(boolean isSuggestion)
  {
    this.isSuggestion = isSuggestion;
  }
  
  public void setKey(String key)
  {
    this.mKey = key;
  }
  
  public void setNew(boolean isNew)
  {
    this.isNew = isNew;
  }
  
  public void setParam(String param)
  {
    this.mParam = param;
  }
  
  public void setQuery(String query)
  {
    this.mQuery = query;
  }
  
  public void setRemoteProperties(List<RemoteProperty> remoteProperties)
  {
    this.remoteProperties = remoteProperties;
  }
  
  public void setType(String type)
  {
    this.mType = type;
  }
  
  public void setUrl(String url)
  {
    this.mUrl = url;
  }
  
  public void setVal(String val)
  {
    this.mVal = val;
  }
}
