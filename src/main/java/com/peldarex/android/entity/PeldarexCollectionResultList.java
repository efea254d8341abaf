/*
 * Adds a PeldarexCollection to an items result list; it starts as a fresh instance and is replaced
 * only through setCollection.
 */
package com.peldarex.android.entity;

public class PeldarexCollectionResultList<T> extends PeldarexItemsResultList<T> {
    private PeldarexCollection collection = new PeldarexCollection();

    public PeldarexCollection getCollection() {
        return collection;
    }

    public void setCollection(PeldarexCollection collection) {
        this.collection = collection;
    }
}
