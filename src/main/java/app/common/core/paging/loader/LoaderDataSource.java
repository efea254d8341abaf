package app.common.core.paging.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages that a {@link Loader} has handed out, in the order they were asked for.
 */
public class LoaderDataSource<T> {

    public final List<T> requestedKeys = new ArrayList<>();
}
