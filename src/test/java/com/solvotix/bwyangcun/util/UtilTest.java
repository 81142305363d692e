/*
 * Exercises the Util helpers against a freshly started AppActivity under Robolectric. The tests
 * cover rich-text spans, runtime permission requests, JPEG re-encoding, saving to and sharing from
 * the MediaStore gallery, closing of gallery streams and JSON parsing. start() writes an 8x6 PNG
 * into a temporary folder, and the image helpers read it by path.
 */
package com.solvotix.bwyangcun.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppActivity activity;
    /**
     * Path of the 8x6 PNG made in start(). JUnit's TemporaryFolder deletes it after each test.
     */
    private String picture;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        File file = tmp.newFile("pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The source is a PNG, so a later JPEG mime type proves the helpers re-encoded it, and
            // a width of 8 proves the size was kept.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        picture = file.getPath();
    }

    @Test
    public void richTextClampsEachEntryAndKeepsEarlierSpans() {
        // Entries are split by ';' and keys by ','. The second entry's start -3 and end 99 are
        // expected clamped to 0 and the text length 10. The third, bgColor=0, adds a transparent
        // background on 0..1 and leaves the red span on 2..5 in place.
        Spanned text = (Spanned) Util.createRichText("0123456789",
                "start=2,end=5,color=#FF0000;size=1.5,start=-3,end=99;start=0,end=1,bgColor=0");
        ForegroundColorSpan color = text.getSpans(0, 10, ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, color.getForegroundColor());
        assertEquals(2, text.getSpanStart(color));
        assertEquals(5, text.getSpanEnd(color));
        RelativeSizeSpan size = text.getSpans(0, 10, RelativeSizeSpan.class)[0];
        assertEquals(1.5f, size.getSizeChange(), 0f);
        assertEquals(0, text.getSpanStart(size));
        assertEquals(10, text.getSpanEnd(size));
        BackgroundColorSpan bg = text.getSpans(0, 10, BackgroundColorSpan.class)[0];
        assertEquals(0, bg.getBackgroundColor());
        assertEquals(1, text.getSpanEnd(bg));
    }

    @Test
    public void permissionIsTrueWhenGrantedElseRequestedWithItsCode() {
        // Camera is not granted yet, so the call returns false and requests the permission with
        // code 7. After the grant it returns true.
        assertFalse(Util.checkPermission(Manifest.permission.CAMERA, 7));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(Util.checkPermission(Manifest.permission.CAMERA, 8));
    }

    @Test
    public void saveBitmapWritesJpegCreatingFolders() throws Exception {
        // External storage is reported as mounted. The folders a/b under the target do not exist
        // yet, and saveBitmap is expected to create them.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File target = new File(tmp.getRoot(), "a/b/out.png");
        Util.saveBitmap(picture, target.getPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeStream(new FileInputStream(target), null, options);
        // The target name ends in .png, yet its content must decode as JPEG.
        assertEquals("image/jpeg", options.outMimeType);
    }

    @Test
    public void picturesGoIntoTheGalleryAndShare() throws Exception {
        Util.saveImage(picture);
        // The toast shows the success message followed by the new image's content URI.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片保存成功!content://"));

        Util.sharePicture(picture);
        Intent share = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing inserts a copy into the external images collection and sends its content URI.
        // That copy must read back as an 8-pixel-wide JPEG.
        assertTrue(image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(image), null, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(8, options.outWidth);
    }

    @Test
    public void galleryStreamsAreClosed() {
        ContentResolver resolver = AppActivity.app.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Inserting one blank row reveals the latest id. The next two rows, made by saveImage29
        // and then sharePicture, get output streams registered in advance that record each
        // close().
        long id = ContentUris.parseId(resolver.insert(images, new ContentValues()));
        List<OutputStream> closed = new ArrayList<>();
        for (long next = id + 1; next <= id + 2; next++) {
            shadowOf(resolver).registerOutputStream(ContentUris.withAppendedId(images, next), new ByteArrayOutputStream() {
                @Override
                public void close() {
                    closed.add(this);
                }
            });
        }
        Util.saveImage29(picture);
        Util.sharePicture(picture);
        // Two recorded closes mean each helper closed its gallery output stream.
        assertEquals(2, closed.size());
    }

    @Test
    public void jsonParamsGiveAnObjectOrNull() {
        assertNotNull(Util.getJSONObjectByStringParams("{\"a\":1}"));
        // Malformed JSON gives null rather than an exception.
        assertNull(Util.getJSONObjectByStringParams("{a:"));
    }
}
