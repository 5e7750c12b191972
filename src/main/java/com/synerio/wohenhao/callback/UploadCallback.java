package com.synerio.wohenhao.callback;

import java.util.List;

/**
 * Result of an image upload (UpLoadingImagesUtils), on the main thread. Screens name the pair
 * differently (onUploadSuccess/onSuccess, onUploadFailed/onUploadFailure/onFailure); each name hands
 * on to the next, so overriding any one of them receives the result.
 */
public interface UploadCallback {

    /** The uploaded names, relative to the server, in the order of the local paths. */
    default void onUploadSuccess(List<String> names) {
        onSuccess(names);
    }

    default void onSuccess(List<String> names) {
    }

    default void onUploadFailed() {
        onUploadFailure();
    }

    default void onUploadFailure() {
        onFailure();
    }

    default void onFailure() {
    }
}
