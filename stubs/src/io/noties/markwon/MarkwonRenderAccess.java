/*
 * Not a stand-in: a bridge into Markwon core 4.6.2 (served, on the class path). app.discover2.TextSpanConsumer (its
 * renderer form) holds a copy of MarkwonImpl's render step that the shrinker merged into the app: it builds render
 * props, a visitor over the visitor factory's builder and configuration, and the reversed spannable that Markwon's
 * SpannableBuilder hands out, all package-private or private in Markwon. This class sits in Markwon's package and
 * hands those calls on unchanged; the private fields are read by reflection.
 */
package io.noties.markwon;

import android.text.SpannableStringBuilder;

import java.lang.reflect.Field;
import java.util.Deque;
import java.util.Map;

import org.commonmark.node.Node;

public final class MarkwonRenderAccess {
    private MarkwonRenderAccess() {
    }

    public static RenderProps newRenderProps() {
        return new RenderPropsImpl();
    }

    /** The builder that MarkwonVisitorFactory.create captured. */
    public static MarkwonVisitor.Builder factoryBuilder(Object visitorFactory) {
        return (MarkwonVisitor.Builder) read(visitorFactory.getClass(), visitorFactory, "val$builder");
    }

    /** The configuration that MarkwonVisitorFactory.create captured. */
    public static MarkwonConfiguration factoryConfiguration(Object visitorFactory) {
        return (MarkwonConfiguration) read(visitorFactory.getClass(), visitorFactory, "val$configuration");
    }

    /** The node visitors registered on a visitor builder. */
    public static Map<?, ?> builderNodes(MarkwonVisitor.Builder builder) {
        return (Map<?, ?>) read(MarkwonVisitorImpl.BuilderImpl.class, builder, "nodes");
    }

    @SuppressWarnings("unchecked")
    public static MarkwonVisitor newVisitor(MarkwonConfiguration configuration, RenderProps renderProps,
            SpannableBuilder builder, Map<?, ?> nodes, MarkwonVisitor.BlockHandler blockHandler) {
        return new MarkwonVisitorImpl(configuration, renderProps, builder,
                (Map<Class<? extends Node>, MarkwonVisitor.NodeVisitor<? extends Node>>) nodes, blockHandler);
    }

    @SuppressWarnings("unchecked")
    public static Deque<SpannableBuilder.Span> spans(SpannableBuilder builder) {
        return (Deque<SpannableBuilder.Span>) read(SpannableBuilder.class, builder, "spans");
    }

    public static SpannableStringBuilder newReversedBuilder(CharSequence text) {
        return new SpannableBuilder.SpannableStringBuilderReversed(text);
    }

    private static Object read(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
