/*
 * Not a stand-in: a bridge into commonmark 0.13.0 (served, on the class path). app.discover2.TextSpanConsumer (its
 * renderer form) holds a copy of the parse loop of commonmark's DocumentParser that the shrinker merged into the app:
 * it feeds lines, finalizes the open blocks and reads the parser's block lists, delimiter processors, link
 * definitions and document block, all private to DocumentParser. This class sits in commonmark's package and hands
 * those calls on unchanged, by reflection, since no other path to them exists.
 */
package org.commonmark.internal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DocumentParserAccess {
    private DocumentParserAccess() {
    }

    public static void incorporateLine(DocumentParser parser, CharSequence line) {
        invoke(parser, "incorporateLine", CharSequence.class, line);
    }

    public static void finalizeBlocks(DocumentParser parser, List<?> blockParsers) {
        invoke(parser, "finalizeBlocks", List.class, blockParsers);
    }

    public static List<?> activeBlockParsers(DocumentParser parser) {
        return (List<?>) read(parser, "activeBlockParsers");
    }

    public static Set<?> allBlockParsers(DocumentParser parser) {
        return (Set<?>) read(parser, "allBlockParsers");
    }

    public static List<?> delimiterProcessors(DocumentParser parser) {
        return (List<?>) read(parser, "delimiterProcessors");
    }

    public static Map<?, ?> definitions(DocumentParser parser) {
        return (Map<?, ?>) read(parser, "definitions");
    }

    public static DocumentBlockParser documentBlockParser(DocumentParser parser) {
        return (DocumentBlockParser) read(parser, "documentBlockParser");
    }

    private static Object read(DocumentParser parser, String name) {
        try {
            Field field = DocumentParser.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(parser);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void invoke(DocumentParser parser, String name, Class<?> type, Object argument) {
        try {
            Method method = DocumentParser.class.getDeclaredMethod(name, type);
            method.setAccessible(true);
            method.invoke(parser, argument);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
