package app.help;

import Gd.H_2;

import Kd.f;

import Md.i_2;

import Ud.n_2;

import be.I_2;

import com.peldarex.android.core.common.entity.article.HelpArticle;
import com.peldarex.android.help.HelpArticleWebViewActivity;

import nf.C_2;

/**
 * Coroutine body of arity 2 that shows one article on the given activity.
 */
public final class OpenArticleContinuation extends i_2 implements n_2 {
    public final HelpArticleWebViewActivity activity;
    public final HelpArticle article;

    public OpenArticleContinuation(HelpArticleWebViewActivity helpArticleWebViewActivity, HelpArticle helpArticle, f continuation) {
        super(2, continuation);
        this.activity = helpArticleWebViewActivity;
        this.article = helpArticle;
    }

    @Override
    public final f create(Object obj, f continuation) {
        // The first argument is ignored; only the activity and the article are carried into the
        // new instance.
        return new OpenArticleContinuation(this.activity, this.article, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance, so the body runs once per call.
        return ((OpenArticleContinuation) create((C_2) obj, (f) obj2)).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        I_2.V(obj);
        HelpArticleWebViewActivity.showArticle(this.activity, this.article);
        return H_2.a;
    }
}
