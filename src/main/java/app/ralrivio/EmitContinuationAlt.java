/*
 * Same steps as EmitContinuation: on resume it stores the value, sets label's top bit and
 * re-enters the mapper's emit with a null value.
 */
package app.ralrivio;

public final class EmitContinuationAlt extends Md.c_2 {
    public Object result;
    public int label;
    public final RalriVioResultsMapper mapper;

    public EmitContinuationAlt(RalriVioResultsMapper mapper, Kd.f continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
