/*
 * Wraps two image compression libraries behind static helpers that take a source file. The
 * Luban-based methods start compression through a listener or an RxJava observable. Only
 * compressToPath waits for the result and returns it; compressFile and compressAsync return null
 * at once. compressWithCompressor scales .jpg files down, and compressAll runs it over a list of
 * paths in order. compressToPath and compressWithCompressor both overwrite the static
 * compressedPath, so that field holds the result of whichever call finished last.
 */
package com.synerio.wohenhao.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ImageCompressor {
    /**
     * Holds the last path written by compressToPath or compressWithCompressor, shared by all
     * callers.
     */
    public static String compressedPath;
    public static Uri compressedUri;

    /**
     * 带监听的压缩，结果不返回
     *
     * @param file 需要压缩的文件
     * @return 始终为 null
     */
    public static File compressFile(Context context, File file) {
        // Every Luban call in this class uses putGear(3). The listener's callbacks are empty, so
        // the compressed file handed to onSuccess is dropped and the caller gets nothing back.
        top.zibin.luban.Luban.get(context).load(file).putGear(3).setCompressListener(new top.zibin.luban.OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                //压缩后的文件
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();

        File compressedFile = null;
        return compressedFile;
    }

    /**
     * 异步压缩方法
     */
    public static File compressAsync(Context context, File file) {
        // Compression runs on the io scheduler and the file arrives on the main thread, after this
        // method has already returned null. Errors are printed and then swallowed by switching to
        // an empty observable, so a failure emits neither a file nor an error.
        top.zibin.luban.Luban.get(context).load(file).putGear(3).launch().asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.empty();
                    }
                })
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        onCompressed(file);
                    }

                    public void onCompressed(File file) {
                        //返回的file压缩后的文件
                    }
                });
        return null;
    }

    //带监听的压缩
    private void compressWithLog(final Context context, File file) {
        // The output file is named from the current time in milliseconds. onSuccess logs its path,
        // its size in KB and its pixel dimensions, calling getImageSize once for the width and
        // again for the height.
        top.zibin.luban.Luban.get(context).load(file).putGear(3).setFilename(System.currentTimeMillis() + "").setCompressListener(new top.zibin.luban.OnCompressListener() {
            @Override
            public void onStart() {
                ToastUtil.showToast(context, "I'm start");
            }

            @Override
            public void onSuccess(File file) {
                Log.i("path", file.getAbsolutePath());
                Log.i("FileSize", file.length() / 1024 + "k");
                Log.i("ImageSize", top.zibin.luban.Luban.get(context).getImageSize(file.getPath())[0] + " * "
                        + top.zibin.luban.Luban.get(context).getImageSize(file.getPath())[1]);
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }

    public static String compressToPath(Context context, File file) {
        // A one-element array lets the anonymous Action1 hand back a value, since a local captured
        // by an inner class must be effectively final.
        final String[] result = new String[1];

        // observeOn(immediate) keeps delivery on the io thread, and toBlocking().forEach makes the
        // calling thread wait for it. Calling this from the main thread would therefore block the
        // UI until compression ends.
        top.zibin.luban.Luban.get(context).load(file).putGear(3)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                    @Override
                    public Observable<? extends File> call(Throwable throwable) {
                        return Observable.empty();
                    }
                })
                .toBlocking()
                .forEach(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        onCompressed(file);
                    }

                    public void onCompressed(File file) {
                        //返回的file压缩后的文件
                        Log.i("path", file.getAbsolutePath());
                        // Sizes are logged in whole kilobytes by integer division, so a 1,500-byte
                        // file logs as 1k.
                        Log.i("FileSize", file.length() / 1024 + "k");
                        compressedPath = file.getAbsolutePath();
                        result[0] = compressedPath;
                    }
                });

        // The call waits until compression ends, so the value returned is the path of this image,
        // or null if compression failed.
        return result[0];
    }

    public static String compressWithCompressor(Context context, File file) {
        // Together with the logs after compression, these timestamps and sizes show how long a run
        // took and how much smaller the file became.
        Log.e("stat", System.currentTimeMillis() + "s");
        Log.e("FileSize", file.length() / 1024 + "k");

        // Output is capped at 640×480 with JPEG quality 75 and written to the public Pictures
        // directory on external storage.
        id.zelory.compressor.Compressor mCompressor = new id.zelory.compressor.Compressor.Builder(context)
                .setMaxWidth(640.0f)
                .setMaxHeight(480.0f)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();

        // Only names ending in .jpg, in any letter case, are compressed; IMG_01.JPG matches. A
        // .png or .jpeg file is not compressed, and its own path is returned unchanged.
        if (file.getName().toLowerCase(Locale.ROOT).endsWith(".jpg")) {
            File compressedFile = mCompressor.compressToFile(file);
            compressedPath = compressedFile.getAbsolutePath();
            Log.e("FileSizeCop", compressedFile.length() / 1024 + "k");
            Log.e("end", System.currentTimeMillis() + "s");
        } else {
            compressedPath = file.getAbsolutePath();
        }
        return compressedPath;
    }


    /**
     * 批量压缩，返回压缩后的路径列表
     */
    public static List<String> compressAll(final Context context, List<String> mNoCompressedPath) {
        // The result has one path per input, in input order, because each file is compressed
        // synchronously in turn.
        List<String> mPathList = new ArrayList<>();
        for (int i = 0; i < mNoCompressedPath.size(); i++) {
            // Only when the list holds exactly four paths is each one also passed to Logger.d.
            if (mNoCompressedPath.size() == 4) {
                com.orhanobut.logger.Logger.d(mNoCompressedPath.get(i), new Object[0]);
            }
            mPathList.add(compressWithCompressor(context, new File(mNoCompressedPath.get(i))));
        }
        return mPathList;
    }
}
