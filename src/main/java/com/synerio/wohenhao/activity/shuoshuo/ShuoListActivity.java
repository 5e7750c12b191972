/*
 * Shows a paged, pull-to-refresh list of topics fetched through the application's API, and opens a
 * detail screen when an item is tapped. initData wires up the RecyclerView, the adapter and the
 * SwipeToLoadLayout listeners, then schedules the first load. The initial load, refresh and
 * load-more all funnel into bindViews, which requests the page held in firstPage. This activity
 * owns topicList and hands it to ShuoAdapter, so each response changes the list in place and then
 * notifies the adapter. Load-more moves firstPage forward, and the counter is moved back when a
 * later page brings nothing or the request fails.
 */
package com.synerio.wohenhao.activity.shuoshuo;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.adapter.ShuoAdapter;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.widget.RecycleViewDivider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ShuoListActivity extends ProgressActivity {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    private int userId;
    /**
     * Backing list shared with the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private List<TopicBean> topicList;
    private ShuoAdapter adapter;
    private Intent intent;

    @Override
    public void initData() {
        userId = UserSession.getUidAsInt(this);
        topicList = new ArrayList<>();
        titleText.setText(getString(R.string.shuo));
        bindBackButton(this);
        mRvTopic.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        RecycleViewDivider decor = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.text_topic_date));
        mRvTopic.addItemDecoration(decor);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built only when absent; bindViews later hands it topicList through
        // setTopics in any case.
        if (adapter == null) {
            adapter = new ShuoAdapter(this, topicList);
        }
        mRvTopic.setAdapter(adapter);
        // Posting the first load 100 ms later lets the layout attach before setRefreshing(true)
        // shows the spinner; this request uses whatever firstPage already holds.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
                bindViews();
            }
        }, 100);

        // Refresh restarts from page 1, so the response branch clears topicList instead of
        // appending to it.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                firstPage = 1;
                bindViews();
            }
        });

        // Load-more advances firstPage before the request and bindViews undoes the step when that
        // page is empty or fails, e.g. 3 becomes 4 and returns to 3.
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多
                firstPage++;
                bindViews();
            }
        });
    }

    /**
     * 填充数据
     */
    private void bindViews() {
        ((WhenhaoApplication) getApplication()).getApi().getShuoList(firstPage, pageSize, 0).enqueue(new Callback<PageBean<TopicBean>>() {
            @Override
            public void onResponse(Call<PageBean<TopicBean>> call, Response<PageBean<TopicBean>> response) {
                // Both indicators are stopped whichever one started the request, because the same
                // callback serves both refresh and load-more.
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                PageBean<TopicBean> bean = response.body();
                // A missing body yields a null result, which falls into the empty branch below
                // just as an empty page or a non-zero error code does.
                List<TopicBean> result = bean == null ? null : bean.getData();
                if (result != null && result.size() > 0 && bean.getError() == 0) {
                    // Page 1 replaces the list and any later page appends, e.g. 10 loaded items
                    // plus a page of 10 gives 20.
                    if (firstPage == 1) {
                        topicList.clear();
                        topicList.addAll(result);
                    } else {
                        topicList.addAll(result);
                    }
                    adapter.setTopics(topicList);
                    adapter.notifyDataSetChanged();
                    // The click listener is registered again on each successful page; it reads the
                    // tapped item's pk_id and passes it to ShuoDetailsActivity.
                    adapter.setOnItemClickListener(new ShuoAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View v, TopicBean tag) {
                            if(topicList.size()>0){
                                intent = new Intent(ShuoListActivity.this, ShuoDetailsActivity.class);
                                intent.putExtra("pk_id", tag.getPk_id());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // With nothing loaded yet the empty view is shown; otherwise the existing
                    // items stay and a toast reports that there is no more.
                    if (firstPage == 1 || topicList.size() <= 0) {
                        showEmpty();
                    } else {
                        ToastUtil.showToast(ShuoListActivity.this, "暂无更多说句话");
                    }
                    // Rolling back the page counter makes the next load-more ask for the same page
                    // again.
                    if (firstPage > 1) {
                        firstPage--;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PageBean<TopicBean>> call, Throwable t) {
                Logger.d(t.getMessage());
                // On failure the counter is rolled back the same way before the spinners stop and
                // showEmpty is called.
                if (firstPage > 1) {
                    firstPage--;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                showEmpty();
            }
        });
    }


    @Override
    public int resolveLayout() {
        return R.layout.activity_shuo_list;
    }


}
