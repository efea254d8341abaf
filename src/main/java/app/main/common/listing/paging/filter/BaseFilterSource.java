package app.main.common.listing.paging.filter;

import app.main.common.listing.paging.filter.source.FilterSource;

/**
 * Base of the filter sources.
 */
public abstract class BaseFilterSource implements FilterSource {
}
