/*
 * Coroutine body that shows a help article on HelpArticleWebViewActivity. invoke builds a fresh
 * copy bound to the given completion and runs it at once, and invokeSuspend rethrows a failed
 * result before calling showArticle. It has no suspension point, so it always finishes in one step
 * and returns Unit.
 */
package app.help;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import com.peldarex.android.core.common.entity.article.HelpArticle;
import com.peldarex.android.help.HelpArticleWebViewActivity;

import kotlinx.coroutines.CoroutineScope;

public final class OpenArticleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HelpArticleWebViewActivity activity;
    public final HelpArticle article;

    public OpenArticleContinuation(HelpArticleWebViewActivity helpArticleWebViewActivity, HelpArticle helpArticle, Continuation continuation) {
        // Arity 2 matches Function2: a scope and a completion.
        super(2, continuation);
        this.activity = helpArticleWebViewActivity;
        this.article = helpArticle;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the captured activity and article are copied.
        return new OpenArticleContinuation(this.activity, this.article, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OpenArticleContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.activity.showArticle(this.article);
        return Unit.INSTANCE;
    }
}
