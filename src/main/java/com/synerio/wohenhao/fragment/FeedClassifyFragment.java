/*
 * Shows a paged, pull-to-refresh feed list for one site navigation entry, with a header of column
 * modules above the feed rows. initViews builds the RecyclerView and adapter, starts the first
 * feed load 100 ms later, and starts the module request through onRecyclerReady. The refresh and
 * load-more listeners reset or advance the shared page counter before refetching. Each successful
 * response replaces or extends the feeds list that the adapter renders, and tapping an item opens
 * a details screen chosen by the item's type. setSiteNav must be called before initViews, because
 * nid is read from siteNav there.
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
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.FeedClassifyAdapter;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.ColumnClassifyBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SiteNavBean;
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

public class FeedClassifyFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;

    /**
     * One-based page index shared by the listeners and the response handler. Refresh sets it to 1,
     * load more adds 1, and a failed load of a later page subtracts 1 again.
     */
    public int page = 1;

    /**
     * The list the adapter renders; responses clear or extend it in place, and comment events
     * index into it by position.
     */
    private List<FeedBean<FromInfoBean>> feeds;
    private FeedClassifyAdapter adapter;
    /**
     * Taken from siteNav's pk_nid. It is parsed as an int for both requests, so it must hold
     * digits only, and it is also the tag that comment events must carry to be applied here.
     */
    private String nid;
    /**
     * Inflated in onRecyclerReady but only handed to the adapter once the modules have arrived.
     */
    private View headerView;
    private Intent intent;
    private SiteNavBean siteNav;
    /**
     * Set once a module response is applied. While it is false, each refresh requests modules
     * again, and once it is true, late module responses are ignored.
     */
    private boolean modulesLoaded = false;

    public SiteNavBean getSiteNav() {
        return siteNav;
    }

    public void setSiteNav(SiteNavBean siteNav) {
        this.siteNav = siteNav;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        feeds=new ArrayList<>();
        // Throws a NullPointerException if setSiteNav was not called first.
        nid = getSiteNav().getPk_nid();

        //创建垂直线性布局管理者
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a separator between rows, with thickness and colour taken from resources.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line),
                getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(divider);
        //设置默认的动画
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        //创建适配器
        if (adapter == null) {
            adapter = new FeedClassifyAdapter(getActivity(), feeds);
        }
        // The adapter gets the same nid that onMessageEvent compares event tags against.
        adapter.setTag(nid);
        mRvTopic.setAdapter(adapter);
        // The first load runs 100 ms after setup: it shows the refresh header and requests the
        // current page, which is 1 on a fresh fragment.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeToLoadLayout.setRefreshing(true);
                loadFeeds();
            }
        }, 100);

        initRefresh();
        initLoadMore();

        // start loading more once the list rests on its last item after scrolling down
        mRvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastItem == layoutManager.getItemCount() - 1 && scrolledDown) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any zero or upward step clears the flag, so coming to rest at the bottom after
                // scrolling up does not trigger a load.
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
        // Modules load alongside the first feed page. The adapter shows no rows until they have
        // come, so a failed module request leaves the list empty until a refresh loads them.
        onRecyclerReady(mRvTopic);
        // Registered after the views and adapter exist, because handlers touch both; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response handler clear the list instead of appending.
                page = 1;
                loadFeeds();
                if (!modulesLoaded) {
                    // Retries the module header only if no module response has been applied yet,
                    // for example after a failed first request.
                    loadModules();
                }
            }
        });
    }

    private void initLoadMore() {
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page; if the request fails, onFailure steps page back so the
                // same page is asked for again.
                page += 1;
                loadFeeds();
            }
        });
    }

    /**
     * Sends the user's uid, nid, the literal "all", page and pageSize. The result is applied
     * using whatever page value is current when it arrives.
     */
    private void loadFeeds() {
        ((MainActivity)getActivity()).getApi().getFeedNidList(UserSession.getUidAsInt(getActivity()),Integer.parseInt(nid),"all",page, pageSize)
                .enqueue(new Callback<PageBean<FeedBean<FromInfoBean>>>() {
                    @Override
                    public void onResponse(Call<PageBean<FeedBean<FromInfoBean>>> call, Response<PageBean<FeedBean<FromInfoBean>>> response) {
                        // The view fields become null after unbinding, so a response that arrives
                        // after the view is gone skips the loading indicators.
                        if (mSwipeToLoadLayout!=null){
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        PageBean<FeedBean<FromInfoBean>> feedListPage=response.body();
                        // An error code of 0 marks success. On a null body or any other code, the
                        // list is left as it was.
                        if (feedListPage!=null&&feedListPage.getError()==0){
                            List<FeedBean<FromInfoBean>> feedList= feedListPage.getData();
                            // If page is 1, the list is cleared before adding, so a refresh
                            // replaces the rows. Otherwise the rows are appended: for example, 10
                            // rows from page 1 plus 10 from page 2 give 20.
                            if (page==1){
                                feeds.clear();
                                feeds.addAll(feedList);
                            }else{
                                feeds.addAll(feedList);
                            }
                            adapter.setFeedList(feeds);
                            adapter.notifyDataSetChanged();
                            // The click listener is installed again on every successful response.
                            // It reads feeds and the clicked bean at click time.
                            adapter.setOnItemClickListener(new FeedClassifyAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, FeedBean<FromInfoBean> feedBean) {
                                    if(feeds.size()>0){
                                        if(feedBean!=null){
                                            String type=feedBean.getType();
                                            String pk_id=feedBean.getDid();
                                            FromInfoBean fromInfoBean=feedBean.getFrominfo();
                                            // Types huodong and thread are matched ignoring case;
                                            // thump, article and video must match exactly. Article
                                            // and video both open ArticleDetailsActivity with the
                                            // item's htmlurl. Any other type returns without
                                            // starting anything.
                                            if("huodong".equalsIgnoreCase(type)){
                                                intent =new Intent(getActivity(), ActiveDetailsActivity.class);
                                                intent.putExtra("pk_hid",pk_id);
                                            }else if("thread".equalsIgnoreCase(type)){
                                                intent =new Intent(getActivity(),TopicDetailsActivity.class);
                                                intent.putExtra("topicBean",pk_id);
                                            }else if("thump".equals(type)){
                                                intent =new Intent(getActivity(),ThumpDetailsActivity.class);
                                                intent.putExtra("pk_id",pk_id);
                                                intent.putExtra("type",type);
                                            }else if("article".equals(type)){
                                                intent =new Intent(getActivity(),ArticleDetailsActivity.class);
                                                intent.putExtra("url",fromInfoBean.getHtmlurl());
                                                intent.putExtra("pk_id",pk_id);
                                                intent.putExtra("type",type);
                                            }else if("video".equals(type)){
                                                intent =new Intent(getActivity(),ArticleDetailsActivity.class);
                                                intent.putExtra("url",fromInfoBean.getHtmlurl());
                                                intent.putExtra("pk_id",pk_id);
                                                intent.putExtra("type",type);
                                            }else{
                                                return;
                                            }
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                        // Runs on both success and error responses, so the list is redrawn either
                        // way.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<PageBean<FeedBean<FromInfoBean>>> call, Throwable t) {
                        if (mSwipeToLoadLayout!=null){
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // Rolls back only pages after the first. For example, if a load of page 3
                        // fails, page returns to 2 and the next load-more asks for 3 again. A
                        // failed refresh leaves page at 1.
                        if (page>1){
                            page -= 1;
                        }
                    }
                });
    }

    public void onRecyclerReady(RecyclerView mRecyclerView) {
        // Inflated with the RecyclerView as parent for layout parameters but not attached, because
        // the adapter places it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_topic_header, mRecyclerView, false);
        loadModules();
    }

    /**
     * Delivered on the main thread. A position of Integer.MAX_VALUE, or a tag other than this
     * fragment's nid, means the event is ignored. Otherwise the comment is appended to the feed at
     * that position, creating the comment list if it is null, and the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentBean commentBean) {
        Logger.d("### update user name topicFragment = " + commentBean.getUsername(), new Object[0]);
        if (commentBean.getCirclePosition() != Integer.MAX_VALUE&&nid.equalsIgnoreCase(commentBean.getTag())) {
            FeedBean<FromInfoBean> topic = feeds.get(commentBean.getCirclePosition());
            List<CommentBean> comments=topic.getFrominfo().getCommentlist();
            if(comments==null){
                comments=new ArrayList<>();
            }
            comments.add(commentBean);
            topic.getFrominfo().setCommentlist(comments);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed or non-zero response changes nothing and leaves modulesLoaded false, so the next
     * pull-to-refresh tries again.
     */
    private void loadModules() {
        ((MainActivity)getActivity()).getApi().getModAllList(Integer.parseInt(nid))
                .enqueue(new Callback<PageBean<ColumnClassifyBean>>() {
                    @Override
                    public void onResponse(Call<PageBean<ColumnClassifyBean>> call, Response<PageBean<ColumnClassifyBean>> response) {
                        PageBean<ColumnClassifyBean> columnClassifyBeanPageBean=response.body();
                        if(columnClassifyBeanPageBean!=null&&columnClassifyBeanPageBean.getError()==0&&!modulesLoaded){
                            List<ColumnClassifyBean> columnClassifyBeanList=columnClassifyBeanPageBean.getData();
                            // The column list and the header view are given to the adapter
                            // together. Only after this does the adapter render rows, so the
                            // header and feed appear at the same moment.
                            adapter.setColumnList(columnClassifyBeanList);
                            adapter.setHeaderView(headerView);
                            modulesLoaded = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<PageBean<ColumnClassifyBean>> call, Throwable t) {

                    }
                });
    }
}
