/*
 * Shows another user's profile. initData() reads that user's id from the launching Intent as a
 * string extra named "fk_uid" and requests the profile through getApi(). On a successful response
 * it loads the avatar, shows the username both under the avatar and as the screen title, and fills
 * the list through an OtherInfoAdapter. If the request fails, the views are left as they were
 * inflated.
 */
package com.synerio.wohenhao.activity.user;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.adapter.OtherInfoAdapter;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherUserInfoActivity extends BaseActivity {

    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.other_avatar)
    ImageView mOtherAvatar;
    @BindView(R.id.other_nikeName)
    TextView mOtherNikeName;
    @BindView(R.id.lv_userInfo_other)
    ListView mLvUserInfoOther;
    private Intent intent;
    private OtherInfoAdapter adapter;
    /**
     * Filled only by a successful profile response; null until then.
     */
    private UserResult userResult;

    @Override
    public int resolveLayout(int layoutIndex) {
        return R.layout.activity_other_user_info;
    }

    @Override
    public void initData() {
        EventTracker.trackOtherUserDetail(OtherUserInfoActivity.this);

        bindBackButton(mBtnTitleLeft, this);

        intent = getIntent();
        // The extra must hold decimal digits: "42" becomes 42, while a missing or non-numeric
        // value makes parseInt throw NumberFormatException before any request is sent.
        int fk_uid = Integer.parseInt(intent.getStringExtra("fk_uid"));

        // The callback runs later, after initData() has returned, so every view update below
        // happens on response, not during setup.
        getApi().getProfile(fk_uid).enqueue(new Callback<BaseBean<UserResult>>() {
            @Override
            public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                BaseBean<UserResult> body = response.body();
                // A null body or one not marked successful skips all updates.
                boolean success = body != null && body.isSuccess();
                if (success) {
                    userResult = body.getResult();
                    String username = userResult.getUsername();
                    ImageLoader.loadAvatar(OtherUserInfoActivity.this,userResult.getAvatar(),mOtherAvatar);
                    mOtherNikeName.setText(username);
                    mTxtTitle.setText(username);
                    // The adapter is built only on the first successful response; later ones reuse
                    // it and just re-attach it and notify it.
                    if (adapter == null) {
                        adapter = new OtherInfoAdapter(OtherUserInfoActivity.this, userResult);
                    }
                    mLvUserInfoOther.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {

            }
        });
    }
}
