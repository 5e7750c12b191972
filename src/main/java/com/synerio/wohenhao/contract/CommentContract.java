/*
 * Pairs a presenter interface for comment actions with a view interface that receives their
 * results. Presenter methods take a list position, and the view callbacks hand a position back so
 * the view can update the matching row.
 */
package com.synerio.wohenhao.contract;

import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.CommentConfig;
import com.synerio.wohenhao.model.ZanUserBean;

public interface CommentContract {

	interface Presenter extends BasePresenter {

		void refresh(int position); //刷新

		void addComment(String content);

		void loadMore(int position);

		void likeComment(int position, String tid);   //点赞评论

		void unlikeComment(int position, String tid);

	}

	interface View2 extends BaseView {

		void showNewComment(int postion, CommentBean commentBean);

		void showReply(int postion, CommentConfig commentConfig);

		void showLiked(int position, String adsId);

		void showZanUser(int position, ZanUserBean zanUserBean);

		void showUnliked(int position, String adsId);

		void showCommentSent(String content);

	}
}
