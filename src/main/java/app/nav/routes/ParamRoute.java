/*
 * Builds a named screen together with an array of typed analytics properties. kind records which
 * constructor ran, and getPropertyArray returns the array. Each constructor chooses the screen
 * name, sets kind, and fills params. Two of the constructors drop every property whose value is
 * null, so their array can be shorter than the list of properties written in the code.
 */
package app.nav.routes;

import app.analytics2.ScreenProperties;
import app.analytics2.ScreenProperty;
import app.analytics2.ValueType;

import java.util.ArrayList;

public final class ParamRoute extends ScreenProperties {
    /**
     * Set to 0 by the no-arg constructor, 5 by the search-results one, and 2 by the named-screen
     * one; the other constructors store the kind argument as passed.
     */
    public final int kind;
    public final ScreenProperty[] params;

    public ParamRoute() {
        super("filters/car/make_and_model");
        this.kind = 0;
        this.params = new ScreenProperty[]{new ScreenProperty("source", "filter", ValueType.STRING)};
    }

    public ParamRoute(int page, int kind) {
        // For example, kind 6 gives "shop", kind 7 gives "user_profile", and any other kind gives
        // "item".
        super(kind != 6 ? kind != 7 ? "item" : "user_profile" : "shop");
        this.kind = kind;
        int index = 0;
        switch (kind) {
            case 6:
                // The source value is the literal "discover", so only the page property can be
                // removed by the null filter. params ends up with one or two entries.
                ScreenProperty[] properties = new ScreenProperty[]{ScreenProperties.createPageProperty(page), new ScreenProperty("source", "discover", ValueType.STRING)};
                // keep only properties that carry a value
                ArrayList arrayList = new ArrayList();
                while (index < 2) {
                    ScreenProperty screenProperty = properties[index];
                    if (screenProperty.getValue() != null) {
                        arrayList.add(screenProperty);
                    }
                    index++;
                }
                // toArray with an empty array returns a new array sized to exactly the kept
                // entries.
                properties = (ScreenProperty[]) arrayList.toArray(new ScreenProperty[0]);
                this.params = properties;
                break;
            // Kind 7 and all non-6 kinds store the page property directly, with no null filter, so
            // a null page value is kept.
            case 7:
                this.params = new ScreenProperty[]{ScreenProperties.createPageProperty(page)};
                break;
            default:
                this.params = new ScreenProperty[]{ScreenProperties.createPageProperty(page)};
                break;
        }
    }

    public ParamRoute(String source, int kind) {
        // Kind 4 names the screen "location_map" and any other kind "content". Both branches store
        // the same single source property, and a null source is not filtered out.
        super(kind != 4 ? "content" : "location_map");
        this.kind = kind;
        switch (kind) {
            case 4:
                this.params = new ScreenProperty[]{new ScreenProperty("source", source, ValueType.STRING)};
                break;
            default:
                this.params = new ScreenProperty[]{new ScreenProperty("source", source, ValueType.STRING)};
                break;
        }
    }

    public ParamRoute(int page, boolean filter, boolean search, boolean categoryFilter, String query) {
        super("search_results");
        // No entry is filtered in this constructor, so a null query stays in the array as a fifth
        // property.
        this.kind = 5;
        this.params = new ScreenProperty[]{ScreenProperties.createPageProperty(page), new ScreenProperty("filter", Boolean.valueOf(filter), ValueType.BOOLEAN), new ScreenProperty("search", Boolean.valueOf(search), ValueType.BOOLEAN), new ScreenProperty("category_filter", Boolean.valueOf(categoryFilter), ValueType.BOOLEAN), new ScreenProperty("query", query, ValueType.STRING)};
    }

    public ParamRoute(String screenName, int page, boolean filter, boolean search, boolean categoryFilter) {
        super(screenName);
        this.kind = 2;
        int index = 0;
        // The source entry is always null and is dropped by the filter below. The three booleans
        // are boxed and never null, so params keeps them plus the page property if its value is
        // non-null: three or four entries.
        ScreenProperty[] properties = new ScreenProperty[]{ScreenProperties.createPageProperty(page), new ScreenProperty("filter", Boolean.valueOf(filter), ValueType.BOOLEAN), new ScreenProperty("search", Boolean.valueOf(search), ValueType.BOOLEAN), new ScreenProperty("category_filter", Boolean.valueOf(categoryFilter), ValueType.BOOLEAN), new ScreenProperty("source", null, ValueType.STRING)};
        // keep only properties that carry a value
        ArrayList arrayList = new ArrayList();
        while (index < 5) {
            ScreenProperty screenProperty = properties[index];
            if (screenProperty.getValue() != null) {
                arrayList.add(screenProperty);
            }
            index++;
        }
        this.params = (ScreenProperty[]) arrayList.toArray(new ScreenProperty[0]);
    }

    @Override
    public final ScreenProperty[] getPropertyArray() {
        // Every branch returns the same array, so kind does not change the result here.
        switch (this.kind) {
            case 0:
                return this.params;
            case 1:
                return this.params;
            case 2:
                return this.params;
            case 3:
                return this.params;
            case 4:
                return this.params;
            case 5:
                return this.params;
            case 6:
                return this.params;
            default:
                return this.params;
        }
    }
}
