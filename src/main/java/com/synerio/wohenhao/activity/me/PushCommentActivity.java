/*
 * Lets the user write a comment or reply on a post, with optional attached photos. initData reads
 * the post, the reply target and routing values from the launching Intent. It also sets up a
 * three-column photo grid that opens a picker or a preview; picker results come back through
 * onActivityResult into photoPaths. The right title button runs submit, which checks the text,
 * disables the button and shows the spinner. It then either compresses and uploads the photos
 * before sendComment, or calls sendComment straight away. On success sendComment posts a
 * CommentBean built from the same fields to the default EventBus and closes the screen.
 */
package com.synerio.wohenhao.activity.me;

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

public class PushCommentActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.edit_feedback)
    EditText mEditFeedback;
    @BindView(R.id.activity_feed_back)
    LinearLayout mActivityFeedBack;
    @BindView(R.id.rv_push_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;

    /**
     * Built over the same photoPaths instance, so clearing and refilling that list followed by
     * notifyDataSetChanged is enough to redraw the grid.
     */
    private PhotoAdapter photoAdapter;

    /**
     * Optional label from the Intent, copied onto the posted CommentBean only when it is non-null.
     */
    private String tag;

    /**
     * Local file paths of the chosen photos. The adapter, the picker and the preview builders all
     * read this list, and onActivityResult replaces its whole contents.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Full image URLs from the current submission. Both submit paths clear it first, so a
     * text-only comment never carries URLs left over from an earlier upload.
     */
    private List<String> uploadedUrls = new ArrayList();

    public static final int REQUEST_CODE = 200;
    /**
     * Last list returned by the picker or preview. If a later result arrives without data, this
     * old list is reused to refill photoPaths.
     */
    public List<String> selectedPhotos;
    /**
     * The comment being replied to, or null for a top-level comment. It decides the input hint and
     * whether postCommentEvent attaches a ReplyinfoBean.
     */
    private CommentBean replyInfo;
    private int topicId;//帖子ID
    private int replyToUid; //被回复人ID
    private int replyId;//回复评论ID
    /**
     * Image tags appended to the text before sending. Null means the comment has no photos.
     */
    public StringBuilder imageHtml;
    /**
     * Text actually sent to the server (content plus image tags), while content below keeps only
     * the trimmed text used for the local event.
     */
    private String fullContent;
    private String content;
    /**
     * Passed through unchanged to the posted CommentBean. It is Integer.MAX_VALUE when the caller
     * supplies none.
     */
    private int circlePosition;
    /**
     * Empty or null selects addComment, and any other value selects addShuoComment.
     */
    private String type;
    /**
     * Sent only by the addShuoComment request.
     */
    private int authorId;

    @Override
    public int resolveLayout(int layout) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        topicId = intent.getIntExtra("tId", 0);
        circlePosition = intent.getIntExtra("circlePosition", Integer.MAX_VALUE);
        tag = intent.getStringExtra("tag");
        String stringExtra = intent.getStringExtra("replytouid");
        String stringExtra1 = intent.getStringExtra("replyid");
        // Both reply ids arrive as String extras, so they must be present and numeric:
        // Integer.parseInt throws NumberFormatException for null or non-numeric text.
        replyToUid = Integer.parseInt(stringExtra);
        replyId = Integer.parseInt(stringExtra1);
        type = intent.getStringExtra("type");
        authorId = intent.getIntExtra("authorid", 0);
        replyInfo = (CommentBean) intent.getSerializableExtra("replyInfo");
        mTxtTitle.setText(getString(R.string.comment));
        showViews(mTxtTitleLeft, mTxtTitleRight);
        mTxtTitleLeft.setText(getString(R.string.cancel));
        mTxtTitleRight.setText(getString(R.string.push));
        // The hint names the user being replied to when replyInfo is present, otherwise it shows a
        // generic prompt.
        if (replyInfo != null) {
            mEditFeedback.setHint("回复[" + replyInfo.getUsername() + "]");
        } else {
            mEditFeedback.setHint("我也说两句...");
        }
        // The grid is set up before the keyboard and emotion panel are shown.
        setupRecyclerView();
        showKeyboard(mEditFeedback);
        showEmotionPanel(mEditFeedback);
    }

    private void setupRecyclerView() {
        photoAdapter = new PhotoAdapter(this, photoPaths);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Three columns laid out vertically, with nested scrolling turned off above so the grid
        // does not scroll on its own.
        mRecyclerView.setLayoutManager(new FullyStaggeredGridManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A cell of view type 1 opens the picker, capped at the adapter's maximum and
                // preselected with the current paths. Any other cell opens the preview at the
                // tapped position.
                if (photoAdapter.getItemViewType(position) == 1) {
                    PhotoPicker.builder()
                            .setPhotoCount(photoAdapter.getMaxCount())
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setSelected(photoPaths)
                            .start(PushCommentActivity.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(photoPaths)
                            .setCurrentItem(position)
                            .start(PushCommentActivity.this);
                }
            }
        }));
    }

    @OnClick({R.id.txt_title_left, R.id.txt_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_title_left:
                // Cancel closes the screen without sending anything.
                finish();
                break;
            case R.id.txt_title_right:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片，成功后提交评论
     */
    private void uploadImages() {
        // prepareImages compresses every photo before the upload object exists, so that work runs
        // on the calling thread. Uploading starts at index 0.
        UpLoadingImagesUtils upLoadingImagesUtils = new UpLoadingImagesUtils(getApplicationContext(), prepareImages(), new UploadCallback() {
            @Override
            public void onUploadSuccess(List<String> urls) {
                // Both the tag builder and the URL list are rebuilt on each success. For example,
                // urls ["a.jpg","b.jpg"] give two img tags separated by spaces and two full URLs
                // under the same fixed base address.
                imageHtml = new StringBuilder();
                uploadedUrls.clear();
                for (String url : urls) {
                    imageHtml.append("<img src=\"" + "https://media-bucket.example/" + url + "\"> ");
                    uploadedUrls.add("https://media-bucket.example/" + url);
                }
                sendComment();
            }

            @Override
            public void onUploadFailed() {
                // Re-enables the send button and hides the spinner so the user can retry.
                // sendComment is not reached.
                mTxtTitleRight.setEnabled(true);
                mSpinKitView.setVisibility(View.GONE);
            }
        });
        upLoadingImagesUtils.pushImage(0);
    }

    /**
     * 提交评论，
     */
    public void submit() {
        // checkContentEmpty also stores the trimmed text in content, which sendComment and
        // postCommentEvent read later, so it must run before either.
        if (checkContentEmpty()) {
            return;
        }
        // Disabled so a second tap cannot start another submission while one is in flight. Every
        // failure path below turns it back on.
        mTxtTitleRight.setEnabled(false);
        //如果没有上传的图片，直接提交评论
        if (photoPaths != null && photoPaths.size() > 0) {
            mSpinKitView.setVisibility(View.VISIBLE);
            uploadImages();
        } else {
            mSpinKitView.setVisibility(View.VISIBLE);
            // Clears the markup and URLs from any earlier attempt so they cannot leak into this
            // text-only comment.
            imageHtml = null;
            uploadedUrls.clear();
            sendComment();
        }
    }

    private boolean checkContentEmpty() {
        // Trimming means whitespace-only input counts as empty. In that case a toast is shown and
        // true is returned, which stops submit.
        content = mEditFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请填写评论内容");
            return true;
        } else {
            return false;
        }
    }
    //发送评论
    private void sendComment() {
        if (imageHtml != null) {
            // For example, content "hi" plus one uploaded image gives "hi<img src=\"…\"> ", with
            // the trailing space from the tag builder.
            fullContent = content + imageHtml.toString();
        } else {
            fullContent = content;
        }
        // The two branches handle the callback in the same way. They differ only in the API method
        // and the extra authorId argument.
        if (TextUtils.isEmpty(type)) {
            getApi()
                    .addComment(UserSession.getUidAsInt(this), topicId, fullContent, replyToUid, replyId)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {
                            BaseBean result = response.body();
                            // A null body, which Retrofit returns for non-2xx responses, or
                            // isSuccess false is treated like a failure: the button is re-enabled
                            // and nothing is posted.
                            if (result != null && result.isSuccess()) {
                                ToastUtil.showToast(PushCommentActivity.this, "提交成功！");
                                // The event is posted before finish, so subscribers receive the
                                // new comment while this screen is closing.
                                postCommentEvent(result);
                                finish();
                                mSpinKitView.setVisibility(View.GONE);
                            } else {
                                mTxtTitleRight.setEnabled(true);
                                mSpinKitView.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void onFailure(retrofit2.Call<BaseBean> call, Throwable t) {
                            // Network or conversion errors take the same recovery path as a
                            // rejected response.
                            mTxtTitleRight.setEnabled(true);
                            mSpinKitView.setVisibility(View.GONE);
                        }
                    });
        } else {
            getApi()
                    .addShuoComment(UserSession.getUidAsInt(this), topicId, fullContent, replyToUid, replyId, authorId)
                    .enqueue(new Callback<BaseBean>() {
                        @Override
                        public void onResponse(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {
                            BaseBean result = response.body();
                            // Same success handling as the addComment branch.
                            if (result != null && result.isSuccess()) {
                                ToastUtil.showToast(PushCommentActivity.this, "提交成功！");
                                postCommentEvent(result);
                                finish();
                                mSpinKitView.setVisibility(View.GONE);
                            } else {
                                mTxtTitleRight.setEnabled(true);
                                mSpinKitView.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void onFailure(retrofit2.Call<BaseBean> call, Throwable t) {
                            // Same recovery as the other branch's onFailure.
                            mTxtTitleRight.setEnabled(true);
                            mSpinKitView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Builds a local copy of the new comment from session data and the server's returned lastid.
     * It carries the plain text in content and the image URLs in medialist rather than the img
     * markup.
     */
    private void postCommentEvent(BaseBean result) {
        CommentBean commentBean = new CommentBean();
        commentBean.setContent(content);
        commentBean.setPk_id(result.getLastid());
        commentBean.setFk_uid(UserSession.getUid(this));
        commentBean.setUsername(UserSession.getUsername(this));
        // Times are Unix seconds: 1000000123 ms divided by 1000 gives "1000000". Utime and ctime
        // use separate clock reads.
        commentBean.setUtime(String.valueOf(System.currentTimeMillis() / 1000));
        commentBean.setCtime(String.valueOf(System.currentTimeMillis() / 1000));
        commentBean.setAvatar(UserSession.getAvatar(this));
        commentBean.setMedialist(uploadedUrls);
        commentBean.setCirclePosition(circlePosition);
        if (tag != null) {
            commentBean.setTag(tag);
        }
        // The reply target's fields are copied one by one into a ReplyinfoBean nested inside the
        // posted comment.
        if (replyInfo != null) {
            ReplyinfoBean replyInfoBean = new ReplyinfoBean();
            replyInfoBean.setContent(replyInfo.getContent());
            replyInfoBean.setPk_id(replyInfo.getPk_id());
            replyInfoBean.setFk_uid(replyInfo.getFk_uid());
            replyInfoBean.setUsername(replyInfo.getUsername());
            replyInfoBean.setUtime(replyInfo.getUtime());
            replyInfoBean.setCtime(replyInfo.getCtime());
            replyInfoBean.setAvatar(replyInfo.getAvatar());
            replyInfoBean.setMedialist(replyInfo.getMedialist());

            commentBean.setReplyinfo(replyInfoBean);
        }
        //发送新评论事件
        org.greenrobot.eventbus.EventBus.getDefault().post(commentBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the current selection untouched. Request codes 233 and 666 both
        // carry the list under "SELECTED_PHOTOS".
        if (resultCode == RESULT_OK) {
            if (requestCode == 233 || requestCode == 666) {
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Replaces the selection rather than appending to it.
                photoPaths.clear();
                if (selectedPhotos != null) {
                    photoPaths.addAll(selectedPhotos);
                }
                //更新选择的图片
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 需要上传服务器的图片
     */
    public List<String> prepareImages() {
        // Output order matches photoPaths, one compressed file path per selected photo.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.size() == 4) {
                Logger.d(photoPaths.get(i), new Object[0]);
            }
            String path = ImageCompressor.compressWithCompressor(this, new File(photoPaths.get(i)));
            strings.add(path);
        }
        return strings;
    }
}
