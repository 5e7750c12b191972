/*
 * Splash screen that opens MainActivity at once when started with a data URI, or after a fixed
 * delay otherwise. It passes any push type and id parsed from the URI as extras.
 */
package com.synerio.wohenhao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGPushManager;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;

public class StartActivity extends AppCompatActivity{

    /**
     * Delay in milliseconds before leaving the splash.
     */
    private static final int splashDelay = 3000;
    private String pushType;
    private String pushId;

    private Handler delayHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            openMain();

            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this. getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_start);
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        if (uri != null) {
            Logger.d("StartActivity" + uri.toString());
            String[] results = uri.toString().split("\\/");
            if (results.length == 6) {
                pushType = results[results.length - 2];
                pushId = results[results.length - 1];
            }
            openMain();
        }
        else
        {
            delayHandler.sendEmptyMessageDelayed(0, splashDelay);
        }

        if (XGPushManager.onActivityStarted(this) != null) {

            // If the push SDK returns a result and this activity is not the root of its task, the
            // splash finishes instead of staying on top.
            if(!isTaskRoot())
            {
                finish();
            }
        }
    }

    public void openMain(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type", pushType);
        intent.putExtra("id", pushId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(delayHandler != null){
            // Removes the pending delayed message so openMain cannot run after the splash is
            // destroyed.
            delayHandler.removeMessages(0);
        }
    }
}
