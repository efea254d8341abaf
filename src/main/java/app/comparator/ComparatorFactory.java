package app.comparator;

import com.peldarex.android.core.common.entity.item.TransferImage;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Comparators told apart by type. Type 2 orders transfer images by their position, lowest first.
 */
public final class ComparatorFactory implements Comparator<Object> {
    public final int type;

    public ComparatorFactory(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            default:
                return ComparisonsKt.compareValues(Integer.valueOf(((TransferImage) first).getPosition()), Integer.valueOf(((TransferImage) second).getPosition()));
        }
    }
}
