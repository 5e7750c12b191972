/*
 * Shows the main feed: a paged, pull-to-refresh list with a banner header and sign-in ranking
 * data, using ProgressFragment's progress and content states. initViews sets up the list and
 * adapter, then starts three requests: feed page 1 after 100 ms, banners through onRecyclerReady,
 * and sign ranks through bindContent. Refresh resets the shared page counter and refetches feeds
 * and ranks, and load more advances the counter. EventBus handlers put newly posted feed items at
 * the top and attach comments to existing items. A failed feed load shows a tap-to-refresh label,
 * and tapping it calls onLoginClick, which reloads.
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
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.FeedAdapter;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BannerBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SignRankBean;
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

public class FeedFragment extends ProgressFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;

    /**
     * One-based page index. Refresh sets it to 1 and load more adds 1. Neither failure path
     * changes it.
     */
    public int page = 1;

    /**
     * The list the adapter renders; responses and both event handlers change it in place.
     */
    private List<FeedBean<FromInfoBean>> feeds;
    private FeedAdapter feedAdapter;

    /**
     * Inflated in onRecyclerReady and given to the adapter as its header only after banners load.
     */
    private View bannerView;
    private View placeholderView;
    private Intent intent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_feed;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        feeds =new ArrayList<>();
        //创建垂直线性布局管理者
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecycleViewDivider divider=new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line),
                getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(divider);
        //设置默认的动画
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        //创建适配器
        if (feedAdapter==null){
            // An existing adapter is kept; setFeeds in the response handler points it at whichever
            // list feeds currently refers to.
            feedAdapter=new FeedAdapter(getActivity(), feeds);
        }
        mRvTopic.setAdapter(feedAdapter);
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
            boolean scrolledDown =false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastItem == layoutManager.getItemCount() - 1&&scrolledDown) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown =true;
                } else {
                    scrolledDown =false;
                }
            }
        });
        // Starts the banner request. The feed request runs separately through the delayed
        // runnable, so either may finish first.
        onRecyclerReady(mRvTopic);

        bindContent();
        EventBus.getDefault().register(this);
    }

    /**
     * Requests sign ranks with a fixed 0 and the current page. Both callers run while page is 1. A
     * failed or non-zero response leaves the adapter's ranks as they were.
     */
    private void bindContent() {
        ((MainActivity)getActivity()).getApi().getSignRank(0,page, pageSize)
                .enqueue(new Callback<PageBean<SignRankBean>>() {
                    @Override
                    public void onResponse(Call<PageBean<SignRankBean>> call, Response<PageBean<SignRankBean>> response) {
                        PageBean<SignRankBean> signs=response.body();
                        if(signs!=null&&signs.getError()==0){
                            List<SignRankBean> rankByMonth=signs.getData();
                            feedAdapter.setSignRanks(rankByMonth);
                        }
                    }

                    @Override
                    public void onFailure(Call<PageBean<SignRankBean>> call, Throwable t) {

                    }
                });
    }

    private void initRefresh(){
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadFeeds();
                // Reloads ranks alongside page 1 of the feed.
                bindContent();
            }
        });
    }

    private void initLoadMore(){
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page; a failure does not step page back.
                page+=1;
                loadFeeds();
            }
        });
    }

    /**
     * Shows the progress state only while the list is empty: on the first load, or on a retry
     * after the first load failed. Otherwise only the swipe indicators show activity.
     */
    private void loadFeeds(){
        if (feeds.size()==0) {
            showProgress();
        }
        requestFeedList();
    }

    private void requestFeedList() {
        ((MainActivity)getActivity()).getApi().getFeedList(page, pageSize, UserSession.getUidAsInt(getActivity()))
                .enqueue(new Callback<PageBean<FeedBean<FromInfoBean>>>() {
                    @Override
                    public void onResponse(Call<PageBean<FeedBean<FromInfoBean>>> call, Response<PageBean<FeedBean<FromInfoBean>>> response) {
                        // The view fields become null after unbinding, so a late response skips
                        // the indicator updates.
                        if(mSwipeToLoadLayout!=null){
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        PageBean<FeedBean<FromInfoBean>> feedListPage=response.body();
                        if (feedListPage!=null&&feedListPage.getError()==0){
                            List<FeedBean<FromInfoBean>> feedList=feedListPage.getData();
                            // If page is 1, the list is cleared and refilled, so a refresh
                            // replaces the rows. Otherwise the rows are appended: for example, 10
                            // rows plus 10 rows from page 2 give 20.
                            if (page==1){
                                feeds.clear();
                                feeds.addAll(feedList);
                            }else{
                                feeds.addAll(feedList);
                            }
                            feedAdapter.setFeeds(feeds);
                            feedAdapter.notifyDataSetChanged();
                            // Switches from the progress state to the list.
                            showContent();
                            // The click listener is installed again on every successful response
                            // and reads the clicked bean at click time.
                            feedAdapter.setOnItemClickListener(new FeedAdapter.OnItemActionListener() {
                                @Override
                                public void onItemAction(View view, FeedBean<FromInfoBean> feedBean) {
                                    if(feeds.size()>0){
                                        String type=feedBean.getType();
                                        String pk_id=feedBean.getDid();
                                        FromInfoBean fromInfoBean=feedBean.getFrominfo();
                                        // Types huodong, thread and shuohua are matched ignoring
                                        // case; thump, article and video must match exactly.
                                        // Article and video both open ArticleDetailsActivity with
                                        // the item's htmlurl. Other types return without starting
                                        // anything.
                                        if("huodong".equalsIgnoreCase(type)){
                                            intent = new Intent(getActivity(), ActiveDetailsActivity.class);
                                            intent.putExtra("pk_hid",pk_id);
                                        }else if("thread".equalsIgnoreCase(type)){
                                            intent = new Intent(getActivity(),TopicDetailsActivity.class);
                                            intent.putExtra("topicBean",pk_id);
                                        }else if("shuohua".equalsIgnoreCase(type)){
                                            intent = new Intent(getActivity(), ShuoDetailsActivity.class);
                                            intent.putExtra("pk_id",pk_id);
                                        }else if("thump".equals(type)){
                                            intent = new Intent(getActivity(), ThumpDetailsActivity.class);
                                            intent.putExtra("pk_id",pk_id);
                                            intent.putExtra("type",type);
                                        }else if("article".equals(type)){
                                            intent = new Intent(getActivity(), ArticleDetailsActivity.class);
                                            intent.putExtra("url",fromInfoBean.getHtmlurl());
                                            intent.putExtra("pk_id",pk_id);
                                            intent.putExtra("type",type);
                                        }else if("video".equals(type)){
                                            intent = new Intent(getActivity(), ArticleDetailsActivity.class);
                                            intent.putExtra("url",fromInfoBean.getHtmlurl());
                                            intent.putExtra("pk_id",pk_id);
                                            intent.putExtra("type",type);
                                        }else{
                                            return;
                                        }
                                        startActivity(intent);
                                    }
                                }
                            });
                        }else{
                            // A null body or a non-zero error code shows the tap-to-refresh label;
                            // tapping it calls onLoginClick.
                            setLoginText("点击刷新");
                        }
                    }

                    @Override
                    public void onFailure(Call<PageBean<FeedBean<FromInfoBean>>> call, Throwable t) {
                        if(mSwipeToLoadLayout!=null){
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // A network failure shows the same retry label. page keeps the value it
                        // had when the request was made.
                        setLoginText("点击刷新");
                    }
                });
    }

    public void onRecyclerReady(RecyclerView mRecyclerView) {
        // Inflated with the RecyclerView as parent for layout parameters but not attached, because
        // the adapter places it as its header.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_feed_banner,mRecyclerView, false);
        loadBanner();
    }

    /**
     * Always requests page 1 of banners. A failed or non-zero response leaves the adapter without
     * this header.
     */
    private void loadBanner(){
        ((MainActivity)getActivity()).getApi().getBannerList(1, pageSize)
                .enqueue(new Callback<PageBean<BannerBean>>() {
                    @Override
                    public void onResponse(Call<PageBean<BannerBean>> call, Response<PageBean<BannerBean>> response) {
                        PageBean<BannerBean> bannerBeanPageBean=response.body();
                        if(bannerBeanPageBean!=null&&bannerBeanPageBean.getError()==0){
                            List<BannerBean> bannerList=bannerBeanPageBean.getData();
                            feedAdapter.setBanners(bannerList);
                            feedAdapter.setHeaderView(bannerView);
                        }
                    }

                    @Override
                    public void onFailure(Call<PageBean<BannerBean>> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A FeedBean posted on the bus, for example the user's own new post, is inserted at index 0 so
     * it appears first, and the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FeedBean<FromInfoBean> feedBean) {
        feeds.add(0,feedBean);
        feedAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentBean commentBean) {
        Logger.d("### update user name feedFragment = " + commentBean.getUsername(), new Object[0]);
        // Applies only to events whose tag is "feedAdapter" and whose position is not
        // Integer.MAX_VALUE. The position indexes feeds directly, and a null comment list is
        // created before the comment is appended.
        if (commentBean.getCirclePosition() != Integer.MAX_VALUE&&"feedAdapter".equalsIgnoreCase(commentBean.getTag())) {
            FeedBean<FromInfoBean> topic = feeds.get(commentBean.getCirclePosition());
            List<CommentBean> comments=topic.getFrominfo().getCommentlist();
            if(comments==null){
                comments=new ArrayList<>();
            }
            comments.add(commentBean);
            topic.getFrominfo().setCommentlist(comments);
            feedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginClick() {
        // Retries with the current page; if the list is still empty, the progress state is shown
        // again.
        loadFeeds();
    }
}
