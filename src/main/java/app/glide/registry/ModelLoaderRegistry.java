/*
 * Keeps an ordered list of entries, each holding a model class, a data class and a factory, and
 * builds loaders from them on request. buildLoaders matches on the model class only and
 * buildModelLoader on both classes; both hand each matching entry to buildEntry, which calls its
 * factory with this registry. inUseEntries marks the entries whose factories are running, so a
 * factory that queries the registry again skips itself instead of recursing. Every method that
 * reads or changes entries holds this object's monitor.
 */
package app.glide.registry;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import pool.FactoryPool;
import app.imageutil.ImageExecutor;

public final class ModelLoaderRegistry {

    /**
     * The constructor always stores EMPTY_FACTORY in factory. buildModelLoader returns
     * EMPTY_LOADER when it builds nothing but skipped some entry as in use.
     */
    public static final AvatarMapper EMPTY_FACTORY         = new AvatarMapper();
    public static final BodyTypeAdapter   EMPTY_LOADER   = new BodyTypeAdapter();
    public final AvatarMapper            factory;
    public final ArrayList entries = new ArrayList();
    public final HashSet   inUseEntries = new HashSet();
    public final FactoryPool    pool;

    public ModelLoaderRegistry(FactoryPool factoryPool) {
        AvatarMapper glideModelLoaderFactory =
                EMPTY_FACTORY;
        this.pool = factoryPool;
        this.factory = glideModelLoaderFactory;
    }

    public final synchronized void addEntry(Class modelClass, Class dataClass, CarPropertyRepository carPropertyRepository) {
        ChunkBuilder entry = new ChunkBuilder(modelClass, dataClass, carPropertyRepository);
        ArrayList entries = this.entries;
        // Inserting at size() appends, so entries keep registration order, which is the order in
        // which loaders are built and combined.
        entries.add(entries.size(), entry);
    }

    public final synchronized ArrayList buildLoaders(Class modelClass) {
        ArrayList result;
        try {
            ArrayList loaders = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ChunkBuilder entry = (ChunkBuilder) it.next();
                // An entry already being built further up this thread's call chain is skipped. The
                // monitor is reentrant, so a nested call from a factory reaches this point.
                if (!this.inUseEntries.contains(entry)) {
                    if (entry.modelClass.isAssignableFrom(modelClass)) {
                        this.inUseEntries.add(entry);
                        loaders.add(buildEntry(entry));
                        this.inUseEntries.remove(entry);
                    }
                }
            }
            result = loaders;
        } catch (Throwable throwable) {
            // A failed build leaves its entry in inUseEntries, so the whole set is cleared.
            // Otherwise every later call would skip that entry.
            this.inUseEntries.clear();
            throw throwable;
        }
        return result;
    }

    public final synchronized AdComponentContent buildModelLoader(Class modelClass, Class dataClass) {
        boolean entrySkipped;
        entrySkipped = false;
        try {
            ArrayList loaders = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ChunkBuilder entry = (ChunkBuilder) it.next();
                if (this.inUseEntries.contains(entry)) {
                    // Set by any in-use entry, whether its classes match or not. It turns an empty
                    // result into EMPTY_LOADER instead of an exception.
                    entrySkipped = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    this.inUseEntries.add(entry);
                    loaders.add(buildEntry(entry));
                    this.inUseEntries.remove(entry);
                }
            }
            // Example: for model String and data InputStream, the entries (Object, InputStream)
            // and (String, InputStream) both match. The two loaders are wrapped with the pool into
            // one CarPropertiesViewModel, while a single match is returned as it is.
            if (loaders.size() > 1) {
                FactoryPool pool = this.pool;
                return new CarPropertiesViewModel(loaders, pool);
            } else if (loaders.size() == 1) {
                return (AdComponentContent) loaders.get(0);
            } else {
                if (entrySkipped) {
                    return EMPTY_LOADER;
                }
                throw new Registry.NoModelLoaderAvailableException("Failed to find any ModelLoaders for model: " + modelClass
                        + " and data: " + dataClass);
            }
        } catch (Throwable throwable) {
            this.inUseEntries.clear();
            throw throwable;
        }
    }

    public final AdComponentContent buildEntry(ChunkBuilder entry) {
        AdComponentContent glideModelLoader = entry.factory.build(this);
        ImageExecutor.requireNonNull(glideModelLoader, "Argument must not be null");
        return glideModelLoader;
    }

    public final synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses;
        dataClasses = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            ChunkBuilder entry = (ChunkBuilder) it.next();
            // Collects distinct data classes, in entry order, for each entry whose model class
            // accepts modelClass. In-use entries are not excluded here.
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }

    public final ArrayList removeUrlStreamFactories() {
        ArrayList factories;
        synchronized (this) {
            factories = new ArrayList();
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                ChunkBuilder entry = (ChunkBuilder) it.next();
                // Matches entries whose model class is GlideUrl or a supertype of it and whose
                // data class is InputStream or a supertype of it. Removing through the iterator
                // avoids ConcurrentModificationException.
                if (entry.modelClass.isAssignableFrom(GlideUrl.class) && entry.dataClass.isAssignableFrom(InputStream.class)) {
                    it.remove();
                    factories.add(entry.factory);
                }
            }
        }
        return factories;
    }
}
