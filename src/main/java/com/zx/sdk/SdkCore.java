/*
 * Runs the upgrade check protocol. sendRequest gathers app and device details on a new background
 * thread, signs them with two MD5 rounds, POSTs them as a form-encoded JSON field and parses the
 * JSON reply. checkUpgrade sends the ptask action and passes on only replies that are enabled and
 * carry a URL; ptaskl is sent after the user confirms. State is shared through static fields:
 * activity and url come from ForceUpgrade, ptid and the saved uuid come from each reply, and busy
 * keeps a single check in flight until it ends early or the dialog closes.
 */
package com.zx.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

class SdkCore {
    /**
     * Last uuid saved; getSavedUuid reads the stored copy from SharedPreferences, not this field.
     */
    private static String uuid;

    /**
     * Last reply that passed the null check in checkUpgrade, kept even if the reply is then
     * rejected.
     */
    public static JsonObject config;
    private static String deviceId;

    public static String url;
    public static Activity activity;

    public static String ptid;
    /**
     * True from the start of checkUpgrade until the check ends early or a dialog button or cancel
     * clears it; while true, checkUpgrade returns at once.
     */
    public static boolean busy;

    public static void checkUpgrade(ResultCallback callback){//启动流程

        if (busy){
            return;
        }
        busy = true;

        // This callback runs on the request's background thread, so the callback passed in must
        // post any UI work itself.
        requestPtask(new ResultCallback() {//第一次请求
            @Override
            public void onResult(JsonObject data) {
                if (data == null){
                    busy = false;
                    return;
                }
                SdkCore.config = data;

                // A missing enable field counts as enabled; 0 disables the check and any other
                // number enables it.
                JsonElement ebEnable = data.get("enable");
                if (ebEnable != null){
                    boolean enable = ebEnable.getAsInt() != 0;
                    if (!enable){
                        busy = false;
                        return;
                    }
                }

                // The reply must also carry a non-empty url. Each rejection clears busy so that a
                // later resume can try again.
                JsonElement ebUrl = data.get("url");
                if (ebUrl == null) {
                    busy = false;
                    return;
                }
                if (ebUrl.getAsString().length() < 1) {
                    busy = false;
                    return;
                }
                if (callback != null) {
                    callback.onResult(data);
                }
            }
        });
    }

    public static String getAppId(){
        return activity.getApplication().getApplicationInfo().packageName;
    }

    public static String getLanguage(){
        Log.d("GetLan:", Locale.getDefault().getLanguage());
        return Locale.getDefault().getLanguage();
    }

    public static String getAppName(){
        try{
            PackageManager packageManager = activity.getPackageManager();
            // Returns the app's label, or null if the package lookup fails.
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            return String.valueOf(packageManager.getApplicationLabel(packageInfo.applicationInfo));
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            return null;
        }
    }

    public static String getAppVersion(){
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
            version = "1.0";
        }
        return version;
    }

    /**
     * The SHA-1 of ANDROID_ID is computed once and cached in the com.cnwr preferences; later calls
     * return the stored value even if ANDROID_ID changes.
     */
    public static String getDeviceId() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("com.cnwr", Context.MODE_PRIVATE);
        deviceId = sharedPreferences.getString("deviceId", null);
        if (null != deviceId) {
            return deviceId;
        }
        deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
        deviceId = sha1(deviceId);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("deviceId", deviceId);
        editor.commit();
        return deviceId;
    }

    public static String getDeviceType(){
        return "Android";
    }

    public static String getSdkVersion(){
        return "4.1";
    }

    public static String getSavedUuid(){
        SharedPreferences sharedPreferences = activity.getSharedPreferences("com.cnwr", Context.MODE_PRIVATE);
        // Returns an empty string until a reply has delivered a uuid.
        uuid= sharedPreferences.getString("kkkkkkk_uuid", "");
        return uuid;
    }


    public static String md5(String s) {
        return digest(s, "MD5");
    }
    public static String sha1(String s) {
        return digest(s, "SHA-1");
    }
    /**
     * Hex-encodes the digest with two lowercase digits per byte: a byte of -1 becomes 255 and
     * prints ff, and a byte of 10 gets a leading zero and prints 0a. Returns null only if the
     * algorithm is unavailable.
     */
    private static String digest(String s, String digest) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance(digest);
            algorithm.update(s.getBytes());
            byte[] raw = algorithm.digest();

            StringBuilder result = new StringBuilder();
            for (int i = 0; i < raw.length; i++) {
                int value = raw[i];
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    result.append("0");
                }
                result.append(Integer.toHexString(value));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void requestPtask(ResultCallback callback){
        sendRequest(callback, "ptask");
    }

    protected static void sendRequest(ResultCallback callback, String action){
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // A null or empty url selects the built-in default server.
                String baseUrl = url;
                if (baseUrl == null || baseUrl.length() < 1) {
                    baseUrl = "https://upgrade.example/small-app-api/index.php/api3";
                }
                final String theUrl = baseUrl + "/" + action;

                // Seconds since the epoch with six decimals, formatted in Locale.US so the decimal
                // separator is always a dot; for example, 1500 ms gives 1.500000.
                double t = new Date().getTime() / 1000.0;
                String post_t = String.format(Locale.US, "%f", t);

                String postPtid = SdkCore.ptid;
                if (postPtid == null || postPtid.length() < 1) {
                    postPtid = "0";
                }

                String postUuid = SdkCore.getSavedUuid();
                if (postUuid == null){
                    postUuid = "";
                }

                final String app_id = SdkCore.getAppId();
                final String app_name = SdkCore.getAppName();
                String app_lang = SdkCore.getLanguage();
                final String ver = SdkCore.getAppVersion();
                final String deviceType = SdkCore.getDeviceType();
                String deviceId = SdkCore.getDeviceId();

                final String sdkVersion = SdkCore.getSdkVersion();

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("app_id", app_id);
                data.put("app_name", app_name);
                data.put("app_lang", app_lang);
                data.put("app_ver", ver);
                data.put("deviceType", deviceType);
                data.put("t", post_t);
                data.put("ptid", postPtid);
                // uuid is sent only once one has been saved, but it always takes part in the
                // signature, as an empty field when absent.
                if (postUuid.length() > 0) {
                    data.put("uuid", postUuid);
                }
                data.put("deviceId", deviceId);
                data.put("sdk_ver", sdkVersion);

                // Joins app id, name, language, uuid, device id, time and ptid, each followed by a
                // comma, then MD5-hashes the result with the first key appended and hashes that
                // hex digest again with the second key. Reordering or adding a field changes the
                // auth value; app_ver, deviceType and sdk_ver are sent but not signed.
                String signature = "";
                signature += app_id + ",";
                signature += app_name + ",";
                signature += app_lang + ",";
                signature += postUuid + ",";
                signature += deviceId + ",";
                signature += post_t + ",";
                signature += postPtid + ",";
                String keyL = "i am key1:YOUR_AUTH_KEY_1.";
                keyL = md5(signature+keyL);
                String keyR = "ok,iam key2:YOUR_AUTH_KEY_2.";
                keyL = md5(keyL+","+keyR);
                data.put("auth", keyL);

                JsonObject result = null;
                try{
                    URL url = new URL(theUrl);
                    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);

                    //request
                    String s = new JSONObject(data).toString();
                    // The body is a single form field, data, whose value is the URL-encoded JSON
                    // of the map.
                    s = "data=" + URLEncoder.encode(s, "UTF-8");
                    DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                    outputStream.write(s.getBytes("UTF-8"));
                    outputStream.flush();
                    outputStream.close();
                    connection.connect();

                    //response
                    BufferedReader bReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    // Lines are joined without their line breaks, which does not affect JSON
                    // parsing.
                    String line = null; String temp = "";
                    while ((line = bReader.readLine()) !=  null)
                        temp += line;
                    bReader.close();

                    // Any network, HTTP or parse failure, including a reply that is not a JSON
                    // object, lands in the catch and leaves result null.
                    JsonElement element = JsonParser.parseString(temp);
                    if (element != null) {
                        result = element.getAsJsonObject();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null) {
                    // A user.uuid in the reply replaces the saved uuid that every later request
                    // sends.
                    JsonElement elementUser = result.get("user");
                    if (elementUser != null) {
                        JsonElement elementUuid = elementUser.getAsJsonObject().get("uuid");
                        if (elementUuid != null) {
                            saveUuid(elementUuid.getAsString());
                        }
                    }

                    // ptid is overwritten on every reply. A reply without it clears ptid, which
                    // makes requestPtaskl skip the network.
                    JsonElement elementPtid = result.get("ptid");
                    if (elementPtid != null) {
                        SdkCore.ptid = elementPtid.getAsString();
                    } else {
                        SdkCore.ptid = null;
                    }
                }
                // The callback gets null on failure and runs on this background thread.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };

        (new Thread(r)).start();
    }

    /**
     * Without a ptid from an earlier reply, the callback is answered with null at once on the
     * caller's thread, and no request is sent.
     */
    public static void requestPtaskl(ResultCallback callback){
        if (SdkCore.ptid == null){
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }
        sendRequest(callback, "ptaskl");
    }

    /**
     * commit writes synchronously; here it runs on the request thread.
     */
    public static void saveUuid(String uuid){
        SdkCore.uuid = uuid;
        SharedPreferences.Editor editor = activity.getSharedPreferences("com.cnwr", Context.MODE_PRIVATE).edit();
        editor.putString("kkkkkkk_uuid", uuid);
        editor.commit();
    }

}
