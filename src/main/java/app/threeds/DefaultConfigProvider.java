/*
 * Singleton whose b() returns the shared ItemRemoteRepository instance, so every caller gets the
 * same object.
 */
package app.threeds;

import app.imageload.L_2;
import app.imageload.n_2;

public final class DefaultConfigProvider implements n_2 {
    public static final DefaultConfigProvider INSTANCE = new DefaultConfigProvider();

    @Override
    public final L_2 b() {
        return ItemRemoteRepository.INSTANCE;
    }
}
