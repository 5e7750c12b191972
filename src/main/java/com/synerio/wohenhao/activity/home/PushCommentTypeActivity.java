/*
 * Lets the user write a comment or reply, attach photos, and post it for a target id. initData
 * reads the target id, the reply ids, pk_uid, the type, circlePosition, tag and the optional
 * replied-to comment, then sets up the photo grid. submit checks for non-empty text, disables the
 * push button and shows a spinner. It then either compresses and uploads the selected images,
 * whose names become img tags, before calling submitComment, or calls submitComment directly. On
 * success a locally built CommentBean is posted on EventBus and the screen finishes; any failure
 * restores the button for a retry.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.github.ybq.android.spinkit.SpinKitView;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.adapter.PhotoAdapter;
import com.synerio.wohenhao.callback.UploadCallback;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ReplyinfoBean;
import com.synerio.wohenhao.network.UpLoadingImagesUtils;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ImageCompressor;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.widget.FullyStaggeredGridManager;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

/**
 * 发表评论（回复类型讨论）
 */
public class PushCommentTypeActivity extends BaseActivity {
    public static final int REQUEST_CODE_PICK = 200;

    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    @BindView(R.id.edit_feedback)
    public EditText mEditFeedback;

    @BindView(R.id.rv_push_comment)
    RecyclerView mRecyclerView;

    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;

    @BindView(R.id.activity_feed_back)
    LinearLayout mActivityFeedBack;

    /**
     * The latest list returned by the picker; its contents are copied into selectedImagePaths and
     * never shown directly.
     */
    public List<String> selectedPhotos;
    /**
     * Stays null until an upload succeeds; submitComment adds it after the text only when it is
     * non-null.
     */
    public StringBuilder imageHtml;
    private String commentType;
    private Intent intent;
    private int targetId;
    private int replyToUid;
    private int replyId;
    private String content;
    private String fullContent;
    private int pkUid;
    private PhotoAdapter photoAdapter;
    /**
     * This exact list instance is handed to PhotoAdapter, so it is changed in place (clear and
     * addAll) rather than replaced, to keep the grid in sync.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Collects the full URL of each uploaded image and is attached to the posted event as its
     * media list.
     */
    private List<String> mediaUrls = new ArrayList<>();

    /**
     * Defaults to Integer.MAX_VALUE when the extra is absent and is copied into the event
     * unchanged.
     */
    private int circlePosition;
    private String tag;

    @OnClick({R.id.txt_title_left, R.id.txt_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_title_left:
                finish();
                break;
            case R.id.txt_title_right:
                submit();
                break;
        }
    }

    /**
     * Non-null only when replying to a comment; it changes the hint and adds reply info to the
     * posted event.
     */
    private CommentBean replyInfo;

    @Override
    public int resolveLayout(int layoutResID) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        EventTracker.trackCommentStart(getApplicationContext());
        intent = getIntent();
        // Defaults to 0 when the "id" extra is missing.
        targetId = intent.getIntExtra("id", 0);
        String replyUidStr = intent.getStringExtra("replytouid");
        String replyIdStr = intent.getStringExtra("replyid");
        circlePosition = intent.getIntExtra("circlePosition", Integer.MAX_VALUE);
        tag = intent.getStringExtra("tag");
        commentType = intent.getStringExtra("type");
        replyInfo = (CommentBean) intent.getSerializableExtra("replyInfo");
        String pkUidStr = intent.getStringExtra("pk_uid");
        // These ids arrive as strings and are parsed only when non-empty, so absent values leave
        // the fields at 0; non-numeric text makes parseInt throw.
        if (!TextUtils.isEmpty(pkUidStr)) {
            pkUid = Integer.parseInt(pkUidStr);
        }
        if (!TextUtils.isEmpty(replyUidStr)) {
            replyToUid = Integer.parseInt(replyUidStr);
        }
        if (!TextUtils.isEmpty(replyIdStr)) {
            replyId = Integer.parseInt(replyIdStr);
        }
        mTxtTitle.setText(getString(R.string.comment));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText(getString(R.string.cancel));
        mTxtTitleRight.setText(getString(R.string.push));
        if (replyInfo != null) {
            mEditFeedback.setHint("回复[" + replyInfo.getUsername() + "]");
        } else {
            mEditFeedback.setHint("我也说两句...");
        }
        setupRecycler();
        showKeyboard(mEditFeedback);
        showEmotionPanel(mEditFeedback);
    }

    private void setupRecycler() {
        photoAdapter = new PhotoAdapter(this, selectedImagePaths);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new FullyStaggeredGridManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 1 is the "add photo" item
                if (photoAdapter.getItemViewType(position) == 1) {
                    // The picker is capped at the adapter's maximum count and preselects the
                    // current paths, so its result replaces the whole selection.
                    PhotoPicker.builder().setPhotoCount(photoAdapter.getMaxCount())
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setSelected(selectedImagePaths)
                            .start(PushCommentTypeActivity.this);
                } else {
                    // The tapped position doubles as the preview index, which relies on photo
                    // cells sitting at the same positions as their paths.
                    PhotoPreview.builder()
                            .setPhotos(selectedImagePaths)
                            .setCurrentItem(position)
                            .start(PushCommentTypeActivity.this);
                }
            }
        }));
    }

    private void uploadImages() {
        // buildImagePaths runs here, so every selected image is compressed on the calling thread
        // before the upload starts.
        UpLoadingImagesUtils upLoadingImagesUtils = new UpLoadingImagesUtils(getApplicationContext(), buildImagePaths(), new UploadCallback() {
            @Override
            public void onSuccess(List<String> imageNames) {
                imageHtml = new StringBuilder();
                for (String imageName : imageNames) {
                    // Each returned name gets the same storage prefix, once as an img tag for the
                    // text and once as a plain URL for the event.
                    imageHtml.append("<img src=\"https://media-bucket.example/" + imageName + "\"> ");
                    mediaUrls.add("https://media-bucket.example/" + imageName);
                }
                submitComment();
            }

            @Override
            public void onFailure() {
                // Upload failure restores the button and hides the spinner so the user can try
                // again.
                mTxtTitleRight.setEnabled(true);
                mSpinKitView.setVisibility(View.GONE);
            }
        });
        // Starts uploading from the first path, index 0.
        upLoadingImagesUtils.pushImage(0);
    }

    private void submitComment() {
        if (imageHtml != null) {
            // Example: content "hi" and two uploaded images give "hi" followed by two img tags,
            // each ending in a space.
            fullContent = content + imageHtml.toString();
        } else {
            fullContent = content;
        }
        Logger.d(fullContent, new Object[0]);
        // replyToUid and replyId are 0 for a plain comment, and pkUid is 0 unless "pk_uid" was
        // supplied.
        getApi().addTypeComment(UserSession.getUidAsInt(this), targetId, fullContent, replyToUid, replyId, commentType, pkUid)
                .enqueue(new Callback<BaseBean>() {

                    @Override
                    public void onResponse(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {
                        BaseBean baseBean = response.body();
                        // A null body, for example from an HTTP error, or a body that is not a
                        // success, restores the button; a toast appears only when there is a body
                        // to show info from.
                        if (baseBean == null || !baseBean.isSuccess()) {
                            if (baseBean != null) {
                                ToastUtil.showToast(PushCommentTypeActivity.this, baseBean.getInfo());
                            }
                            mSpinKitView.setVisibility(View.GONE);
                            mTxtTitleRight.setEnabled(true);
                            return;
                        }
                        ToastUtil.showToast(PushCommentTypeActivity.this, "提交成功！");
                        // The event is posted before finish so listeners can add the new comment
                        // while this screen closes.
                        postCommentEvent(baseBean);
                        finish();
                        EventTracker.trackCommentSuccess(getApplicationContext());
                        mSpinKitView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(retrofit2.Call<BaseBean> call, Throwable t) {
                        mSpinKitView.setVisibility(View.GONE);
                        mTxtTitleRight.setEnabled(true);
                        ToastUtil.showToast(PushCommentTypeActivity.this, "提交失败,请重试！");
                    }
                });
    }

    public void submit() {
        // validateContent returns true when the text is empty, so the submission only proceeds
        // when it returns false.
        if (!validateContent()) {
            // Disabling the button blocks a second submission while the upload or request is
            // pending.
            mTxtTitleRight.setEnabled(false);
            if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                mSpinKitView.setVisibility(View.VISIBLE);
                uploadImages();
            } else {
                mSpinKitView.setVisibility(View.VISIBLE);
                submitComment();
            }
        }
    }

    private boolean validateContent() {
        // Trimmed text is kept in content for submitComment and the event; text made only of
        // whitespace counts as empty.
        content = mEditFeedback.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请填写评论内容");
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK from one of the two accepted request codes changes the selection; with
        // null data, the previous selectedPhotos is reused.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233 || requestCode == 666) {
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // 更新selectedImagePaths
                selectedImagePaths.clear();
                if (selectedPhotos != null) {
                    selectedImagePaths.addAll(selectedPhotos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    // 构造上传图片的路径
    public List<String> buildImagePaths() {
        // Returns the compressed file paths in the same order as the selection, one per selected
        // image.
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < selectedImagePaths.size(); i++) {
            if (selectedImagePaths.size() == 4) {
                Logger.d(selectedImagePaths.get(i), new Object[0]);
            }
            File imageFile = new File(selectedImagePaths.get(i));
            // The path returned by the compressor is uploaded in place of the original file.
            String imagePath = ImageCompressor.compressWithCompressor(this, imageFile);
            paths.add(imagePath);
        }
        return paths;
    }

    private void postCommentEvent(BaseBean baseBean) {
        // Builds the new comment from the server's lastid, the session user's data and the current
        // time, so listeners can display it.
        CommentBean item = new CommentBean();
        item.setContent(content);
        item.setPk_id(baseBean.getLastid());
        item.setFk_uid(UserSession.getUid(this));
        item.setUsername(UserSession.getUsername(this));
        // Both timestamps are seconds since the epoch as strings; for example, 1500000000123 ms
        // becomes "1500000000".
        item.setUtime(String.valueOf(System.currentTimeMillis() / 1000));
        item.setCtime(String.valueOf(System.currentTimeMillis() / 1000));
        item.setAvatar(UserSession.getAvatar(this));
        item.setMedialist(mediaUrls);
        item.setCirclePosition(circlePosition);
        if (tag != null) {
            item.setTag(tag);
        }
        // When replying, the replied-to comment's fields are copied into a ReplyinfoBean nested in
        // the event.
        if (replyInfo != null) {
            ReplyinfoBean info = new ReplyinfoBean();
            info.setContent(replyInfo.getContent());
            info.setPk_id(replyInfo.getFk_id());
            info.setFk_uid(replyInfo.getFk_uid());
            info.setUsername(replyInfo.getUsername());
            info.setUtime(replyInfo.getUtime());
            info.setCtime(replyInfo.getCtime());
            info.setAvatar(replyInfo.getAvatar());
            info.setMedialist(replyInfo.getMedialist());
            item.setReplyinfo(info);
        }
        // Subscribers on the default EventBus receive this CommentBean.
        org.greenrobot.eventbus.EventBus.getDefault().post(item);
    }

}
