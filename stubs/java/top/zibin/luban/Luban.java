// Stand-in for Luban 1.0.x (image compression library not served by any registry here), written
// here from the app's caller (util.ImageCompressor). It compresses for real with Android's Bitmap
// API: the image is decoded with sampling down to at most 1280 px on its long side and written as
// JPEG into the cache directory. A file that can't be decoded as an image is handed on unchanged.
// There is one compression level here, whatever gear is put.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File file;
    private String filename;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban putGear(int gear) {
        return this;
    }

    public Luban setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses on a background thread; the listener hears onStart, then onSuccess or onError, on the main thread. */
    public Luban launch() {
        final OnCompressListener l = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onStart();
                }
            });
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    if (l != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                l.onSuccess(result);
                            }
                        });
                    }
                } catch (final IOException e) {
                    if (l != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                l.onError(e);
                            }
                        });
                    }
                }
            }
        }).start();
        return this;
    }

    /** Compresses when subscribed, on the subscriber's scheduler, and emits the result file. */
    public Observable<File> asObservable() {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                return compress();
            }
        });
    }

    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private File compress() throws IOException {
        int[] size = getImageSize(file.getAbsolutePath());
        int longSide = Math.max(size[0], size[1]);
        int sample = 1;
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        String name = (filename != null ? filename : String.valueOf(System.currentTimeMillis())) + ".jpg";
        File out = new File(context.getCacheDir(), name);
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
