/*
 * Shows the paged topics of one category, whose id comes from the "id" argument and is sent
 * through the host TopicListActivity's API with the signed-in user's id. Refresh sets page to 1
 * and load-more raises it; loadTopics replaces the list for page 1, appends for later pages, and
 * uses rollBackPage to undo a failed raise. initViews sets up the views, the adapter and the
 * EventBus registration, which onDestroy removes. Comment events tagged "singleTopicAdapter" are
 * appended to the topic at their position.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.TopicListActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.SingleNewTopicAdapter;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RecycleViewDivider;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TopicSingleFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;

    /**
     * Category id kept as a string and parsed on each request; it must be a decimal integer, or
     * Integer.parseInt throws NumberFormatException.
     */
    private String topicId;
    private List<TopicBean> topicList;
    private SingleNewTopicAdapter adapter;
    private Intent intent;
    private View bannerView;
    /**
     * Page of the latest request: 1 after a refresh, raised by load-more, lowered by rollBackPage
     * when that page fails.
     */
    public int page = 1;
    public int topicPageSize = 20;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        topicList = new ArrayList<>();
        // Needs arguments with an "id" entry set before the views are created.
        topicId = getArguments().getString("id");
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置item之间的间隔
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line),
                getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(divider);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        // An existing adapter is kept, so a repeated initViews reuses it.
        if (adapter == null) {
            adapter = new SingleNewTopicAdapter(getActivity(), topicList);
        }
        mRvTopic.setAdapter(adapter);

        // Starts the first load 100 ms later through the layout's message queue, showing the
        // refresh indicator and requesting page 1.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
                loadTopics();
            }
        }, 100);

        setupRefreshListener();
        setupLoadMoreListener();

        mRvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // True only when the most recent scroll delta was downward; it gates load-more when
            // scrolling stops with the last item fully visible.
            boolean canLoadMore = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                //判断RecyclerView的状态 是空闲时，同时，是最后一个可见的ITEM时才加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layout.findLastCompletelyVisibleItemPosition() == layout.getItemCount() - 1 && canLoadMore) {
                    mSwipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //大于0表示正在向下滚动
                    canLoadMore = true;
                } else {
                    // A zero or upward delta clears the flag, so scrolling back up before stopping
                    // blocks the load.
                    canLoadMore = false;
                }
            }
        });

        // Paired with the unregister in onDestroy; the comment handler receives events only
        // between the two calls.
        EventBus.getDefault().register(this);

    }

    private void setupRefreshListener() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading, so the reply replaces the list.
                page = 1;
                loadTopics();
            }
        });
    }

    private void setupLoadMoreListener() {

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; rollBackPage lowers it again if this page fails.
                page++;
                loadTopics();
            }
        });
    }

    private void loadTopics() {

        // Remembers which page this request asked for; it decides replace versus append and is
        // what rollBackPage compares against page.
        final int requestPage = page;
        ((TopicListActivity) getActivity()).getApi().getTopicList(Integer.parseInt(topicId), requestPage, topicPageSize,
                UserSession.getUidAsInt(getActivity())).enqueue(new Callback<PageBean<TopicBean>>() {
            @Override
            public void onResponse(Call<PageBean<TopicBean>> pageBeanCall, Response<PageBean<TopicBean>> response) {

                // The indicators are cleared for every reply; the null check covers replies that
                // arrive after unbind has cleared the bound views.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                PageBean<TopicBean> rm = response.body();
                if (rm != null) {
                    if (rm.getError() == 0) {
                        List<TopicBean> topicBeanList = rm.getData();
                        // The page sent with this request decides whether this reply replaces
                        // or appends.
                        if (requestPage == 1) {
                            topicList.clear();
                            topicList.addAll(topicBeanList);
                        } else {
                            topicList.addAll(topicBeanList);
                        }

                        // The same list instance is passed back, then the whole adapter is
                        // redrawn.
                        adapter.setTopics(topicList);
                        adapter.notifyDataSetChanged();

                        // 查看主题详情 item点击事件
                        adapter.setOnItemClickListener(new SingleNewTopicAdapter.TopicClickListener() {
                            @Override
                            public void onTopicClick(View itemView, TopicBean topicBean) {
                                if (topicList.size() > 0) {
                                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                                    intent.putExtra("topicBean", topicBean.getPk_tid());
                                    startActivity(intent);
                                }
                            }
                        });

                    }
                }
                // A missing body or a nonzero error code counts as a failed page, just as
                // onFailure does.
                if (rm == null || rm.getError() != 0) {
                    rollBackPage(requestPage);
                }

                // Runs for error replies too, so earlier content redraws unchanged.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PageBean<TopicBean>> pageBeanCall, Throwable t) {
                Logger.d(t.getMessage());
                rollBackPage(requestPage);
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Lowers page only for a later page that is still current; for example, page 3 failing while
     * page is still 3 makes it 2, so the next load-more asks for 3 again, while a page already
     * reset to 1 by a refresh stays 1.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page--;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the subscription made in initViews before the base class finishes destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 添加广告条View
     *
     * @param target      目标RecyclerView
     */
    public void addBanner(RecyclerView target) {
        // Inflated against the list but not attached, then filled in by loadSubjects; loadTopics
        // in this class does not call addBanner.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_feed_banner, target, false);
        loadSubjects();
    }

    /**
     * A body with error code 0 installs the banner as the adapter header and hands over the
     * subjects; failures and error codes leave the adapter unchanged.
     */
    private void loadSubjects() {
        ((TopicListActivity)getActivity()).getApi().getSubjectList(startPage, pageSize)
                .enqueue(new Callback<PageBean<SubjectBean>>() {
                    @Override
                    public void onResponse(Call<PageBean<SubjectBean>> call, Response<PageBean<SubjectBean>> response) {
                        PageBean<SubjectBean> subjectBeanPageBean = response.body();
                        if (subjectBeanPageBean != null && subjectBeanPageBean.getError() == 0) {
                            List<SubjectBean> subjectBeen = subjectBeanPageBean.getData();
                            adapter.setHeaderView(bannerView);
                            adapter.setSubjectList(subjectBeen);
                        }
                    }

                    @Override
                    public void onFailure(Call<PageBean<SubjectBean>> call, Throwable t) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentBean commentBean){
        Logger.d("### update user name topicFragment = " + commentBean.getUsername());
        int position = commentBean.getCirclePosition();

        // Integer.MAX_VALUE marks a comment with no list position; only comments tagged
        // "singleTopicAdapter", compared ignoring case, are applied.
        if(position != Integer.MAX_VALUE && "singleTopicAdapter".equalsIgnoreCase(commentBean.getTag())){
            // position is a direct index into topicList, so it must lie within 0 to size minus 1,
            // or get throws IndexOutOfBoundsException.
            TopicBean topicBean = topicList.get(position);
            List<CommentBean> commentBeans = topicBean.getCommentlist();
            // A topic with no comment list gets a new one, which is stored back on the topic
            // below.
            if (commentBeans == null) {
                commentBeans = new ArrayList<>();
            }
            commentBeans.add(commentBean);
            topicBean.setCommentlist(commentBeans);
            adapter.notifyDataSetChanged();
        }
    }
}
