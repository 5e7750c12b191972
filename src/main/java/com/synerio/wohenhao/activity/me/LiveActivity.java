/*
 * Shows a paged list of lives in a RecyclerView inside a SwipeToLoadLayout, fetched from
 * ServiceApi.getLive through a Retrofit client built here. initData sets up the list, the refresh
 * and load-more listeners and the first load. Each load goes through loadLives to bindViews, which
 * enqueues the call. The response callback rebuilds or extends liveList, hands it to the adapter
 * and picks the empty or content state, while the failure callback rolls back the page number.
 * liveList and the inherited firstPage are shared by every load.
 */
package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.home.LoadingWebActivity;
import com.synerio.wohenhao.adapter.LiveAdapter;
import com.synerio.wohenhao.model.LiveBean;
import com.synerio.wohenhao.network.AppClient;
import com.synerio.wohenhao.network.ServiceApi;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RecycleViewDivider;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of lives. The page number is the inherited firstPage: pull-to-refresh
 * resets it to 1 and load-more increments it, each before a new request.
 */
public class LiveActivity extends ProgressActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    /**
     * Created once in initData if still null; every successful load hands it the same liveList.
     */
    private LiveAdapter adapter;
    /**
     * Rows gathered across pages; cleared only when a page-1 response succeeds with data, so a
     * failed refresh keeps the old rows.
     */
    private List<LiveBean.DataBean.OldLivesBean> liveList;
    /**
     * Set by initApi, which initData calls first; it must be set before any load runs.
     */
    private ServiceApi api;

    @Override
    public void initData() {
        initApi();
        titleText.setText(getString(R.string.live));
        bindBackButton(this);
        liveList = new ArrayList<>();
        mRvTopic.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line), getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(divider);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        if (adapter == null) {
            adapter = new LiveAdapter(this);
        }
        mRvTopic.setAdapter(adapter);
        // The first load runs 100 ms later on the layout's message queue, with the refresh
        // indicator turned on and whatever firstPage the base class holds.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
                loadLives();
            }
        }, 100);
        //设置下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstPage = 1;
                loadLives();
            }
        });
        //设置上拉加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                firstPage++;
                loadLives();

            }
        });
    }

    /**
     * Builds a separate Retrofit client on AppClient.baseUrl with a Gson converter, so LiveBean
     * responses are parsed from JSON.
     */
    private void initApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppClient.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(ServiceApi.class);
    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_live;
    }

    private void loadLives() {
        // The full-screen progress state appears only when nothing is listed yet; a refresh or
        // load-more over existing rows relies on the swipe indicators instead.
        if (liveList.size() == 0) {
            showProgress();
        }
        bindViews();
    }

    public void bindViews() {
        // firstPage is read when the call is built, so the listeners must change it before calling
        // loadLives.
        Call<LiveBean> call = api.getLive("YOUR_APP_ID", "YOUR_APP_SECRET", firstPage);

        // enqueue runs the request off the main thread and, as Retrofit does on Android, delivers
        // onResponse or onFailure back on the main thread.
        call.enqueue(new Callback<LiveBean>() {

            @Override
            public void onResponse(Call<LiveBean> call, Response<LiveBean> response) {

                // Both indicators are stopped whichever action started the call; the null check
                // covers a callback that arrives after unbind has cleared the bound views.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                LiveBean allLiveBean = response.body();

                // A missing body or a status other than success leaves the list untouched but
                // still falls through to the empty or content choice below.
                if (allLiveBean != null && "success".equals(allLiveBean.getStatus())) {
                    LiveBean.DataBean dataBean = allLiveBean.getData();
                    if (dataBean != null) {
                        // Page 1 replaces the whole list, with first_live entries ahead of
                        // old_lives. setLiveCount tells the adapter how many leading rows
                        // came from first_live; it is left unchanged when first_live is null.
                        if (firstPage == 1) {
                            liveList.clear();
                            List<LiveBean.DataBean.OldLivesBean> dataFirstBeans = dataBean.getFirst_live();
                            List<LiveBean.DataBean.OldLivesBean> oldLivesBeans = dataBean.getOld_lives();

                            if (dataFirstBeans != null) {
                                liveList.addAll(dataFirstBeans);
                                adapter.setLiveCount(dataFirstBeans.size());
                            }

                            liveList.addAll(oldLivesBeans);
                        } else {
                            // Later pages are appended: page 1 with 2 first_live and 8 old_lives
                            // rows, then page 2 with 10 old_lives rows, gives 20 rows with a live
                            // count of 2.
                            List<LiveBean.DataBean.OldLivesBean> oldLivesBeans = dataBean.getOld_lives();
                            liveList.addAll(oldLivesBeans);
                        }
                        adapter.setBeans(liveList);
                        adapter.notifyDataSetChanged();
                        // The click listener is set again after each successful response; a click
                        // opens LoadingWebActivity with the row's front value as the url extra.
                        adapter.setOnItemClickListener(new LiveAdapter.LiveItemClickListener() {

                            @Override
                            public void onItemClick(View view, LiveBean.DataBean.OldLivesBean data) {
                                String front = data.getFront();
                                Intent intent = new Intent(LiveActivity.this, LoadingWebActivity.class);
                                intent.putExtra("url", front);
                                startActivity(intent);
                            }
                        });

                    }
                }
                // The empty state is shown only on page 1 with no rows; a later page that adds
                // nothing keeps the existing rows visible.
                if (firstPage == 1 && liveList.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }

            }

            @Override
            public void onFailure(Call<LiveBean> call, Throwable t) {
                Logger.d(t.getMessage());
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // Undoes the load-more increment so a retry asks for the same page: a failed
                // request for page 3 leaves firstPage at 2, and the next load-more asks for 3
                // again. Page 1 is never lowered.
                if (firstPage > 1) {
                    firstPage--;
                }
                if (liveList.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
            }
        });

    }

}
