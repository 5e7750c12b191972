/*
 * Ties the activity's annotated fields and click methods to views in its layout. The constructor
 * finds each required view by id, casts it to the field's type and, for five views, installs a
 * debouncing listener that calls joinActivity, praise, share, commentList or addComments. Those
 * five views are also kept here so that unbind can detach their listeners. unbind nulls every
 * bound field on the activity and may run only once; the network callbacks in
 * ActiveDetailsActivity test mSwipeToLoadLayout for null to notice that state.
 */
package com.synerio.wohenhao.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.PraiseListView;

public class ActiveDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a null value is how a second unbind call is detected.
     */
    private ActiveDetailsActivity target;
    /**
     * The clickable views are kept only so unbind can remove their listeners.
     */
    private View joinActivityView;
    private View praiseView;
    private View shareView;
    private View commentListView;
    private View addCommentView;

    /**
     * Searches from the window's decor view, so the whole view tree of the activity is covered;
     * its content view must already be set, or the required lookups fail.
     */
    @UiThread
    public ActiveDetailsActivity_ViewBinding(ActiveDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveDetailsActivity_ViewBinding(final ActiveDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
        target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
        target.mBtnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'mBtnTitleLeft'", ImageButton.class);
        target.mImgActivityPoster = Utils.findRequiredViewAsType(source, R.id.img_activity_poster, "field 'mImgActivityPoster'", ImageView.class);
        target.mTxtActivityTitle = Utils.findRequiredViewAsType(source, R.id.txt_activity_title, "field 'mTxtActivityTitle'", TextView.class);
        target.mTxtActivityDate = Utils.findRequiredViewAsType(source, R.id.txt_activity_date, "field 'mTxtActivityDate'", TextView.class);
        target.mTxtActivityPlace = Utils.findRequiredViewAsType(source, R.id.txt_activity_place, "field 'mTxtActivityPlace'", TextView.class);
        // For a clickable view the view is found once, cast for the field and kept for unbind; the
        // description names both the field and the method so a failure message points at either.
        view = Utils.findRequiredView(source, R.id.btn_join_activity, "field 'mBtnJoinActivity' and method 'joinActivity'");
        target.mBtnJoinActivity = Utils.castView(view, R.id.btn_join_activity, "field 'mBtnJoinActivity'", TextView.class);
        joinActivityView = view;
        // DebouncingOnClickListener ignores a click that follows too closely after one it has just
        // handled, so a fast double tap on join calls joinActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.joinActivity();
            }
        });
        target.mJoinActivityCount = Utils.findRequiredViewAsType(source, R.id.join_activity_count, "field 'mJoinActivityCount'", TextView.class);
        target.mRvActivityPeople = Utils.findRequiredViewAsType(source, R.id.rv_activity_people, "field 'mRvActivityPeople'", RecyclerView.class);
        target.mTxtActivityDetails = Utils.findRequiredViewAsType(source, R.id.txt_activity_details, "field 'mTxtActivityDetails'", TextView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        // The praise button gets the same find, cast, keep and listen steps as the join button.
        view = Utils.findRequiredView(source, R.id.btn_praise, "field 'mBtnPraise' and method 'praise'");
        target.mBtnPraise = Utils.castView(view, R.id.btn_praise, "field 'mBtnPraise'", ImageView.class);
        praiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.praise();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'share'");
        target.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_comment_list, "field 'mBtnCommentList' and method 'commentList'");
        target.mBtnCommentList = Utils.castView(view, R.id.btn_comment_list, "field 'mBtnCommentList'", BGABadgeImageView.class);
        commentListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commentList();
            }
        });
        // The badge containers are bound without listeners; only their badge text is changed, by
        // showDetails and sendPraise.
        target.mBGABadgeRlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'mBGABadgeRlCommentList'", BGABadgeRelativeLayout.class);
        target.mBGABadgeRlPraise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'mBGABadgeRlPraise'", BGABadgeRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mBtnComment' and method 'addComments'");
        target.mBtnComment = Utils.castView(view, R.id.btn_comment, "field 'mBtnComment'", LinearLayout.class);
        addCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addComments();
            }
        });
        // The praise row and its container are plain lookups; showPraiseList sets their
        // visibility.
        target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView_details, "field 'praiseListView'", PraiseListView.class);
        target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
    }

    /**
     * target is cleared before anything else, so a second call throws instead of nulling the
     * fields again. Afterwards every bound field on the activity is null, which is what its
     * callbacks test through mSwipeToLoadLayout.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActiveDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtTitleLeft = null;
        target.mTxtTitleRight = null;
        target.mBtnTitleLeft = null;
        target.mImgActivityPoster = null;
        target.mTxtActivityTitle = null;
        target.mTxtActivityDate = null;
        target.mTxtActivityPlace = null;
        target.mBtnJoinActivity = null;
        target.mJoinActivityCount = null;
        target.mRvActivityPeople = null;
        target.mTxtActivityDetails = null;
        target.mSwipeToLoadLayout = null;
        target.mBtnPraise = null;
        target.mBtnShare = null;
        target.mBtnCommentList = null;
        target.mBGABadgeRlCommentList = null;
        target.mBGABadgeRlPraise = null;
        target.mBtnComment = null;
        target.praiseListView = null;
        target.digCommentBody = null;

        // Removing the listeners stops the views from holding handlers that call back into the
        // activity.
        joinActivityView.setOnClickListener(null);
        joinActivityView = null;
        praiseView.setOnClickListener(null);
        praiseView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        commentListView.setOnClickListener(null);
        commentListView = null;
        addCommentView.setOnClickListener(null);
        addCommentView = null;
    }
}
