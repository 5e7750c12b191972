/*
 * Screen for writing and publishing a text post with at most one photo. The user types text, picks
 * a photo through the photo picker, whose result comes back in onActivityResult into
 * selectedPhotos, and taps the right title button. pushTopic checks the text, then either uploads
 * the compressed photo first or submits at once. The upload callback turns the returned file names
 * into img tags appended to the text and into full URLs kept in imageUrls. submitShuo sends the
 * combined content to the addShuo API and, on success, posts a FeedBean describing the new post on
 * the EventBus before closing the screen.
 */
package com.synerio.wohenhao.activity.shuoshuo;

import android.app.Activity;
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
import com.synerio.wohenhao.adapter.PhotoAdapter;
import com.synerio.wohenhao.callback.UploadCallback;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageCompressor;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.network.UpLoadingImagesUtils;
import com.synerio.wohenhao.widget.FullyStaggeredGridManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:发表私房话界面
 */
public class PushShuoActivity extends BaseActivity implements OnDismissListener, OnItemClickListener {

    public static final int REQUEST_CODE = 200;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.push_img)
    ImageView mPushImg;
    @BindView(R.id.btn_shuo)
    RelativeLayout mBtnShuo;
    @BindView(R.id.edt_topic_content)
    EditText mEdtTopicContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_subject)
    TextView mTextSubject;
    @BindView(R.id.spin_kit)
    SpinKitView mSpinKitView;

    private String pushContent;

    /**
     * Trimmed editor text, set by isContentEmpty and reused by submitShuo and postFeedEvent.
     */
    private String content;//私房话内容
    private List<String> pendingPaths;
    public List<String> resultPhotos;
    /**
     * Null means no photo markup is added after the text.
     */
    public StringBuilder imageHtml;//存图片数据的拼接字符串
    private long timestamp;
    private PhotoAdapter photoAdapter;
    private SubjectBean subject;

    private int userId;

    /**
     * Local file paths of the chosen photos; PhotoAdapter shows this same list, so it is refilled
     * in place and never replaced.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Full URLs of the uploaded images, passed as the media list of the feed event.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.pushTopic));
        mTxtTitleRight.setText(getString(R.string.push));
        mTxtTitleLeft.setText(getString(R.string.cancel));

        EventTracker.trackPostStart(getApplicationContext());

        showViews(mTxtTitleLeft, mTxtTitleRight);
        // Read once here and used as the author id of the addShuo request.
        userId = UserSession.getUidAsInt(this);

        getIntent();
        photoAdapter = new PhotoAdapter(this, selectedPhotos);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new FullyStaggeredGridManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(photoAdapter);
        // Limits the picker to one photo, because setPhotoCount below reads this value.
        photoAdapter.setMaxCount(1);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Items of view type 1 open the picker with the current selection
                        // preselected; any other item opens a preview starting at that position.
                        if (photoAdapter.getItemViewType(position) == 1) {
                            PhotoPicker.builder()
                                    .setPhotoCount(photoAdapter.getMaxCount())
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setSelected(selectedPhotos)
                                    .start(PushShuoActivity.this);
                        } else {
                            PhotoPreview.builder()
                                    .setPhotos(selectedPhotos)
                                    .setCurrentItem(position)
                                    .start(PushShuoActivity.this);
                        }
                    }
                }));
    }

    @Override
    public int resolveLayout(int layoutResID) {
        return R.layout.activity_push_shuo;
    }

    @OnClick(R.id.txt_title_right)
    public void pushTopic() {
        CommonUtils.hideKeyboard(PushShuoActivity.this);
        if (isContentEmpty()) return;
        // Disabled to stop a second submit while one is running; each failure path enables it
        // again.
        mTxtTitleRight.setEnabled(false);
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            mSpinKitView.setVisibility(View.VISIBLE);
            uploadImages();
        } else {
            // With no photo, markup and URLs left from an earlier upload attempt are cleared so
            // they are not attached to this post.
            imageHtml = null;
            imageUrls.clear();
            submitShuo();
        }
    }

    // Returns true when no content was entered
    private boolean isContentEmpty() {
        boolean flag = false;
        // Trimmed, so input made only of whitespace counts as empty and shows a toast.
        content = mEdtTopicContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(PushShuoActivity.this, "请填写说话内容");
            return true;
        }
        return flag;
    }

    private void uploadImages() {
        UpLoadingImagesUtils pushTopicImagesUtils = new UpLoadingImagesUtils(getApplicationContext(), compressSelectedImages(), new UploadCallback() {

            @Override
            public void onUploadSuccess(List<String> imageUrl) {
                // A new builder for each successful upload, so a repeated attempt does not append
                // the earlier markup a second time.
                imageHtml = new StringBuilder();
                imageUrls.clear();
                for (String imageName : imageUrl) {
                    // Each name becomes an img tag on the image host followed by a space; e.g.
                    // names a.jpg and b.jpg give two tags after the text.
                    imageHtml.append("<img src=\"" +
                            "https://images.example/" + imageName + "\"> ");
                    imageUrls.add("https://images.example/" + imageName );
                }
                submitShuo();
            }

            @Override
            public void onUploadFailure() {
                // Only the button and spinner are reset; the chosen photo stays selected, so
                // publishing can be tried again.
                mTxtTitleRight.setEnabled(true);
                mSpinKitView.setVisibility(View.GONE);
            }
        });
        pushTopicImagesUtils.pushImage(0);
    }

    //发布私房话
    private void submitShuo() {
        if (imageHtml != null) {
            // The text comes first and any photo markup follows it.
            pushContent = content + imageHtml.toString();
        } else {
            pushContent = content;
        }
        com.orhanobut.logger.Logger.d(pushContent, new Object[0]);

        mSpinKitView.setVisibility(View.VISIBLE);
        getApi().addShuo(userId, 0, pushContent)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        BaseBean bean = response.body();
                        // Success needs both a parsed body and its isSuccess flag; anything else
                        // counts as a failed post.
                        if (bean != null && bean.isSuccess()) {
                            // Posted before finish so subscribers get the new post's data as this
                            // screen closes.
                            postFeedEvent(bean);
                            mSpinKitView.setVisibility(View.GONE);
                            finish();
                            mTxtTitleRight.setEnabled(true);
                            EventTracker.trackPostSuccess(getApplicationContext());
                        } else {
                            mSpinKitView.setVisibility(View.GONE);
                            mTxtTitleRight.setEnabled(true);
                            EventTracker.trackPostStart(getApplicationContext());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        mTxtTitleRight.setEnabled(true);
                        mSpinKitView.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted results change the selection; a cancelled picker or preview keeps the
        // previous photos.
        if (resultCode == Activity.RESULT_OK) {
            // 233: photo picker, 666: photo preview
            if (requestCode == 233 || requestCode == 666) {
                if (data != null) {
                    resultPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }
                // Refilled in place because the adapter shares this list; if data is null, the
                // last stored resultPhotos is applied again.
                selectedPhotos.clear();
                if (resultPhotos != null) {
                    selectedPhotos.addAll(resultPhotos);
                }
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.txt_title_left)
    public void cancle() {
        finish();
    }

    @OnClick(R.id.btn_shuo)
    public void getShuo() {
        startActivity(new Intent(this, ShuoListActivity.class));
    }

    @Override
    public void onDismiss(Object o) {
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Dialog item 1 closes the screen; other items do nothing.
        switch (position) {
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    //压缩图片
    public List<String> compressSelectedImages() {
        List<String> compressImages = new ArrayList<>();
        // Gives one compressed path per selected photo, in the same order as the selection.
        for (int index = 0; index < selectedPhotos.size(); index++) {
            if (selectedPhotos.size() == 4) {
                com.orhanobut.logger.Logger.d(selectedPhotos.get(index), new Object[0]);
            }
            compressImages.add(ImageCompressor.compressWithCompressor(this, new File(selectedPhotos.get(index))));
        }
        return compressImages;
    }

    private void postFeedEvent(BaseBean response) {
        FeedBean<FromInfoBean> feedBean = new FeedBean<>();//私房话
        feedBean.setType("shuohua");
        // The post id is the lastid returned by the addShuo reply.
        feedBean.setDid(response.getLastid());

        FromInfoBean fromInfoBean = new FromInfoBean();
        fromInfoBean.setFk_uid(UserSession.getUid(this));
        fromInfoBean.setAvatar(UserSession.getAvatar(this));
        fromInfoBean.setUsername(UserSession.getUsername(this));
        // Times are Unix seconds as strings; e.g. 1234567 ms becomes "1234".
        fromInfoBean.setCtime(String.valueOf(System.currentTimeMillis() / 1000));
        fromInfoBean.setUtime(String.valueOf(System.currentTimeMillis() / 1000));

        fromInfoBean.setContent(content);

        fromInfoBean.setMedialist(imageUrls);

        // The category name is set only when a subject is present.
        if (subject != null) {
            fromInfoBean.setCatname(subject.getCatname());
        }
        // A new post starts with zero replies and zero views.
        fromInfoBean.setReplies("0");
        fromInfoBean.setViews("0");
        feedBean.setFrominfo(fromInfoBean);
        EventBus.getDefault().post(feedBean);
    }
}
