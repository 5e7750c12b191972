/*
 * Reads a whole asset file into a String: the file is opened by relative path through the
 * context's AssetManager and converted by ConvertUtils, and any failure is logged instead of
 * thrown.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.InputStream;

/**
 * {@link android.content.res.AssetManager}，asset管理器类，用来读取应用程序的asset资源：
 * assets目录下的文件不会生成R文件的id，可以通过类似 assets/filename的 路径来访问，可以递归访问
 * raw目录下的文件会生成R文件的id，可以通过R.raw.filename来访问，不能递归访问
 */
public class AssetUtils {

    /**
     * 读取asset所以下的文本文件
     *
     * @param context 上下文对象
     * @param fileName assets文件名称
     * @return assets目录下的文本文件的内容
     */
    public static String readAssetAsText(Context context, String fileName) {
        cn.qqtheme.framework.util.LogUtils.debug("read assets file as text: " + fileName);
        // The result stays empty when opening or converting fails, so a missing asset looks the
        // same as an empty file.
        String result = "";
        InputStream is;
        try {
            AssetManager am = context.getAssets();
            is = am.open(fileName);
            result = cn.qqtheme.framework.util.ConvertUtils.toString(is);
        } catch (Exception e) {
            cn.qqtheme.framework.util.LogUtils.error(e);
        }
        return result;
    }

}
