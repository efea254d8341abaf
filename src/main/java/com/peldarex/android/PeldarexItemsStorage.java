/*
 * Holds a list of discover items with a parallel list of their IDs, index for index, and can be
 * written to a Parcel. addItems merges a batch: new components go to the front in batch order and
 * other new entries are appended. Known item IDs are appended again only under the hot-count rule,
 * and known components are skipped. Ad components among the newly stored entries are then passed
 * to the listener's ad loader. getItem, getCount and updateItem all depend on items and itemIds
 * staying aligned.
 */
package com.peldarex.android;

import adapters.ItemsAdapter;

import admodels.AdComponentModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.peldarex.elisa.core.entity.item.AdComponentDiscoverItem;
import com.peldarex.elisa.core.entity.item.DiscoverItem;
import com.peldarex.elisa.core.entity.item.DiscoverItemList;
import com.peldarex.elisa.core.entity.item.Item;

import adloading.AdLoader;

import java.util.ArrayList;

public class PeldarexItemsStorage<T extends DiscoverItem> implements Parcelable {
   public static final Parcelable.Creator<PeldarexItemsStorage<DiscoverItem>> CREATOR
      = new Parcelable.Creator<PeldarexItemsStorage<DiscoverItem>>() {
      @Override
      public PeldarexItemsStorage<DiscoverItem> createFromParcel(Parcel source) {
         return new PeldarexItemsStorage<>(source);
      }

      @Override
      public PeldarexItemsStorage<DiscoverItem>[] newArray(int size) {
         return new PeldarexItemsStorage[size];
      }
   };
   /**
    * addItems casts this to ItemsAdapter, so any other ItemListener implementation fails there
    * with a ClassCastException.
    */
   @Nullable
   public ItemListener<T> listener;
   public ArrayList<T> items = new ArrayList<>();
   public ArrayList<String> itemIds = new ArrayList<>();
   /**
    * Not written to the Parcel, so it is 0 after a restore.
    */
   public int componentCount = 0;

   public PeldarexItemsStorage() {
   }

   /**
    *
    * Add items from {@link DiscoverItemList} to this list.
    * All received items' {@link DiscoverItem#getId()} are also added to {@link PeldarexItemsStorage#itemIds},
    * which is used to detect items that are already stored.
    *
    * Ad components among the added items are handed to the {@link PeldarexItemsStorage.ItemListener}, if set.
    *
    * @param list {@link DiscoverItemList}
    */
   public final void addItems(DiscoverItemList<T> list) {

      ArrayList<T> changedItems = new ArrayList<>();
      int itemsAdded = 0;

      for (T item : list.getItems()) {

         // Only entries where isItem() is true are matched by ID; components are matched by
         // equality in the second branch.
         boolean isItemContainedInIds = item.isItem() && itemIds.contains(item.getId());

         if (isItemContainedInIds) {
            int itemHotcount = list.getHotItemsCount();
            // lastIndexOf finds the newest stored copy. A stored index of 3 with a hot count of 5
            // appends the item again, adding a duplicate ID, while an index of 5 or more drops it.
            boolean offsetAndItemCountFound = item.isItem() && (itemIds.lastIndexOf(item.getId()) < itemHotcount);

            if (offsetAndItemCountFound) {
               items.add(item);
               itemIds.add(item.getId());
               if (item.isComponent()) {
                  componentCount++;
               }
               changedItems.add(item);
            }
         } else if (item.isComponent() && items.contains(item)) {
            // component already stored, skip it
         } else {
            if (item.isComponent()) {
               // itemsAdded keeps new components in batch order at the front: storing [I0] and
               // then adding [C1, C2, I1] yields [C1, C2, I0, I1]. itemIds and changedItems get
               // inserts at the same positions.
               items.add(itemsAdded, item);
               itemIds.add(itemsAdded, item.getId());
               if (item.isComponent()) {
                  componentCount++;
               }
               changedItems.add(itemsAdded, item);
               itemsAdded++;
            } else {
               items.add(item);
               itemIds.add(item.getId());
               if (item.isComponent()) {
                  componentCount++;
               }
               changedItems.add(item);
            }
         }
      }
      if (changedItems.size() > 0 && listener != null) {
         ItemsAdapter adapter = (ItemsAdapter) listener;
         ArrayList<AdComponentModel> adComponents = new ArrayList<>();
         for (DiscoverItem changedItem : changedItems) {
            if (changedItem instanceof AdComponentDiscoverItem) {
               adComponents.add((AdComponentModel) adapter.adComponentMapper.map((AdComponentDiscoverItem) changedItem));
            }
         }
         if (adComponents.size() > 0) {
            // drop previously loaded ads before loading the new components
            AdLoader adLoader = adapter.adLoader;
            adLoader.loadedAds.clear();
            adLoader.adRequests.clear();
            adLoader.loadAds(null, adComponents);
         }
      }
   }

   /**
    * Clear all items.
    */
   public final void clear() {
      items.clear();
      itemIds.clear();
      componentCount = 0;
   }

   public final T getItem(int position) {
      // Negative or too-large positions return null instead of throwing.
      return items.size() > position && position >= 0 ? items.get(position) : null;
   }

   public final Integer getCount() {
      // Counts IDs, which equals items.size() as long as both lists are changed together.
      return itemIds.size();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final int updateItem(Item updatedItem) {
      // Replaces only the first stored entry with that ID and returns its index; an empty or
      // unknown ID returns -1. The raw cast lets an Item that is not a T into the list.
      if (!TextUtils.isEmpty(updatedItem.getId()) && itemIds.contains(updatedItem.getId())) {
         final int itemIndex = itemIds.indexOf(updatedItem.getId());
         ((ArrayList) items).set(itemIndex, updatedItem);
         return itemIndex;
      }
      return -1;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Only the two lists are written; the listener and componentCount are not.
      dest.writeValue(items);
      dest.writeValue(itemIds);
   }

   public PeldarexItemsStorage(Parcel in) {
      if (in != null) {
         // readValue rebuilds the elements with this class's loader; a null Parcel leaves both
         // lists empty.
         items = (ArrayList<T>) in.readValue(getClass().getClassLoader());
         itemIds = (ArrayList<String>) in.readValue(getClass().getClassLoader());
      }
   }

   public interface ItemListener<T> {
   }
}
