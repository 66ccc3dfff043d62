/*
 * Keeps the app's local state: plain and encrypted preference values through PrefsStore, ad and
 * channel JSON files, and collection lists with a bundled asset fallback. Encrypted entries use
 * CipherUtil with the device-bound key from getSecretKey, so saveAll and the decrypting getters
 * must share that key. Several getters fill an empty value from device info or the build
 * environment and write it back, so later reads come from the cache. Login state is split across
 * user fields, a hashed sign, a token and a session id. logout clears that state only after the
 * server answers, then notifies the rest of the app through a broadcast and events.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.google.gson.JsonSyntaxException;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.model.user.CollectEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.model.user.UserLabelEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 本地存储
 */
@Instrumented
public class AppPrefs {

    /**
     * Salt placed in front of the user id before hashing in saveSign.
     */
    private static final String SIGN = "qjzxtt";

    private static final String KEY_HOT_SEARCH = "keyHotSearch";

    private static final String KEY_HISTORY_SEARCH = "keySearchHistory";

    private static final String FILE_ADS = "ad_entity.json";

    private static final String FILE_CHANNELS = "channel_list.json";

    private static final String KEY_SIGN = "sign";

    private static final String KEY_MOBILE = "mobile";

    private static final String KEY_RECOMMEND_STATUS = "recommendSwitchStatus";

    private static final String KEY_CID = "cid";

    private static final String KEY_SCREEN_WIDTH = "screen_width";

    private static final String KEY_SCREEN_HEIGHT = "screen_height";

    private static final String KEY_SESSION = "session_id";

    private static final String KEY_USER_ID = "id";

    public static final String KEY_MOBILE_STATUS = "mobile_status";

    public static final String KEY_ABSOLUTE_FACE_IMAGE_URL = "absolute_face_image_url";

    private static final String KEY_IMEI = "imei";

    private static final String KEY_CHANNEL = "channel";

    public static final String KEY_OAID = "device_oaid";

    public static final String KEY_NO_SUPPORT_OAID = "nonsupport";

    public static final String KEY_COLLECTION = "CollectEntity";

    public static final String KEY_CLOSE_TIME = "close_push_date_time";

    public static final String KEY_AD_INFO = "ad_info";

    public static final String KEY_AGREE_PRIVACY_POLICY = "agree_privacy_policy";

    public static final String CITY_NAME = "CITY_NAME";

    public static final String CITY_PINYIN = "CITY_PINYIN";

    public static final String KEY_DAILY_TIME_STAMP = "daily_time_stamp";

    public static final String KEY_DAILY_OPEN_APP = "daily_open_app";

    public static final String KEY_OPENED_NOTIFY = "has_opened_notify";

    public static final String KEY_NIKE_NAME = "nike_name";

    public static final String KEY_IDENTITY = "identity";

    public static final String KEY_HAS_BROWSED = "has_browse";

    public static final String KEY_HAS_RECEIVED = "has_received";

    public static final String KEY_USER_PREFERENCE = "user_preference";

    /**
     * Written by saveUser with the mobile number as its value, and read back by loadUser.
     */
    private static final String KEY_LOGIN_NAME = "login_name";

    /**
     * Reads with an empty default and decrypts with getSecretKey, so it only yields plaintext for
     * values written through saveAll or the same cipher and key.
     */
    public static String getDecryptedPref(String key) {
        String encryptedStr = PrefsStore.getString(key, "");
        return CipherUtil.decrypt(encryptedStr, getSecretKey());
    }

    public static boolean getBooleanPref(String key) {
        return PrefsStore.getBoolean(key, false);
    }

    public static void setBooleanPref(String key, boolean value) {
        PrefsStore.putBoolean(key, value);
    }

    /**
     * Joins segments with "/": osName, a fixed app tag, the secret key if non-empty, screen
     * height*width in pixels, the app id if non-empty, the device id if non-empty, then fixed tags
     * and the cached channel. For example, on a 1920 by 1080 screen with no key, app id or device
     * id, the size segment reads 1920*1080 and directly follows the app tag.
     */
    public static StringBuilder buildUserAgent(String osName) {
        StringBuilder sb = new StringBuilder(osName);
        sb.append("/")
                .append("JAC-ZXTTAPP");
        if (!TextUtils.isEmpty(getSecretKey())) {
            sb.append("/")
                    .append(getSecretKey());
        }
        sb.append("/")
                .append(MyApp.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels)
                .append("*")
                .append(MyApp.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels);
        if (!TextUtils.isEmpty(AppIdUtil.getAppId(MyApp.getInstance().getApplicationContext()))) {
            sb.append("/")
                    .append(AppIdUtil.getAppId(MyApp.getInstance().getApplicationContext()));
        }
        if (!TextUtils.isEmpty(getDeviceId())) {
            sb.append("/")
                    .append(getDeviceId());
        }
        sb.append("/")
                .append("QEEKAAPP")
                .append("/")
                .append("1.2.7")
                .append("/")
                .append(getChannel(true))
                .append("/")
                .append("VersionMark1.2.7");
        return sb;
    }


    /**
     * Uses the cached value unless it is empty or holds the marker text checked here. In that case
     * it asks DeviceInfo2 again and caches whatever comes back, so later calls skip the device
     * lookup.
     */
    public static String getImei() {
        String imei = PrefsStore.getString(KEY_IMEI, "");
        if (TextUtils.isEmpty(imei) || imei.contains("设备号")) {
            imei = DeviceInfo2.getImei(MyApp.getAppContext());
            PrefsStore.putString(KEY_IMEI, imei);
        }
        return imei;
    }

    public static void saveHotSearchKeys(String list) {
        PrefsStore.putString(KEY_HOT_SEARCH, list);
    }

    public static String getHotSearchKeys() {
        return PrefsStore.getString(KEY_HOT_SEARCH);
    }

    public static void saveKeySearchHistory(String list) {
        PrefsStore.putString(KEY_HISTORY_SEARCH, list);
    }

    public static String getKeySearchHistory() {
        return PrefsStore.getString(KEY_HISTORY_SEARCH);
    }

    public static boolean isOverseas() {
        return false;
    }

    public static boolean isDebugMode() {
        return false;
    }

    /***
     * Token
     ***/
    public static synchronized void saveToken(String token) {
        // The token goes to ComponentInit rather than PrefsStore, so getSign and getSessionId are
        // not changed by this call.
        ComponentInit.getInstance().setToken(token);
    }

    /**
     * An empty or null id stores an empty sign, which is how logout clears it. Any other id stores
     * the hash of the salt followed by the id, so the same id always gives the same sign.
     */
    public static synchronized void saveSign(String id) {
        if (TextUtils.isEmpty(id)) {
            PrefsStore.putString(KEY_SIGN, "");
        } else {
            PrefsStore.putString(KEY_SIGN, HashUtil.hash(SIGN + id));
        }
    }

    public static synchronized String getSign() {
        return PrefsStore.getString(KEY_SIGN, "");
    }

    /***
     * 用户登录相关信息
     ****/

    public static void saveAll(HashMap<String, String> values) {
        // Null values are skipped, which leaves any value already stored under that key in place.
        // Each other value is encrypted under the device key, while the key itself is stored as
        // given.
        for (Map.Entry<String, String> entry : values.entrySet()) {
            String value = entry.getValue();
            if (value != null) {
                value = CipherUtil.encrypt(value, getSecretKey());
                PrefsStore.putString(entry.getKey(), value);
            }
        }
    }

    public static void saveUserAgent(String key) {
        // Stored under the literal key "userAgent", with the given name as the first segment.
        PrefsStore.putString("userAgent", buildUserAgent(key).toString());
    }

    public static synchronized String getMobile() {
        return PrefsStore.getString(KEY_MOBILE, "");
    }

    public static synchronized void saveUser(UserEntity user) {
        // Writes seven keys in one putAll without passing them through CipherUtil, so loadUser
        // reads them back directly. The login name mirrors the mobile number, and identity is
        // stored as its String.valueOf text.
        Map<String, String> values = new HashMap<>(7);
        values.put(KEY_USER_ID, user.getId());
        values.put(KEY_MOBILE, user.getMobile());
        values.put(KEY_LOGIN_NAME, user.getMobile());
        values.put(KEY_MOBILE_STATUS, user.getMobile_status());
        values.put(KEY_ABSOLUTE_FACE_IMAGE_URL, user.getAbsolute_face_image_url());
        values.put(KEY_NIKE_NAME, user.getNike_name());
        values.put(KEY_IDENTITY, String.valueOf(user.getIdentity()));
        PrefsStore.putAll(values);
    }

    /**
     * Refreshes the sign together with the id so the two always describe the same user.
     */
    public static synchronized void saveUserId(String id) {
        PrefsStore.putString(KEY_USER_ID, id);
        saveSign(id);
    }


    public static synchronized String getSessionId() {
        return PrefsStore.getString(KEY_SESSION, "");
    }

    public static void saveAdEntity(Context context, String content) {
        FileUtil.writeFile(context, content, FILE_ADS);
    }

    /**
     * Returns null when the stored file content is empty; a parse failure is not caught here.
     */
    public static AdEntity.AdItem loadAdItem(Context context) {
        String content = FileUtil.readFile(context, FILE_ADS);
        if (!TextUtils.isEmpty(content)) {
            return new GsonHelper().fromJson(content, AdEntity.AdItem.class);
        }
        return null;
    }

    public static synchronized String getUserId() {
        return PrefsStore.getString(KEY_USER_ID, "");
    }

    public static void requestOaid(Context context) {
        // If OAID is supported and the value is non-empty, it is stored and handed to HttpConfig;
        // a supported but empty value changes nothing. An unsupported device stores the
        // "nonsupport" marker instead, so getDeviceOaid finds a non-empty value and does not
        // request again.
        OaidHelper oaidHelper = new OaidHelper((isSupported, oaid) -> {
            if (isSupported) {
                if (!TextUtils.isEmpty(oaid)) {
                    PrefsStore.putString(KEY_OAID, oaid);
                    HttpConfig.getInstance().setOaid(oaid);
                }
            } else {
                PrefsStore.putString(KEY_OAID, KEY_NO_SUPPORT_OAID);
                HttpConfig.getInstance().setOaid(KEY_NO_SUPPORT_OAID);
            }
        });
        oaidHelper.init(context);
    }

    public static String getDeviceOaid() {
        String oaid = PrefsStore.getString(KEY_OAID, "");
        // A request starts only when nothing is cached and the API level is N or higher. The value
        // returned is the one read before the request, so this call still returns the empty
        // string, and the result shows up on later calls once the callback stores it.
        if (TextUtils.isEmpty(oaid) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestOaid(MyApp.getAppContext());
        }
        return oaid;
    }

    public static String getDeviceId() {
        return DeviceInfo2.getDeviceId();
    }

    // Device-bound value, used as the key for the encrypted preferences.
    public static String getSecretKey() {
        return DeviceInfo2.getDeviceKey(MyApp.getAppContext());
    }

    /**
     * Reads the has-browsed flag with false as its default.
     */
    public static boolean hasBrowsed() {
        return PrefsStore.getBoolean(KEY_HAS_BROWSED, false);
    }

    public static void setHasBrowsed(boolean hasBrowsed) {
        PrefsStore.putBoolean(KEY_HAS_BROWSED, hasBrowsed);
    }

    public static boolean hasReceived() {
        return PrefsStore.getBoolean(KEY_HAS_RECEIVED, false);
    }

    public static void setHasOpenedNotify(boolean opened) {
        PrefsStore.putBoolean(KEY_OPENED_NOTIFY, opened);
    }

    /**
     * Read with the store's one-argument default.
     */
    public static String getCid() {
        return PrefsStore.getString(KEY_CID);
    }

    public static String getCityPinyin() {
        try {
            // An empty result, the value "other", or any exception during decryption all fall back
            // to "shanghai".
            String cityPinyin = CipherUtil.decrypt(PrefsStore.getString(CITY_PINYIN, ""), getSecretKey());
            if (TextUtils.isEmpty(cityPinyin) || cityPinyin.equals("other")) {
                return "shanghai";
            }
            return cityPinyin;
        } catch (Exception e) {
            return "shanghai";
        }
    }

    public static String getCityName() {
        try {
            // An empty result or any exception during decryption falls back to the default city
            // name.
            String city = CipherUtil.decrypt(PrefsStore.getString(CITY_NAME, ""), getSecretKey());
            if (TextUtils.isEmpty(city)) {
                return "上海";
            } else {
                return city;
            }
        } catch (Exception e) {
            return "上海";
        }
    }

    public static boolean isPrivacyAgreed() {
        return PrefsStore.getBoolean(AppPrefs.KEY_AGREE_PRIVACY_POLICY, false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        PrefsStore.putBoolean(AppPrefs.KEY_AGREE_PRIVACY_POLICY, agreed);
    }

    /**
     * The timestamp is stored as a long; getDailyTimeStamp returns 0 when none is stored.
     */
    public static void setDailyTimeStamp(long timeStamp) {
        PrefsStore.putLong(KEY_DAILY_TIME_STAMP, timeStamp);
    }

    public static long getDailyTimeStamp() {
        return PrefsStore.getLong(KEY_DAILY_TIME_STAMP, 0L);
    }

    public static void setDailyOpenApp(long timeStamp) {
        PrefsStore.putLong(KEY_DAILY_OPEN_APP, timeStamp);
    }

    public static synchronized void clearToken() {
        saveToken("");
    }

    public static void clearAdInfo() {
        PrefsStore.putString(KEY_AD_INFO, "");
    }

    public static void setClosePushTime(long timeStamp) {
        PrefsStore.putLong(KEY_CLOSE_TIME, timeStamp);
    }

    public static long getClosePushTime() {
        return PrefsStore.getLong(KEY_CLOSE_TIME, 0L);
    }

    /**
     * onFailure is empty, so a failed call leaves every local login value untouched. Any response,
     * whatever its HTTP status, runs the full clean-up below.
     */
    public static void logout(LogoutCallback callback) {
        Call<BaseEntity> logoutCall = ApiClient.getInstance().getLogoutCall();
        Callback<BaseEntity> logoutCallback = new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                // The fresh entity carries only the stored mobile number, so saveUser overwrites
                // the other user keys with the entity's default getters while the number survives.
                UserEntity user = new UserEntity();
                user.setMobile(AppPrefs.getMobile());
                AppPrefs.saveUser(user);
                AppPrefs.saveToken("");
                AppPrefs.saveSign("");
                // Resets the daily-open timestamp to zero.
                AppPrefs.setDailyOpenApp(0L);
                AppPrefs.clearToken();

                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // API 21 and above clears cookies with an empty completion callback and then
                // flushes to storage; older levels use the older call without a callback.
                if (Build.VERSION.SDK_INT >= 21) {
                    cookieManager.removeAllCookies(value -> {
                    });
                    cookieManager.flush();
                } else {

                    cookieManager.removeAllCookie();
                }

                // Sends the login action with exit=true, then posts a disabled LoginResult, a home
                // refresh and a ConfigurableFlag so listeners drop their logged-in views.
                Intent intent = new Intent("com.selsavex.zixiu.user_login");
                intent.putExtra("exit", true);
                BroadcastRegistry.getInstance(MyApp.getAppContext()).sendBroadcast(intent);
                AppEventBus eventBus = AppEventBus.getDefault();
                LoginResult loginResult = new LoginResult();
                loginResult.setEnabled(false);
                eventBus.post(loginResult);
                AppEventBus.getDefault().post(new HomeRefreshEvent());
                AppEventBus.getDefault().post(new ConfigurableFlag());
                // The callback is optional and only runs after a response, never on failure.
                if (callback != null) {
                    callback.closeActivity();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

            }
        };
        if (!(logoutCall instanceof Call)) {
            logoutCall.enqueue(logoutCallback);
        } else {
            Retrofit2Instrumentation.enqueue(logoutCall, logoutCallback);
        }
    }

    public interface LogoutCallback {
        void closeActivity();
    }

    /**
     * Reads back the keys saveUser wrote, using the store's one-argument default for each.
     */
    public static synchronized UserEntity loadUser() {
        UserEntity user = new UserEntity();
        user.setId(PrefsStore.getString(KEY_USER_ID));
        user.setMobile(PrefsStore.getString(KEY_MOBILE));
        user.setLogin_name(PrefsStore.getString(KEY_LOGIN_NAME));
        user.setMobile_status(PrefsStore.getString(KEY_MOBILE_STATUS));
        user.setAbsolute_face_image_url(PrefsStore.getString(KEY_ABSOLUTE_FACE_IMAGE_URL));
        user.setNike_name(PrefsStore.getString(KEY_NIKE_NAME));
        user.setIdentity(PrefsStore.getString(KEY_IDENTITY));
        return user;
    }

    /**
     * Screen sizes are stored as decimal strings, not ints.
     */
    public static void setScreenWidth(int width) {
        PrefsStore.putString(KEY_SCREEN_WIDTH, String.valueOf(width));
    }

    public static void setScreenHeight(int height) {
        PrefsStore.putString(KEY_SCREEN_HEIGHT, String.valueOf(height));
    }

    public static String getCachePath() {
        return FileUtil.getCachePath();
    }

    /**
     * Prefers the saved channel file and falls back to the bundled asset of the same name when
     * that file is empty. The asset result is not written back. The anonymous TypeRef subclass
     * keeps the generic type List<ChannelEntity> for the parser.
     */
    public static List<ChannelEntity> loadChannelList(Context context) {
        String content = FileUtil.readFile(context, FILE_CHANNELS);
        Type type = new TypeRef<List<ChannelEntity>>() {
        }.getType();
        List<ChannelEntity> list;
        if (!TextUtils.isEmpty(content)) {
            list = new GsonHelper().fromJson(content, type);
        } else {
            String content1 = FileUtil.readAssetFile(context, FILE_CHANNELS);
            list = new GsonHelper().fromJson(content1, type);
        }
        return list;
    }

    /**
     * Returns "1" when no status has been stored.
     */
    public static String getRecommendSwitchStatus() {
        return PrefsStore.getString(KEY_RECOMMEND_STATUS, "1");
    }

    public static void setRecommendSwitchStatus(String status) {
        PrefsStore.putString(AppPrefs.KEY_RECOMMEND_STATUS, status);
    }

    /**
     * Only the session id decides this; the token, sign and user id are not checked.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getSessionId());
    }

    /**
     * With useCache false, it always reads AppEnv and overwrites the cache. With true, it reads
     * AppEnv only when the cached value is empty, for example on first run, and stores the result.
     */
    public static String getChannel(boolean useCache) {
        String channel = null;
        if (useCache) {
            channel = PrefsStore.getString(KEY_CHANNEL, "");
        }
        if (TextUtils.isEmpty(channel)) {
            channel = AppEnv.getChannel();
            PrefsStore.putString(KEY_CHANNEL, channel);
        }
        return channel;
    }

    public static void saveCollects(String jsonList) {
        PrefsStore.putString(KEY_COLLECTION, jsonList);
    }

    /**
     * Tries the stored JSON first. When that gives no items, it reads the bundled collects.json
     * asset instead. An IOException is printed and leaves the list empty, so callers always get a
     * non-null list.
     */
    public static List<CollectEntity> loadCollects() {
        List<CollectEntity> collectEntities = new ArrayList<>(5);
        String colls = PrefsStore.getString(KEY_COLLECTION);
        if (!TextUtils.isEmpty(colls)) {
            List<CollectEntity> temp = JSON.parseArray(colls, CollectEntity.class);
            if (temp != null && temp.size() > 0) {
                collectEntities.addAll(temp);
            }
        }

        if (collectEntities.size() == 0) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(MyApp.getAppContext()
                        .getAssets().open("collects.json")));
                String line;
                StringBuilder sb = new StringBuilder();
                // Lines are joined without separators, which is enough for JSON but drops the line
                // breaks.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                List<CollectEntity> temp = JSON.parseArray(sb.toString(), CollectEntity.class);
                if (temp != null && temp.size() > 0) {
                    collectEntities.addAll(temp);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on both the success and the failure path; the reader is still null here if
                // opening the asset threw.
                IoUtil.close(bufferedReader);
            }
        }
        if (collectEntities.size() > 0) {
            AppPrefs.saveCollects(colls);
        }

        return collectEntities;
    }

    public static synchronized UserLabelEntity getUserLabel() {
        // Returns null when the stored value is empty or is not valid JSON; a syntax error is
        // printed rather than thrown.
        String streamStr = CipherUtil.decrypt(PrefsStore.getString(KEY_USER_PREFERENCE, ""), getSecretKey());
        if (!TextUtils.isEmpty(streamStr)) {
            try {
                return new GsonHelper().fromJson(streamStr, UserLabelEntity.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
