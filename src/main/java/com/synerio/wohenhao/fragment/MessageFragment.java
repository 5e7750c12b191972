/*
 * Shows the message tab with three badge buttons for replies, system notices and praise. Each
 * resume reads the three counts as strings from PreferenceStore to show or hide the badges. A
 * button click asks the server to mark that message type read when the user is logged in, then
 * opens its list or the login screen, hides its badge and logs an analytics event. Any response to
 * the mark-read request also hides the badge on MainActivity's message tab button. Clicks arrive
 * through the binding class, which calls the three @OnClick methods.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.message.PraiseMsgActivity;
import com.synerio.wohenhao.activity.message.ReplyMsgActivity;
import com.synerio.wohenhao.activity.message.SystemMsgActivity;
import com.synerio.wohenhao.util.PreferenceStore;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息列表
 */
public class MessageFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    @BindView(R.id.img_comment)
    ImageView mImgComment;
    @BindView(R.id.btn_comment)
    BGABadgeRelativeLayout mBtnComment;

    @BindView(R.id.img_msgSystem)
    ImageView mImgMsgSystem;
    @BindView(R.id.btn_msgSystem)
    BGABadgeRelativeLayout mBtnMsgSystem;

    @BindView(R.id.btn_msg_praise)
    BGABadgeRelativeLayout mBtnMsgPraise;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initViews() {
        mTxtTitle.setText(getString(R.string.tab_message));

    }



    @Override
    public void onResume() {
        super.onResume();
        refreshBadges();
    }

    /**
     * A badge shows only when its stored count is non-null and not "0". For example, "3" shows 3,
     * while "0" or a missing key hides the badge; an empty string is neither, so it shows an empty
     * text badge.
     */
    public void refreshBadges() {

        String fixed = PreferenceStore.getInstance(getActivity()).getString("messageCountReply");
        if(fixed!=null&&!"0".equalsIgnoreCase(fixed)){
            mBtnComment.showTextBadge(fixed);
        }else{
            mBtnComment.hiddenBadge();
        }

        fixed = PreferenceStore.getInstance(getActivity()).getString("messageCountNotice");
        if(fixed!=null&&!"0".equalsIgnoreCase(fixed)){
            mBtnMsgSystem.showTextBadge(fixed);
        }else{
            mBtnMsgSystem.hiddenBadge();
        }

        fixed = PreferenceStore.getInstance(getActivity()).getString("messageCountZan");
        if(fixed!=null&&!"0".equalsIgnoreCase(fixed)){
            mBtnMsgPraise.showTextBadge(fixed);
        }else{
            mBtnMsgPraise.hiddenBadge();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @OnClick(R.id.btn_msgSystem)
    public void startSystem() {
        // The request is asynchronous, so the next activity starts and the local badge is hidden
        // without waiting for the server.
        markMessagesRead("notice");
       startActivityIfLoggedIn(SystemMsgActivity.class);

        mBtnMsgSystem.hiddenBadge();

            EventTracker.trackSystemMessages(getActivity());



    }

    @OnClick(R.id.btn_comment)
    public void startComment() {
        markMessagesRead("reply");
        startActivityIfLoggedIn(ReplyMsgActivity.class);

        mBtnComment.hiddenBadge();

            EventTracker.trackCommentMessages(getActivity());


    }

    @OnClick(R.id.btn_msg_praise)
    public void startMsgPraise() {
        markMessagesRead("zan");
        startActivityIfLoggedIn(PraiseMsgActivity.class);

            mBtnMsgPraise.hiddenBadge();

            EventTracker.trackWarmMessages(getActivity());



    }

    /**
     * Unlike MeFragment's version, this checks the live session on every click.
     */
    public void startActivityIfLoggedIn(Class<?> clazz) {
        if (UserSession.isLoggedIn(getActivity())) {
            startActivity(new Intent(getContext(), clazz));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    /**
     * Type values "notice", "reply" and "zan" line up with the three buttons. When logged out no
     * request is sent, and the click only opens the login screen.
     */
    private void markMessagesRead(String type) {
        if (UserSession.isLoggedIn(getActivity())) {
            ((MainActivity) getActivity())
                    .getApi()
                    .markAllMessage(type, UserSession.getUidAsInt(getActivity()))
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                            // The fragment may be detached before the response arrives, in which
                            // case getActivity returns null and the response is ignored.
                            if (getActivity() == null) {
                                return;
                            }
                            // Runs for any response, including non-2xx ones, because the body is
                            // never examined.
                            if (((MainActivity) getActivity()).mBtnMessage.isShowBadge()) {
                                ((MainActivity) getActivity()).mBtnMessage.hiddenBadge();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean> call, Throwable t) {
                        }
                    });
        }
    }
}
