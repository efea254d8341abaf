/*
 * Not a stand-in: a bridge into commonmark 0.13.0 (served, on the class path). app.core.handlers.ActionHandler
 * (role 5) holds a copy of Parser's constructor that the shrinker merged into the app: it reads the builder's block
 * parser factories, enabled block types, delimiter processors, post processors and inline parser factory, all
 * private to Parser.Builder. This class sits in commonmark's package and hands those reads on unchanged, by
 * reflection, since no other path to them exists.
 */
package org.commonmark.parser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ParserBuilderAccess {
    private ParserBuilderAccess() {
    }

    public static Object blockParserFactories(Parser.Builder builder) {
        return read(builder, "blockParserFactories");
    }

    public static Object enabledBlockTypes(Parser.Builder builder) {
        return read(builder, "enabledBlockTypes");
    }

    public static Object delimiterProcessors(Parser.Builder builder) {
        return read(builder, "delimiterProcessors");
    }

    public static Object postProcessors(Parser.Builder builder) {
        return read(builder, "postProcessors");
    }

    /** The builder's inline parser factory, or the default one that creates an InlineParserImpl. */
    public static InlineParserFactory inlineParserFactory(Parser.Builder builder) {
        try {
            Method method = Parser.Builder.class.getDeclaredMethod("getInlineParserFactory");
            method.setAccessible(true);
            return (InlineParserFactory) method.invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Parser.Builder builder, String name) {
        try {
            Field field = Parser.Builder.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
