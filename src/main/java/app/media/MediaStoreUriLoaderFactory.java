/*
 * Abstract p_2 implementation whose b builds a QMediaStoreUriLoader from the stored context, the
 * result of the registry's c for File, the result of c for Uri (each paired with modelClass), and
 * modelClass itself. Subclasses fix modelClass through the constructor.
 */
package app.media;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import java.io.File;

import app.glide.registry.o_2;
import app.glide.registry.p_2;
import app.glide.registry.x;

public abstract class MediaStoreUriLoaderFactory implements p_2 {
    public final Context context;
    public final Class modelClass;

    public MediaStoreUriLoaderFactory(Context context, Class cls) {
        this.context = context;
        this.modelClass = cls;
    }

    @Override
    public final o_2 b(x modelLoaderRegistry) {
        return new QMediaStoreUriLoader(this.context, modelLoaderRegistry.c(File.class, this.modelClass), modelLoaderRegistry.c(Uri.class, this.modelClass), this.modelClass);
    }
}
