package com.synerio.wohenhao.application;

import android.app.Activity;
import android.app.Application;

import com.synerio.wohenhao.network.AppClient;
import com.synerio.wohenhao.network.ServiceApi;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: holds the one ServiceApi and the activities of the login/register flow.
 */
public class WhenhaoApplication extends Application {

    private static WhenhaoApplication instanceApplication;

    /**
     * Login-flow screens add themselves here; registering or resetting the password finishes them.
     */
    public List<Activity> mActivityList = new ArrayList<>();

    private ServiceApi api;

    @Override
    public void onCreate() {
        super.onCreate();
        instanceApplication = this;
        // Umeng share/login is started once for the process.
        UMShareAPI.get(this);
    }

    public static WhenhaoApplication getInstanceApplication() {
        return instanceApplication;
    }

    /**
     * Built on first use, so the server address setting is read when the first screen needs it.
     */
    public ServiceApi getApi() {
        if (api == null) {
            api = AppClient.retrofit().create(ServiceApi.class);
        }
        return api;
    }
}
