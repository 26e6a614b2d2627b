/*
 * Builds two RxJava streams from the HTTP API service: hot search keywords, and recommended words
 * for a keyword. The hot-keyword stream parses a JSON array string from the response into a list
 * and writes that list into the search-history preferences as each value passes. The
 * recommendation stream unwraps the response envelope itself and replaces any error in the stream
 * with an empty entity.
 */
package com.calrezo.eabuyer.search.model;

import com.ea.net.exception.EmptyException;
import com.ea.net.exception.ServerException;
import com.ea.net.response.IResponse;
import com.ea.net.transformer.DefaultTransformer;
import com.ea.net.transformer.ErrorTransformer;
import com.ea.net.transformer.SchedulerTransformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

public class SearchKeywordsModel {
    public static final String HOT_SEARCH_KEY = "hot_search_key";

    /**
     * 获取热搜关键词
     */
    public Flowable<List<String>> getHotSearchKeywords(){
        return RetrofitSingleton.getInstance().getHttpApiService()
                .getHotSearchKeywords()
                .compose(new DefaultTransformer<JSONObject>())
                .map(new Function<JSONObject, List<String>>() {
                    @Override
                    public List<String> apply(JSONObject jsonObject) throws Exception {
                        // A field that parses to null falls back to an empty list, so downstream
                        // always gets a non-null list; malformed JSON throws and errors the
                        // stream.
                        String words = jsonObject.optString("hotSearchKeywords");
                        List<String> list = new Gson().fromJson(words, new TypeToken<List<String>>() {
                        }.getType());
                        return list != null ? list : new ArrayList<String>();
                    }
                })
                .doOnNext(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // Each emitted list overwrites the stored search-history list, even when
                        // the list is empty.
                        SearchHistoryContentPreferences.getInstance().setSearchHistoryList(strings);
                    }
                });
    }

    /**
     * 获取推荐的关键词
     */
    public Flowable<RecommendWordEntity> getRecommendWords(String keyword){
        return RetrofitSingleton.getInstance().getHttpApiService().
                getRecommendWords(keyword)
                .compose(new SchedulerTransformer<IResponse<RecommendWordEntity>>())
                .compose(new ErrorTransformer<RecommendWordEntity>() {
                    @Override
                    public Publisher<RecommendWordEntity> apply(Flowable<IResponse<RecommendWordEntity>> upstream) {
                        return upstream.map(new Function<IResponse<RecommendWordEntity>, RecommendWordEntity>() {
                    @Override
                    public RecommendWordEntity apply(@NonNull IResponse<RecommendWordEntity> tResponse) throws Exception {
                        // A null envelope, or one whose isSuccess is false, becomes an exception
                        // that onErrorResumeNext below replaces.
                        if (tResponse == null)
                            throw new EmptyException("tResponse", 0);
                        if (tResponse.isSuccess())
                            return tResponse.getContent();
                        else throw new ServerException(tResponse);
                    }
                }).onErrorResumeNext(new Function<Throwable, Publisher<? extends RecommendWordEntity>>() {
                    @Override
                    public Publisher<? extends RecommendWordEntity> apply(Throwable throwable) throws Exception {
                        // Each error yields one new default-constructed entity, and then the
                        // stream completes.
                        return Flowable.just(new RecommendWordEntity());
                    }
                });
                    }
                });
    }
}
