package com.peldarex.android.entity;

/**
 * Common base of the paged result lists (PeldarexItemsResultList and its collection variant); the
 * pages keep their own items and paging fields.
 */
public abstract class PeldarexResultList<T> {
}
