/*
 * Static helpers shared across screens: launching the gallery, camera and crop activities,
 * resolving and saving image files on external storage, clipboard and soft-keyboard access,
 * manifest metadata, ROM and task checks, link and emoji rendering inside a TextView, and a login
 * gate. The image helpers start activities for a result, so each outcome arrives in the caller's
 * onActivityResult under one of the request codes declared here. takePhoto writes into the synerio
 * folder under TEMP_PHOTO_NAME, and saveBitmap writes into that same folder. isMiui depends on
 * BuildPropReader, and renderEmojiText depends on EmojiResolver to find emoji images.
 */
package com.synerio.wohenhao.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.emoji.util.EmojiResolver;
import com.synerio.wohenhao.widget.EmojiImageSpan;
import com.synerio.wohenhao.widget.UrlClickSpan;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

public class CommonUtils {

    /**
     * Request codes handed to startActivityForResult; onActivityResult gets them back to tell the
     * pick, camera and crop results apart.
     */
    public final static int REQUEST_CAMERA = 0x1;
    public final static int REQUEST_PICK = 0x2;
    public final static int REQUEST_CROP = 0x3;
    /**
     * Computed once when the class is initialised, so every takePhoto call in the same process
     * targets the same file name; the millisecond timestamp changes only when the class is loaded
     * again.
     */
    public static final String TEMP_PHOTO_NAME = "temp_photo" + String.valueOf(System.currentTimeMillis()) + ".jpg";
    /**
     * Request code used by takePhoto; its value equals REQUEST_CAMERA.
     */
    public static final int REQUEST_CAMERA_CAPTURE = 0x1;

    /**
     * Asks any app that handles ACTION_PICK for an image; the chosen content URI comes back with
     * REQUEST_PICK and can be turned into a file path with getRealPathFromUri.
     */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public static void takePhoto(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // RxPermissions shows the runtime prompt when needed and emits a Boolean telling whether
        // write access to external storage was granted; the camera is started only after that
        // answer.
        com.tbruyelle.rxpermissions.RxPermissions requestPermission = new com.tbruyelle.rxpermissions.RxPermissions(activity);
        requestPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        onStoragePermissionResult((Boolean) o);
                    }

                    public void onStoragePermissionResult(Boolean isGranted) {
                        if (isGranted) {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // Without mounted external storage no EXTRA_OUTPUT is set, and the
                            // camera app then returns only a small bitmap in the result intent
                            // instead of writing a file.
                            if (isSdCardMounted()) {
                                File dir = new File(Environment.getExternalStorageDirectory(), "synerio");
                                // mkdirs creates the folder and any missing parent; saveBitmap
                                // stores its images in this same synerio folder.
                                if (!dir.exists())
                                    dir.mkdirs();
                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(dir, TEMP_PHOTO_NAME))
                                );
                            }
                            activity.startActivityForResult(intent, REQUEST_CAMERA_CAPTURE);
                        } else {
                            // On denial the user sees only a toast and no activity is started, so
                            // no result reaches onActivityResult.
                            ToastUtil.showLongToast(activity, "开启存储权限");
                        }
                    }
                });
    }

    /**
     * Sends the image at uri to an app handling the crop action, asking for a 1:1 selection scaled
     * to 250 by 250 pixels and saved as JPEG to small.jpg at the root of external storage; the
     * result arrives with REQUEST_CROP.
     */
    public static void cropImage(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置裁剪
        intent.putExtra("crop", "true");
        //设置宽高比例(裁剪框显示的比例)
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        //添加输出格式
        intent.putExtra("outputFormat", "JPEG");
        //设置是否去除面部检测 (如果系统自带裁剪工具有面部识别功能)
        intent.putExtra("noFaceDetection", true);
        //保存URI指定图片路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///" +
                Environment.getExternalStorageDirectory().getPath() + "/small.jpg"));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static boolean isSdCardMounted() {
        String state = android.os.Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only, removed or shared states all return false.
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes depth first: a directory can be removed only once it is empty, so every child is
     * deleted before the directory itself. A path that does not exist is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            // For a directory this removes it once its contents are gone; for a plain file it
            // repeats the delete above, which then just returns false.
            file.delete();
        }
    }

    /**
     * A URI with no scheme or the file scheme yields its path part, and a content URI is resolved
     * through the MediaStore DATA column of the first matching row; a null URI, any other scheme,
     * no rows or a missing column give null.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();

            if (scheme == null)
                path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                // The cursor is closed whether or not a row was found.
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to name inside the synerio folder on external
     * storage, then deletes originalFile when one is given. The destination path is returned even
     * when writing failed, so a caller may get a path that holds no image.
     */
    public static String saveBitmap(Bitmap b, String name, File originalFile) {

        // 文件目录
        String patch = Environment.getExternalStorageDirectory().getAbsolutePath() + "/synerio/";

        // 文件对象
        File folder = new File(patch);

        // mkdir creates only this last folder, which is enough because the external storage root
        // already exists.
        if (!folder.exists())
            folder.mkdir();

        File desFile = new File(patch + name);

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(desFile));
            b.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();

            // Reached only after a successful write, because an IOException jumps to the catch and
            // leaves the source file in place.
            if (originalFile != null) {
                deleteRecursively(originalFile);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Covers the path where compress or flush threw before the explicit close; closing an
            // already closed stream again has no effect.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }

        return desFile.getPath();
    }


    /**
     * 复制文本内容到系统剪切板
     *
     * @param value   需要复制的文本
     * @param mContext 上下文
     */
    public static void copyToClipboard(String value, Context mContext) {
        // Uses the text-only setText of android.content.ClipboardManager; leading and trailing
        // whitespace is dropped before copying.
        ClipboardManager cmb = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(value.trim());
    }


    /**
     * 获取系统剪切板内容
     *
     * @param mContext 上下文
     * @return 系统剪切板文本内容
     */
    public static String getClipboardText(Context mContext) {
        ClipboardManager cmb = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // An empty clipboard gives null from getText, which becomes an empty string so the trim
        // below never sees null.
        String value = cmb.getText() == null ? "" : cmb.getText().toString();
        return value.trim();
    }


    /**
     * 获取包名的meta_val
     *
     * @param context  上下文
     * @param metaName meta名称
     * @return meta_val
     */
    public static String getAppMetaData(Context context, String metaName) {
        // Returns null only for a null context or empty name; otherwise the result is the manifest
        // value or, when that value is missing or empty or the package lookup fails, the fallback
        // "wohenhao".
        if (context == null || TextUtils.isEmpty(metaName)) {
            return null;
        }
        String metaVal = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        metaVal = applicationInfo.metaData.getString(metaName);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            metaVal = "wohenhao";
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(metaVal)) {
            metaVal = "wohenhao";
        }
        return metaVal;
    }


    /**
     * 隐藏键盘
     * @param context 上下文对象
     */
    public static void hideKeyboard(final Activity context) {
        // peekDecorView returns null before the window's view hierarchy exists, and the window
        // token is null until the view is attached, so the keyboard is hidden only for a window on
        // screen.
        View view = context.getWindow().peekDecorView();
        if (view != null) {
            if (view.getWindowToken() != null) {
                try {
                    // The catch also absorbs the case where no view holds focus and
                    // getCurrentFocus returns null; the call then does nothing.
                    InputMethodManager inputmanger = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(context.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * 切换键盘显示状态
     * @param context 上下文对象
     */
    public static void toggleKeyboard(Context context, View view) {
        final InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown;
            // the view argument plays no part.
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * build.prop keys checked by isMiui; any one of them being present is taken as a MIUI ROM.
     */
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    /**
     * 根据build.prop中的MIUI属性判断是否为MIUI系统
     */
    public static boolean isMiui() {
        // Each call rereads build.prop through a new BuildPropReader; if the file cannot be read
        // the answer is false.
        boolean miui = false;
        try {
            BuildPropReader propReader = BuildPropReader.getInstance();
            miui = propReader.getPropOrDefault(MIUI_VERSION_CODE_KEY, null) != null
                    || propReader.getPropOrDefault(MIUI_VERSION_NAME_KEY, null) != null
                    || propReader.getPropOrDefault(MIUI_STORAGE_KEY, null) != null;
        } catch (IOException ignored) {
            // ignored
        }
        return miui;
    }

    /**
     * 判断Build类是否提供hasSmartBar方法
     */
    public static boolean hasSmartBar() {
        try {
            // getMethod either returns a method or throws NoSuchMethodException, so reaching the
            // return means Build declares a public hasSmartBar.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * @param context 上下文对象
     * @param packageName 包名
     * @return 是否存在栈顶和栈底都属于该包名的任务
     */
    public static boolean isAppInForeground(Context context, String packageName) {
        // Scans at most 100 running tasks and returns true as soon as one task has both its top
        // and base activity in packageName. From Android 5.0 getRunningTasks lists only the
        // caller's own tasks, so other packages are usually not found.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
            if ((taskInfo.topActivity.getPackageName().equals(packageName)) && (taskInfo.baseActivity.getPackageName().equals(packageName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据性别为TextView设置右侧图标
     * @param context 上下文对象
     * @param sexType 性别类型
     * @param sexTypeChipTextView TextView
     */
    public static void setGenderIcon(Context context, String sexType, TextView sexTypeChipTextView){
        // "1" selects the woman icon; any other value, null included, selects the man icon,
        // because equalsIgnoreCase is called on the literal.
        Drawable drawable;
        if ("1".equalsIgnoreCase(sexType)) {
            drawable = context.getResources().getDrawable(R.drawable.v1_ic_woman);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.v1_ic_man);
        }
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's current bounds, which are empty on a
        // freshly loaded drawable; that is why setBounds above sizes it to its minimum width and
        // height.
        sexTypeChipTextView.setCompoundDrawables(null, null, drawable, null);
        //设置图片与TextView间距
        sexTypeChipTextView.setCompoundDrawablePadding(10);
    }

    /**
     * 加载富文本
     * @param context 上下文对象
     * @param contentText TextView对象
     */
    public static void renderEmojiText(Context context, TextView contentText) {
        // 设置链接为可点击
        contentText.setAutoLinkMask(Linkify.WEB_URLS);
        // 设置链接文字颜色
        contentText.setLinkTextColor(context.getResources().getColor(R.color.link));

        // Works on a copy of the current text: URLSpans left by earlier auto-linking are mirrored
        // as UrlClickSpans over the same ranges, bracketed emoji keys are overlaid with image
        // spans, and the copy is set back at the end.
        CharSequence text = contentText.getText();
        SpannableStringBuilder span = new SpannableStringBuilder(text);

        // Only spanned text can carry URLSpans; a plain String skips straight to the emoji pass.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            for (URLSpan url : urls) {
                UrlClickSpan span2 = new UrlClickSpan(context, url.getURL());
                span.setSpan(span2, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // 加载表情
        Resources res = context.getResources();
        // Matches a '[' followed by one or more CJK ideographs or word characters and a ']', such
        // as "[smile]"; the whole match, brackets included, is the key passed to EmojiResolver.
        String regex = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patten = Pattern.compile(regex);
        Matcher matcher = patten.matcher(span);
        while (matcher.find()) {
            String key = matcher.group();
            int start = matcher.start();

            Integer imgRes = EmojiResolver.getEmojiResId(1, key);
            // Keys with no resource are left as plain text.
            if (imgRes != null) {
                // resize to 13/6 of the text size
                int size = (int) ((int) contentText.getTextSize() * 13 / 6);
                Bitmap imageBitmap = BitmapFactory.decodeResource(res, imgRes);

                if (imageBitmap != null) {
                    Bitmap scaledImageBitmap = Bitmap.createScaledBitmap(imageBitmap, size, size, true);
                    EmojiImageSpan span2 = new EmojiImageSpan(scaledImageBitmap);
                    // The span covers exactly the matched key, since start plus the key length
                    // equals the match end.
                    span.setSpan(span2, start, start + key.length(), 1);
                }
            }
        }

        // 设置内容
        contentText.setText(span);
    }


    /**
     * 确保用户已登录才进行后续操作
     *
     * @param context 上下文对象
     * @return true已经登录，false没有登录
     */
    public static boolean ensureLoggedIn(Context context) {
        // With no session the login screen is started and false tells the caller to stop; this
        // method does not resume the original action afterwards.
        if (!UserSession.isLoggedIn(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

}
