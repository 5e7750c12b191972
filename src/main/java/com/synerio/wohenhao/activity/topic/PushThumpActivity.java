/*
 * Lets a user post a photo to a thread: they pick a topic in PhotoSubjectActivity, pick a photo,
 * write an introduction, then press the right title button. pushTopic runs validateInput, then
 * uploadImages, which compresses each chosen path and uploads the results. The upload callback
 * calls submitTopic, which sends the first uploaded path and the introduction through the API.
 * photoPaths is shared by the adapter, the picker, the preview and the upload, and
 * onActivityResult refills it in place. The right button stays disabled while an upload or submit
 * is in flight.
 */
package com.synerio.wohenhao.activity.topic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.home.PhotoSubjectActivity;
import com.synerio.wohenhao.adapter.PhotoAdapter;
import com.synerio.wohenhao.callback.UploadCallback;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageCompressor;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.PhotoSubjectBean;
import com.synerio.wohenhao.network.UpLoadingImagesUtils;
import com.synerio.wohenhao.widget.FullyStaggeredGridManager;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 推图：选择话题和图片，上传图片后提交介绍内容
 */

public class PushThumpActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.push_img)
    ImageView mPushImg;
    @BindView(R.id.btn_choose_subject)
    RelativeLayout mBtnChooseSubject;
    @BindView(R.id.edt_topic_title)
    EditText mEdtTopicTitle;
    @BindView(R.id.edt_topic_content)
    EditText mEdtTopicContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_subject)
    TextView mTextSubject;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;

    private PhotoSubjectBean subject; //话题的接收类
    public static final int REQUEST_CODE_SUBJECT = 200;
    /**
     * validateInput fills these. subjectId is only assigned when a subject exists, so it stays
     * null until one is picked.
     */
    private String title, content, subjectId;
    private int userId;

    /**
     * Thread id from the "id" extra. It is forwarded to PhotoSubjectActivity and parsed as an int
     * when submitting.
     */
    private String threadId;

    private ArrayList<String> photoPaths = new ArrayList<>(); //添加图片后的路径
    private PhotoAdapter photoAdapter;
    public List<String> selectedPhotos; //选择器返回的图片
    private static int DEFAULT_SPAN_COUNT = 1; //列表数
    public StringBuilder contentHtml; //拼接的图片标签
    private long lastSubmitTime; //时间标记值

    @Override
    public void initData() {
        EventTracker.trackPostStart(getApplicationContext());
        mTxtTitle.setText(getString(R.string.pushPhoto));
        mTxtTitleRight.setText(getString(R.string.push));
        mTxtTitleLeft.setText(getString(R.string.cancel));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        userId = UserSession.getUidAsInt(this);
        threadId = getIntent().getStringExtra("id");
        //图片容器
        photoAdapter = new PhotoAdapter(this, photoPaths);
        mRecyclerView.setNestedScrollingEnabled(false);
        // DEFAULT_SPAN_COUNT + 2 gives a grid of three columns.
        mRecyclerView.setLayoutManager(new FullyStaggeredGridManager(DEFAULT_SPAN_COUNT + 2,
                StaggeredGridLayoutManager.VERTICAL)); //保持一个滚动方向
        mRecyclerView.setAdapter(photoAdapter);
        // Caps the selection at one photo; the picker below reads this same limit through
        // getMaxCount.
        photoAdapter.setMaxCount(1);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Item type 1 goes to PhotoPicker with the limit and the current paths. Any
                        // other item goes to PhotoPreview with the tapped position.
                        if (photoAdapter.getItemViewType(position) == 1) { //点击条目的类型
                            PhotoPicker.builder()
                                    .setPhotoCount(photoAdapter.getMaxCount())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setSelected(photoPaths)
                                    .start(PushThumpActivity.this);
                        } else {
                            PhotoPreview.builder()
                                    .setPhotos(photoPaths)
                                    .setCurrentItem(position)
                                    .start(PushThumpActivity.this);
                        }
                    }
                }));
    }

    @Override
    public int resolveLayout(int savedInstanceState) {
        return R.layout.activity_push_photo;
    }


    @OnClick(R.id.txt_title_right)
    public void pushTopic() {
        CommonUtils.hideKeyboard(this);
        if (validateInput()) {
            // Disabling the button keeps a second tap from starting another upload. Each end of
            // the upload or submit below turns it back on.
            mTxtTitleRight.setEnabled(false);
            if (photoPaths != null && photoPaths.size() > 0) {//开始上传
                mSpinKitView.setVisibility(View.VISIBLE);
                uploadImages();
            }
        }
    }

    /**
     * The checks run in a fixed order and only the first failure is shown: no subject, then an
     * empty introduction, then no photo. The title is read but not required.
     */
    private boolean validateInput() {
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        if (subject != null) subjectId = subject.getPk_mid();
        boolean isInputed = false; //标记值
        if (subjectId == null) {
            ToastUtil.showToast(this, getString(R.string.choosePhoto));
        } else if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入介绍内容");
        } else if (photoPaths.size() <= 0) {
            ToastUtil.showToast(this, "请选择照片");
        } else {
            isInputed = true; //为否标记值改为true
        }
        return isInputed;
    }

    /**
     * ------------- 上传图片 --------------
     */
    private void uploadImages() {
        // compressImages runs synchronously here, before the upload starts, and returns one
        // compressed path per entry in photoPaths.
        new UpLoadingImagesUtils(getApplicationContext(), compressImages(), new UploadCallback() {
            @Override
            public void onSuccess(final List<String> cloudPaths) {
                contentHtml = new StringBuilder();
                // Each uploaded path becomes one img tag followed by a space, so two paths give
                // two tags in contentHtml.
                for (String cloudPath : cloudPaths) {
                    contentHtml.append("<img src=\"https://media-bucket.example/" + cloudPath + "\"> ");
                }
                // Only the first uploaded path is sent; with the picker capped at one photo, that
                // is the whole upload.
                submitTopic(cloudPaths.get(0)); //提交服务器
            }

            @Override
            public void onFailure() {
                mSpinKitView.setVisibility(View.GONE);
                mTxtTitleRight.setEnabled(true);
            }
        }).pushImage(0); //推图
    }

    /**
     * @param content (推图后，将图片提交服务器)
     */
    private void submitTopic(String content) {
        mSpinKitView.setVisibility(View.VISIBLE);
        // The content parameter is the uploaded path and shadows the field, so this.content
        // supplies the introduction text. threadId and subjectId are parsed to int here, and the
        // call runs asynchronously.
        getApi().addPhoto(userId, Integer.parseInt(threadId),
                Integer.parseInt(subjectId), content, this.content).enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean body = response.body();
                if (body != null) com.orhanobut.logger.Logger.d(body.getError() + "addthread");
                // Only a success response finishes the activity.
                if (body != null && body.isSuccess()) {
                    mSpinKitView.setVisibility(View.GONE);
                    // The button and tracking calls after finish still run, since finish only
                    // schedules the close.
                    finish();

                    mTxtTitleRight.setEnabled(true);
                    EventTracker.trackSendImageSuccess(getApplicationContext());
                } else {
                    mSpinKitView.setVisibility(View.GONE);
                    mTxtTitleRight.setEnabled(true);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseBean> call, Throwable t) {
                mSpinKitView.setVisibility(View.GONE);
                mTxtTitleRight.setEnabled(true);  //提交失败
            }
        });
    }

    @OnClick(R.id.btn_choose_subject)
    public void chooseSubject() {  //添加话题
        Intent intent = new Intent(this, PhotoSubjectActivity.class);
        intent.putExtra("id", threadId);
        startActivityForResult(intent, REQUEST_CODE_SUBJECT); //选择话题的requestCode
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request codes 233 or 666 with RESULT_OK, photoPaths is cleared and refilled in place
        // rather than replaced, and then the adapter is notified.
        if (resultCode == RESULT_OK && (requestCode == 233 ||
                requestCode == 666)) {
            // When data is null, selectedPhotos keeps its previous value, and that value is copied
            // back in.
            if (data != null)
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            photoPaths.clear();
            if (selectedPhotos != null) {
                photoPaths.addAll(selectedPhotos);
            }
            photoAdapter.notifyDataSetChanged();
        }
        // The topic screen answers with result code 500, not RESULT_OK. The chosen subject then
        // sets the label and marks the push image selected.
        if (requestCode == REQUEST_CODE_SUBJECT && resultCode == 500 && data != null) {  //选择话题的返回值
            subject = (PhotoSubjectBean) data.getSerializableExtra("subject"); //获取选择的话题类
            mTextSubject.setText(subject.getTitle());
            mPushImg.setSelected(true);
        }
    }

    @OnClick(R.id.txt_title_left)
    public void cancle() {
        finish();
    }

    private void confirmExit() {
        CommonUtils.hideKeyboard(this);
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
            new com.bigkoo.alertview.AlertView(null, null, "取消", null,
                    new String[]{"保存草稿", "不保存"}, this, com.bigkoo.alertview.AlertView.Style.ActionSheet, this).show();
        } else {
            finish();
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Position 1 is the second action-sheet entry, which closes without saving; any other
        // position leaves the screen open.
        switch (position) {
            case 1:
                finish(); //不保存
                break;
        }
    }

    /**
     * 压缩图片数组到指定位置
     */
    public List<String> compressImages() {
        // Paths are compressed one by one in order, so index i of the result matches index i of
        // photoPaths; an empty list gives an empty result.
        List<String> mCompressPhotoPaths = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.size() == 4) {
                com.orhanobut.logger.Logger.d(photoPaths.get(i));
            }
            String compressImage = ImageCompressor.compressWithCompressor(this, new File(photoPaths.get(i)));
            mCompressPhotoPaths.add(compressImage);
        }
        return mCompressPhotoPaths;
    }
}
