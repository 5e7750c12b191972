/*
 * Shows a paged, pull-to-refresh list of feed items for one topic and content type, both read from
 * the fragment arguments, and opens a detail screen when an item is tapped. initViews wires up the
 * RecyclerView and adapter, schedules the first load and registers for EventBus events. The swipe
 * layout's refresh and load-more listeners set the page counter and call loadFeed, whose callback
 * replaces or extends the shared feedList that the adapter shows. Posted comment events add a
 * comment to the matching item. The push button opens a compose screen or the login screen,
 * depending on the session.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.home.ClassifyListActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.topic.PushThumpActivity;
import com.synerio.wohenhao.adapter.ClassifyAdapter;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.PhotoSubjectBean;
import com.synerio.wohenhao.util.UserSession;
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

public class ClassifyFragment extends BaseFragment {
	@BindView(R.id.swipe_target)
	RecyclerView mRvTopic;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout mSwipeToLoadLayout;
	@BindView(R.id.swipe_refresh_header)
	RefreshHeaderView mSwipeRefreshHeader;
	@BindView(R.id.swipe_load_more_footer)
	LoadMoreFooterView mSwipeLoadMoreFooter;
	@BindView(R.id.btn_push_photo)
	RelativeLayout mBtnPushPhoto;

	private View contentView;
	/**
	 * Page number for the next loadFeed call. Refresh resets it to 1, load-more raises it, and a
	 * failed request rolls the raise back.
	 */
	public int page = 1;
	/**
	 * Shared with the adapter. loadFeed clears or extends this list in place, and onMessageEvent
	 * indexes into it by position.
	 */
	private List<FromInfoBean> feedList;
	private ClassifyAdapter adapter;
	private Intent intent;

	private String type, lastType;
	private String topicId;

	public ClassifyFragment() {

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
		Bundle bundle = getArguments();
		// The arguments must hold pk_nid and type. topicId is later parsed with Integer.parseInt,
		// so it must be a decimal integer string.
		topicId = bundle.getString("pk_nid");
		type = bundle.getString("type");
		if ("thump".equalsIgnoreCase(type))
			loadPhotos(Integer.parseInt(topicId));

		feedList = new ArrayList<>();
		mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));

		final RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelOffset(R.dimen.list_cut_off_line), getResources().getColor(R.color.color_shadowLine));
		mRvTopic.addItemDecoration(divider);
		mRvTopic.setItemAnimator(new DefaultItemAnimator());
		if (adapter == null)
			adapter = new ClassifyAdapter(getActivity(), feedList);
		mRvTopic.setAdapter(adapter);


		// Runs 100 ms after the view is set up. It turns on the refresh indicator and fetches the
		// current page, which is 1 on first creation.
		mSwipeToLoadLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeToLoadLayout.setRefreshing(true);
				loadFeed();
			}
		}, 100L);
		setupRefresh();
		setupLoadMore();



		// Starts load-more when scrolling settles with the last item fully visible, but only if
		// the last movement was downward. For example, with 20 items it fires when item 19 is
		// fully on screen at idle after a downward scroll.
		mRvTopic.setOnScrollListener(new RecyclerView.OnScrollListener() {
			boolean scrollingDown = false;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

				if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
					if (scrollingDown) {
						// 已经滑动到最底部了
						mSwipeToLoadLayout.setLoadingMore(true);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// dy>0 表示要向下滑动
				scrollingDown = dy > 0;
			}


		});


		adapter.setType(type);
		adapter.setNid(topicId);

		// Registration happens here and is removed in onDestroy, so comment events reach this
		// fragment only in between.
		EventBus.getDefault().register(this);

	}


	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void setupRefresh() {
		mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh always restarts from page 1, which makes loadFeed replace the list
				// instead of appending to it.
				page = 1;
				loadFeed();
			}
		});
	}


	private void setupLoadMore() {
		mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// The page is raised before the request is sent. onFailure undoes the raise, so
				// the next attempt asks for the same page.
				page = page + 1;
				loadFeed();
			}
		});

	}




	/**
	 * Fetches the first page of photo subjects for the id through the host's API. The host
	 * activity must be a ClassifyListActivity, or the cast fails.
	 */
	private void loadPhotos(int pk_nid) {
		((ClassifyListActivity) getActivity()).getApi().getPhotoList(pk_nid, "thump", startPage, pageSize)
				.enqueue(new Callback<PageBean<PhotoSubjectBean>>() {
					@Override
					public void onResponse(Call<PageBean<PhotoSubjectBean>> call, Response<PageBean<PhotoSubjectBean>> response) {
						PageBean<PhotoSubjectBean> pagePhotos = response.body();
					}

					@Override
					public void onFailure(Call<PageBean<PhotoSubjectBean>> call, Throwable t) {

					}
				});
	}


	/**
	 * Requests page `page` of pageSize items for topicId and type, sending the session uid.
	 */
	private void loadFeed() {
		((ClassifyListActivity) getActivity()).getApi().getFeedMidList(UserSession.getUidAsInt(getActivity()), Integer.parseInt(topicId), type, page, pageSize).enqueue(new Callback<PageBean<FromInfoBean>>() {
			@Override
			public void onResponse(Call<PageBean<FromInfoBean>> call, Response<PageBean<FromInfoBean>> response) {
				// Both indicators are cleared, whichever action started the request. The null
				// check covers a response that arrives after unbind has cleared the views.
				if (mSwipeToLoadLayout != null) {
					mSwipeToLoadLayout.setRefreshing(false);
					mSwipeToLoadLayout.setLoadingMore(false);
				}

				PageBean<FromInfoBean> pageBean = response.body();
				// Only a body with error code 0 changes the list. Any other response leaves the
				// current items as they are.
				if (pageBean != null && pageBean.getError() == 0) {
					List<FromInfoBean> listFeed = pageBean.getData();
					// Page 1 replaces the items and later pages append. For example, page 3 with
					// 20 items grows a 40-item list to 60.
					if (page == 1) {
						feedList.clear();
						feedList.addAll(listFeed);
					} else {

						feedList.addAll(listFeed);
					}

					adapter.setDataList(feedList);
					adapter.notifyDataSetChanged();

					// The click listener is set again on every successful response. It picks the
					// detail screen from the fragment's type, not from the item.
					adapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(View view, FromInfoBean fromInfoBean) {
							if (feedList.size() > 0 && fromInfoBean != null) {
								String tag = type;

								// huodong is matched ignoring case and opens ActiveDetailsActivity
								// with pk_hid. thump, article and video are matched exactly and
								// pass pk_id and type. article and video also pass the item's html
								// url to ArticleDetailsActivity.
								if ("huodong".equalsIgnoreCase(tag)) {
									intent = new Intent(getActivity(), ActiveDetailsActivity.class);
									String id = fromInfoBean.getPk_hid();
									intent.putExtra("pk_hid", id);
								} else if ("thump".equals(tag)) {
									intent = new Intent(getActivity(), ThumpDetailsActivity.class);
									String id = fromInfoBean.getPk_tid();
									intent.putExtra("pk_id", id);
									intent.putExtra("type", tag);
								} else if ("article".equals(tag)) {
									intent = new Intent(getActivity(), ArticleDetailsActivity.class);
									intent.putExtra("url", fromInfoBean.getHtmlurl());

									String id = fromInfoBean.getPk_aid();
									intent.putExtra("pk_id", id);
									intent.putExtra("type", tag);
								} else if ("video".equals(tag)) {
									intent = new Intent(getActivity(), ArticleDetailsActivity.class);
									String id = fromInfoBean.getPk_vid();
									intent.putExtra("url", fromInfoBean.getHtmlurl());
									intent.putExtra("pk_id", id);
									intent.putExtra("type", tag);
								}

								startActivity(intent);
							}
						}
					});

				}

				if (feedList.size() > 0) {

				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Call<PageBean<FromInfoBean>> call, Throwable t) {
				if (mSwipeToLoadLayout != null) {
					mSwipeToLoadLayout.setRefreshing(false);
					mSwipeToLoadLayout.setLoadingMore(false);
				}
				// Page 1 is never lowered, so the counter stays at least 1.
				if (page > 1)
					page = page - 1;

			}
		});
	}

	/**
	 * Runs on the main thread for each posted CommentBean. It acts only when the bean's position
	 * is not Integer.MAX_VALUE and its tag equals this topic id, ignoring case. The comment is
	 * then added to that item's comment list, which is created if absent, and the adapter redraws.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(CommentBean commentBean) {


		Logger.d("### update user name topicFragment = " + commentBean.getUsername(), new Object[0]);
		if (commentBean.getCirclePosition() != Integer.MAX_VALUE && topicId.equalsIgnoreCase(commentBean.getTag())) {
			FromInfoBean fromInfoBean = feedList.get(commentBean.getCirclePosition());
			List<CommentBean> list = fromInfoBean.getCommentlist();
			if (list == null) {
				list = new ArrayList<CommentBean>();
			}
			list.add(commentBean);
			fromInfoBean.setCommentlist(list);
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Logged-in users go to PushThumpActivity with the topic id under the key "id". Everyone else
	 * is sent to login.
	 */
	@OnClick(R.id.btn_push_photo)
	public void startPushTopicView() {

		if (UserSession.isLoggedIn(getActivity())) {
			intent = new Intent(getActivity(), PushThumpActivity.class);
			intent.putExtra("id", topicId);
		} else {
			intent = new Intent(getActivity(), LoginActivity.class);
		}
		startActivity(intent);
	}
}
