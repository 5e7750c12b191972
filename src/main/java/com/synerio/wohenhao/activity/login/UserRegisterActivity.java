/*
 * Final step of registration or password recovery, working from the phone and code read off the
 * launching intent. When a "forget" extra is present it sets a new password; otherwise it
 * registers a username and password. In both modes a successful server reply finishes activities
 * in the application's shared list to close the flow. Recovery keeps any LoginActivity open, while
 * registration saves the returned user into the session and closes every listed screen. Outcomes
 * are reported to EventTracker, and the activity adds itself to the shared list in onCreate and
 * removes itself in onDestroy.
 */
package com.synerio.wohenhao.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegisterActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.register_username)
    EditText mRegisterUsername;
    @BindView(R.id.register_password)
    EditText mRegisterPassword;
    @BindView(R.id.btn_register)
    TextView mBtnRegister;
    @BindView(R.id.activity_user_register)
    LinearLayout mActivityUserRegister;
    @BindView(R.id.ll_nikeName)
    LinearLayout mLlNikeName;

    /**
     * Non-null selects recovery mode; only its presence matters.
     */
    private String mForget;
    /**
     * Phone and code taken from the intent, 0 when the extra is absent; both are sent with either
     * request.
     */
    private long mPhone;
    private long mCode;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhenhaoApplication app = (WhenhaoApplication) getApplication();
        app.mActivityList.add(this);
        initData();
    }

    @Override
    public int resolveLayout(int layoutType) {
        return R.layout.activity_user_register;
    }

    @Override
    public void initData() {
        mIntent = getIntent();
        mForget = mIntent.getStringExtra("forget");
        if (mForget != null) {
            mTxtTitle.setText(getString(R.string.forgetPassword));
            // Recovery only changes the password, so the nickname row is hidden.
            mLlNikeName.setVisibility(View.GONE);
        } else {
            mTxtTitle.setText(getString(R.string.register));
        }

        mTxtTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeft.setText(getString(R.string.verify));
        // Read under the keys RegisterActivity defines, with 0 as the fallback.
        mPhone = mIntent.getLongExtra(RegisterActivity.EXTRA_PHONE,0);
        mCode = mIntent.getLongExtra(RegisterActivity.EXTRA_CODE,0);
    }

    @OnClick(R.id.btn_register)
    public void userRegister() {
        if (mForget != null) {
            // In recovery only the password field is read; the username field is ignored.
            String trim = mRegisterPassword.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtil.showToast(this, "密码不能为空");
                return;
            }
            getApi().updatePasswd(mPhone, mCode, trim).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    BaseBean body = response.body();
                    if (body != null && body.isSuccess()) {
                        ToastUtil.showToast(UserRegisterActivity.this, body.getInfo());//回调，修改成功
                        WhenhaoApplication app = (WhenhaoApplication) getApplication();
                        // finish() only schedules destruction, so the removals in onDestroy happen
                        // after this loop rather than during it. Skipping LoginActivity leaves the
                        // user on the login screen.
                        for (Activity activity : app.mActivityList) {
                            if (activity instanceof LoginActivity) {
                                continue;
                            }
                            activity.finish();
                        }
                        EventTracker.trackForgotPasswordEnterPasswordSuccess(getApplicationContext());
                    } else if (body != null) {
                        EventTracker.trackForgotPasswordEnterCodeFailed(getApplicationContext(),body.getInfo());
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    ToastUtil.showToast(UserRegisterActivity.this, "修改失败！");
                }
            });
        } else {
            String username = mRegisterUsername.getText().toString().trim();
            String password = mRegisterPassword.getText().toString().trim();

            // An empty field in either box stops here, before any request is sent.
            if (TextUtils.isEmpty(username)||TextUtils.isEmpty(password)) {
                ToastUtil.showToast(this, "用户名和密码不能为空");
                return;
            }else{
                getApi().register(mPhone, mCode, username, 1, password).enqueue(new Callback<BaseBean<UserResult>>() {
                    @Override
                    public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                        BaseBean<UserResult> body = response.body();
                        if (body!=null&&body.isSuccess()) {
                            // The session is saved before the screens are closed.
                            UserSession.saveUserResult(UserRegisterActivity.this, body.getResult());
                            WhenhaoApplication app = (WhenhaoApplication) getApplication();
                            // Unlike recovery, every listed activity is finished here, including
                            // LoginActivity.
                            for (Activity activity : app.mActivityList) {
                                activity.finish();
                            }
                            EventTracker.trackRegisterUserInfoSuccess(getApplicationContext());
                        } else if (body != null) {
                            ToastUtil.showToast(UserRegisterActivity.this, body.getInfo());
                            EventTracker.trackRegisterUserInfoFailed(getApplicationContext(),body.getInfo());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
                        ToastUtil.showToast(UserRegisterActivity.this, "注册失败！");
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate so the shared list doesn't keep a destroyed screen.
        WhenhaoApplication app = (WhenhaoApplication) getApplication();
        app.mActivityList.remove(this);
    }
}
