package com.synerio.wohenhao.callback;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Outcome of saving an image to the gallery.
 */
public interface ImageSaveCallback {

    void onSaveSuccess(Bitmap bitmap);

    void onSaveFailed();

    void onFileResult(File file);
}
