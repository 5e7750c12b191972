/*
 * Uploads the files in paths strictly one at a time and in list order, by chaining async OkHttp
 * calls. pushImage sends one file, and its response callback adds the server's returned name to
 * names and then calls pushImage with the next index. Once the index passes the end, a copy of
 * names goes to onUploadSuccess. A transport error, a non-success status or unexpected JSON goes
 * to onUploadFailed and ends the chain. Both outcomes are posted through mainHandler, so the
 * callback runs on the main thread. Starting with pushImage(0) uploads the whole list.
 */
package com.synerio.wohenhao.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synerio.wohenhao.callback.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local image files one after another to the server ("upload", multipart field "file") and
 * reports the returned names to the callback on the main thread.
 */
public class UpLoadingImagesUtils {

    private final Context context;
    private final List<String> paths;
    private final UploadCallback callback;
    /**
     * Collects the returned names in upload order. It is written on OkHttp's callback thread as
     * each upload finishes.
     */
    private final List<String> names = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UpLoadingImagesUtils(Context context, List<String> paths, UploadCallback callback) {
        this.context = context;
        this.paths = paths;
        this.callback = callback;
    }

    /** Uploads the file at index, then the next one; after the last, reports all names. */
    public void pushImage(final int index) {
        // This also covers an empty paths list: pushImage(0) reports success at once with an empty
        // list.
        if (index >= paths.size()) {
            // The callback gets a snapshot, so later changes to names do not reach it.
            final List<String> result = new ArrayList<>(names);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onUploadSuccess(result);
                }
            });
            return;
        }
        File file = new File(paths.get(index));
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(AppClient.baseUrl() + "upload").post(body).build();
        AppClient.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                String name;
                try {
                    // A non-2xx status skips parsing. Malformed text, non-object JSON, or a
                    // missing "success" or "result" key throws a RuntimeException
                    // (JsonParseException, IllegalStateException, or NullPointerException when
                    // json.get returns null), and the catch below turns it into a failure.
                    JsonObject json = response.isSuccessful() ? new JsonParser().parse(text).getAsJsonObject() : null;
                    if (json == null || !json.get("success").getAsBoolean()) {
                        fail();
                        return;
                    }
                    name = json.get("result").getAsString();
                } catch (RuntimeException e) {
                    fail();
                    return;
                }
                names.add(name);
                // Runs on the callback thread and only enqueues the next upload. The chain
                // therefore never blocks, but it also never runs two uploads at once.
                pushImage(index + 1);
            }
        });
    }

    private void fail() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed();
            }
        });
    }
}
