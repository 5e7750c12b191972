/*
 * Shows the signed-in user's own sign-in records as a paged list with pull-to-refresh and
 * load-more, and falls back to login or empty prompts. initViews sets up the list and posts the
 * first load 100 ms later. Refresh, load-more and every resume after the first all go through
 * startLoading to requestMyRecord. That method asks for records only when the user is logged in,
 * and it replaces or appends rows according to pageIndex. Otherwise it shows a tip panel whose
 * login text opens LoginActivity.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.sign.SignRankActivity;
import com.synerio.wohenhao.adapter.SignRankMeAdapter;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SignRankBean;
import com.synerio.wohenhao.widget.RecycleViewDivider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SignRankMeFragment extends ProgressFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private SignRankMeAdapter adapter;
    private List<SignRankBean> signRanks;
    
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sign_rank;
    }

    /**
     * The first onResume is skipped because initViews already posts the initial load. Later
     * resumes, such as returning from LoginActivity, reload page 1 so that a fresh login shows up.
     */
    private boolean firstResume = true;
    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
        	pageIndex = 1;
        	startLoading();
        }
        firstResume = false;
    }
    
    @Override
    public void initViews() {
        signRanks = new ArrayList<>();
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(divider);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        // As in the ranking tab, the adapter is kept across view re-creation and is pointed at the
        // new list through setRankList once a response arrives.
        if (adapter == null) {
            adapter = new SignRankMeAdapter(getActivity(), signRanks);
        }
        mRvTopic.setAdapter(adapter);
        
        // After 100 ms this turns on the refresh indicator and then loads. pageIndex is not reset
        // here, so the load uses the current value of the shared counter.
        mSwipeToLoadLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
            	mSwipeToLoadLayout.setRefreshing(true);
            	startLoading();
            }
        }, 100);

        setupRefresh();
        setupLoadMore();
        
        mRvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isScrollingDown = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load-more fires only when scrolling stops with the last row fully visible after
                // a downward move.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    if (isScrollingDown) {
                        mSwipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0)
                    isScrollingDown = true;
                else
                    isScrollingDown = false;
            }
        });
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    
    private void setupRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more pass through startLoading, so the spinner also appears
                // here whenever the list is empty.
                pageIndex = 1;
                startLoading();
            }
        });
    }
    
    private void setupLoadMore() {
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                startLoading();
            }
        });
    }

    // 开始加载数据
    private void startLoading() {
        // The spinner appears only while nothing is loaded. Otherwise the existing rows stay
        // visible during the request.
        if (signRanks.size() == 0) {
            showProgress();          
        }
        requestMyRecord();
    }
    
    private void requestMyRecord() {    
    	// When the user is logged out, no request is made. The tip panel shows the not-logged-in
    	// message and the login text is set, and tapping it reaches onLoginClick.
    	if (UserSession.isLoggedIn(getActivity())) {
    		SignRankActivity activity = (SignRankActivity) getActivity();
    		// Records are requested for the session uid, using the shared page counter and size.
    		activity.getApi().getMyRecord(UserSession.getUidAsInt(getActivity()), pageIndex, pageSize).enqueue(new Callback<PageBean<SignRankBean>>() {
                @Override
                public void onResponse(Call<PageBean<SignRankBean>> call, Response<PageBean<SignRankBean>> response) {
                    PageBean<SignRankBean> page = response.body();
                    if (page != null && page.getError() == 0) {
                		showContent();
                        if (mSwipeToLoadLayout != null) {
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        List<SignRankBean> items = page.getData();
                        // Page 1 replaces the rows, for example after a refresh, and any later
                        // page appends to them.
                        if (pageIndex == 1) {
                            signRanks.clear();
    	                    signRanks.addAll(items);
                        } else {
                        	signRanks.addAll(items);
                        }
                        adapter.setRankList(signRanks);
                        adapter.notifyDataSetChanged();		
                        showContent();
                    } else {
                        if (mSwipeToLoadLayout != null) {
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // For a null or error page, a toast is given past page 1 with rows
                        // already loaded, and the empty tip is shown while nothing is loaded.
                        if (pageIndex != 1 && signRanks.size() > 0){
                        	// Undoing the load-more increment means the next load-more asks for
                        	// the same page again.
                        	pageIndex--;
                        	ToastUtil.showToast(getActivity(), "暂无更多数据");
                        } else if (signRanks.size() == 0) {
                        	showTipWithIconRes("还没有签到哦", R.drawable.v2_ic_empty_topic);
                        }
                    }                
                }

                @Override
                public void onFailure(Call<PageBean<SignRankBean>> call, Throwable t) {
                	if (mSwipeToLoadLayout != null) {
                	    mSwipeToLoadLayout.setRefreshing(false);
                	    mSwipeToLoadLayout.setLoadingMore(false);
                	}
                	// Any failure shows the no-network tip panel in place of the loaded rows.
                	showTipWithIconRes("无网络", R.drawable.v2_ic_empty_topic);
                }
            });
    	} else {
    		showTipWithIconRes("还没有登录哦", R.drawable.v2_ic_empty_topic);
    		// This calls the base setter, which also switches to the empty view.
    		super.setLoginText("登录");
    	}
    }
    
    @Override
    public void onLoginClick() {
    	// The base method is empty, so the work here is opening LoginActivity.
    	super.onLoginClick();
    	Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }
}
