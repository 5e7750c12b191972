/*
 * Downloads an image through Glide at its original size and writes it as a JPEG into a folder
 * under the public Pictures directory, then asks the media scanner to index the file. run must
 * execute off the main thread because it waits on Glide's future. saveBitmap records the written
 * file in savedFile, and run checks that field to choose between the success and failure
 * callbacks.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.synerio.wohenhao.callback.ImageSaveCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到SD卡Task
 */

public class ImageSaveTask implements Runnable {
    private String url;
    private ImageSaveCallback callback;
    /**
     * Set by saveBitmap and read in run's finally block to confirm that the file was written.
     */
    private File savedFile;
    private Context context;

    public ImageSaveTask(Context context, String url, ImageSaveCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // 以原始尺寸加载
            bitmap = (Bitmap) com.bumptech.glide.Glide.with(context).load(com.synerio.wohenhao.network.AppClient.media(url)).asBitmap()
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            if (bitmap != null) {
                saveBitmap(context, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Success needs both a bitmap and an existing file. A failed JPEG write deletes the
            // file, so that case is reported as a failure.
            if (bitmap != null && savedFile.exists()) {
                callback.onSaveSuccess(bitmap);
            } else {
                callback.onSaveFailed();
            }
        }
    }

    /**
     * 保存图片到本地相册
     */
    public void saveBitmap(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        // mkdirs also creates any missing parent directories.
        File file = new File(dir, "新建文件夹");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each file is named by the current time in milliseconds plus .jpg.
        String bmpName = System.currentTimeMillis() + ".jpg";
        savedFile = new File(file, bmpName);        //本地文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savedFile);
            // compress returns false rather than throwing when encoding fails. Turning that into
            // an IOException sends it to the catch below, which deletes the partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG compress failed");
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            savedFile.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The scan broadcast makes the new file show up in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(savedFile.getPath()))));
    }
}
