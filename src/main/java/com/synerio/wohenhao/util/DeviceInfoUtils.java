/*
 * Saves and loads a DevicesBean under the "devicesinfo" key of PreferenceStore; the three getters
 * load that object and return one of its fields, or an empty string when nothing has been saved
 * yet.
 */
package com.synerio.wohenhao.util;

import android.content.Context;

import com.synerio.wohenhao.model.DevicesBean;

/**
 * <pre>
 *     desc   : 手机设备信息
 * </pre>
 */

public class DeviceInfoUtils {

    /**
     * 取得设备信息
     */
    public static DevicesBean getDevicesInfo(Context context) {
        return (DevicesBean) PreferenceStore.getInstance(context).getAsObject("devicesinfo");
    }

    /**
     * 保存设备信息，包括token
     */
    public static void saveDevicesInfo(Context context, DevicesBean devicesBean) {
        PreferenceStore.getInstance(context).put("devicesinfo", devicesBean);
    }

    /**
     * 获取手机设备类型
     */
    public static String getDeviceType(Context context) {
        // getDevicesInfo runs twice here, loading from the store once for the null check and again
        // to read the field.
        return getDevicesInfo(context) != null ? getDevicesInfo(context).getDevicetype() : "";
    }

    /**
     * 获取手机设备token
     */
    public static String getDeviceToken(Context context) {
        return getDevicesInfo(context) != null ? getDevicesInfo(context).getDevicetoken() : "";
    }

    /**
     * 获取手机设备名称
     */
    public static String getDeviceName(Context context){
        return getDevicesInfo(context) != null ? getDevicesInfo(context).getDevicename() : "";
    }

}
