/*
 * Starts an ImageSaveTask for a url on a new thread, because the task blocks while Glide fetches
 * the image. The callbacks here are empty, so the result of the save is not reported anywhere.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.synerio.wohenhao.callback.ImageSaveCallback;

import java.io.File;

/**
 * 保存图片启动器
 */

public class ImageSaveLauncher {
    public static void saveInBackground(Context context, String url){
        ImageSaveTask task = new ImageSaveTask(context, url, new ImageSaveCallback() {
            @Override
            public void onSaveSuccess(Bitmap bitmap) {
                //图片保存完毕
            }

            @Override
            public void onSaveFailed() {
                //图片保存失败
            }

            @Override
            public void onFileResult(File file) {
            }
        });
        // The task's callbacks run on this new thread, not on the main thread.
        new Thread(task).start();
    }
}
