package app.filter.mapper

/**
 * The value mapper of a remote filter (RemoteFilter to Filter.Value), under the name that
 * RemoteFilterMapper and RemoteFilterListMapper use for it.
 */
typealias FilterValueMapper = RemoteFilterMapper2
