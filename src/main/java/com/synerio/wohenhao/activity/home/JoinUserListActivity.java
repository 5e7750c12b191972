/*
 * Lists the users who joined one activity, identified by the "pk_hid" extra, one page at a time
 * with pull-to-refresh and load-more. pageNumber is the shared page counter: refresh resets it to
 * 1, load-more increments it, and requestJoinUsers captures it so the callback knows whether to
 * replace or append to userList. A non-empty page shows the content, an empty list shows the empty
 * view, and tapping a row opens OtherUserInfoActivity with that user's fk_uid. The API client
 * comes from the application object.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.adapter.ActiveUserListAdapter;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.ActivityUserBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class JoinUserListActivity extends ProgressActivity {

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private List<ActivityUserBean> userList;
    private ActiveUserListAdapter adapter;
    /**
     * Page to request next; it starts at 1 and is rolled back by the failure path after a failed
     * load-more.
     */
    private int pageNumber = 1;
    private int activityId ;


    @Override
    public void initData() {
        titleText.setText(getString(R.string.joinPeople));
        userList = new ArrayList<>();
        // Id of the activity from the "pk_hid" extra, 0 when the extra is absent.
        activityId = getIntent().getIntExtra("pk_hid",0);

        bindBackButton(this);

        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the response replace the list rather than extend it.
                pageNumber = 1;
                requestJoinUsers();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; the failure path steps it back if the page
                // cannot be loaded.
                pageNumber += 1;
                requestJoinUsers();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

        bindViews();
    }

    private void bindViews() {

        // The progress view shows only on the first load, while there are no rows to display.
        if(userList.size()==0){
            showProgress();
        }

        requestJoinUsers();
    }

    private void requestJoinUsers() {
        // Captured so the callback tells a first page from a later one, even if the counter has
        // changed by the time the reply comes in.
        final int page = pageNumber;
        ((WhenhaoApplication) getApplication()).getApi().getActivityJoinUser(activityId,page,pageSize).enqueue(new Callback<PageBean<ActivityUserBean>>() {
            @Override
            public void onResponse(Call<PageBean<ActivityUserBean>> call, Response<PageBean<ActivityUserBean>> response) {
               // Both spinners are stopped first, whatever the outcome of the request.
               mSwipeToLoadLayout.setRefreshing(false);
                mSwipeToLoadLayout.setLoadingMore(false);
                // A missing body, such as on an HTTP error status, goes through onFailure with the
                // status code, so the same rollback and empty-view logic applies.
                if (response.body() == null) {
                    onFailure(call, new Throwable("HTTP " + response.code()));
                    return;
                }
                List<ActivityUserBean> result = response.body().getData();

                // A non-empty page replaces the list on page 1 and appends otherwise. An empty
                // later page leaves the rows as they are; for example, if page 3 comes back empty
                // after 40 rows, those 40 rows stay.
                if (result.size() > 0) {
                    if (page == 1) {
                        userList.clear();
                        userList.addAll(result);
                    } else {
                        userList.addAll(result);
                    }


                    // The adapter is created once over userList and reattached on each load;
                    // notifyDataSetChanged then shows the updated contents.
                    if (adapter == null) {
                        adapter = new ActiveUserListAdapter(JoinUserListActivity.this, userList);
                    }
                    mSwipeTarget.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    showContent();
                } else if (page == 1 || userList.size() <= 0) {
                    showEmpty();
                }

                // The touch listener is added on every reply that has a body, including empty
                // pages.
                mSwipeTarget.addOnItemTouchListener(new RecyclerItemClickListener(JoinUserListActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(JoinUserListActivity.this,OtherUserInfoActivity.class);
                        // The position indexes userList directly, which is valid because the
                        // adapter displays that same list.
                        intent.putExtra("fk_uid", userList.get(position).getFk_uid());
                        startActivity(intent);

                    }
                }));
            }

            // On failure the spinners stop, a load-more page number is rolled back, and an empty
            // list shows the empty view.
            @Override
            public void onFailure(Call<PageBean<ActivityUserBean>> call, Throwable t) {
              mSwipeToLoadLayout.setRefreshing(false);
              mSwipeToLoadLayout.setLoadingMore(false);
              // Page 1 is never rolled back, so the counter never drops below 1.
              if (pageNumber > 1) {
                  pageNumber -= 1;
              }
              if (userList.size() <= 0) {
                  showEmpty();
              }
            }
        });


    }

    @Override
    public int resolveLayout() {
        // Reuses a layout that has the swipe header, footer and list ids this screen binds.
        return R.layout.activity_system_meg;
    }
}
