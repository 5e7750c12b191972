/*
 * Shows the signed-in user's system notices as a paged list with pull-to-refresh and load-more.
 * Swipe gestures on the SwipeToLoadLayout set pageIndex and call requestMessages. That method asks
 * the app API for "notice" messages of that page and merges the reply into the shared messages
 * list. Page 1 replaces the list, later pages append, and the adapter is built once over that list
 * and then only told to redraw. An empty reply shows the empty state, or a toast once earlier
 * pages are loaded; a failed reply shows the empty state and steps the page counter back.
 */
package com.synerio.wohenhao.activity.message;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.adapter.SystemMsgAdapter;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:系统消息
 */

public class SystemMsgActivity extends ProgressActivity{

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Pages are 1-based. Page 1 replaces the list and any later page appends to it. Each request
     * asks for pageSize (20) items.
     */
    private int pageIndex = 1;

    private SystemMsgAdapter adapter;
    /**
     * The adapter is given this list itself, so clearing or appending here is what the screen
     * shows after notifyDataSetChanged.
     */
    private List<MsgBean> messages;

    @Override
    public void initData() {
        titleText.setText(getString(R.string.systemMsg));
        bindBackButton(this);
        messages = new ArrayList<>();
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which makes the reply replace the whole list
                // instead of appending to it.
                pageIndex = 1;
                requestMessages();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request so the callback sees the new page number; onFailure
                // steps it back if that page fails.
                pageIndex++;
                requestMessages();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
        bindViews();
    }

    private void bindViews() {
        // The progress view appears only when nothing is loaded yet; otherwise the current content
        // stays visible.
        if (messages.size() == 0) {
            showProgress();
        }
        requestMessages();
    }

    /**
     * UserSession.getUid must return a decimal integer string, or parseInt throws
     * NumberFormatException.
     */
    private void requestMessages() {
        //获取当前登陆用户的uid
        int uid = Integer.parseInt(UserSession.getUid(this));
        // Captured per request so the callback chooses replace or append by the page it asked for,
        // even if pageIndex changes before the reply arrives.
        final int requestedPage = pageIndex;
        ((WhenhaoApplication) getApplication()).getApi().getListMessage(uid, "notice", pageIndex, pageSize).enqueue(new Callback<PageBean<MsgBean>>() {
            @Override
            public void onResponse(Call<PageBean<MsgBean>> call, Response<PageBean<MsgBean>> response) {
                // A reply with no body, such as a non-2xx status, goes through onFailure so it
                // gets the same page rollback and empty state.
                if (response.body() == null) {
                    onFailure(call, new IllegalStateException("HTTP " + response.code()));
                    return;
                }
                List<MsgBean> data = response.body().getData();
                if (data.size() > 0) {
                    if (requestedPage == 1) {
                        messages.clear();
                        messages.addAll(data);
                    } else {
                        messages.addAll(data);
                    }
                    // The adapter keeps the messages list, so it is created once and afterwards
                    // only notified.
                    if (adapter == null) {
                        adapter = new SystemMsgAdapter(SystemMsgActivity.this, messages);
                    }
                    mSwipeTarget.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    showContent();
                } else {
                    // An empty later page means the end is reached, so the loaded items stay and
                    // only a toast is shown; an empty first page shows the empty state.
                    if (requestedPage != 1 && messages.size() > 0) {
                        ToastUtil.showToast(SystemMsgActivity.this, "暂无更多系统消息");
                    } else {
                        showEmpty();
                    }
                }
            }

            @Override
            public void onFailure(Call<PageBean<MsgBean>> call, Throwable error) {
                // A failed later page is requested again by the next load-more.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    // Undone only when no newer refresh or load-more has moved pageIndex since;
                    // e.g. page 3 requested and pageIndex still 3 makes it 2.
                    pageIndex--;
                }
                showEmpty();
            }
        });
    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_system_meg;
    }
}
