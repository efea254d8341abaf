/*
 * Its collect only wraps the downstream collector, so every upstream value passes through the
 * mapper before reaching the caller's collector.
 */
package app.ralrivio;

import app.filter.ChatMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects upstream through a RalriVioResultsMapper. Mode 0 builds the mapper with 0;
 * any other mode builds it with 1.
 */
public final class MappedFlow implements Flow<Object> {
    public final int mode;
    public final Flow upstream;
    public final ChatMapper chatMapper;

    public MappedFlow(Flow flow, ChatMapper chatMapper, int i) {
        this.mode = i;
        this.upstream = flow;
        this.chatMapper = chatMapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.mode) {
            case 0: {
                // A new mapper is built for each collect call, so separate collections share no
                // mapper state.
                Object collect = this.upstream.collect(new RalriVioResultsMapper(collector, this.chatMapper, 0), continuation);
                // A COROUTINE_SUSPENDED marker from upstream is passed back unchanged so the
                // caller suspends too; any other completion value is replaced by Unit.
                if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = collect;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                Object collect = this.upstream.collect(new RalriVioResultsMapper(collector, this.chatMapper, 1), continuation);
                if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = collect;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
