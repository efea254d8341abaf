/*
 * Gives Room the insert SQL and column bindings for four flat entity types, with kind fixed at
 * construction. createQuery and bind switch on the same kind. The number and order of placeholders
 * in one must match the bind indexes in the other. The base adapter builds its statement from
 * createQuery and calls bind once for each entity it inserts.
 */
package app.core.handlers;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cascader.RoomCascader;
import app.repository.schema.RoomCarProperty;
import app.repository.schema.RoomCategoryPrice;
import app.repository.schema.RoomShippingSettings;

/**
 * Insert adapter shared by four tables; kind picks the table: 0 car_property (RestrictionHandler),
 * 1 category_price (ReplaceDao), 2 shipping (ItemRepository), 3 RoomCascader (CascaderDao). A row
 * whose key is already stored replaces the old one.
 */
public final class CascaderInsertAdapter extends EntityInsertionAdapter<Object> {

    /**
     * Any value other than 0, 1 or 2 is treated as the RoomCascader table, in both createQuery and
     * bind.
     */
    public final int kind;

    public CascaderInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `car_property` (`id`,`name`) VALUES (?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `category_price` (`categoryKey`,`maxPrice`) VALUES (?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `shipping` (`providerKey`,`enabled`,`categoryIdsExcluded`,`prohibitedItemsArticleId`,`sizeRestrictionArticleId`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `RoomCascader` (`id`,`cacheKey`,`cascaderJson`) VALUES (?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // Each branch casts value to its own kind's entity, so an entity of another table throws
        // ClassCastException instead of binding wrong columns.
        switch (this.kind) {
            case 0: {
                RoomCarProperty property = (RoomCarProperty) value;
                // Indexes start at 1 and follow the column order of the query: id is the first
                // placeholder and name the second.
                statement.bindString(1, property.getId());
                statement.bindString(2, property.getName());
                return;
            }
            case 1: {
                RoomCategoryPrice price = (RoomCategoryPrice) value;
                statement.bindString(1, price.getCategoryKey());
                statement.bindLong(2, price.getMaxPrice());
                return;
            }
            case 2: {
                RoomShippingSettings shipping = (RoomShippingSettings) value;
                // Five binds for the five placeholders of the shipping query, in the same column
                // order.
                statement.bindString(1, shipping.getProviderKey());
                // Booleans are stored as 0 or 1.
                statement.bindLong(2, shipping.getEnabled() ? 1L : 0L);
                statement.bindString(3, shipping.getCategoryIdsExcluded());
                statement.bindString(4, shipping.getProhibitedItemsArticleId());
                statement.bindString(5, shipping.getSizeRestrictionArticleId());
                return;
            }
            default: {
                RoomCascader cascader = (RoomCascader) value;
                statement.bindString(1, cascader.getId());
                statement.bindString(2, cascader.getCacheKey());
                statement.bindString(3, cascader.getCascaderJson());
            }
        }
    }
}
