/*
 * Static helpers for the game activity held in AppActivity.app: a runtime permission check, a
 * parser that turns a compact span description into styled text through SpanUtils, a reflective
 * lookup of the foreground activity, JSON parsing with logging, and routines that decode an image
 * file into a Bitmap and then write it to a file path, to the shared image store, or to the store
 * followed by a share intent. The permission and media-store methods read AppActivity.app, so it
 * must be set before they are called.
 */
package com.solvotix.bwyangcun.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    //申请权限的操作
    public static boolean checkPermission(String permission, int requestCode) {
        // Below API 23 the method returns true without checking. Otherwise it fires the system
        // request as soon as the permission is missing and returns false, so false means the user
        // has been asked, not refused; the answer comes back later through the activity's
        // permission callback under the same requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] needPermissions = {permission};
            for (String per :
                    needPermissions) {
                if (AppActivity.app.checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                    AppActivity.app.requestPermissions(needPermissions, requestCode);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Parses a spec such as start=2,end=5,color=#FF0000;start=0,end=1,size=1.5, where ';'
     * separates spans, ',' separates keys and '=' splits key from value. A segment's start and end
     * are collected first, so they may appear anywhere in it, and every other key is then applied
     * over that range in order. Keys other than color, size and bgColor are ignored. Each
     * SpanUtils result feeds the next call, so spans accumulate on the returned text.
     */
    public static CharSequence createRichText(CharSequence ctext, String spanObjListJson) {
        String[] spanObjList = spanObjListJson.split(";");
        for (String spanObjStr : spanObjList) {
            String[] spanObjArr = spanObjStr.split(",");
            // A segment that gives no start or end uses 0 for it.
            int spanObjStart = 0;
            int spanObjEnd = 0;
            ArrayList<String[]> otherSpanObj = new ArrayList<>();
            for (String spanObjKVS : spanObjArr) {
                String[] spanObjKV = spanObjKVS.split("=");
                if (spanObjKV[0].equals("start")) {
                    spanObjStart = Integer.parseInt(spanObjKV[1]);
                    // Clamped to [0, length]: for "Hello", start=-3 becomes 0 and end=9 becomes 5,
                    // so the range stays inside the text.
                    spanObjStart = Math.max(spanObjStart, 0);
                    spanObjStart = Math.min(spanObjStart, ctext.length());
                } else if (spanObjKV[0].equals("end")) {
                    spanObjEnd = Integer.parseInt(spanObjKV[1]);
                    spanObjEnd = Math.max(spanObjEnd, 0);
                    spanObjEnd = Math.min(spanObjEnd, ctext.length());
                } else {
                    otherSpanObj.add(spanObjKV);
                }
            }
            for (String[] kv :
                    otherSpanObj) {
                int color = 0;
                switch (kv[0]) {
                    case "color":
                        // A value of exactly "0" gives color int 0, which is fully transparent,
                        // without calling Color.parseColor; that call takes forms such as #RRGGBB
                        // and throws on text it cannot parse.
                        color = kv[1].equals("0") ? 0 : Color.parseColor(kv[1]);
                        ctext = SpanUtils.getInstance().toColorSpan(ctext
                                , spanObjStart
                                , spanObjEnd
                                , color
                        );
                        break;
                    case "size":
                        ctext = SpanUtils.getInstance().toSizeSpan(ctext
                                , spanObjStart
                                , spanObjEnd
                                , Float.parseFloat(kv[1])
                        );
                        break;
                    case "bgColor":
                        color = kv[1].equals("0") ? 0 : Color.parseColor(kv[1]);
                        ctext = SpanUtils.getInstance().toBackgroundColorSpan(ctext
                                , spanObjStart
                                , spanObjEnd
                                , color
                        );
                        break;
                }
            }
        }
        return ctext;
    }

    /**
     * Reads ActivityThread internals by reflection: the current thread object, its mActivities map
     * of activity records, and each record's paused flag. Returns the activity of the first
     * unpaused record in the map's iteration order, or null when all are paused, the map is empty,
     * or a reflective step throws one of the caught exceptions, which are only printed.
     */
    public static Activity getCurrentActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(activityRecord);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null instead of throwing when the text is not a valid JSON object, so callers must
     * check for it; a successful parse is logged in full.
     */
    public static JSONObject getJSONObjectByStringParams(String jsonParams) {
        try {
            JSONObject obj = new JSONObject(jsonParams);
            Logger.i(obj.toString());
            return obj;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static void saveBitmap(String srcPath, String targetPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        // Writes only when external storage reports MEDIA_MOUNTED; otherwise nothing is written
        // and no error is reported.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File f = new File(targetPath);
                // Parent directories are created first so the file can be made; an existing file
                // is truncated by the stream below.
                if (!f.exists()) {
                    f.getParentFile().mkdirs();
                    f.createNewFile();
                }
                FileOutputStream fOut = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.flush();
                fOut.close();
            } catch (IOException ex) {
                return;
            }
        }
    }


    public static String uriToImage;

    public static void saveImage(String targetPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(targetPath);
        // insertImage stores the bitmap with a fixed title and description and returns the new
        // entry's URI as a string, or null on failure; the toast appears only when a URI came
        // back.
        String url = MediaStore.Images.Media.insertImage(AppActivity.app.getContentResolver(), bitmap, "壁纸", "搜索猫相关图片后保存的图片");
        if (!TextUtils.isEmpty(url)) {
            Toast.makeText(AppActivity.app, "图片保存成功!" + url, Toast.LENGTH_SHORT).show();
        }
    }

    public static void saveImage29(String targetPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(targetPath);
        ContentValues contentValues = new ContentValues();
        // A row with empty ContentValues is inserted to get a target URI; the bitmap is then
        // written into it as JPEG at quality 90.
        Uri uri = AppActivity.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = AppActivity.app.getContentResolver().openOutputStream(uri, "rw");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void sharePicture(String targetPath) {
        Bitmap bitmap = BitmapFactory.decodeFile(targetPath);

        ContentValues contentValues = new ContentValues();
        Uri uri = AppActivity.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = AppActivity.app.getContentResolver().openOutputStream(uri, "rw");
            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.close();
            // The send intent starts only if compress reports success; it points at the
            // media-store row just written, so the receiving app reads the image from there.
            if (success) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                sendIntent.setType("image/jpeg");
                AppActivity.app.startActivity(sendIntent);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
