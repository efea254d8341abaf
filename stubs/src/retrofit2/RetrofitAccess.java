/*
 * Not a stand-in: a bridge into Retrofit 2.11.0 (served, on the class path). app.dispatch2.DispatchHandler holds
 * copies of Retrofit's default call adapter, executor callback and OkHttp call callback that the shrinker merged
 * into the app after widening the access of OkHttpCall.parseResponse, DefaultCallAdapterFactory.ExecutorCallbackCall
 * and Utils.throwIfFatal, which Retrofit keeps package-private. This class sits in Retrofit's package and hands
 * those calls on to the library unchanged.
 */
package retrofit2;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class RetrofitAccess {
    private RetrofitAccess() {
    }

    public static <T> Response<T> parseResponse(Call<T> okHttpCall, okhttp3.Response rawResponse) throws IOException {
        return ((OkHttpCall<T>) okHttpCall).parseResponse(rawResponse);
    }

    public static <T> Call<T> executorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
        return new DefaultCallAdapterFactory.ExecutorCallbackCall<>(callbackExecutor, delegate);
    }

    public static Executor callbackExecutor(Call<?> executorCallbackCall) {
        return ((DefaultCallAdapterFactory.ExecutorCallbackCall<?>) executorCallbackCall).callbackExecutor;
    }

    public static <T> Call<T> delegate(Call<T> executorCallbackCall) {
        return ((DefaultCallAdapterFactory.ExecutorCallbackCall<T>) executorCallbackCall).delegate;
    }

    public static void throwIfFatal(Throwable t) {
        Utils.throwIfFatal(t);
    }
}
