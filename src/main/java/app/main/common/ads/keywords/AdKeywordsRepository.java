package app.main.common.ads.keywords;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * Ad keywords stand-in: the app's ad service is not rebuilt, so there are no keywords to fetch.
 */
public class AdKeywordsRepository {

    public Single<List<String>> getAppAdKeywordsSingle() {
        return Single.just(new ArrayList<>());
    }

    public String getAdKeywordsString(List<String> keywords) {
        return TextUtils.join(",", keywords);
    }
}
