package com.synerio.wohenhao.activity.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSON;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.me.IdentityActivity;
import com.synerio.wohenhao.activity.me.SexActivity;
import com.synerio.wohenhao.activity.me.UserEditTextActivity;
import com.synerio.wohenhao.adapter.EditInfoAdapter;
import com.synerio.wohenhao.callback.UploadCallback;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.LocalBean;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.network.UpLoadingImagesUtils;
import com.synerio.wohenhao.util.AssetUtils;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Edits the signed-in user's profile. originalUser holds the server copy, editedUser only the
 * fields the user changed, and infoMap the display values the adapter shows and the save button
 * sends.
 */
public class UserInfoActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {

    private static final int REQUEST_CODE = 200;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;
    @BindView(R.id.avatar_next)
    ImageView mAvatarNext;
    @BindView(R.id.edit_avatar)
    ImageView mEditAvatar;
    @BindView(R.id.edit_nikeName)
    TextView mEditNikeName;
    @BindView(R.id.lv_userInfo)
    ListView mLvUserInfo;
    @BindView(R.id.activity_user_info)
    LinearLayout mActivityUserInfo;

    private RxPermissions permissions;

    private HashMap<String, String> infoMap;
    private Intent intent;
    private UserResult originalUser;
    private UserResult editedUser;
    private EditInfoAdapter adapter;
    private AlertView alertView;

    @Override
    public int resolveLayout(int state) {

        return R.layout.activity_user_info;
    }

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.userInfo));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText("返回");
        mTxtTitleLeft.setVisibility(View.GONE);
        mBtnTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleRight.setText("保存");
        // getUid must return a numeric string; Integer.parseInt throws otherwise.
        int uid = Integer.parseInt(UserSession.getUid(this));

        editedUser = new UserResult();
        getApi().getProfile(uid).enqueue(new Callback<BaseBean<UserResult>>() {
            @Override
            public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                BaseBean<UserResult> result = response.body();
                // infoMap, originalUser and adapter are set only here, on a successful response.
                // The list and picker handlers use them without checks; save waits for them.
                if (result != null && result.isSuccess()) {
                    originalUser = result.getResult();
                    ImageLoader.loadAvatar(UserInfoActivity.this, originalUser.getAvatar(), mEditAvatar);
                    mEditNikeName.setText(originalUser.getUsername());
                    // The adapter is created once; later responses reuse it with its original
                    // user.
                    if (adapter == null) {
                        adapter = new EditInfoAdapter(UserInfoActivity.this, originalUser);
                    }
                    mLvUserInfo.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    infoMap = adapter.getInfoMap();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
            }
        });

        mLvUserInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the adapter's row order; a change there must be matched here.
                // Position 4 only shows a toast.
                switch (position) {
                    case 0:
                        openSex();
                        break;
                    case 1:
                        showDatePicker();
                        break;
                    case 2:
                        showCityPicker();
                        break;
                    case 3:
                        openEditText("个性签名", infoMap.get("Signature"));
                        break;
                    case 4:
                        ToastUtil.showToast(UserInfoActivity.this, "该版本暂不支持身份修改");
                        break;
                    case 5:
                        openEditText("疾病", infoMap.get("Desease"));
                        break;
                    case 6:
                        openEditText("病情介绍", infoMap.get("Description"));
                        break;
                }
            }
        });
    }

    private void openEditText(String title, String content) {
        intent = new Intent(this, UserEditTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void openIdentity() {
        intent = new Intent(this, IdentityActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void openSex() {
        intent = new Intent(this, SexActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    private void showCityPicker() {

        ArrayList<AddressPicker.Province> data = new ArrayList<>();
        String json = AssetUtils.readAssetAsText(this, "city.json");
        // city.json is read and parsed on every open of the picker.
        data.addAll(JSON.parseArray(json, AddressPicker.Province.class));

        AddressPicker picker = new AddressPicker(this, data);
        // 默认选中项
        picker.setSelectedItem("北京市", "北京市", "丰台区");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(String province, String city, String county) {
                String userLocal = buildLocalJson(province, city, county);
                infoMap.put("Local", userLocal);
                adapter.notifyDataSetChanged();
                // Local is stored as LocalBean JSON and compared as text. A stored value with
                // different key order or spacing therefore counts as changed.
                if (!userLocal.equalsIgnoreCase(originalUser.getLocal())) {
                    editedUser.setLocal(userLocal);
                }
            }
        });
        picker.show();
    }

    private void showDatePicker() {
        DatePicker picker = new DatePicker(this, 0);
        // Years are limited to 1900–2020, and 1980-01-01 is preselected.
        picker.setRange(1900, 2020);
        picker.setSelectedItem(1980, 1, 1);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Plain concatenation of the picker strings, e.g. "1990", "5", "3" gives
                // "1990-5-3". The result is compared to the stored birth year as text.
                String birthYear = year + "-" + month + "-" + day;
                infoMap.put("Birthyear", birthYear);
                adapter.notifyDataSetChanged();
                if (!birthYear.equalsIgnoreCase(originalUser.getBirthyear())) {
                    editedUser.setBirthyear(birthYear);
                }
            }
        });
        picker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The child screens report back through distinct result codes: 500 carries "sex", 501
        // "identity" and 503 "title" with "content". All three expect REQUEST_CODE.
        if (requestCode == REQUEST_CODE && resultCode == 500 && data != null) {
            String sex = data.getStringExtra("sex");
            infoMap.put("sex", sex);
            adapter.notifyDataSetChanged();
            // A status of "1" means "女" and anything else "男". On a change the reverse mapping
            // stores "1" for "女" and "2" otherwise, e.g. picking "男" over status "1" stores "2".
            String originalSex = "1".equalsIgnoreCase(originalUser.getStatus()) ? "女" : "男";
            if (!sex.equalsIgnoreCase(originalSex)) {
                String originalSexTemp = "女".equalsIgnoreCase(sex) ? "1" : "2";
                editedUser.setStatus(originalSexTemp);
            }
        }
        if (requestCode == REQUEST_CODE && resultCode == 501 && data != null) {
            String identity = data.getStringExtra("identity");
            infoMap.put("Identity", identity);
            adapter.notifyDataSetChanged();
        }
        if (requestCode == REQUEST_CODE && resultCode == 503 && data != null) {
            String editTextTitle = data.getStringExtra("title");
            String editResult = data.getStringExtra("content");
            //如果是个性签名
            if ("个性签名".equalsIgnoreCase(editTextTitle)) {
                infoMap.put("Signature", editResult);
                if (!editResult.equalsIgnoreCase(originalUser.getSignature())) {
                    editedUser.setSignature(editResult);
                }
            } else if ("疾病".equalsIgnoreCase(editTextTitle)) {  //是疾病
                infoMap.put("Desease", editResult);
                if (!editResult.equalsIgnoreCase(originalUser.getDesease())) {
                    editedUser.setDesease(editResult);
                }
            } else {  //是病情介绍
                infoMap.put("Description", editResult);
                if (!editResult.equalsIgnoreCase(originalUser.getDescription())) {
                    editedUser.setDescription(editResult);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // These request codes are checked without REQUEST_CODE (200), so they never overlap the
        // profile-editing results above.
        if (requestCode == 2) {
            if (data != null) {
                CommonUtils.cropImage(data.getData(), this);
            }
        } else if (requestCode == 1) {
            if (CommonUtils.isSdCardMounted()) {
                // Code 1 crops the camera photo stored under external storage in "synerio"; the
                // folder is created if absent.
                File tempImagePath = new File(Environment.getExternalStorageDirectory(), "synerio");
                if (!tempImagePath.exists()) {
                    tempImagePath.mkdirs();
                }
                File file = new File(tempImagePath, CommonUtils.TEMP_PHOTO_NAME);
                CommonUtils.cropImage(Uri.fromFile(file), this);
            } else {
                ToastUtil.showLongToast(this, "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == 3) {
            try {
                // Code 3 reads the cropped image from "small.jpg" in the external storage root. If
                // reading fails, the exception is printed and the avatar is left as it was.
                Uri uri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                String path = CommonUtils.getRealPathFromUri(this, uri);
                ImageLoader.loadBitmapAvatar(this, bitmap, mEditAvatar);
                uploadAvatar(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadAvatar(final String path) {
        com.orhanobut.logger.Logger.d(path, new Object[0]);
        List<String> paths = new ArrayList<>();
        paths.add(path);
        new UpLoadingImagesUtils(getApplicationContext(), paths, new UploadCallback() {
            @Override
            public void onSuccess(List<String> imagePaths) {
                // One path was sent, so only the first returned URL is used. The local file is
                // deleted only after the upload succeeds.
                String url = imagePaths.get(0);
                updateAvatarUrl(url);
                File file = new File(path);
                CommonUtils.deleteRecursively(file);
            }

            @Override
            public void onFailure() {

            }
        }).pushImage(0);
    }

    private void updateAvatarUrl(String url) {
        getApi().updateAvatar(UserSession.getUidAsInt(this), url).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean baseBean = response.body();
                if (baseBean != null && baseBean.isSuccess()) {
                    ToastUtil.showToast(UserInfoActivity.this, "头像修改成功!");
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.edit_avatar)
    public void setEditAvatar() {
        // A fresh requester is created on each tap. Camera needs CAMERA; the album needs
        // WRITE_EXTERNAL_STORAGE. A denial only shows a toast.
        permissions = new RxPermissions(this);
        new AlertView("上传头像", null, "取消", null, new String[]{"拍照", "从相册中选择"}
                , this, AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case 0:
                        permissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    CommonUtils.takePhoto(UserInfoActivity.this);
                                } else {
                                    ToastUtil.showToast(UserInfoActivity.this, "开启相机权限");
                                }
                            }
                        });
                        break;
                    case 1:
                        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    CommonUtils.pickImage(UserInfoActivity.this);
                                } else {
                                    ToastUtil.showLongToast(UserInfoActivity.this, "开启存储权限");
                                }
                            }
                        });
                        break;
                }
            }
        }).show();
    }

    @OnClick(R.id.btn_title_left)
    public void cancel() {
        handleBackPressed();
    }

    /**
     * Shows a discard prompt only when editedUser differs from originalUser; otherwise closes at
     * once. Before the profile has loaded, or when it could not be, originalUser is null and this
     * closes at once too.
     */
    private void handleBackPressed() {
        if (originalUser != null && editedUser != null) {
            if (!originalUser.equals(editedUser)) {
                // The discard dialog is built once and reused. The activity is its item listener,
                // so onItemClick below handles its taps.
                if (alertView == null) {
                    alertView = new AlertView("个人信息", "是否放弃修改信息？", "取消", new String[]{"确定"}
                            , null, this, AlertView.Style.Alert, this).setCancelable(true).setOnDismissListener(this);
                }
                if (alertView != null) {
                    alertView.show();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.txt_title_right)
    public void saveUserInfo() {
        // Until the profile has loaded there is nothing to save.
        if (infoMap == null) {
            return;
        }
        String sex = infoMap.get("sex");
        String birthYear = infoMap.get("Birthyear");
        String local = infoMap.get("Local");
        String signature = infoMap.get("Signature");
        String identity = infoMap.get("Identity");
        String desease = infoMap.get("Desease");
        String description = infoMap.get("Description");
        // Sends every value currently in infoMap, not just the changed ones. Sex maps "女" to 1 and
        // anything else, including null, to 2. The screen closes only when the server reports
        // success.
        getApi().updateProfile(UserSession.getUidAsInt(this), birthYear, "女".equalsIgnoreCase(sex) ? 1 : 2, local, signature, desease, description).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean baseBean = response.body();
                if (baseBean != null && baseBean.isSuccess()) {
                    ToastUtil.showToast(UserInfoActivity.this, "信息保存成功!");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @NonNull
    private String buildLocalJson(String province, String city, String area) {
        String userLocal;
        LocalBean builder = new LocalBean();
        builder.setProvince(province);
        builder.setCity(city);
        builder.setArea(area);
        userLocal = JSON.toJSONString(builder);
        return userLocal;
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Only position 0 of the discard dialog closes the screen; any other position keeps the
        // edits.
        switch (position) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the discard check. The method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //监听返回键
            handleBackPressed();
        }
        return false;
    }
}
