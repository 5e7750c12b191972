/*
 * Exercises changing the avatar from the profile screen, through both the camera path and the
 * album path. Both paths end in a crop intent. The test fills the crop's output file, answers OK,
 * and then checks three things: the success toast, the removal of the cropped file, and the avatar
 * name the server stores. Before each test, phoneWithStorage logs a user in, keeps it in me, and
 * marks external storage as mounted. The helpers writeImage and crop play the camera and crop
 * apps, and storedAvatar reads the result back through the getProfile API.
 */
package com.synerio.wohenhao.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.synerio.wohenhao.AppTestCase;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.user.UserInfoActivity;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.network.AppClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.synerio.wohenhao.jobs.ProfileJobsTest.openProfile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Changing the avatar from the profile screen (camera or album, then crop and upload). */
public class AvatarJobsTest extends AppTestCase {

    /**
     * The logged-in user whose uid storedAvatar queries.
     */
    private UserResult me;

    @Before
    public void phoneWithStorage() {
        me = loggedIn("t15a头像");
        // With storage mounted, the camera intent gets an output URI. The refusal test switches
        // this to removed to reach the no-card branch.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A small real JPEG written where the camera or the crop screen is told to put it. */
    private static byte[] writeImage(File file) throws IOException {
        // The camera or crop output may point into a directory that does not exist yet.
        // FileOutputStream would fail without it.
        file.getParentFile().mkdirs();
        // An 8×8 filled bitmap compressed to JPEG at quality 90 gives a small, decodable picture.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The bytes are read back from disk so callers compare exactly what was written, not the
        // bitmap.
        return Files.readAllBytes(file.toPath());
    }

    /** Lets the crop screen the app opened write its output and answer OK; returns what it wrote. */
    private static byte[] crop(UserInfoActivity info, Uri expectedSource) throws IOException {
        // The crop must be the next activity started for a result, and it must use the crop action
        // on the source the caller expects.
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(expectedSource, crop.intent.getData());
        // The crop output location comes from EXTRA_OUTPUT as a file URI. Writing the JPEG there
        // stands in for the crop app.
        File output = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        byte[] image = writeImage(output);
        // The result carries no data intent, so the app has to pick up the crop from the output
        // file it named.
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitUntil("the avatar stored", () -> "头像修改成功!".equals(toast()));
        // After the upload, the temporary crop file must be gone.
        assertFalse("the uploaded crop is removed", output.exists());
        return image;
    }

    private String storedAvatar() {
        // Reads result.avatar from the getProfile reply as a string.
        return api("getProfile", "uid", me.getUid()).getAsJsonObject("result").get("avatar").getAsString();
    }

    @Test
    public void aCameraPhotoBecomesTheNewAvatar() throws IOException {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = openProfile(home());
        tap(info, R.id.edit_avatar);
        tap(info, "拍照");
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        // The camera is told where to save through EXTRA_OUTPUT. Writing the JPEG there plays the
        // camera, and the same URI must then be the crop's source.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(photo.getPath()));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] image = crop(info, photo);

        String avatar = storedAvatar();
        // The stored name must start with "upload/", the 7 characters compared here.
        assertEquals("upload/", avatar.substring(0, 7));
        // The name the screens load (images host + name, pointed at the server) serves the new picture.
        Request request = new Request.Builder().url(AppClient.media("https://images.example/" + avatar)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The served bytes must equal the cropped output, not the camera photo, so what is
            // uploaded is the crop.
            assertArrayEquals(image, response.body().bytes());
        }
    }

    @Test
    public void anAlbumPictureIsCroppedAndUploaded() throws IOException {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = openProfile(home());
        tap(info, R.id.edit_avatar);
        tap(info, "从相册中选择");
        IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        writeImage(picked);
        // The album answer carries the picked file's URI as its data, and the crop must then use
        // that same URI as its source.
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(info, Uri.fromFile(picked));
        assertEquals("upload/", storedAvatar().substring(0, 7));
    }

    @Test
    public void withoutCameraPermissionOrStorageThePhotoIsRefused() {
        UserInfoActivity info = openProfile(home());
        tap(info, R.id.edit_avatar);
        tap(info, "拍照");
        // With no permissions granted, the camera choice only shows a toast and starts nothing.
        assertEquals("开启相机权限", toast());
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permissions are now granted but storage is removed. The camera still starts, but with no
        // output URI, and the OK answer ends at the no-card toast without opening a crop.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tap(info, R.id.edit_avatar);
        tap(info, "拍照");
        IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("未找到存储卡，无法存储照片！", toast());
        assertNull(shadowOf(info).getNextStartedActivityForResult());
        // The stored avatar stays empty, so nothing was uploaded.
        assertEquals("", storedAvatar());
    }
}
