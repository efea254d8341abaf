/*
 * Shared single instance of a FieldFactory that adds no members of its own.
 */
package app.di;

import calmetia.fields.FieldFactory;

public final class DefaultFactory implements FieldFactory {
    public static final DefaultFactory INSTANCE = new DefaultFactory();
}
