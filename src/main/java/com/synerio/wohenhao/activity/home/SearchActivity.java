package com.synerio.wohenhao.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.SearchHistory;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.SearchFeedAdapter;
import com.synerio.wohenhao.adapter.SearchHistoryAdapter;
import com.synerio.wohenhao.database.DraftRepository;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.widget.LoadingFlashView;
import com.synerio.wohenhao.widget.RecycleViewDivider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Search screen. It shows the saved search history until a keyword is submitted, then a paged list
 * of matching feeds with pull-to-refresh and load-more.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.txt_search_right)
    TextView mTxtSearchRight;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.list_search_history)
    ListView mListSearchHistory;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mListSearch;
    @BindView(R.id.progress)
    LoadingFlashView progress;
    @BindView(R.id.view_content)
    LinearLayout mViewContent;
    @BindView(R.id.view_empty)
    View mViewEmpty;
    @BindView(R.id.rootView2)
    FrameLayout mRootView;

    private List<SearchHistory> searchHistory;
    private String keyword;
    private SearchFeedAdapter feedAdapter;
    private SearchHistoryAdapter historyAdapter;
    private List<FeedBean<FromInfoBean>> feedList;

    private Intent intent;

    @Override
    public int resolveLayout(int layoutResID) {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {
        // Starting state: history visible, result list and swipe layout hidden. requestSearchFeeds
        // swaps them once a keyword exists.
        mListSearchHistory.setVisibility(View.VISIBLE);
        mListSearch.setVisibility(View.GONE);
        mSwipeToLoadLayout.setVisibility(View.GONE);

        // Must run before the editor listener is set, because loadFeeds reads feedList and
        // feedAdapter, which are created here.
        initRecyclerView();
        initHistoryList();
        initEditorActionListener();
    }

    private void initRefreshListener() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the result callback replaces feedList instead of
                // appending to it.
                firstPage = 1;
                loadFeeds();
            }
        });
    }

    private void initLoadMoreListener() {
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more advances the page, and the callback appends results for any page other
                // than 1.
                firstPage++;
                loadFeeds();
            }
        });
    }

    private void initEditorActionListener() {
        mEdtSearch.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;

                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm =(InputMethodManager) mEdtSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                    // Trimmed, so input made only of spaces counts as empty and is neither
                    // searched nor saved.
                    keyword = mEdtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showToast(SearchActivity.this, "请输入搜索内容");
                    } else {
                        doSearch(keyword);
                    }

                    consumed = true;
                }

                return consumed;
            }
        });
    }

    private void doSearch(String keyword) {
        // The keyword is saved before the request, so it is recorded even when the search fails.
        saveSearchHistory(keyword);
        // A new search starts at page 1, so its results replace those of the last keyword.
        firstPage = 1;

        //加载数据
        loadFeeds();
    }

    private void initRecyclerView() {
        feedList = new ArrayList<>();
        mListSearch.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, 0,
                getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line),
                getResources().getColor(R.color.color_shadowLine));
        mListSearch.addItemDecoration(divider);
        mListSearch.setItemAnimator(new DefaultItemAnimator());
        if (feedAdapter == null) {
            feedAdapter = new SearchFeedAdapter(this, feedList);
        }
        mListSearch.setAdapter(feedAdapter);

        initRefreshListener();
        initLoadMoreListener();
    }

    private void loadFeeds() {
        // The full-screen progress only appears when no results are loaded yet. A refresh or
        // load-more over existing results keeps the list on screen.
        if (feedList.size() == 0) {
            showProgress();
        }

        requestSearchFeeds();
    }

    private void requestSearchFeeds() {
        // With an empty keyword no request is sent and the visible views stay as they are.
        if (!TextUtils.isEmpty(keyword)) {
            mListSearchHistory.setVisibility(View.GONE);
            mListSearch.setVisibility(View.VISIBLE);
            mSwipeToLoadLayout.setVisibility(View.VISIBLE);
            getApi().searchFeedList(firstPage, pageSize, keyword).enqueue(new Callback<PageBean<FeedBean<FromInfoBean>>>() {
                @Override
                public void onResponse(Call<PageBean<FeedBean<FromInfoBean>>> call,
                                       Response<PageBean<FeedBean<FromInfoBean>>> response) {
                    // Bound fields are nulled by unbind(), so a response arriving after that must
                    // not touch the layout.
                    if (mSwipeToLoadLayout == null) {
                        return;
                    }
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    PageBean<FeedBean<FromInfoBean>> resp = response.body();
                    // Only error code 0 counts as success. A null body or any other code leaves
                    // the list unchanged, and shows the empty view if nothing is listed yet.
                    if (resp != null && resp.getError() == 0) {
                        List<FeedBean<FromInfoBean>> data = resp.getData();

                        // An empty first page shows the empty view. An empty later page adds
                        // nothing and keeps the current list.
                        if (firstPage == 1 && data.size() == 0) {
                            showEmpty();
                        } else {
                            if (firstPage == 1) {
                                feedList.clear();
                                feedList.addAll(data);
                            } else {
                                feedList.addAll(data);
                            }
                            feedAdapter.setFeeds(feedList);
                            feedAdapter.notifyDataSetChanged();
                            showContent();
                            // Feed types open detail screens. huodong opens ActiveDetailsActivity
                            // with "pk_hid", and thread opens TopicDetailsActivity with
                            // "topicBean". thump, article and video pass "pk_id" and "type", and
                            // article and video also pass the page URL. huodong and thread match
                            // in any case; the others must match exactly, and any other type
                            // opens nothing.
                            feedAdapter.setOnItemClickListener(new SearchFeedAdapter.OnFeedItemClickListener() {
                                @Override
                                public void onItemClick(View v, FeedBean<FromInfoBean> feed) {
                                    if (feedList.size() > 0) {
                                        String type = feed.getType();
                                        String did = feed.getDid();
                                        FromInfoBean info= feed.getFrominfo();
                                        if ("huodong".equalsIgnoreCase(type)) {
                                            intent = new Intent(SearchActivity.this, ActiveDetailsActivity.class);
                                            intent.putExtra("pk_hid", did);
                                        } else if ("thread".equalsIgnoreCase(type)) {
                                            intent =new Intent (SearchActivity.this, TopicDetailsActivity.class);
                                            intent.putExtra("topicBean", did);
                                        } else if ("thump".equals(type)) {
                                            intent = new Intent(SearchActivity.this, ThumpDetailsActivity.class);
                                            intent.putExtra("pk_id", did);
                                            intent.putExtra("type", type);
                                        } else if ("article".equals(type)) {
                                            intent = new Intent(SearchActivity.this, ArticleDetailsActivity.class);
                                            intent.putExtra("url", info.getHtmlurl());
                                            intent.putExtra("pk_id", did);
                                            intent.putExtra("type", type);
                                        }else if ("video".equals(type)) {
                                            intent = new Intent(SearchActivity.this, ArticleDetailsActivity.class);
                                            intent.putExtra("url", info.getHtmlurl());
                                            intent.putExtra("pk_id", did);
                                            intent.putExtra("type", type);
                                        } else {
                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    } else if (feedList.size() == 0) {
                        showEmpty();
                    }
                }

                @Override
                public void onFailure(Call<PageBean<FeedBean<FromInfoBean>>> call, Throwable t) {
                    if (mSwipeToLoadLayout == null) {
                        return;
                    }
                    // Both spinners stop and a load-more page number is rolled back. Any failed
                    // request shows the empty view, even when earlier results were on screen.
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    if (firstPage > 1) {
                        firstPage--;
                    }
                    showEmpty();
                }
            });
        }
    }

    /**
     * Every stored entry with the same text is deleted before inserting, so a repeated keyword is
     * stored once, as the newest row.
     */
    private void saveSearchHistory(String keyword) {
        if (searchHistory!=null && searchHistory.size()>0) {
            //先删除相同的，然后保存
            for (SearchHistory item : searchHistory) {
                if (keyword.equals(item.getContent())) {
                    Long id = item.getId();
                    DraftRepository.getInstance().deleteSearchHistory(id.longValue());
                }
            }
        }

        //保存记录到数据库
        SearchHistory history = new SearchHistory();
        // Each entry is tagged with the current user's id.
        history.setUid(UserSession.getUidAsInt(this));
        history.setContent(keyword);
        DraftRepository.getInstance().insertSearchHistory(history);
    }

    private void initHistoryList() {
        View headView = LayoutInflater.from(this).inflate(R.layout.item_search_history_head, mListSearchHistory, false);
        TextView btnCleanHistory = (TextView) headView.findViewById(R.id.btn_clean_history);
        // The header is added before setAdapter. ListView then counts it as position 0, which the
        // item click listener relies on.
        mListSearchHistory.addHeaderView(headView);

        searchHistory = DraftRepository.getInstance().querySearchHistory();
        // Reversed so the last row returned by the query is shown first.
        Collections.reverse(searchHistory);
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(this);
        }
        historyAdapter.setItems(searchHistory);
        mListSearchHistory.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();

        btnCleanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });

        //点击某个历史记录
        mListSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header holding the clear button, so history entries are offset
                // by one. For example, position 3 reads searchHistory.get(2).
                if (position > 0) {
                    keyword = searchHistory.get(position-1).getContent();
                    mEdtSearch.setText(keyword);
                    // Puts the cursor at the end of the restored keyword.
                    mEdtSearch.setSelection(keyword.length());

                    doSearch(keyword);
                }
            }
        });
    }

    private void clearSearchHistory() {
        //清除历史记录
        searchHistory.clear();
        historyAdapter.notifyDataSetChanged();

        DraftRepository.getInstance().clearSearchHistory();
    }

    /**
     * Makes exactly the child of mRootView with the given id visible and hides every other child.
     * An id matching no child hides them all.
     */
    public void showPage(int id) {
        for (int i = 0; i < mRootView.getChildCount(); i++) {
            if (mRootView.getChildAt(i).getId() == id) {
                mRootView.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                mRootView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    private void showProgress() {
        // showPage only shows the container; the loading view itself still needs to be made
        // visible and started.
        showPage(R.id.view_progress);
        progress.setVisibility(View.VISIBLE);
        progress.startAnimation();
    }

    private void showContent() {
        showPage(R.id.view_content);
    }

    private void showEmpty() {
        showPage(R.id.view_empty);
    }

    @OnClick(R.id.txt_search_right)
    public void btnRight() {
        // The right-hand button of the search bar closes the screen.
        finish();
    }
}
