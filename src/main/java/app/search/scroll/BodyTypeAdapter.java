package app.search.scroll;

/**
 * Entry point of the fragment component for SearchResultsComponentFragment; it has no members.
 */
public interface BodyTypeAdapter {
}
