/*
 * Base for screens that supply their own layout and start-up work. onCreate sets the layout chosen
 * by resolveLayout, binds annotated views, starts the analytics SDK, styles the status bar and
 * builds a ServiceApi, then calls initData last so subclasses can use views and getApi there.
 * onDestroy releases the bindings and flushes analytics. Helpers show a back button, reveal hidden
 * text views, raise the soft keyboard and open an emoji panel tied to an EditText.
 */
package com.synerio.wohenhao.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.emoji.fragment.EmotionMainFragment;
import com.synerio.wohenhao.util.StatusBarUtil;
import com.synerio.wohenhao.network.AppClient;
import com.synerio.wohenhao.network.ServiceApi;
import com.zhuge.analysis.stat.ZhugeSDK;

import retrofit2.Retrofit;

public abstract class BaseActivity extends FragmentActivity implements OnDismissListener,OnItemClickListener {

    private Unbinder unbinder;
    /**
     * Each screen's own page counter, so paging in one screen leaves the next screen at page 1.
     */
    public int firstPage=1;
    /**
     * Static, so one value is shared by every instance and subclass, and changing it changes the
     * page size on all of them.
     */
    public static int pageSize =20;

    private ServiceApi serviceApi;

    public EmotionMainFragment emotionFragment;
    private Retrofit helper;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses receive the base layout id and return the layout to actually use, which may
        // be that same id.
        setContentView(resolveLayout(R.layout.activity_base));

        // Binding must follow setContentView, because the bound views are looked up in the content
        // that was just set.
        unbinder = ButterKnife.bind(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
        StatusBarUtil.initStatusBar(this);
        serviceApi = AppClient.retrofit().create(ServiceApi.class);

        // Runs last, after views, analytics and the API client are ready.
        initData();
    }

    public abstract void initData();

    public abstract int resolveLayout(int layoutId);

    public void bindBackButton(ImageButton button, final Activity activity) {
        // Only a GONE button is made visible; an INVISIBLE one stays hidden.
        if(button.getVisibility()== View.GONE)
        {
            button.setVisibility(View.VISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void showViews(TextView firstView, TextView secondView) {
        // Either view may be null and is then skipped; INVISIBLE views are left as they are.
        if(firstView!=null && firstView.getVisibility()== View.GONE)
        {
            firstView.setVisibility(View.VISIBLE);
        }
        if(secondView!=null && secondView.getVisibility()== View.GONE)
        {
            secondView.setVisibility(View.VISIBLE);
        }
    }

    public ServiceApi getApi() {
        return serviceApi;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when binding produced the empty unbinder.
        if (unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        ZhugeSDK.getInstance().flush(getApplicationContext());
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {

    }

    public void showKeyboard(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 显示表情布局
     * */
    public void showEmotionPanel(EditText editText) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", false);
        bundle.putBoolean("hide bar's editText and btn", true);
        emotionFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);
        emotionFragment.bindToEditText(editText);
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in the emoji container, which must exist in the current layout.
        // Adding to the back stack lets Back close the panel before it leaves the screen.
        transaction.replace(R.id.fl_emotionview_main, emotionFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
