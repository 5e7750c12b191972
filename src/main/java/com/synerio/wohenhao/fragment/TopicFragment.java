/*
 * Shows a paged list of topics in a RecyclerView wrapped in a swipe-to-refresh and load-more
 * layout, fetched through the host MainActivity's API with category 0 and the signed-in user's id.
 * Refresh resets page to 1 and load-more raises it; both go through loadTopics. A reply for page 1
 * replaces the list, a reply for a later page appends to it, and a failed later page rolls page
 * back. Every loadTopics call also inflates a banner and fetches subjects, which install that
 * banner as the adapter's header. EventBus handlers, live from initViews until onDestroy, put
 * newly posted feeds at the top and append comments to topics.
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
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.NewTopicAdapter;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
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

public class TopicFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView((R.id.swipeToLoadLayout))
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;

    /**
     * Backing list shared with the adapter and the event handlers; loadTopics replies refill or
     * extend it, and comment events index into it by position.
     */
    private List<TopicBean> topicList;
    private NewTopicAdapter adapter;
    private Intent intent;
    /**
     * Header inflated by addBanner; it is handed to the adapter only after a subject list arrives.
     */
    private View bannerView;
    /**
     * Page number of the latest topic request: 1 after a refresh, raised by load-more and lowered
     * again when that page fails.
     */
    public int page = 1;
    /**
     * Number of topics asked for per request.
     */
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
        // Created before the adapter, so the adapter starts out holding this same list instance.
        topicList = new ArrayList<>();
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置item之间的间隔
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                    getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line),
                    getResources().getColor(R.color.color_item_big_line));
        mRvTopic.addItemDecoration(divider);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        // An existing adapter is kept, so a repeated initViews on the same instance reuses it
        // rather than building another.
        if (adapter == null) {
            adapter = new NewTopicAdapter(getActivity(), topicList);
        }
        mRvTopic.setAdapter(adapter);

        // Starts the first load 100 ms later through the layout's message queue; it shows the
        // refresh indicator and requests page 1, since page starts at 1.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
                loadTopics();
            }
        }, 100);

        setupRefreshListener();
        setupLoadMoreListener();

        // Puts the layout into its loading-more state when scrolling stops with the last item
        // fully visible and the last scroll went downward; for example, with 20 items the last
        // completely visible position must be 19 (20 minus 1).
        mRvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // True only if the most recent onScrolled delta was positive, meaning the content
            // moved toward its end.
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
                // A zero or upward delta clears the flag, so flicking back up before the scroll
                // stops blocks the load.
                if (dy > 0) {
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                }
            }
        });

        // Paired with the unregister in onDestroy; both onMessageEvent handlers receive events
        // only between the two calls.
        EventBus.getDefault().register(this);
    }

    private void setupRefreshListener() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before loading, so the request asks for page 1 and its reply replaces the
                // list.
                page = 1;
                loadTopics();
            }
        });
    }

    private void setupLoadMoreListener() {

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request; if that page fails, loadTopics lowers it again (2 to
                // 3, then back to 2), so the next load-more asks for 3 again.
                page++;
                loadTopics();
            }
        });
    }

    /**
     * Requests the current page; Retrofit's enqueue delivers the reply on the main thread.
     * requestPage remembers which page this request asked for, so the reply can tell whether it is
     * still current.
     */
    private void loadTopics() {
        final int requestPage = page;

        ((MainActivity) getActivity()).getApi().getTopicList(0, page, topicPageSize,
                UserSession.getUidAsInt(getActivity())).enqueue(new Callback<PageBean<TopicBean>>() {
            @Override
            public void onResponse(Call<PageBean<TopicBean>> pageBeanCall, Response<PageBean<TopicBean>> response) {
                // The indicators are cleared for every reply, including stale and error ones; the
                // null check covers replies that arrive after unbind has cleared the bound views.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }

                PageBean<TopicBean> rm = response.body();
                // Drops a later-page reply once page has moved on, for example a page 3 reply
                // arriving after a refresh reset page to 1; this check lets page-1 replies
                // through.
                if (requestPage > 1 && requestPage != page) {
                    return;
                }
                // A missing body or a nonzero error code for a later page undoes load-more's
                // increment; a failed page 1 leaves page at 1.
                if ((rm == null || rm.getError() != 0) && requestPage > 1) {
                    page--;
                }
                if (rm != null){

                    if (rm.getError() == 0) {
                        List<TopicBean> topicBeanList = rm.getData();
                        // The page captured when the request was made decides whether this
                        // reply replaces or appends. A later page's reply overtaken by a newer
                        // request is ignored above.
                        if (requestPage == 1) {
                            topicList.clear();
                            topicList.addAll(topicBeanList);
                        } else {
                            topicList.addAll(topicBeanList);
                        }

                        // The same list instance is passed back, then the whole adapter is
                        // redrawn.
                        adapter.setTopicList(topicList);
                        adapter.notifyDataSetChanged();

                        // 查看主题详情 item点击事件
                        adapter.setOnItemClickListener(new NewTopicAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, TopicBean topicBean) {
                                if (topicList.size() > 0) {

                                    Intent intent = new Intent(getActivity(), TopicDetailsActivity.class);
                                    intent.putExtra("topicBean", topicBean.getPk_tid());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }

                // Runs for error replies too, so the list redraws with its earlier content
                // unchanged.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<PageBean<TopicBean>> pageBeanCall, Throwable t) {
                Logger.d(t.getMessage());
                // For a network or conversion failure, page is rolled back only while this request
                // is still the current one; for example, a failed page 2 with page still 2 becomes
                // 1.
                if (requestPage == page && page > 1) {
                    page--;
                }
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
            }
        });

        // Runs as soon as the topic request is queued, without waiting for its reply, so each
        // refresh and load-more also re-inflates the banner and refetches subjects.
        addBanner(mRvTopic);

    }

    /**
     * 添加广告条View
     *
     * @param target      目标RecyclerView
     */
    public void addBanner(RecyclerView target) {
        // Inflated against the list for its layout params but not attached (attachToRoot false);
        // the adapter attaches it later as its header.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_feed_banner, target, false);
        loadSubjects();
    }

    /**
     * Fetches subjects with startPage and pageSize. A body with error code 0 installs the banner
     * as the adapter header and hands over the subjects; failures and error codes leave the
     * adapter unchanged.
     */
    private void loadSubjects() {
        ((MainActivity)getActivity()).getApi().getSubjectList(startPage, pageSize)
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

    @Override
    public void onDestroy() {
        // Removes the subscription made in initViews before the base class finishes destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Called on the main thread when a new feed is posted; inserts it at the top of the list
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedBean<FromInfoBean> feedBeanFeedBean){
        // Builds a topic from the posted feed: its id comes from the feed's did and every other
        // field from frominfo, so frominfo must be non-null.
        TopicBean topicBean = new TopicBean();
        FromInfoBean fromInfoBean = feedBeanFeedBean.getFrominfo();

        topicBean.setPk_tid(feedBeanFeedBean.getDid());
        topicBean.setFk_uid(fromInfoBean.getFk_uid());
        topicBean.setAvatar(fromInfoBean.getAvatar());
        topicBean.setUsername(fromInfoBean.getUsername());
        topicBean.setCtime(fromInfoBean.getCtime());
        topicBean.setUtime(fromInfoBean.getUtime());
        topicBean.setSubject(fromInfoBean.getSubject());
        topicBean.setContent(fromInfoBean.getContent());
        topicBean.setMedialist(fromInfoBean.getMedialist());
        topicBean.setCatname(fromInfoBean.getCatname());
        topicBean.setReplies(fromInfoBean.getReplies());
        topicBean.setViews(fromInfoBean.getViews());

        // Inserted at index 0 so the new topic shows first; the whole list is then redrawn.
        topicList.add(0, topicBean);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentBean commentBean){
        Logger.d("### update user name topicFragment = " + commentBean.getUsername());
        // Integer.MAX_VALUE marks a comment with no list position; only comments tagged
        // "topicAdapter", compared ignoring case, are applied here.
        int position = commentBean.getCirclePosition();
        if (position != Integer.MAX_VALUE && "topicAdapter".equalsIgnoreCase(commentBean.getTag())) {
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
