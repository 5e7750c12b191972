/*
 * Turns view requests into CommentLoader calls and reports back through the View2 it was built
 * with when a call's callback fires. Each callback checks the view first, so once detach has run,
 * results are dropped instead of reaching the view.
 */
package com.synerio.wohenhao.presenter;

import com.synerio.wohenhao.listener.ResultCallback;
import com.synerio.wohenhao.model.CommentConfig;
import com.synerio.wohenhao.contract.CommentContract;
import com.synerio.wohenhao.loader.CommentLoader;

public class CommentPresenter implements CommentContract.Presenter {
	private CommentLoader loader;
	private CommentContract.View2 view;

	public CommentPresenter(CommentContract.View2 view){
		loader = new CommentLoader();
		this.view = view;
	}

	@Override
	public void refresh(int position) { //刷新


	}

	@Override
	public void addComment(final String content) { //添加评论

		loader.onComment(new ResultCallback() {
			@Override
			public void onResult(Object response) {
				if (view != null) {
					view.showCommentSent(content);
				}
			}
		});
	}

	@Override
	public void loadMore(int position) {

		loader.onCancel(new ResultCallback() {
			@Override
			public void onResult(Object response) {
			}
		});
	}

	@Override
	public void likeComment(final int position, final String tid) {

		// Liking goes through the loader's comment action, then reports showLiked with the same
		// position and id.
		loader.onComment(new ResultCallback() {
			@Override
			public void onResult(Object response) {
				if (view != null) {
					view.showLiked(position, tid);
				}
			}
		});
	}


	public void replyToComment(String content, final CommentConfig config) {

		// A null config returns before any loader call. The callback shows a new comment at
		// config.circlePosition with a null bean.
		if (config == null) {
			return;
		}
		loader.onReply(new ResultCallback() {
			@Override
			public void onResult(Object response) {
				if (view != null) {
					view.showNewComment(config.circlePosition, null);
				}
			}
		});
	}

	@Override
	public void unlikeComment(final int position, final String adsId) {

		loader.onZan(new ResultCallback() {
			@Override
			public void onResult(Object response) {
				if (view != null) {
					view.showUnliked(position, adsId);
				}
			}
		});

	}


	/**
	 * Runs synchronously with no loader call, and the view always gets position 0.
	 */
	public void reply(CommentConfig commentConfig) {
		if (view != null) {
			view.showReply(0, commentConfig);
		}
	}


	/**
	 * Call this when the view goes away. Pending callbacks then see null and do nothing.
	 */
	public void detach() {
		view = null;
	}


}
