/*
 * Verification-code step that sits between entering a phone number and the next registration or
 * password-reset screen. initData reads the launch extras "forget" and "phone", and the null-ness
 * of "forget" then picks the title text, the SMS endpoint used by getVerifyCode and the flag
 * forwarded by verifyNext. Each tap on the resend text enqueues one SMS request and starts a
 * 60-second countdown that keeps the text disabled until it completes. verifyNext parses the typed
 * code as a long and starts UserRegisterActivity with phone, code and flag. The activity adds
 * itself to the application's activity list in onCreate and removes itself in onDestroy, which
 * also unsubscribes the countdown.
 */
package com.synerio.wohenhao.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.VerifyBean;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * 验证码  (注册→完成注册的中间衔接页面)
 */

public class VerifyActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.edt_verify_phone)
    EditText mEdtVerifyPhone;
    @BindView(R.id.verify_next)
    TextView mVerifyNext;
    /**
     * Holds the launch intent after initData; verifyNext later replaces it with the outgoing
     * intent to UserRegisterActivity.
     */
    private Intent intent;
    /**
     * Only its null-ness is used: non-null means the password-reset path for the title, the SMS
     * endpoint and the extra forwarded to the next screen.
     */
    private String forgetFlag;
    /**
     * Read from the "phone" extra and reused for both SMS endpoints and the forwarded extra.
     */
    private long phone;
    @BindView(R.id.txt_no_verify)
    TextView mTxtNoVerify;
    /**
     * Holds the most recent countdown so onDestroy can stop it; each resend tap overwrites it.
     */
    private Subscription mCountdownSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WhenhaoApplication) getApplication()).mActivityList.add(this);
        initData();
    }

    @Override
    public int resolveLayout(int savedInstanceState) {
        return R.layout.activity_verify;
    }

    @Override
    public void initData() {

        intent = getIntent();
        forgetFlag = intent.getStringExtra("forget");
        // The extra's value is never read, so any non-null string selects the reset wording.
        if (forgetFlag != null) {
            mTxtTitle.setText(getString(R.string.rSetPassword));
            mTxtTitleLeft.setVisibility(View.VISIBLE);
            mTxtTitleLeft.setText(getString(R.string.register));
        } else {
            mTxtTitle.setText(getString(R.string.register));
            mTxtTitleLeft.setVisibility(View.VISIBLE);
            mTxtTitleLeft.setText(getString(R.string.login));
        }
        // Falls back to 0 when the extra is absent, and that 0 is what the SMS requests would then
        // send.
        phone = intent.getLongExtra("phone", 0L);
    }

    @OnClick(R.id.txt_no_verify)
    public void getVerifyCode() {
        // The reset branch tracks its own success event, while the registration branch below
        // tracks only failures.
        if (forgetFlag != null) {//找回密码里面的获取验证码
            getApi().findsendsms(phone)
                    .enqueue(new Callback<BaseBean<VerifyBean>>() {
                        @Override
                        public void onResponse(Call<BaseBean<VerifyBean>> call, Response<BaseBean<VerifyBean>> response) {
                            BaseBean<VerifyBean> beanBaseBean = response.body();
                            // A null body covers non-2xx responses, for which Retrofit leaves
                            // body() null, so they toast the same send failure as a transport
                            // error.
                            if (beanBaseBean == null) {
                                ToastUtil.showToast(VerifyActivity.this, "发送失败！");
                                return;
                            }
                            if (beanBaseBean.isSuccess()) {
                                ToastUtil.showToast(VerifyActivity.this, "发送成功！");
                                //埋点
                                EventTracker.trackForgotPasswordReceiveCodeSuccess(getApplicationContext());
                            } else {
                                // The server's info text is both recorded with the failure event
                                // and shown to the user.
                                EventTracker.trackReceiveCodeFailed(getApplicationContext(), beanBaseBean.getInfo());
                                ToastUtil.showToast(VerifyActivity.this, beanBaseBean.getInfo());
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean<VerifyBean>> call, Throwable t) {
                            ToastUtil.showToast(VerifyActivity.this, "发送失败！");
                        }
                    });
        } else {//注册里面的获取验证码
            getApi().regSendSms(phone)
                    .enqueue(new Callback<BaseBean<VerifyBean>>() {
                        @Override
                        public void onResponse(Call<BaseBean<VerifyBean>> call, Response<BaseBean<VerifyBean>> response) {
                            BaseBean<VerifyBean> beanBaseBean = response.body();
                            if (beanBaseBean == null) {
                                ToastUtil.showToast(VerifyActivity.this, "发送失败！");
                                return;
                            }
                            // Success in the registration branch shows no toast.
                            if (beanBaseBean.isSuccess()) {
                                VerifyBean verifyBean = beanBaseBean.getResult();
                                verifyBean.getCode();

                            } else if (beanBaseBean.getError() == 17) {
                                ToastUtil.showToast(VerifyActivity.this, beanBaseBean.getInfo());
                                EventTracker.trackRegisterReceiveCodeFailed(getApplicationContext(), beanBaseBean.getInfo());
                            } else {
                                ToastUtil.showToast(VerifyActivity.this, beanBaseBean.getInfo());
                                EventTracker.trackRegisterReceiveCodeFailed(getApplicationContext(), beanBaseBean.getInfo());
                            }
                        }

                        // A transport failure in the registration flow toasts, as the recovery
                        // branch does.
                        @Override
                        public void onFailure(Call<BaseBean<VerifyBean>> call, Throwable t) {
                            ToastUtil.showToast(VerifyActivity.this, "发送失败！");
                        }
                    });

        }
        //倒计时
        mCountdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61) //获取61条
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return toCountdown(aLong);
                    }
                    public Long toCountdown(Long sec) {
                        // Tick 0 gives 60 and tick 60 gives 0.
                        return 60 - sec; //求最新得到得数字
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        //设置不可点击
                        mTxtNoVerify.setEnabled(false);
                        mTxtNoVerify.setTextColor(Color.BLUE);
                    }
                })
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        showCountdown(aLong);
                    }

                    @Override
                    public void onCompleted() {
                        //设置可点击
                        mTxtNoVerify.setEnabled(true);
                        mTxtNoVerify.setTextColor(Color.GRAY);
                        mTxtNoVerify.setText(getString(R.string.noVerify));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only prints the trace; the re-enabling in onCompleted does not
                        // run on this path.
                        e.printStackTrace();
                    }

                    public void showCountdown(Long sec) {
                        mTxtNoVerify.setText("" + sec + "秒后重新发送");
                    }
                });

    }

    @OnClick(R.id.txt_title_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.verify_next)
    public void verifyNext() {
        // Surrounding spaces are trimmed, so input made only of spaces counts as empty.
        String code = mEdtVerifyPhone.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(VerifyActivity.this, "验证码不能为空！");
        } else {
            intent = new Intent(VerifyActivity.this, UserRegisterActivity.class);
            if (forgetFlag != null) {
                // A fixed non-null value is forwarded so the next screen sees the same reset flag
                // this one received.
                intent.putExtra("forget", "forget");
            }
            intent.putExtra("phone", phone);
            long codeValue;
            try {
                // Input like "12a" fails to parse and returns before startActivity; leading zeros
                // are lost, so "0123" is sent as 123.
                codeValue = Long.parseLong(code);
            } catch (NumberFormatException e) {
                ToastUtil.showToast(VerifyActivity.this, "验证码格式不正确！");
                return;
            }
            intent.putExtra("code", codeValue);
            startActivity(intent);

        }

    }

    @Override
    protected void onDestroy() {
        // Null when the resend text was never tapped; unsubscribing stops ticks from reaching
        // views after destruction.
        if (mCountdownSubscription != null) {
            mCountdownSubscription.unsubscribe();
        }
        ((WhenhaoApplication) getApplication()).mActivityList.remove(this);
        super.onDestroy();
    }
}
