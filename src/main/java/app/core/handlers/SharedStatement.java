package app.core.handlers;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The delete statement each DAO shares between its calls; kind picks the table: 0 account, 1
 * buy_now_settings, 2 car_property, 3 category (of one type, bound at index 1), 4 category_filter,
 * 5 category_price, 6 category_sorting, 7 paypal_setting.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public SharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM account";
            case 1:
                return "DELETE FROM buy_now_settings";
            case 2:
                return "DELETE FROM car_property";
            case 3:
                return "DELETE FROM category WHERE type = ?";
            case 4:
                return "DELETE FROM category_filter";
            case 5:
                return "DELETE FROM category_price";
            case 6:
                return "DELETE FROM category_sorting";
            default:
                return "DELETE FROM paypal_setting";
        }
    }
}
