/*
 * Shows the sign-in ranking as a paged list with pull-to-refresh and load-more. initViews connects
 * the RecyclerView to an adapter over signRanks and loads page 1. Refresh resets the shared
 * pageIndex to 1, load-more increases it, and both then call requestSignRank. Each successful
 * response replaces the list for page 1 or appends to it otherwise, and a failed page above 1
 * rolls the counter back. Tapping a row opens that user's profile using fk_uid.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.sign.SignRankActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.adapter.SignRankUserAdapter;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SignRankBean;
import com.synerio.wohenhao.widget.RecycleViewDivider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class SignRankFragment extends ProgressFragment {

    @BindView(R.id.swipe_target)
    RecyclerView mRvTopic;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private SignRankUserAdapter adapter;
    /**
     * The same list instance is given to the adapter and changed in place on each response, so
     * positions in it match adapter positions.
     */
    private List<SignRankBean> signRanks;
    
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sign_rank;
    }

    @Override
    public void initViews() {
        signRanks = new ArrayList<>();
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.color_shadowLine));
        mRvTopic.addItemDecoration(divider);
        mRvTopic.setItemAnimator(new DefaultItemAnimator());
        // The adapter outlives view re-creation while signRanks is replaced above. The setRankList
        // call in the response points the adapter at the current list.
        if (adapter == null) {
            adapter = new SignRankUserAdapter(getActivity(), signRanks);
        }
        mRvTopic.setAdapter(adapter);
        adapter.setItemClickListener(new SignRankUserAdapter.RankUserItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
            	Intent i = new Intent(SignRankFragment.this.getActivity(), OtherUserInfoActivity.class);
            	// position indexes signRanks directly, which relies on the adapter showing that
            	// list in the same order.
            	i.putExtra("fk_uid", signRanks.get(position).getFk_uid());
            	SignRankFragment.this.startActivity(i);
			} 
        });
        
        // The request is asynchronous, so the listeners attached after this call are in place
        // before its callback runs.
        startLoading();
        setupRefresh();
        setupLoadMore();
        
        mRvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Stores the sign of the last scroll step, where dy > 0 means the content moved toward
            // its end.
            boolean isScrollingDown = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Load-more fires only when scrolling stops with the last row fully visible after
                // a downward move. For example, with 20 rows the last fully visible position 19
                // equals 20 - 1.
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
                pageIndex = 1;
                requestSignRank();
            }
        });
    }
    
    
    private void setupLoadMore() {
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                requestSignRank();
            }
        });
    }

    // 开始加载数据
    private void startLoading() {
        // The spinner appears only for an empty list. When rows exist, they stay on screen while
        // page 1 reloads.
        if (signRanks.size() == 0) {
            showProgress();          
        }
        pageIndex = 1;
        requestSignRank();
    }
    

    private void requestSignRank() {
    	// The host must be a SignRankActivity, whose getApi supplies the service. Any other host
    	// throws ClassCastException.
    	SignRankActivity activity = (SignRankActivity) getActivity();
    	// A snapshot of the page this call asked for. It is used to undo only this call's own
    	// increment, and only if the shared pageIndex has not moved since.
    	final int requestedPage = pageIndex;
        activity.getApi().getSignRank(0, pageIndex, pageSize).enqueue(new Callback<PageBean<SignRankBean>>() {
            @Override
            public void onResponse(Call<PageBean<SignRankBean>> call, Response<PageBean<SignRankBean>> response) {
                PageBean<SignRankBean> page = response.body();
                // The bound views are null once ButterKnife unbinds in onDestroy, so the
                // indicators are reset only while they are bound.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                    mSwipeToLoadLayout.setLoadingMore(false);
                }
                if (page != null && page.getError() == 0) {
                    List<SignRankBean> items = page.getData();
                    // This tests the current pageIndex, not requestedPage. Page 1 replaces the
                    // list and any later page appends to it.
                    if (pageIndex == 1) {
                        signRanks.clear();
	                    signRanks.addAll(items);
                    } else {
                    	signRanks.addAll(items);
                    }
                    adapter.setRankList(signRanks);
                    adapter.notifyDataSetChanged();
                } else if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
                // Both successful and error pages reach this call, so the current rows stay
                // visible.
                showContent();
            }

            @Override
            public void onFailure(Call<PageBean<SignRankBean>> call, Throwable t) {
            	if (mSwipeToLoadLayout != null) {
            	    mSwipeToLoadLayout.setRefreshing(false);
            	    mSwipeToLoadLayout.setLoadingMore(false);
            	}
            	if (requestedPage > 1 && pageIndex == requestedPage) {
            	    pageIndex--;
            	}
            	// A network failure switches to the empty view even when rows were already loaded.
            	showEmpty();
            }
        });
    }
}
