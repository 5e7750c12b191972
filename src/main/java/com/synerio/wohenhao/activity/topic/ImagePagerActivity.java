/*
 * Shows a full-screen, swipeable pager of images whose URLs, start index and ImageSize arrive as
 * intent extras set by start. initData reads the extras and hands the URLs and size to an
 * ImageAdapter. A page-change listener then keeps a "current/total" label and a row of dot views
 * in step with the selected page. The dots live in guideViews, which is filled once from the URL
 * list and cleared on destroy.
 */
package com.synerio.wohenhao.activity.topic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.adapter.ImageAdapter;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMG_URLS = "imgurls";
    public static final String EXTRA_IMAGE_SIZE = "imagesize";
    public static final String EXTRA_POSITION = "position";
    @BindView(R.id.pager_img)
    ViewPager mPagerImg;
    @BindView(R.id.guideGroup)
    LinearLayout mGuideGroup;
    @BindView(R.id.text_pager_size_img)
    TextView mTextPagerSize;
    /**
     * Index of the page to open on; it is 0 when the extra is missing.
     */
    private int position;
    private ArrayList<String> imgUrls;
    private List<View> guideViews = new ArrayList<>();  //指示器
    public ImageSize imageSize;

    @Override
    public int resolveLayout(int savedInstanceState) {
        return R.layout.activity_imagepager;
    }

    @Override
    public void initData() {
        // The extras must be read first, because the adapter, the label and the dots all use
        // imgUrls, and the start page uses position.
        readIntentExtras();
        ImageAdapter adapter = new ImageAdapter(this);
        adapter.setImageUrls(imgUrls);
        adapter.setImageSize(imageSize);
        mPagerImg.setAdapter(adapter);
        // The counter always starts as page 1 of N, e.g. "1/5" for five URLs; a non-zero start
        // page corrects it through onPageSelected.
        mTextPagerSize.setText(String.valueOf("1/" + imgUrls.size()));
        /**
         * 页面改变的时候，数字和指示器都改变
         */
        mPagerImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // This also runs when setCurrentItem(position) below moves away from page 0, which
            // replaces the initial "1/N" text. No dot is updated then, because guideViews is still
            // empty at that point.
            @Override
            public void onPageSelected(int position) {
                // Exactly one dot ends up selected: for page 2 of 4 dots, only index 2 gets true
                // and the other three are cleared.
                for (int i = 0; i < guideViews.size(); i++) {
                    guideViews.get(i).setSelected(i == position);
                }
                // 设置显示的文字内容
                mTextPagerSize.setText(String.valueOf(position + 1 + "/" + imgUrls.size()));
                Logger.d("position" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 设置选中的图片
        mPagerImg.setCurrentItem(position);
        // 添加指示器
        addGuideDots(mGuideGroup, position, imgUrls);
    }

    private void readIntentExtras() {
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        imgUrls = getIntent().getStringArrayListExtra(EXTRA_IMG_URLS);
        imageSize = (ImageSize) getIntent().getSerializableExtra(EXTRA_IMAGE_SIZE);
    }

    /**
     * 添加指示器
     */
    private void addGuideDots(LinearLayout dotLayout, int currentIndex, ArrayList<String> url) {
        // A null or empty list adds no dots; otherwise the list is rebuilt so each URL gets one
        // dot, in order.
        if (url != null && url.size() > 0) {
            guideViews.clear();
            for (int i = 0; i < url.size(); i++) {
                View guideView = new View(ImagePagerActivity.this);
                // The start dot is marked here because onPageSelected ran before any dots existed.
                guideView.setSelected(i == currentIndex);
                guideView.setBackgroundResource(R.drawable.item_sel_guide_dot);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (getResources().getDimensionPixelSize(R.dimen.gudieview_width), getResources().getDimensionPixelSize(R.dimen.gudieview_heigh));
                // A 10-pixel left margin spaces each dot from the one before it.
                layoutParams.setMargins(10, 0, 0, 0);
                dotLayout.addView(guideView, layoutParams);
                guideViews.add(guideView);
            }
        }
    }

    /**
     * Any exception thrown while the touch is dispatched is printed and swallowed, and the event
     * is then reported as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void start(Context context, List<String> urls, int position, ImageSize imageSize, MultiImageView imageView) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The extra needs an ArrayList, so the given list is copied into one.
        intent.putStringArrayListExtra(EXTRA_IMG_URLS, new ArrayList<String>(urls));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_IMAGE_SIZE, imageSize);
        // The shared-element transition, with its cast of context to Activity and use of
        // imageView, runs only when SDK_INT is at least LOLLIPOP. Otherwise imageView is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            context.startActivity(intent);
        } else {
            // The target screen has to use the same transition name, "sharedView", for Android to
            // pair it with imageView.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, imageView, "sharedView");
            context.startActivity(intent, options.toBundle());
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the dot views before the activity is torn down.
        guideViews.clear();
        super.onDestroy();
    }
}
