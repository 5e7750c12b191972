/*
 * Signs a user in, either with phone and password or through WeChat or QQ authorization. On
 * success it saves the returned user in UserSession and closes. Password login checks the fields
 * and calls the login API with the device type, token and name. It then identifies the user to the
 * analytics SDK and records success or failure events. Third-party login takes the profile map
 * from the share SDK and sends it to authLogin. When the intent has a non-empty "main" extra, the
 * cancel button is hidden and the back key is not passed on, so the screen cannot be dismissed.
 * The activity stays in the application's activity list from onCreate to onDestroy.
 */
package com.synerio.wohenhao.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.DeviceInfoUtils;
import com.synerio.wohenhao.util.DeviceUtil;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.UserParam;
import com.synerio.wohenhao.model.UserResult;
import com.zhuge.analysis.stat.ZhugeSDK;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 用户登录页.
 */
public class LoginActivity extends BaseActivity {

  @BindView(R.id.rl_weixin) RelativeLayout mRlWeixin;
  @BindView(R.id.login_username) EditText mLoginUsername;
  @BindView(R.id.login_password) EditText mLoginPassword;
  @BindView(R.id.login_gologin) TextView mLoginGologin;
  @BindView(R.id.login_goRegister) TextView login_goRegister;
  @BindView(R.id.txt_title_left) TextView mTxtTitleLeft;
  @BindView(R.id.txt_title) TextView mTxtTitle;
  @BindView(R.id.txt_title_right) TextView mTxtTitleRight;
  @BindView(R.id.btn_login_cancel) ImageButton mBtnLoginCancel;
  @BindView(R.id.txt_forgetPassword) TextView txtForgetPassword;
  @BindView(R.id.activity_login) LinearLayout mActivityLogin;
  @BindView(R.id.rl_qq) RelativeLayout mRlQq;

  private UserParam userParam;

  /**
   * Holds the "main" extra. When it is non-empty, the cancel button is hidden in initData and
   * onKeyDown blocks the back key.
   */
  private String source;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((WhenhaoApplication) getApplication()).mActivityList.add(this);
    initView();
    initData();
  }

  @Override protected void onDestroy() {
    ((WhenhaoApplication) getApplication()).mActivityList.remove(this);
    super.onDestroy();
  }

  @Override public void initData() {
    Intent intent = getIntent();
    source = intent.getStringExtra("main");
    // TextUtils.isEmpty treats both a missing extra (null) and "" as empty, so either case shows
    // the cancel button.
    if (!TextUtils.isEmpty(source)) {
      mBtnLoginCancel.setVisibility(View.GONE);
    }else {
      mBtnLoginCancel.setVisibility(View.VISIBLE);
    }
  }

  @Override public int resolveLayout(int layoutResId) {
    return R.layout.activity_login;
  }

  private void initView() {
    mTxtTitle.setText(getString(R.string.login));
    mTxtTitleRight.setVisibility(View.VISIBLE);
    mTxtTitleRight.setText(getString(R.string.register));
    mLoginUsername.setFocusable(true);
    mLoginUsername.setFocusableInTouchMode(true);
    // Focus goes to the username field before the keyboard toggle, so typing lands there.
    mLoginUsername.requestFocus();
    InputMethodManager inputManager =
      (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    // toggleSoftInput flips the keyboard: if it is hidden this shows it, and if it is already
    // showing it hides it.
    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
  }

  @OnClick(R.id.login_gologin) public void login() {
    // getUserParam shows a toast for the first empty field and then returns null.
    if (getUserParam() != null) {
      doLogin();
    }
  }

  private void doLogin() {
    // The fields are read a second time. login reaches this only after getUserParam returned
    // non-null, and both run on the UI thread, so param is not null here.
    final UserParam param = getUserParam();
    getApi().login(param.getPhone(), param.getPasswd(),
      DeviceInfoUtils.getDeviceType(LoginActivity.this),
      DeviceInfoUtils.getDeviceToken(LoginActivity.this),
      DeviceInfoUtils.getDeviceName(LoginActivity.this)).enqueue(new Callback<BaseBean<UserResult>>() {
      @Override public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
        BaseBean<UserResult> result = response.body();
        if (result != null) {
          if (result.isSuccess()) {
            // finish() only schedules the close, so identifyUser and the success event still run
            // after onLoginSuccess.
            onLoginSuccess(result);
            identifyUser(result.getResult());
            EventTracker.trackLoginSuccess(getApplication());
          } else {
            ToastUtil.showToast(LoginActivity.this, result.getInfo());
            // The same server text goes to both the toast and the failure event.
            EventTracker.trackLoginFailed(getApplication(), result.getInfo());
          }
        }
      }

      // A request failure shows a toast and the login screen stays open.
      @Override public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
        ToastUtil.showToast(LoginActivity.this, "登录失败！");
      }
    });

  }

  private void onLoginSuccess(BaseBean<UserResult> result) {
    ToastUtil.showToast(this, "登录成功!");
    // getResult() is dereferenced here, so a success reply is expected to carry a user; both the
    // record and its hash uid are stored.
    UserSession.saveUserResult(this, result.getResult());
    UserSession.saveHashUid(this, result.getResult().getHash_uid());
    finish();
  }

  private void identifyUser(UserResult userResult) {
    // Properties are added one at a time; if a put throws, the rest are skipped, but identify
    // still runs with whatever was added.
    JSONObject json = new JSONObject();
    String uid = userResult.getUid();
    try {
      // The avatar value is appended to a fixed base address to make a full image address.
      json.put("avatar", "https://media-bucket.example/" + userResult.getAvatar());//设置用户头像
      json.put("name", userResult.getUsername());//设置用户名称
      json.put("来源", "ANDROID");
      json.put("应用名称", DeviceUtil.getAppName(this));
      json.put("应用版本号", DeviceUtil.getAppVersion(this));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // 向统计 SDK 标识当前用户
    ZhugeSDK.getInstance().identify(getApplicationContext(), uid, json);
  }

  private UserParam getUserParam() {
    String phone = mLoginUsername.getText().toString().trim();
    String password = mLoginPassword.getText().toString().trim();
    // Resetting the field first means a failed check returns null instead of the previous
    // attempt's value.
    userParam = null;
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToast(this, "请输入手机号");
    } else if (TextUtils.isEmpty(password)) {
      ToastUtil.showToast(this, "请输入密码");
    } else {
      userParam = new UserParam(phone, password);
    }
    return userParam;
  }

  // 注册
  @OnClick(R.id.login_goRegister) public void getUserProfile() {
    startActivity(new Intent(this, RegisterActivity.class));
    EventTracker.trackRegisterStart(this);
  }

  // 忘记密码
  @OnClick(R.id.txt_forgetPassword) public void setTxtForgetPassword() {
    Intent intent = new Intent(this, RegisterActivity.class);
    // The same activity as registration opens, and only this "forget" extra sets the two cases
    // apart.
    intent.putExtra("forget", "forget");
    startActivity(intent);
  }

  @OnClick(R.id.btn_login_cancel) public void cancel() {
    finish();
  }

  @OnClick(R.id.rl_weixin) public void loginWeChat() {
    startAuth(SHARE_MEDIA.WEIXIN);
  }

  @OnClick(R.id.rl_qq) public void loginQq() {
    startAuth(SHARE_MEDIA.QQ);
  }

  private void startAuth(SHARE_MEDIA media) {
    // The result comes back through authListener, and onActivityResult below passes the platform's
    // reply on to UMShareAPI.
    UMShareAPI.get(this).getPlatformInfo(this, media, authListener);
  }

  /**
   * Only onComplete goes on to a server login; the other callbacks just show toasts.
   */
  private UMAuthListener authListener = new UMAuthListener() {
    @Override public void onStart(SHARE_MEDIA platform) {
    }

    @Override public void onComplete(SHARE_MEDIA platform, int action,
        Map<String, String> data) {
      Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
      loginWithThirdParty(data, platform);
    }

    @Override public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
      // An error shows two toasts: a fixed message first, then one with the throwable's message.
      Toast.makeText(getApplicationContext(), "Authorize fail" + t.getMessage(),
        Toast.LENGTH_SHORT).show();
    }

    @Override public void onCancel(SHARE_MEDIA platform, int action) {
      Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
  };

  private void loginWithThirdParty(Map<String, String> data, SHARE_MEDIA media) {
    // The platform's uid is sent both as openId and again as the third argument to authLogin.
    String openId = data.get("uid");
    String nickname = data.get("name");
    // A missing gender leaves null, which the equalsIgnoreCase check below maps to 2, the same as
    // "男".
    String gender = data.get("gender");
    String photo = data.get("iconurl");
    String city = data.get("city");
    String province = data.get("province");

    // 性别：女为 1，其他为 2
    getApi().authLogin(openId, media.toString().toLowerCase(), openId,
      nickname, "女".equalsIgnoreCase(gender) ? 1 : 2, photo, province,
      city, "", DeviceInfoUtils.getDeviceType(this), DeviceInfoUtils.getDeviceToken(this),
      DeviceInfoUtils.getDeviceName(this)).enqueue(new Callback<BaseBean<UserResult>>() {
      @Override public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
        BaseBean<UserResult> result = response.body();
        if (result != null) {
          if (result.isSuccess()) {
            // Third-party login saves the session and closes, but skips identifyUser and the login
            // events that password login runs.
            onLoginSuccess(result);
          } else {
            ToastUtil.showToast(LoginActivity.this, result.getInfo());
          }
        }
      }

      @Override public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
        ToastUtil.showToast(LoginActivity.this, "登录失败！");
      }
    });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The WeChat and QQ authorization started in startAuth needs this forwarding for its result to
    // reach authListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning false without calling super skips the default back handling, so the back key
    // cannot close the screen.
    if (!TextUtils.isEmpty(source)) {
      return false;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
