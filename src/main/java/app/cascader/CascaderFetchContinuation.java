package app.cascader;

public final class CascaderFetchContinuation extends Md.c_2 {
    public CascaderRepositoryImpl pendingRepository;
    public final CascaderRepositoryImpl repository;
    public int label;
    public Object result;


    public CascaderFetchContinuation(final CascaderRepositoryImpl repository, final Md.c_2 c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's top bit before re-entering refreshCascader with this object as its
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshCascader(this);
    }
}
