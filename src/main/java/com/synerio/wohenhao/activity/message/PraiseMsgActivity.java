/*
 * Shows the signed-in user's "zan" messages in a list that loads page by page, with
 * pull-to-refresh, and opens a matching detail screen when an item is tapped. initData builds the
 * list, the layout manager and the adapter over the messages list, sends the first request, and
 * then attaches the refresh and load-more listeners. Each listener sets page and then calls
 * bindViews. bindViews asks getListMessage for that page, and its callback replaces or extends
 * messages and refreshes the adapter. The page and messages fields are shared by the listeners and
 * the asynchronous callbacks, so page must already hold the wanted value when bindViews runs.
 */
package com.synerio.wohenhao.activity.message;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.adapter.PraiseTypeMsgAdapter;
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

public class PraiseMsgActivity extends ProgressActivity {

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private PraiseTypeMsgAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The one list the adapter is built over and that every callback fills; it is replaced only
     * when initData runs.
     */
    private List<MsgBean> messages;
    /**
     * This page number starts at 1 and is read by bindViews when it builds the request. Refresh
     * sets it back to 1 and load-more raises it before requesting. The callbacks lower it again
     * when a later page comes back empty or fails.
     */
    private int page=1;
    /**
     * This field is shared by every tap on the list. It is reset to null before each tap is
     * routed, so a tap that matches no branch starts nothing.
     */
    private Intent intent;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int resolveLayout() {
        // This layout is also used by ReplyMsgActivity. It must contain the four ids bound above.
        return R.layout.activity_system_meg;
    }

    /**
     * The order matters here. The list must exist before the adapter wraps it, and the adapter
     * must be set on the RecyclerView before the first request, so that the callback has something
     * to update.
     */
    @Override
    public void initData() {
        messages = new ArrayList<MsgBean>();

        titleText.setText(getString(R.string.praise));
        bindBackButton(this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter is created only once, so a later call reuses the existing adapter instead of
        // building a new one.
        if (adapter == null) {
            adapter = new PraiseTypeMsgAdapter(this,messages);
        }
        mRecyclerView.setAdapter(adapter);
        // The first load goes out before the swipe listeners are attached. Page is still 1, so the
        // first page is requested.
        initData2();

        setupRefreshListener();
        setupLoadMoreListener();
    }
    private void setupRefreshListener() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page set to 1, the callback clears messages and fills it with the first
                // page only.
                page=1;
                bindViews();

            }
        });
    }
    private void setupLoadMoreListener() {
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page is raised before the request. For example, with pages 1 and 2 shown, this
                // asks for page 3; if page 3 is empty or fails, the callback sets page back to 2.
                page++;
                bindViews();

            }
        });
    }
    private void initData2() {
        // The full-screen progress view appears only when nothing is listed yet. Later loads rely
        // on the swipe indicators instead.
        if (messages.size()==0) {
            showProgress();
        }
        bindViews();
    }


    /**
     * This method is called for the first load, for each refresh and for each load-more. It sends
     * whatever page holds at call time.
     */
    public void bindViews() {

        // getUid must return a decimal integer string. Otherwise parseInt throws
        // NumberFormatException before any request is sent.
        int userId = Integer.parseInt(UserSession.getUid(PraiseMsgActivity.this));
        ((WhenhaoApplication)getApplication()).getApi().
                getListMessage(userId, "zan", page, pageSize).
                enqueue(new Callback<PageBean<MsgBean>>() {
                    @Override
                    public void onResponse(Call<PageBean<MsgBean>> call, Response<PageBean<MsgBean>> response) {
                        // The null check covers a response that arrives after the bindings were
                        // cleared. Both indicators are stopped, whichever gesture started the
                        // request.
                        if (mSwipeToLoadLayout!=null) {
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        PageBean<MsgBean> pageBean=response.body();

                        // A null body gives a null list. That list falls through to the else
                        // branch below instead of being dereferenced.
                        List<MsgBean> list=pageBean!=null ? pageBean.getData() : null;
                        // A page counts as loaded only if it has at least one item and its error
                        // is 0. An empty list or a nonzero error is handled by the else branch.
                        if (list!=null && list.size()>0 && pageBean.getError()==0) {

                            // Page 1 replaces the whole list. A later page is appended after the
                            // items already shown.
                            if (page==1) {
                                messages.clear();
                                messages.addAll(list);
                            }
                            else {
                                messages.addAll(list);
                            }
                            adapter.setMsgList(messages);
                            adapter.notifyDataSetChanged();
                            showContent();
                            // The click listener is registered again after every successful page.
                            // It reads the shared messages and intent fields instead of capturing
                            // per-page data.
                            adapter.setOnItemClickListener(new PraiseTypeMsgAdapter.OnItemClickListener() {
                                private String commentType;

                                @Override
                                public void onItemClick(View view, MsgBean msgBean) {
                                    // Taps are ignored while the list is empty or when the tapped
                                    // item is null.
                                    if (messages.size()>0 && msgBean != null) {
                                        String fromType=msgBean.getFromtype();
                                        // Both values are cleared first, so a value left over from
                                        // an earlier tap cannot steer this one.
                                        commentType=null;
                                        intent=null;
                                        // commentType stays null when there is no comment. In that
                                        // case only the thread and shuohua branches can match,
                                        // because every other branch compares a literal against
                                        // commentType.
                                        if (msgBean.getReplyinfo().getComment()!=null) {
                                            commentType= msgBean.getReplyinfo().getComment().getType();
                                        }
                                        // Open the detail screen matching where the message came from
                                        if ("comment".equalsIgnoreCase(fromType) && "huodong".equalsIgnoreCase(commentType)) {
                                            intent=new Intent(PraiseMsgActivity.this, ActiveDetailsActivity.class);
                                            String hId=msgBean.getReplyinfo().getFrominfo().getPk_hid();
                                            intent.putExtra("pk_hid",hId);
                                        }
                                        else if ("thread".equalsIgnoreCase(fromType) || "threadcomment".equalsIgnoreCase(fromType)) {
                                                // Thread and threadcomment messages open topic
                                                // details. The thread id is passed under the key
                                                // "topicBean".
                                                String tId=msgBean.getReplyinfo().getFrominfo().getPk_tid();
                                                intent=new Intent(PraiseMsgActivity.this, TopicDetailsActivity.class);
                                                intent.putExtra("topicBean",tId);
                                        }
                                        else if ("shuohua".equalsIgnoreCase(fromType) || "shuohuacomment".equalsIgnoreCase(fromType)) {

                                            String id=msgBean.getReplyinfo().getFrominfo().getPk_id();
                                            intent=new Intent(PraiseMsgActivity.this, ShuoDetailsActivity.class);
                                            intent.putExtra("pk_id",id);

                                        }
                                        else if ("comment".equalsIgnoreCase(fromType) && "thump".equals(commentType)){

                                            // This branch, like the article and video branches,
                                            // compares commentType case-sensitively. For example,
                                            // fromType "Comment" with type "Thump" matches no
                                            // branch, so nothing opens.
                                            String thumbId=msgBean.getReplyinfo().getFrominfo().getPk_pid();
                                            intent=new Intent(PraiseMsgActivity.this, ThumpDetailsActivity.class);
                                            intent.putExtra("pk_id",thumbId);
                                            intent.putExtra("type",commentType);

                                        }
                                        else if ("comment".equalsIgnoreCase(fromType) && "article".equals(commentType)){
                                            // Article comments and video comments both open
                                            // ArticleDetailsActivity. The "type" extra tells the
                                            // two apart, and the id comes from getPk_aid here and
                                            // from getPk_vid below.
                                            intent=new Intent(PraiseMsgActivity.this, ArticleDetailsActivity.class);

                                            String id_aId=msgBean.getReplyinfo().getFrominfo().getPk_aid();
                                            intent.putExtra("pk_id",id_aId);
                                            intent.putExtra("type",commentType);

                                        }
                                        else if ("comment".equalsIgnoreCase(fromType) && "video".equals(commentType)){

                                            intent=new Intent(PraiseMsgActivity.this, ArticleDetailsActivity.class);
                                            String id_vId=msgBean.getReplyinfo().getFrominfo().getPk_vid();
                                            intent.putExtra("pk_id",id_vId);
                                            intent.putExtra("type",commentType);
                                        }

                                        // The intent is still null when no branch matched, and
                                        // then the tap does nothing.
                                        if (intent!=null) {
                                            startActivity(intent);
                                        }

                                    }
                                }
                            });

                        }
                        else {
                            // On the first page, or when nothing is listed, an empty or failed
                            // result shows the empty view. Otherwise it is treated as the end of
                            // the list.
                            if ((page==1 || messages.size()<=0)) {
                                showEmpty();
                            }
                            else {
                                ToastUtil.showToast(PraiseMsgActivity.this,"暂无更多数据");
                                // This undoes the load-more increment so the next pull asks for
                                // the same page again. For example, if page 3 comes back empty,
                                // page returns to 2.
                                page--;
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<PageBean<MsgBean>> call, Throwable t) {
                        if (mSwipeToLoadLayout!=null) {
                            mSwipeToLoadLayout.setRefreshing(false);
                            mSwipeToLoadLayout.setLoadingMore(false);
                        }
                        // The guard keeps page from going below 1. A failed refresh leaves page at
                        // 1.
                        if (page>1) {
                            page--;
                        }
                        // The empty view is shown even when earlier pages are already listed.
                        showEmpty();
                    }
                });
    }
}
