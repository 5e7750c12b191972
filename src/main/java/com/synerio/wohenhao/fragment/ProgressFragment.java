/*
 * A base fragment that wraps a subclass layout in a shared frame with three sibling states: a
 * loading spinner, the content, and a clickable empty/tip panel. It shows one state by hiding
 * every other child of the frame. onCreateView inflates the frame, inflates the subclass layout
 * from getLayoutResId into the content frame, binds it with ButterKnife and then calls initViews.
 * Subclasses switch states through showProgress, showContent, showEmpty and the tip setters, and
 * handle taps by overriding onLoginClick and onEmptyClick.
 */
package com.synerio.wohenhao.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadingFlashView;

public abstract class ProgressFragment extends Fragment implements OnDismissListener, OnItemClickListener {
	
	/**
	 * This field is static, so every ProgressFragment subclass and instance shares one page
	 * counter. Subclasses reset it to 1 on refresh and increase it on load-more.
	 */
	public static int pageIndex = 1;
	public static int pageSize = 20;
	
    /**
     * The key under which onSaveInstanceState stores isHidden(), so onCreate can re-apply it.
     */
    private static final String SAVE_IS_HIDDEN_KEY = "STATE_SAVE_IS_HIDDEN";
    private FrameLayout rootLayout;
    private View progressView;
    private LoadingFlashView loadingView;   
    private FrameLayout contentLayout;
    private View emptyView;
    private Unbinder unbinder;
    
    private TextView tipText;
    private TextView loginText;  

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_progress, container, false);
        rootLayout = (FrameLayout) root.findViewById(R.id.rootView2);
        progressView = root.findViewById(R.id.view_progress);
        loadingView = (LoadingFlashView) root.findViewById(R.id.progress);
        contentLayout = (FrameLayout) root.findViewById(R.id.view_content);
        emptyView = root.findViewById(R.id.view_empty);
        // The tip and login views are found through rootLayout, and each of their setters below
        // first switches to the empty state.
        tipText = (TextView) rootLayout.findViewById(R.id.text_tip);
        loginText = (TextView) rootLayout.findViewById(R.id.text_login);
        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyClick();
            }
        });
        // The order matters because bindContent fills the @BindView fields that subclass initViews
        // code reads.
        bindContent();
        initViews();
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only when the fragment is re-created. It re-applies the hidden flag saved by
        // onSaveInstanceState, so a fragment that was hidden comes back hidden.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(SAVE_IS_HIDDEN_KEY);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(SAVE_IS_HIDDEN_KEY, isHidden());
        super.onSaveInstanceState(outState);
    }

    public abstract int getLayoutResId();

    private void bindContent() {
        // With attachToRoot set to true, inflate returns contentLayout itself, so ButterKnife
        // looks for the subclass views inside it. The Unbinder is kept so onDestroy can release
        // the bindings.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(getLayoutResId(), contentLayout, true));
    }

    public abstract void initViews();

    // View操作
    public void showProgress() {
        // The other root children are hidden first, and then the loading view is made visible and
        // its animation started.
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

    /** 显示带icon并且可以点击的提示 */
    public void showTipWithIcon(int resId, Drawable drawable) {
        showEmpty();
        tipText.setText(resId);
        tipText.setCompoundDrawables(null, drawable, null, null);
    }
    
    /** 显示可以点击的提示 */
    public void showTipText(String text) {
        showEmpty();
        tipText.setText(text);
    }
    
    /** 设置登录按钮显示的文字内容 */
    public void setLoginText(String text) {
    	showEmpty();
    	loginText.setText(text);
    }
    
    /** 设置点击 登录 按钮事件 */
    public void onLoginClick() {        
    }
    
    /** 设置点击整个空白View的事件 */
    public void onEmptyClick() {
    }

    public void showTipWithIconRes(String tip, int icon) {
        showEmpty();
        tipText.setText(tip);
        Drawable drawable = getResources().getDrawable(icon);
        // The bounds come from the drawable's minimum size, so a 96x96 icon gets (0,0,96,96).
        // Without them the icon would not appear. The 40 padding is in pixels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tipText.setCompoundDrawables(null, drawable, null, null);
        tipText.setCompoundDrawablePadding(40);
    }

    /**
     * This walks only the direct children of rootLayout. The child whose id matches becomes
     * VISIBLE and all others become GONE. An id that matches no child hides everything.
     */
    public void showOnlyChild(int id) {
        for (int i = 0; i < rootLayout.getChildCount(); i++) {
            if (rootLayout.getChildAt(i).getId() == id) {
                rootLayout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                rootLayout.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife returns the shared Unbinder.EMPTY when a class has no bindings, and that
        // instance is skipped here.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
    
    /**
     * These empty dialog callbacks let subclasses override only the ones they use.
     */
    @Override
    public void onDismiss(Object o) {
    }
    
    @Override
    public void onItemClick(Object o, int position) {
    }
}
