/*
 * Lets the user write a topic post and submit it, or save it as a local draft. A post has a title,
 * a required body, an optional category and up to nine photos. initData restores an optional draft
 * from the intent, sets up the photo grid and loads the category chips; the photo and category
 * screens report back through onActivityResult into photoPaths and selectedSubject. Submitting
 * runs validateInput, then, if there are photos, compresses and uploads them before pushThread
 * sends the post with image tags appended to the body. A successful post deletes its source draft,
 * broadcasts a FeedBean on EventBus and closes the screen; cancel or back asks whether to save a
 * draft.
 */
package com.synerio.wohenhao.activity.topic;

import android.content.Intent;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.synerio.wohenhao.listener.OnItemClickListener;
import com.github.ybq.android.spinkit.SpinKitView;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.UserDraft;
import com.synerio.wohenhao.UserDraftImage;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.adapter.PhotoAdapter;
import com.synerio.wohenhao.callback.UploadCallback;
import com.synerio.wohenhao.database.DraftRepository;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.MyDraftBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.network.UpLoadingImagesUtils;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ImageCompressor;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.widget.FullyStaggeredGridManager;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class PushTopicActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {

    /**
     * Request code for SubjectActivity, whose answer comes back with
     * SubjectActivity.REQUEST_CODE_RESULT rather than RESULT_OK.
     */
    public static final int REQUEST_CODE_SUBJECT = 200;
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
    public EditText mEdtTopicTitle;

    @BindView(R.id.edt_topic_content)
    public EditText mEdtTopicContent;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_subject)
    TextView mTextSubject;

    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;

    private PhotoAdapter photoAdapter;

    /**
     * Last list returned under SELECTED_PHOTOS; it persists between results, so an OK result
     * without data reuses the previous selection.
     */
    public List<String> selectedPhotos;

    /**
     * Local paths of the chosen photos, shown by the grid and used both for upload (after
     * compression) and for draft images; onActivityResult refills this same object instead of
     * replacing it.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();

    private int userId;
    /**
     * Null means the post carries no images; otherwise it holds one img tag per uploaded file,
     * appended to the body in pushThread.
     */
    public StringBuilder imageHtml;
    private String catName;
    /**
     * Category id sent to the server as an int; it comes from the draft or from selectedSubject in
     * validateInput, and null is sent as 0.
     */
    private String catId;
    private List<String> images;
    private long timestamp;

    private String fullContent;
    /**
     * Non-null only when the screen was opened with a MyDraftBean extra; that draft is deleted
     * after a successful post.
     */
    private MyDraftBean draft;

    /**
     * Set by a chip tap or by SubjectActivity's result, whichever came last; it takes precedence
     * over the draft's category when posting and when saving a draft.
     */
    private SubjectBean selectedSubject;
    private String content;
    private String title;

    @BindView(R.id.root_push)
    LinearLayout rootView;

    @BindView(R.id.flowLayout)
    MultiLineChooseLayout singleChoose;
    /**
     * Full image URLs passed to the feed event; rebuilt on each successful upload and cleared when
     * posting without photos.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.pushTopic));
        mTxtTitleRight.setText(getString(R.string.push));
        mTxtTitleLeft.setText(getString(R.string.cancel));
        EventTracker.trackPostStart(getApplicationContext());

        showViews(mTxtTitleLeft, mTxtTitleRight);
        userId = UserSession.getUidAsInt(this);

        // Restoring a draft fills the text fields, but no chip is preselected, so only catId,
        // catName and the selected icon carry the draft's category.
        draft= (MyDraftBean) getIntent().getSerializableExtra("MyDraftBean");
        if (draft!=null){
            catName = draft.getCatame();
            mTextSubject.setText(catName);
            mEdtTopicTitle.setText(draft.getSubject());
            mEdtTopicContent.setText(draft.getContent());
            catId = draft.getCatid();
            if (!TextUtils.isEmpty(catId))
                mPushImg.setSelected(true);
            images = draft.getImages();

            // The cast keeps the draft's own list object as photoPaths, so later changes to the
            // selection change that list.
            photoPaths = (ArrayList) images;

        }

        photoAdapter = new PhotoAdapter(this, photoPaths);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new FullyStaggeredGridManager(3, OrientationHelper.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
        // Three columns, at most nine photos; getMaxCount also caps how many the picker allows.
        photoAdapter.setMaxCount(9);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // view type 1 is the "add photo" cell; other cells open the preview
                if (photoAdapter.getItemViewType(position) == 1) {
                    // Opens the picker with the current paths preselected, so the user edits the
                    // existing selection rather than starting over.
                    PhotoPicker.builder()
                            .setPhotoCount(photoAdapter.getMaxCount())
                            .setShowCamera(true)
                            .setShowGif(false)
                            .setSelected(photoPaths)
                            .start(PushTopicActivity.this);
                } else {
                    PhotoPreview.builder()
                            .setPhotos(photoPaths)
                            .setCurrentItem(position)
                            .start(PushTopicActivity.this);
                }
            }
        }));
        showKeyboard(mEdtTopicContent);
        showEmotionPanel(mEdtTopicContent);

        loadSubjects();

    }

    /**
     * 加载主题列表
     */
    private void loadSubjects() {
        // Fetches the first page of categories; a failed request is ignored and the chip row stays
        // empty.
        Call<PageBean<SubjectBean>> subjectCall = getApi().getSubjectList(firstPage, pageSize);
        subjectCall.enqueue(new Callback<PageBean<SubjectBean>>() {
            @Override
            public void onResponse(Call<PageBean<SubjectBean>> call, Response<PageBean<SubjectBean>> response) {
                final PageBean<SubjectBean> page = response.body();
                // Only a non-null body with error == 0 fills the chips.
                if (page != null && page.getError() == 0) {
                    List<String> subjectTitles = new ArrayList<>();

                    for (SubjectBean subject : page.getData()) {
                        subjectTitles.add(subject.getCatname());
                    }
                    // "全部" is inserted at index 0 and selected by default, so chip positions are
                    // shifted by one from page.getData().
                    subjectTitles.add(0, "全部");
                    singleChoose.setList(subjectTitles);
                    singleChoose.setIndexItemSelected(0);
                    singleChoose.setOnItemClickListener(new MultiLineChooseLayout.onItemClickListener() {
                        @Override
                        public void onItemClick(int position, String item) {
                            // Chip 0 leaves selectedSubject as it was; chip p maps to data item p
                            // - 1, e.g. the fourth chip (position 3) picks data index 2.
                            if (position != 0) {
                                selectedSubject = page.getData().get(position - 1);

                            }

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<PageBean<SubjectBean>> call, Throwable t) {

            }
        });

    }


    @Override
    public int resolveLayout(int layoutResID) {
        // The layoutResID argument is ignored; this screen always uses activity_push_topic.
        return R.layout.activity_push_topic;
    }

    @OnClick(R.id.txt_title_right)
    public void pushTopic() {
        CommonUtils.hideKeyboard(this);
        // validateInput returns true when there is an error, so the post goes ahead only on false.
        if (!validateInput()) {
            // Disabling the send button blocks a second submit; upload failure and every
            // pushThread callback re-enable it.
            mTxtTitleRight.setEnabled(false);
            if (photoPaths != null && photoPaths.size() > 0) {
                mSpinKitView.setVisibility(View.VISIBLE);
                uploadImagesThenPush();
            } else {
                // Clearing these keeps images from an earlier upload out of a post whose photos
                // have since been removed.
                imageHtml = null;
                imageUrls.clear();
                pushThread();
            }
        }
    }

    /**
     * Copies title and content from the fields into the shared fields that pushThread and
     * postFeedEvent read, and moves the chosen subject's id into catId. Only an empty body counts
     * as an error; title and category may be blank.
     */
    private boolean validateInput() {
        boolean hasError = false;
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        if (selectedSubject != null) {
            catId = selectedSubject.getPk_cid();
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请填写帖子内容");
            hasError = true;
        }


        return hasError;
    }

    private void uploadImagesThenPush() {
        // getImagePaths compresses every photo before the uploader is built, so all compression
        // finishes on the calling thread first.
        UpLoadingImagesUtils upLoadingImagesUtils = new UpLoadingImagesUtils(getApplicationContext(), getImagePaths(), new UploadCallback() {
            @Override
            public void onUploadSuccess(List<String> imageUrlList) {
                // Both are rebuilt on each successful upload.
                imageHtml = new StringBuilder();
                imageUrls.clear();
                // 将图片地址拼装成html
                for (String s : imageUrlList) {
                    // Each returned key becomes an img tag followed by a space; keys a and b give
                    // two tags, in list order, that end up after the body text.
                    imageHtml.append("<img src=\"https://bucket.example/" + s + "\"> ");
                    imageUrls.add("https://bucket.example/" + s);
                }

                pushThread();

            }

            @Override
            public void onUploadFailure() {
                mTxtTitleRight.setEnabled(true);
                mSpinKitView.setVisibility(View.GONE);
            }
        });
        // Starts the upload at index 0 of the compressed paths.
        upLoadingImagesUtils.pushImage(0);

    }


    /**
     * post the thread
     */
    private void pushThread() {
        // Example: body "hi" with one uploaded image becomes "hi" followed by one img tag and a
        // trailing space.
        if (imageHtml != null) {
            fullContent = content + imageHtml.toString();
        }else {
            fullContent = content;
        }
        com.orhanobut.logger.Logger.d(fullContent);

        mSpinKitView.setVisibility(View.VISIBLE);

        // A null catId is sent as 0; otherwise Integer.parseInt needs a numeric id and throws
        // NumberFormatException for anything else.
        Call<BaseBean> call = getApi().addthread(userId,
                catId == null ? 0 : Integer.parseInt(catId),
                title, fullContent);

        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                final BaseBean baseBean = response.body();

                // A null body, as Retrofit gives for a non-2xx response, shows nothing; only the
                // button and spinner are reset below.
                if (baseBean != null) {

                    if (baseBean.isSuccess()) {
                        if (draft!=null){
                            // Removes the draft this post was made from, so it no longer appears
                            // among the drafts.
                            DraftRepository.getInstance().deleteDraft(draft.getId());
                        }
                        postFeedEvent(baseBean);
                        finish();
                        mTxtTitleRight.setEnabled(true);
                        EventTracker.trackPostSuccess(getApplicationContext());

                    } else {
                        EventTracker.trackPostStart(getApplicationContext());

                        // The server's info text is shown as the reason for the rejection.
                        ToastUtil.showToast(PushTopicActivity.this, baseBean.getInfo());
                    }
                }
                // Runs for every response, accepted or not, so the screen is usable again after a
                // rejected post.
                mTxtTitleRight.setEnabled(true);
                mSpinKitView.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable throwable) {
                mTxtTitleRight.setEnabled(true);
                mSpinKitView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * 发表主题贴成功后，发送事件
     */
    private void postFeedEvent(BaseBean baseBean) {
        // Builds the feed entry for the new post from local data, with the server's lastid as its
        // id, so subscribers can show it without reloading.
        FeedBean feedBean = new FeedBean<>();
        feedBean.setType("thread");
        feedBean.setDid(baseBean.getLastid());

        FromInfoBean infoBean = new FromInfoBean();

        infoBean.setFk_uid(UserSession.getUid(this));
        infoBean.setAvatar(UserSession.getAvatar(this));
        infoBean.setUsername(UserSession.getUsername(this));
        // Both times are whole seconds: milliseconds divided by 1000 and truncated, e.g. 1234567
        // ms gives "1234".
        infoBean.setCtime(String.valueOf(System.currentTimeMillis() / 1000));
        infoBean.setUtime(String.valueOf(System.currentTimeMillis() / 1000));

        infoBean.setSubject(title);
        infoBean.setContent(content);
        infoBean.setMedialist(imageUrls);

        // Falls back to "全部", the label of the first chip, when no subject was picked; this also
        // overwrites catName.
        if (selectedSubject != null) {
            catName = selectedSubject.getCatname();
        } else {
            catName = "全部";
        }
        infoBean.setCatname(catName);
        infoBean.setReplies("0");
        infoBean.setViews("0");

        feedBean.setFrominfo(infoBean);
        EventBus.getDefault().post(feedBean);

    }

    @OnClick({R.id.btn_choose_subject})
    public void chooseSubject() {
        Intent intent = new Intent(this, SubjectActivity.class);
        // The answer is handled in onActivityResult under REQUEST_CODE_SUBJECT.
        startActivityForResult(intent, REQUEST_CODE_SUBJECT);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result under request code 233 or 666 replaces the whole photo selection.
        if (resultCode == RESULT_OK &&
                (requestCode == 233 ||
                        requestCode == 666)) {

            if (data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Cleared and refilled in place, so the list object handed to PhotoAdapter in initData
            // is still the one being changed.
            photoPaths.clear();

            if (selectedPhotos != null) {
                photoPaths.addAll(selectedPhotos);
            }

            photoAdapter.notifyDataSetChanged();

        }

        // SubjectActivity answers with its own result code, not RESULT_OK, so this branch matches
        // that code and needs the data extra.
        if (requestCode == REQUEST_CODE_SUBJECT && resultCode == SubjectActivity.REQUEST_CODE_RESULT && data != null) {

            selectedSubject = (SubjectBean) data.getSerializableExtra("subject");
            mTextSubject.setText(selectedSubject.getCatname());
            mPushImg.setSelected(true);
        }
    }

    @OnClick(R.id.txt_title_left)
    public void cancle() {
        confirmDiscard();
    }

    /**
     * With both fields empty the screen closes at once; otherwise an action sheet offers to save a
     * draft or discard, answered in onItemClick.
     */
    private void confirmDiscard() {
        //判断有没输入
        CommonUtils.hideKeyboard(this);
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            finish();
        } else {
            // Button order matters: index 0 saves the draft and index 1 discards, as onItemClick
            // expects.
            new AlertView(null, null, "取消", null,
                    new String[]{"保存草稿", "不保存"},
                    this, AlertView.Style.ActionSheet, this)
                    .show();
        }
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Any other position leaves the screen open.
        switch (position) {
            case 0:
                saveDraft();
                break;
            case 1:
                finish();
                break;

        }
    }

    /**
     * Writes one draft row plus one image row per photo, all with the same millisecond timestamp,
     * which is the only value linking the images to the draft here. The original photo paths are
     * stored, not compressed copies.
     */
    private void saveDraft() {
        EventTracker.trackSaveToDrafts(getApplicationContext());
        title = mEdtTopicTitle.getText().toString().trim();
        content = mEdtTopicContent.getText().toString().trim();
        userId = UserSession.getUidAsInt(this);
        timestamp = System.currentTimeMillis();
        UserDraft userDraft = new UserDraft();
        userDraft.setUid(String.valueOf(userId));
        userDraft.setTimestamp(timestamp);
        // A subject chosen on this screen wins; otherwise the category restored from the draft is
        // kept, which may be null.
        if (selectedSubject!=null){
            userDraft.setCatid(selectedSubject.getPk_cid());
            userDraft.setCatname(selectedSubject.getCatname());
        }else {
            userDraft.setCatid(catId);
            userDraft.setCatname(catName);

        }
        userDraft.setContent(content);
        userDraft.setSubject(title);
        DraftRepository.getInstance().insertDraft(userDraft);

        if (photoPaths.size() > 0) {
            for (String s : photoPaths) {
                UserDraftImage userDraftImage = new UserDraftImage();
                userDraftImage.setTimestamp(timestamp);
                userDraftImage.setImagePath(s);
                DraftRepository.getInstance().insertDraftImage(userDraftImage);
            }
        }

        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same empty-check and action sheet as the cancel button; the
        // superclass method is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmDiscard();
        }
        return false;
    }


    /**
     * 压缩待上传的图片
     */
    public List<String> getImagePaths() {
        // Compresses each photo in order and returns the new paths in the same order as
        // photoPaths.
        List<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            if (photoPaths.size() == 4) {
                com.orhanobut.logger.Logger.d(photoPaths.get(i));
            }
            String compressedPath = ImageCompressor.compressWithCompressor(this, new File(photoPaths.get(i)));
            imagePaths.add(compressedPath);
        }
        return imagePaths;
    }

}
