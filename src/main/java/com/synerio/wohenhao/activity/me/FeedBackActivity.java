/*
 * Feedback form screen: initData titles the page, shows cancel and submit in the title bar,
 * subscribes to text changes of the input so submit is enabled only when the field is non-empty,
 * and opens the keyboard and emotion panel on the field. onClick routes the left title to finish
 * and the right title to submitFeedback. submitFeedback sends the trimmed text with the user id
 * and device info; only a fully successful reply shows a success toast, records an event and
 * closes the screen, and every failure keeps the screen open with a retry toast.
 */
package com.synerio.wohenhao.activity.me;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.util.DeviceUtil;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle; //标题

    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft; //取消

    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight; //提交

    @BindView(R.id.edit_feedback)
    EditText mEditFeedback; //反馈内容

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.feedback));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText(getString(R.string.cancel));
        mTxtTitleRight.setText(getString(R.string.commit));
        // textChanges emits the current text as soon as it is subscribed, so the submit button is
        // set from the empty field right away and then updated on each edit.
        RxTextView.textChanges(mEditFeedback)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return toText(charSequence);
                    }

                    public String toText(CharSequence text) {
                        return text.toString();
                    }
                }).subscribe(new Action1<String>() {
            @Override
            public void call(String input) {
                updateSubmitButton(input);
            }

            public void updateSubmitButton(String text) {
                // The check runs on the untrimmed text, so input like "   " enables submit while
                // submitFeedback still rejects it as empty.
                if (TextUtils.isEmpty(text)) {
                    mTxtTitleRight.setEnabled(false);
                    // Grey marks the disabled state and green, below, the enabled state.
                    mTxtTitleRight.setTextColor(Color.parseColor("#919191"));
                } else {
                    mTxtTitleRight.setEnabled(true);
                    mTxtTitleRight.setTextColor(Color.parseColor("#92cf48"));
                }
            }
        });

        showKeyboard(mEditFeedback);
        showEmotionPanel(mEditFeedback);
    }

    @Override
    public int resolveLayout(int savedInstanceState) {
        return R.layout.activity_true_feed_back;
    }

    /**
     * Both title views share this handler; the view ID decides which action runs.
     */
    @OnClick({R.id.txt_title_left, R.id.txt_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_title_left:  //取消
                this.finish();
                break;
            case R.id.txt_title_right: // 提交
                submitFeedback();
                break;
        }
    }

    //提交反馈
    public void submitFeedback() {
        // Trimming here is the real emptiness check, because the button state is based on
        // untrimmed text.
        String feedContent = mEditFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(feedContent)) {
            ToastUtil.showToast(FeedBackActivity.this, "内容不能为空");
        } else {
            // The user id from the stored session, the trimmed text and device info are the three
            // values sent.
            getApi().addFeedBack(
                    UserSession.getUidAsInt(FeedBackActivity.this),
                    feedContent,
                    DeviceUtil.getDeviceInfo(FeedBackActivity.this)
            ).enqueue(new Callback<BaseBean>() {

                // Only a successful HTTP status with a success body counts as success and closes the screen.
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    // Fails on a non-2xx status, a missing body, or a body that reports failure;
                    // each case shows the same retry toast.
                    if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                        ToastUtil.showToast(FeedBackActivity.this, "提交失败,请重试！");
                        return;
                    }
                    ToastUtil.showToast(FeedBackActivity.this, "提交成功！");
                    //埋点
                    EventTracker.trackSubmitFeedback(getApplicationContext());
                    // Closing only on success keeps the typed text on screen after any failure so
                    // the user can resubmit.
                    FeedBackActivity.this.finish();
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    // A transport failure also leaves the screen open with the text intact.
                    ToastUtil.showToast(FeedBackActivity.this, "提交失败,请重试！");
                }

            });
        }
    }
}
