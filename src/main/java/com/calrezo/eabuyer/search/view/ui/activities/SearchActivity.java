/*
 * Runs the search entry page: a text field whose typing, after a 500 ms pause, fetches suggested
 * words from SearchKeywordsModel and lists them, plus tag rows for past searches and hot searches.
 * The keyboard search key, the search button, a history tag, a hot tag or a suggestion all lead to
 * the same path. That path stores the term at the front of contentList and routes to
 * SearchResultActivity, passing the term both in a bundle and as a sticky event. contentList is
 * loaded from shared preferences in addEvents, kept across recreation through the saved-state
 * bundle, and written back to preferences in onDestroy. EventBus events from the result page close
 * this page or empty its text field.
 */
package com.calrezo.eabuyer.search.view.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.ea.net.utils.LogUtils;
import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.google.gson.reflect.TypeToken;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.event.ClearEvent;
import com.calrezo.eabuyer.goods.event.ExitSearchEvent;
import com.calrezo.eabuyer.goodsdetail.view.TagAdapter;
import com.calrezo.eabuyer.goodsdetail.view.widget.FlowLayout;
import com.calrezo.eabuyer.goodsdetail.view.widget.TagFlowLayout;
import com.calrezo.eabuyer.search.model.HotSearchViewModel;
import com.calrezo.eabuyer.search.model.RecommendSearchViewModel;
import com.calrezo.eabuyer.search.model.RecommendWordEntity;
import com.calrezo.eabuyer.search.model.SearchKeywordsModel;
import com.calrezo.eabuyer.search.presenter.SearchPresenter;
import com.calrezo.eabuyer.search.view.RecommendSearchAdapter;
import com.calrezo.eabuyer.search.view.interfaces.ISearchView;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.view.ClearEditText;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Publisher;

/**
 * 搜索页Activity
 */
@RequiresPresenter(SearchPresenter.class)
public class SearchActivity extends BaseCommonActivity<SearchPresenter> implements ISearchView,
        RecommendSearchAdapter.OnTagClickListener {
    /**
     * Preference key under which the history list is stored as a JSON array of strings; it is read
     * in setupSearchHistoryTagFlowLayout and written in clearSearchHistory and onDestroy.
     */
    public static final String SEARCH_HISTORY_KEY = "search_history_key";

    /**
     * Past search terms, newest first and capped at 10 by addToList; it is also the list the
     * history tag adapter shows and the history tag clicks index into.
     */
    private List<String> contentList;//搜索记录

    private ClearEditText mSearchName;
    private ImageView mBack;

    private TextView searchHistoryTv;
    private TagFlowLayout searchHistoryTFL;
    private TagAdapter<String> searchHistoryAdapter;

    private TextView clearSearchHistoryTv;

    private TextView hotSearchTv;
    private TagFlowLayout hotSearchTFL;
    private TagAdapter<String> hotSearchAdapter;

    private TextView searchTv;
    private RecyclerView recommendList;
    private RecommendSearchAdapter recommendAdapter;
    private View recommendLayout;
    private View clearHistoryLayout;
    /**
     * Bundle key for the history JSON kept across activity recreation.
     */
    private static final String DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The 500 ms delay lets the layout settle before the keyboard opens, and the cursor is
        // moved to the end so existing text can be extended.
        mSearchName.postDelayed(new Runnable() {
            @Override
            public void run() {
                Platform.openKeyBoard(SearchActivity.this, mSearchName);
                mSearchName.setSelection(mSearchName.getText().length());
            }
        }, 500);

        // The history section and its clear button are hidden when there is no history, which
        // covers a null list as well as an empty one. Otherwise the tags are refreshed from
        // contentList, so a term added just before the result page opened shows up on return.
        if (contentList == null || contentList.size() <= 0) {
            clearHistoryLayout.setVisibility(View.GONE);
            searchHistoryTFL.setVisibility(View.GONE);
        } else if (contentList != null && contentList.size() > 0) {
            clearHistoryLayout.setVisibility(View.VISIBLE);
            searchHistoryTFL.setVisibility(View.VISIBLE);
            searchHistoryAdapter.changeData(contentList);
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Serialises the history so a recreated activity can restore it in onRestoreInstanceState.
        String jsonContent = JsonUtils.toJson(contentList);
        outState.putString(DATA, jsonContent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String jsonContent = savedInstanceState.getString(DATA);
        // A missing or empty string leaves the list loaded from preferences in place.
        if (!TextUtils.isEmpty(jsonContent)) {
            contentList = (List<String>) JsonUtils.parseJsonList(jsonContent, new TypeToken<List<String>>() {
            }.getType());
        }
    }

    /**
     * Posted by SearchResultActivity's back arrow and back key, so leaving the results also leaves
     * this page.
     */
    @Subscribe
    public void onEvent(ExitSearchEvent exitSearchEvent) {
        finish();
    }

    /**
     * Posted by the result page's clear icon; emptying the field also makes the suggestion watcher
     * hide the suggestion list.
     */
    @Subscribe
    public void onEvent(ClearEvent event) {
        mSearchName.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_common;
    }

    @Override
    public void initView() {
        super.initView();
        // This layout supplies its own back arrow and field, so the base toolbar is hidden.
        getToolbar().setVisibility(View.GONE);
        mBack = (ImageView) findViewById(R.id.back);
        mSearchName = (ClearEditText) findViewById(R.id.search_name);

        searchHistoryTv = (TextView) findViewById(R.id.search_history_tv);
        clearSearchHistoryTv = (TextView) findViewById(R.id.clear_search_history_tv);
        searchHistoryTFL = (TagFlowLayout) findViewById(R.id.search_history_tfl);

        hotSearchTv = (TextView) findViewById(R.id.hot_search_tv);
        hotSearchTFL = (TagFlowLayout) findViewById(R.id.hot_search_tfl);

        searchTv = (TextView) findViewById(R.id.search_tv);

        recommendLayout = findViewById(R.id.recommend_search_layout);
        recommendList = (RecyclerView) findViewById(R.id.recommend_list);

        clearHistoryLayout = findViewById(R.id.clear_history_layout);
    }

    @Override
    public void addEvents() {
        super.addEvents();
        // The listener returns true (handled) only when the search key was pressed and a search
        // started. With blank input doSearch returns true, so false is returned after the toast.
        mSearchName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                boolean consum = false;
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    consum = doSearch();
                }
                return action == EditorInfo.IME_ACTION_SEARCH && !consum;
            }
        });

        clearSearchHistoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the list and the stored value, then hides the section that onResume would
                // otherwise show.
                clearSearchHistory();
                clearHistoryLayout.setVisibility(View.GONE);
                searchHistoryTFL.setVisibility(View.GONE);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform.close(SearchActivity.this, mSearchName);
                SearchActivity.this.finish();
            }
        });

        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });

        recommendAdapter = new RecommendSearchAdapter();
        recommendAdapter.setOnTagClickListener(this);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendList.setAdapter(recommendAdapter);
        // Starting to drag the suggestions closes the keyboard so it does not cover the list.
        recommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Platform.close(SearchActivity.this, mSearchName);
                }
            }
        });

        // Loads contentList from preferences and binds the history tags.
        setupSearchHistoryTagFlowLayout();

        searchWatcher();
    }

    private void searchWatcher() {

        // Keeps only the latest text and waits for 500 ms without typing on the main thread. It
        // then drops blank text, requests suggestions and skips replies with no words.
        RxTextView.textChanges(mSearchName)
                .toFlowable(BackpressureStrategy.LATEST)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        // The text is trimmed, so "  " counts as blank. When the input is erased,
                        // this filter also hides and clears the suggestions as a side effect.
                        boolean valid = !TextUtils.isEmpty(charSequence.toString().trim());
                        if (!valid) {
                            recommendLayout.setVisibility(View.GONE);
                            recommendAdapter.clear();
                        }
                        return valid;
                    }
                })
                .switchMap(new Function<CharSequence, Publisher<RecommendWordEntity>>() {
                    @Override
                    public Publisher<RecommendWordEntity> apply(@NonNull CharSequence charSequence) throws Exception {
                        LogUtils.e(charSequence);
                        // Because of switchMap, typing "sho" and then "shoe" drops the pending
                        // "sho" request and only "shoe" results arrive.
                        return (new SearchKeywordsModel()).getRecommendWords(charSequence.toString());
                    }
                })
                .compose(new BuyerCommonTransformer<RecommendWordEntity>(this))
                .filter(new Predicate<RecommendWordEntity>() {
                    @Override
                    public boolean test(RecommendWordEntity recommendWordEntity) throws Exception {
                        List<RecommendWordEntity.Word> words = recommendWordEntity.getKeywordList();
                        return words != null && words.size() > 0;
                    }
                })
                .subscribe(new BuyerCommonSubscriber<RecommendWordEntity>(this) {
                    @Override
                    public void onNext(RecommendWordEntity value) {
                        super.onNext(value);
                        // The field is read again here rather than taking the term that triggered
                        // the request.
                        String keyword = mSearchName.getText().toString();
                        List<RecommendSearchViewModel> viewModels = new ArrayList<>();
                        List<RecommendWordEntity.Word> words = value.getKeywordList();
                        for (RecommendWordEntity.Word word : words) {
                            RecommendSearchViewModel viewModel = new RecommendSearchViewModel();
                            String recommendServerKey = word.getKeyword();
                            // Splits each suggestion into the typed part and the rest: typed "sh"
                            // with server word "shoes" gives search content "sh" and recommend
                            // content "oes". A word not starting with the typed text is kept
                            // whole.
                            if (recommendServerKey.startsWith(keyword)) {
                                recommendServerKey = recommendServerKey.replace(keyword, "");
                            }
                            viewModel.setSearchContent(keyword);
                            viewModel.setRecommendContent(recommendServerKey);
                            viewModel.setRecommendList(word.getRecommendWord());
                            viewModels.add(viewModel);
                        }
                        showRecommendWords(viewModels);
                    }
                });
    }

    /**
     * Returns true when nothing was searched (blank input, toast shown). Returns false when the
     * term was recorded and the result page opened; the editor listener inverts this value.
     */
    private boolean doSearch() {
        boolean consum = false;
        String keywords = mSearchName.getText().toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            consum = true;
            MyToast.show(SearchActivity.this, "请输入关键字");
        } else {
            addToList(keywords);
            Platform.close(SearchActivity.this, mSearchName);
            forwardToSearchResultActivity(keywords);
        }
        return consum;
    }

    @Override
    public void onBackPressed() {
        Platform.close(SearchActivity.this, mSearchName);
        super.onBackPressed();
    }

    private void clearSearchHistory() {
        // Empties the in-memory list and stores an empty string under the history key.
        contentList.clear();
        SharePreferenceUtils.setValue(getApplicationContext(), SEARCH_HISTORY_KEY, "");
    }

    //将关键字添加到搜索记录（最多10条）

    private void addToList(String keywords) {
        if (contentList == null) {
            contentList = new ArrayList<>(10);
        }
        if (contentList.contains(keywords)) {
            contentList.remove(keywords);
        }
        contentList.add(0, keywords);
        if (contentList != null && contentList.size() > 10) {
            contentList = contentList.subList(0, 10);
        }

    }

    //转发到搜索列表界面
    private void forwardToSearchResultActivity(String keywords) {
        // The sticky event lets a receiver that registers later still get the term. The same term
        // also goes in the route bundle under "key_word", which SearchResultActivity reads.
        EventBus.getDefault().postSticky(new com.calrezo.eabuyer.goods.event.KeyEvent(keywords));
        Bundle bundle = new Bundle();
        bundle.putString("key_word", keywords);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(SearchResultActivity.class.getName()).paramBundle(bundle).build();
        //跳转到搜索结果页
        RootComponentJumping.INSTANCES.onJump(SearchActivity.this, pageRouterRequest);
    }

    /**
     * 设置搜索记录的flow tag
     */

    public void setupSearchHistoryTagFlowLayout() {
        // Parses the stored JSON into contentList, and the adapter is built on that list; later
        // changes are pushed to it with changeData in onResume.
        String jsonContent = SharePreferenceUtils.getString(this, SEARCH_HISTORY_KEY);
        //转化成数组
        contentList = (List<String>) JsonUtils.parseJsonList(jsonContent, new TypeToken<List<String>>() {
        }.getType());

        searchHistoryAdapter =
                new TagAdapter<String>(contentList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String content) {
                        TextView textView = (TextView) LayoutInflater.from(searchHistoryTFL.getContext())
                                .inflate(R.layout.search_history_item, searchHistoryTFL, false);
                        if (!TextUtils.isEmpty(content)) {
                            textView.setText(content);
                        }
                        return textView;
                    }
                };
        searchHistoryTFL.setAdapter(searchHistoryAdapter);

        searchHistoryTFL.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes contentList in adapter order. The click fills the field,
                // moves the term to the front and opens the results like a typed search.
                String content = contentList.get(position);
                mSearchName.setText(content);
                mSearchName.setSelection(mSearchName.getText().length());
                addToList(content);
                Platform.close(SearchActivity.this, mSearchName);
                forwardToSearchResultActivity(content);
                return false;
            }
        });
    }

    //将搜索集合转换成json 存入sp
    @Override
    protected void onDestroy() {
        // Persists the history, including terms added this session, as JSON so the next visit
        // reloads it.
        String jsonContent = JsonUtils.toJson(contentList);
        SharePreferenceUtils.setValue(getApplicationContext(), SEARCH_HISTORY_KEY, jsonContent);
        super.onDestroy();
    }

    @Override
    public void showHotSearch(HotSearchViewModel searchViewModel) {
        // The heading's visibility comes from the view model. The keyword list is held final so
        // tag clicks read the same list the adapter displays.
        hotSearchTv.setVisibility(searchViewModel.getVisibility());
        final List<String> keywords = searchViewModel.getKeywords();
        hotSearchAdapter = new TagAdapter<String>(keywords) {
            @Override
            public View getView(FlowLayout parent, int position, String content) {
                TextView textView = (TextView) LayoutInflater.from(hotSearchTFL.getContext())
                        .inflate(R.layout.search_history_item, hotSearchTFL, false);
                if (!TextUtils.isEmpty(content)) {
                    textView.setText(content);
                }
                return textView;
            }
        };
        hotSearchTFL.setAdapter(hotSearchAdapter);
        hotSearchTFL.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String content = keywords.get(position);
                mSearchName.setText(content);
                mSearchName.setSelection(mSearchName.getText().length());
                addToList(content);
                Platform.close(SearchActivity.this, mSearchName);
                forwardToSearchResultActivity(content);
                return false;
            }
        });
    }

    @Override
    public void showRecommendWords(List<RecommendSearchViewModel> viewModels) {
        recommendLayout.setVisibility(View.VISIBLE);
        recommendAdapter.setData(viewModels);
    }

    @Override
    public void onTagClick(String searchKey) {
        mSearchName.setText(searchKey);
        mSearchName.setSelection(mSearchName.getText().length());
        doSearch();
    }
}
