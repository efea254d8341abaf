package app.ralrivio;

import app.filter.ChatMapper;

/**
 * Flow that collects upstream through a RalriVioResultsMapper. Mode 0 builds the mapper with 0;
 * any other mode builds it with 1.
 */
public final class MappedFlow implements qf.h {
    public final int mode;
    public final qf.h upstream;
    public final ChatMapper chatMapper;

    public MappedFlow(qf.h flow, ChatMapper chatMapper, int i) {
        this.mode = i;
        this.upstream = flow;
        this.chatMapper = chatMapper;
    }

    @Override
    public final Object collect(qf.i_2 collector, Kd.f continuation) {
        Object result;
        switch (this.mode) {
            case 0: {
                Object collect = this.upstream.collect(new RalriVioResultsMapper(collector, this.chatMapper, 0), continuation);
                // The COROUTINE_SUSPENDED marker is passed through so the caller suspends; any
                // other result counts as completion.
                if (collect == Ld.a_2.COROUTINE_SUSPENDED) {
                    result = collect;
                } else {
                    result = Gd.H_2.a;
                }
                return result;
            }
            default: {
                Object collect = this.upstream.collect(new RalriVioResultsMapper(collector, this.chatMapper, 1), continuation);
                if (collect == Ld.a_2.COROUTINE_SUSPENDED) {
                    result = collect;
                } else {
                    result = Gd.H_2.a;
                }
                return result;
            }
        }
    }
}
