// Stand-in for Luban 1.0.x's OnCompressListener (library not served by any registry here),
// written here from the app's caller (util.ImageCompressor).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
