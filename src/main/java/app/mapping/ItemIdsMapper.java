/*
 * Singleton mapper that calls e() on its Q_2 input and returns, in order, the result of a() for
 * each element of that collection.
 */
package app.mapping;

import kotlin.collections.CollectionsKt;

import if_.a_2;

import java.util.ArrayList;
import java.util.Collection;

import ne.Q_2;

public final class ItemIdsMapper implements a_2 {
    public static final ItemIdsMapper INSTANCE = new ItemIdsMapper();

    @Override
    public final Iterable l(Object from) {
        // The input must be a Q_2, or the cast throws ClassCastException.
        Q_2 parameter = (Q_2) from;
        int marker = MapperConstants.marker;
        Collection collection = parameter.e();
        // The list is presized to the collection's size, since the argument is always a
        // Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        for (Object obj : collection) {
            arrayList.add(((Q_2) obj).a());
        }
        return arrayList;
    }
}
