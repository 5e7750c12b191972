/*
 * Shows the current user's own topics as a paged list with pull-to-refresh and load-more, and adds
 * incoming comments to the listed topics. initData sets up the list, the listeners and the first
 * load, then registers for EventBus events, which onDestroy unregisters. Each load goes through
 * bindViews to fetchTopics, which calls getMyTopic with uid, the inherited firstPage and pageSize
 * through the application's shared ServiceApi. The response replaces or extends topics, and the
 * failure path rolls the page back. onMessageEvent changes an item of topics in place by index.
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
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.NewTopicAdapter;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.network.ServiceApi;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RecycleViewDivider;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTopicActivity extends ProgressActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    private Intent intent;
    private NewTopicAdapter adapter;
    /**
     * A single list shared with NewTopicAdapter from construction and passed again through
     * setTopicList after each load; onMessageEvent indexes into it by position.
     */
    private List<TopicBean> topics;
    /**
     * Read once in initData, so the list stays tied to the user id held when the screen opened.
     */
    private int uid;

    @Override
    public void initData() {
        uid = UserSession.getUidAsInt(this);

        topics = new ArrayList<>();

        titleText.setText(getString(R.string.me_post));
        bindBackButton(this);
        mRvTopic.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line), getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(divider);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        if (adapter == null) {
            adapter = new NewTopicAdapter(this, topics);
        }
        mRvTopic.setAdapter(adapter);
        // The delayed first load turns the refresh indicator on and uses whatever firstPage the
        // base class holds.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
                bindViews();
            }
        }, 100);
        //设置下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstPage = 1;
                bindViews();
            }
        });
        //设置上拉加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                firstPage++;
                bindViews();

            }
        });
        // Paired with unregister in onDestroy; between the two, CommentBean events posted on the
        // default bus reach onMessageEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    private void bindViews() {
        // Full-screen progress is shown only while nothing is listed.
        if (topics.size() == 0) {
            showProgress();
        }
        fetchTopics();
    }

    private void fetchTopics() {
        ServiceApi api = ((WhenhaoApplication) getApplication()).getApi();

        // firstPage is read when the call is built, so callers set it before calling bindViews.
        Call<PageBean<TopicBean>> call = api.getMyTopic(uid, firstPage, pageSize);
        call.enqueue(new Callback<PageBean<TopicBean>>() {
            @Override
            public void onResponse(Call<PageBean<TopicBean>> call, Response<PageBean<TopicBean>> response) {
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                PageBean<TopicBean> pageBean = response.body();
                // A missing body, as Retrofit gives for a non-2xx reply, is routed to onFailure
                // with the HTTP code in the message, so it gets the same rollback and state
                // handling.
                if (pageBean == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                List<TopicBean> topicBeans = pageBean.getData();
                // A page counts only if it is non-empty and error is 0. Page 1 then replaces the
                // list and later pages append: 10 topics followed by a load-more returning 10 more
                // gives 20.
                if (topicBeans.size() > 0 && pageBean.getError() == 0) {
                    if (firstPage == 1) {
                        topics.clear();
                        topics.addAll(topicBeans);
                    } else {
                        topics.addAll(topicBeans);
                    }
                    adapter.setTopicList(topics);
                    adapter.notifyDataSetChanged();
                    adapter.setOnItemClickListener(new NewTopicAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, TopicBean data) {
                            if (topics.size() > 0) {
                                Intent intent = new Intent(MyTopicActivity.this, TopicDetailsActivity.class);
                                // Only the topic id from getPk_tid is passed, under the key
                                // topicBean.
                                intent.putExtra("topicBean", data.getPk_tid());
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    // An empty or errored later page leaves the rows as they are, with a toast
                    // when rows exist.
                    if (firstPage != 1 && topics.size() > 0) {
                        ToastUtil.showToast(MyTopicActivity.this, "暂无更多帖子");
                    }
                }
                // The empty state is shown only for page 1 with nothing listed; otherwise the
                // current rows stay.
                if (firstPage == 1 && topics.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
            }

            @Override
            public void onFailure(Call<PageBean<TopicBean>> call, Throwable t) {
                Logger.d(t.getMessage());
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                // Undoes the load-more increment: a failure on page 4 puts firstPage back to 3, so
                // the next load-more asks for 4 again.
                if (firstPage > 1) {
                    firstPage--;
                }
                if (topics.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
            }
        });
    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_my_topic;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a screen that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentBean commentBean) {
        Logger.d("### update user name topicFragment = " + commentBean.getUsername());
        int circlePosition = commentBean.getCirclePosition();
        // Events with Integer.MAX_VALUE as position, or with a tag other than myTopicAdapter (case
        // ignored), are skipped. Otherwise the position indexes topics directly, so it must fall
        // within the current list.
        if (circlePosition != Integer.MAX_VALUE && "myTopicAdapter".equalsIgnoreCase(commentBean.getTag())) {
            TopicBean topicBean = topics.get(commentBean.getCirclePosition());
            List<CommentBean> commentlist = topicBean.getCommentlist();
            // A topic with no comment list gets a new one, stored back through setCommentlist; the
            // new comment goes at the end.
            if (commentlist == null) {
                commentlist = new ArrayList<>();
            }
            commentlist.add(commentBean);
            topicBean.setCommentlist(commentlist);
            adapter.notifyDataSetChanged();
        }

    }
}
