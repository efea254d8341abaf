/*
 * Wraps one CacheWriter in a final field that only the constructor sets.
 */
package app.resources5;

import app.core.handlers.CacheWriter;

public final class ServiceHolder {
    public final CacheWriter service;

    public ServiceHolder(CacheWriter cacheWriter) {
        this.service = cacheWriter;
    }
}
