/*
 * Wraps one ReplaceDao in a final field that only the constructor sets.
 */
package app.resources5;

import app.core.handlers.ReplaceDao;

public final class ApiHolder {
    public final ReplaceDao api;

    public ApiHolder(ReplaceDao replaceDao) {
        this.api = replaceDao;
    }
}
