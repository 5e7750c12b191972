/*
 * Base for screens that switch between a loading view, their own content, and an empty or tip view
 * inside one shared frame. onCreate loads the common layout with a title bar and finds the title
 * and state views. It wires empty-view and right-title taps to overridable hooks, then inflates
 * the subclass layout into the content frame and binds it before calling initData. The progress,
 * content, empty and tip methods all go through showOnlyChild, so that only one direct child of
 * the root frame is shown at a time.
 */
package com.synerio.wohenhao.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.emoji.fragment.EmotionMainFragment;
import com.synerio.wohenhao.util.StatusBarUtil;
import com.synerio.wohenhao.network.ServiceApi;
import com.synerio.wohenhao.widget.LoadingFlashView;

public abstract class ProgressActivity extends FragmentActivity implements OnDismissListener,OnItemClickListener {

    private Unbinder unbinder;
    public int firstPage=1;
    public static int pageSize =20;

    public ServiceApi serviceApi;

    private FrameLayout rootLayout;
    private View progressView;
    private LoadingFlashView loadingView;
    private FrameLayout contentLayout;
    private View emptyView;
    private TextView tipText;

    public RelativeLayout titleLayout;
    public TextView titleText;
    public TextView titleLeftText;
    public TextView titleRightText;
    public ImageButton titleLeftButton;
    public EmotionMainFragment emotionFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched before any view setup, so it is already set when initData runs.
        serviceApi = WhenhaoApplication.getInstanceApplication().getApi();

        setContentView(R.layout.activity_progress);
        StatusBarUtil.initStatusBar(this);

        titleLayout = (RelativeLayout) findViewById(R.id.title_progress);
        titleText = (TextView) findViewById(R.id.txt_title);
        titleLeftText = (TextView) findViewById(R.id.txt_title_left);
        titleRightText = (TextView) findViewById(R.id.txt_title_right);
        titleLeftButton = (ImageButton) findViewById(R.id.btn_title_left);


        rootLayout = (FrameLayout) findViewById(R.id.rootView2);
        progressView = findViewById(R.id.view_progress);
        loadingView = (LoadingFlashView) findViewById(R.id.progress);
        contentLayout = (FrameLayout) findViewById(R.id.view_content);
        emptyView = findViewById(R.id.view_empty);
        // Looked up inside the root frame, so the tip text must be a descendant of one of its
        // state children.
        tipText = (TextView) rootLayout.findViewById(R.id.text_tip);

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyClick();
            }
        });

        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });

        // Order matters: the subclass layout must be inflated and bound before initData reads its
        // bound views. The title fields above are already set, so initData may use them too.
        bindViews();
        initData();
    }

    private void bindViews() {
        // 将布局文件添加到参数中的容器中
        View view = LayoutInflater.from(this).inflate(resolveLayout(),
                contentLayout, true);
        // With attachToRoot set to true, inflate returns contentLayout itself, so bindings are
        // resolved across the whole content frame.
        unbinder = ButterKnife.bind(this, view);
    }

    public void showProgress() {
        // The loading view itself is also made visible, and its animation is started each time
        // progress is shown.
        showOnlyChild(R.id.view_progress);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation();
    }

    public void showContent() {
        showOnlyChild(R.id.view_content);
    }

    public void showEmpty() {
        showOnlyChild(R.id.view_empty);
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so img needs its bounds set
     * beforehand; a null img removes the top icon.
     */
    public void showTipWithIcon(int msgId, Drawable img) {
        showEmpty();
        tipText.setText(msgId);
        tipText.setCompoundDrawables(null, img, null, null);
    }


    public void showTip(String message) {
        showEmpty();
        tipText.setText(message);
    }

    public void showOnlyChild(int childId) {
        // Only direct children of the root frame are checked. The child whose id equals childId is
        // shown and every other child is set to GONE; an id that matches no child hides them all.
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            if (rootLayout.getChildAt(i).getId() == childId) {
                rootLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                rootLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != Unbinder.EMPTY)
            unbinder.unbind();
    }

    /**
     * Layout id that bindViews inflates into the content frame.
     */
    public abstract int resolveLayout();

    public abstract void initData();

    /**
     * Called when the empty view is tapped; does nothing unless overridden.
     */
    public void onEmptyClick() {

    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    /**
     * Uses the title bar's left button. Only a GONE button is made visible, and a tap finishes the
     * given activity.
     */
    public void bindBackButton( final Activity activity) {
        if (titleLeftButton.getVisibility() == View.GONE) {
            titleLeftButton.setVisibility(View.VISIBLE);
        }
        titleLeftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Called when the right title text is tapped; does nothing unless overridden.
     */
    public void onRightClick(){}

    public void showKeyboard(EditText editText)
    {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 显示表情布局
     * */
    public void showEmotionPanel(EditText editText){
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", false);
        bundle.putBoolean("hide bar's editText and btn", true);
        emotionFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionFragment.bindToEditText(editText);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Back pops the panel before it leaves the screen; the fl_emotionview_main container must
        // exist in the inflated layouts.
        transaction.replace(R.id.fl_emotionview_main, emotionFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
