/*
 * Static bridge between the Cocos2d-x JavaScript layer and Android: it reads device data, opens
 * mail, browser and share intents, vibrates, and logs analytics events. Calls into JavaScript are
 * built as source strings and evaluated through Cocos2dxJavascriptJavaBridge.evalString on the GL
 * thread, while UI and analytics work is posted to the UI thread. Every method except GetUUID
 * dereferences _activity, so setup must run first. openMain sends feedback mail directly when
 * storage read access is granted, and otherwise parks the text in mailContent and requests the
 * permission.
 */
package com.zx.sdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.umeng.analytics.MobclickAgent;
import com.umeng.umzid.R;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.UUID;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class Native {
    /**
     * Set only by setup and shared by all methods below.
     */
    protected static AppActivity _activity;
    private static final String TAG = "Native";
    /**
     * Holds the text passed to openMain when READ_EXTERNAL_STORAGE was not yet granted.
     */
    static String mailContent;

    /**
     * 获取设备唯一ID
     */
    public static String GetUUID(){
        // Builds a name-based UUID from ANDROID_ID, so the same ID always yields the same string.
        // When ANDROID_ID equals the fixed constant below, it uses the telephony device ID
        // instead, and a random UUID if that is null.
        UUID deviceUuid = null;
        synchronized (AppActivity.class) {
            final String androidId = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                if (!"9774d56d682e549c".equals(androidId)) {
                    deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } else {
                    final String deviceId = ((TelephonyManager)Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    deviceUuid = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
                }
            }catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
        }
        if(deviceUuid != null){
            Log.d("GETUID",deviceUuid.toString());
            return deviceUuid.toString();
        }else{
            Log.d("GETUID","获取失败");
            return "";
        }
    }
    /**
     * 获取系统多语言
     */
    public static String getLanguage() {
        return AppInfoUtils.getLanguage(_activity.getApplicationContext());
    }

    /**
     * 获取屏幕尺寸
     */
    public static String getSize()
    {
        // getRealMetrics reports the full display including system bars, so the size can exceed
        // the app window.
        Display display = _activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        Log.d(TAG, "获取屏幕尺寸 w:" + dm.widthPixels + " h:" + dm.heightPixels);

        // Returns a JSON string with width and height in pixels plus density; on a JSON error the
        // result stays an empty string.
        String result = "";
        try {
            JSONObject json = new JSONObject();
            json.put("width", dm.widthPixels);
            json.put("height", dm.heightPixels);
            json.put("density", dm.density);
            result = json.toString();
        } catch (JSONException e) {
            Log.d(TAG, "获取屏幕尺寸失败");
        }
        return result;
    }

    /**
     * 是否原生调试
     */
    public static boolean isDebug() {
        try {
            // Reads the DEBUG flag of the BuildConfig class in the app's package by reflection;
            // any lookup or access failure yields false.
            Class<?> clazz = Class.forName(packageName() + ".BuildConfig");
            Field field = clazz.getDeclaredField("DEBUG");
            field.setAccessible(true);
            return field.getBoolean(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 在GL线程调用JS的Native.nativeHandler，非整数的值以字符串传入
     */
    public static void js(final int funcId, final Object value, final String data) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Integers are spliced into the script as they are; anything else, null included,
                // is wrapped in single quotes. For example, funcId 3, value "ok" and data "x" give
                // Native.nativeHandler(3,'ok','x'); while value 5 gives
                // Native.nativeHandler(3,5,'x');.
                Object tmp = value;
                if(!(value instanceof Integer)) {
                    tmp = "'" + value + "'";
                }
                Cocos2dxJavascriptJavaBridge.evalString("Native.nativeHandler(" + funcId + "," + tmp + ",'" + data + "');");
            }
        };
        // Only queues the script on the GL thread, where Cocos2d-x evaluates JavaScript; this
        // method returns before the script runs.
        _activity.runOnGLThread(r);

    }

    /**
     * 将需要更新时间的标志，通知给JS
     */
    public static void needUpdateTime() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("Native.needUpdateTime();");
                }
            };
            _activity.runOnGLThread(r);
    }


    public static void normal(final int funcId, final String data) {
        Runnable r = new Runnable() {
            @Override
            public void run() {

            }
        };
        _activity.runOnUiThread(r);

        Runnable s = new Runnable() {
            @Override
            public void run() {
                // Answers funcId with null for both value and data, whatever data was passed in.
                Cocos2dxJavascriptJavaBridge.evalString("Native.nativeHandler(" + funcId + "," + "null, null);");
            }
        };
        _activity.runOnGLThread(s);
    }

    /**
     * 打开意见反馈邮件客户端
     * @param content
     */
    public static void openMain(int type, String content) {
        // Sends the mail at once when storage read access is granted; otherwise it saves the text
        // and asks for the permission, and nothing is sent in this call.
        if (MyPermissions.checkPermission(_activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            sendEmail(content);
        } else {
            mailContent = content;
            MyPermissions.requestMutiPermission(_activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }
    /**
     * Hands the URL to any app that handles ACTION_VIEW; startActivity throws if no app does.
     */
    public static void openURL(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        _activity.startActivity(intent);
        Log.d("打开网页",url);
    }

    public static String packageName() {
        return _activity.getApplicationInfo().packageName;
    }

    /**
     * 暂停所有声音
     */
    public static void pauseAllSound() {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Native.pauseAllSound();");
            }
        });

    }

    /**
     * 恢复所有声音
     */
    public static void resumeAllSound() {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Native.resumeAllSound();");
            }
        });
    }

    /**
     * 发送邮件
     * @param format
     */
    static void sendEmail(String format){
        Uri uri = Uri.parse("mailto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // 设置收件人
        String[] receiver = new String[]{"feedback@mail.example"};
        // format is used as a String.format pattern filled in order with device brand, OS version,
        // app version name and network type. More than four placeholders throw, while fewer simply
        // leave the remaining values out.
        String appName = _activity.getResources().getString(R.string.app_name);
        String content = String.format(format, AppInfoUtils.getDeviceBrand(),
                AppInfoUtils.getOsVersion(),
                AppInfoUtils.getVersionName(_activity),
                AppInfoUtils.getAPNType(_activity));
        intent.putExtra(Intent.EXTRA_EMAIL, receiver);//设置邮件默认地址
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);//设置邮件默认标题
        intent.putExtra(Intent.EXTRA_TEXT, content);//设置要默认发送的内容
        _activity.startActivity(Intent.createChooser(intent, ""));//调用系统的邮件系统
    }
    public static void share(String url) {
        AppInfoUtils.share(_activity, url);
    }

    public static void setup(AppActivity activity) {
        _activity = activity;
    }

    public static void shake(int duration) {
        // Only duration 1 gives a short 20 ms buzz; every other value, 0 included, gives 100 ms.
        int time = (duration == 1 ? 20 : 100);

        Vibrator vibrator = (Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE);//获得系统震动服务
        if (vibrator == null) {
            return;
        }
        if(!vibrator.hasVibrator()){
            return;
        }
        // VibrationEffect.createOneShot exists from API 26, and 255 is the highest amplitude.
        vibrator.vibrate(VibrationEffect.createOneShot(time, 255));
    }

    /**
     * 统计
     * @param eventId
     */
    public static void stat(final String eventId) {
        // The event is posted to the UI thread, so this returns before the event is logged.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.e("Native", "stat: " + eventId);
                MobclickAgent.onEvent(_activity, eventId);
            }
        };
        _activity.runOnUiThread(r);
    }

    public static void stat2(final String eventId, final String label) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.e("Native", "stat2: " + eventId + ":" + label);
                MobclickAgent.onEvent(_activity, eventId, label);
            }
        };
        _activity.runOnUiThread(r);
    }
    /**
     * 将广告展示结果通知给JS
     * @param result
     */
    public static void viewAdShowResult(final int result) {
        // result is spliced in as a number, and the call is evaluated later on the GL thread.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Native.viewAdShowResult(" + result + ");");
            }
        };
        _activity.runOnGLThread(r);
    }
}
