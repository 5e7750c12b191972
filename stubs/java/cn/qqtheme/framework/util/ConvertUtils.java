// Stand-in for AndroidPicker's ConvertUtils (library not served by any registry here), written
// here from the app's caller (AssetUtils): reads a stream to the end as UTF-8 text and closes it.
package cn.qqtheme.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConvertUtils {
    public static String toString(InputStream is) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            is.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            LogUtils.error(e);
            return "";
        }
    }
}
