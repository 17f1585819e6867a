/*
 * Wraps one SharedPreferences file with two styles of access. Fixed per-key getters and setters
 * cover app state, tokens and flags. Generic putValue, getX and removeValue methods take keys
 * supplied by the caller. Objects are stored as JSON through a Gson that has custom Date adapters
 * and is built on every call, so each setter's builder must match its getter's. Fixed setters
 * write with a blocking commit(), while putValue, removeValue and both clear methods go through
 * EditorCompat, which prefers apply(). Strings read back as empty rather than null, and each
 * boolean flag has its own default.
 */
package com.prinotra.alphanote.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.Result;
import com.prinotra.alphanote.base.AlphaNoteApplication;
import com.prinotra.alphanote.base.Constants;
import com.prinotra.alphanote.net.DateAdapters.DateDeserializer;
import com.prinotra.alphanote.net.DateAdapters.DateSerializer;
import com.prinotra.alphanote.entity.Community;
import com.prinotra.alphanote.entity.TransmitFileItems;
import com.prinotra.alphanote.entity.UploadToBoxEntity;
import com.prinotra.alphanote.entity.UserInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Date;

/**
 * All methods are static, and the only state is EditorCompat's cached method. Every call looks up
 * the preferences file again through the given Context.
 */
public class PreferenceHelper {
    /**
     * Names the same preferences file used by the fixed getters and setters, so both sets of
     * methods share one store.
     */
    public static final String PREFS_NAME = Constants.sharedPreferenceName;

    /**
     * Reads back the object saved by setUploadToBoxEntity and returns null until one has been
     * written.
     */
    public static UploadToBoxEntity getUploadToBoxEntity(Context context) {
        // The empty-string default is what lets the isEmpty test below catch an entry that was
        // never written.
        String uploadToBoxEntity = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getString(Constants.uploadToBoxEntityKey, "");
        // A missing entry and an empty stored string both yield null; callers must handle a null
        // result. A non-empty string that is not valid JSON makes fromJson throw.
        if (StringUtil.isEmpty(uploadToBoxEntity)) {
            return null;
        } else {
            // Dates go through DateSerializer and DateDeserializer, and the LONG date style is
            // also set, so stored JSON must be read back with the same configuration. A new Gson
            // is built on every call.
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                    registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                    registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
            // Fields absent from the stored JSON keep their Java defaults in the returned object.
            UploadToBoxEntity o = gson.fromJson(uploadToBoxEntity, UploadToBoxEntity.class);
            return o;
        }
    }

    /**
     * Counterpart of setUserInfo. The JSON stored under userInfoKey is parsed with the same Date
     * adapters.
     */
    public static UserInfo getUserInfo(Context context) {
        String value = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getString(Constants.userInfoKey, "");
        // Returns null when no user info has been stored, for example after clearAll or clearAll2.
        if (StringUtil.isEmpty(value)) {
            return null;
        } else {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                    registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                    registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
            // Gson ignores JSON fields that have no matching field in UserInfo.
            return gson.fromJson(value, UserInfo.class);
        }
    }

    /**
     * Writes the same key that setDocumentToken writes and that getDocumentToken reads.
     */
    public static void saveDocumentToken(String documentToken) {
        // Uses the application context, so this can be called without an Activity. It requires
        // AlphaNoteApplication.appContext to be set already.
        setDocumentToken(AlphaNoteApplication.appContext, documentToken);
    }

    /**
     * Stored under baiduOrcTokenKey, the key getBaiduOcrToken reads. The time kept by
     * setBaiduOcrTokenFailureTime lives under a separate key.
     */
    public static void setBaiduOcrToken(Context context, String token) {
        putString(context, token, Constants.baiduOrcTokenKey);
    }

    public static void setLoginNoteFirst(Context context, boolean enabled) {//是否第一次登录云笔记
        // commit() blocks until the value reaches disk, so avoid calling this on the main thread
        // in tight loops.
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isLoginNoteFirstKey, enabled);
        editor.commit();
    }

    /**
     * The id stays in place until it is overwritten or one of the clear methods empties the file.
     */
    public static void setDeviceUuid(Context context, String deviceUuid) {
        putString(context, deviceUuid, Constants.deviceUuidKey);
    }

    /**
     * Also the shared target of saveDocumentToken, which passes the application context.
     */
    public static void setDocumentToken(Context context, String documentToken) {
        putString(context, documentToken, Constants.documentTokenKey);
    }

    /**
     * The version code is kept as a string. setCurrentVersionCode writes it, and an empty string
     * means none was stored.
     */
    public static String getCurrentVersionCode(Context context) {
        return readString(context, Constants.currentVersionCodeKey);
    }

    public static String getDeviceUuid(Context context) {
        return readString(context, Constants.deviceUuidKey);
    }

    /**
     * Empty until setDocumentToken or saveDocumentToken has run, and empty again after clearAll or
     * clearAll2.
     */
    public static String getDocumentToken(Context context) {
        return readString(context, Constants.documentTokenKey);
    }

    /**
     * The list arrives already serialized as one string. It is stored verbatim, with no parsing
     * and no merging with the previous value.
     */
    public static void setQuickMarkErrorList(Context context, String errorList) {
        putString(context, errorList, Constants.quickMarkErrorListKey);
    }

    /**
     * Stores the string as given under communityPosKey, replacing the previous value.
     */
    public static void setCommunityPos(Context context, String communityPos) {
        putString(context, communityPos, Constants.communityPosKey);
    }

    /**
     * The default is true, so a fresh install and a cleared file both report a first login until
     * setLoginNoteFirst stores false.
     */
    public static boolean isLoginNoteFirst(Context context) {
        // Defaults to true when the flag was never written.
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isLoginNoteFirstKey, true);
    }

    /**
     * Stores only the access token. The refresh token is kept separately through
     * setUserInfoRefreshToken, so updating one leaves the other as it was.
     */
    public static void setUserInfoToken(Context context, String token) {
        putString(context, token, Constants.userInfoTokenKey);
    }

    /**
     * Defaults to true, so the guide keeps showing until setNeedShowScanFolderListGuide stores
     * false.
     */
    public static boolean isNeedShowScanFolderListGuide(Context context) {
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isNeedShowScanFolderListGuideKey, true);
    }

    /**
     * Defaults to true until setNeedShowScanImageGuide writes a value.
     */
    public static boolean isNeedShowScanImageGuide(Context context) {
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isNeedShowScanImageGuideKey, true);
    }

    /**
     * Defaults to true when never written; setReadComment changes it.
     */
    public static boolean isReadComment(Context context) {
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isReadCommentKey, true);
    }

    /**
     * Defaults to true when never written; setReadNewArticleCull changes it.
     */
    public static boolean isReadNewArticleCull(Context context) {
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isReadNewArticleCullKey, true);
    }

    public static boolean isVersionUpdateNeedLogout(Context context) {
        // Defaults to false when the flag was never written, unlike most flags here.
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isVersionUpdateNeedLogoutKey, false);
    }

    /**
     * Counterpart of setCommunity, reading noteShareToCommunityDetailKey.
     */
    public static Community getCommunity(Context context) {
        String value = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getString(Constants.noteShareToCommunityDetailKey, "");
        // Same contract as getUserInfo: an empty or absent entry gives null, and malformed JSON
        // throws.
        if (StringUtil.isEmpty(value)) {
            return null;
        } else {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                    registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                    registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
            Community item = gson.fromJson(value, Community.class);
            return item;
        }
    }

    /**
     * Returns an empty string until setMyInviteCode has stored a code.
     */
    public static String getMyInviteCode(Context context) {
        return readString(context, Constants.myInviteCodeKey);
    }

    /**
     * Written by setNotUpdateVersionName; empty when never written.
     */
    public static String getNotUpdateVersionName(Context context) {
        return readString(context, Constants.notUpdateVersionNameKey);
    }

    public static String getNoteAudioTranslate(Context context) {
        return readString(context, Constants.noteAudioTranslateKey);
    }

    /**
     * Returns the text exactly as setQuickMarkErrorList stored it. Splitting it back into items is
     * left to the caller.
     */
    public static String getQuickMarkErrorList(Context context) {
        return readString(context, Constants.quickMarkErrorListKey);
    }

    /**
     * Returns the text as setCommunityPos stored it. Any conversion to a number is left to the
     * caller, and an empty result must be handled before parsing.
     */
    public static String getCommunityPos(Context context) {
        return readString(context, Constants.communityPosKey);
    }

    /**
     * Read independently of getUserInfoToken, so either may be empty while the other is set.
     */
    public static String getUserInfoRefreshToken(Context context) {
        return readString(context, Constants.userInfoRefreshTokenKey);
    }

    /**
     * Returns "" rather than null when no token has been saved, so test it with StringUtil.isEmpty
     * before use.
     */
    public static String getUserInfoToken(Context context) {
        return readString(context, Constants.userInfoTokenKey);
    }

    /**
     * Each call builds its own Gson and a fresh object. Changes to the returned value are not
     * saved until it is passed to setTransmitFileItems.
     */
    public static TransmitFileItems getTransmitFileItems(Context context) {
        String value = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getString(Constants.transmitFileItemsKey, "");
        // Same contract as getUserInfo: an empty or absent entry gives null, and malformed JSON
        // throws.
        if (StringUtil.isEmpty(value)) {
            return null;
        } else {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                    registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                    registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
            TransmitFileItems transmitFileItems = gson.fromJson(value, TransmitFileItems.class);
            return transmitFileItems;
        }
    }

    /**
     * Writes with a blocking commit like the other boolean setters. isEnterAtril reads the flag
     * back with a default of true.
     */
    public static void setEnterAtril(Context context, boolean enabled) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isEnterAtrilKey, enabled);
        editor.commit();
    }

    /**
     * Paired with isDownloadingNewVersion, which reads false when the flag was never written.
     */
    public static void setDownloadingNewVersion(Context context, boolean enabled) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isDownloadingNewVersionKey, enabled);
        editor.commit();
    }

    /**
     * Only the token text is kept here. Whether it is still usable must be judged against
     * getBaiduOcrTokenFailureTime, which is stored under its own key.
     */
    public static String getBaiduOcrToken(Context context) {
        return readString(context, Constants.baiduOrcTokenKey);
    }

    public static Long getBaiduOcrTokenFailureTime(Context context) {
        // Defaults to 0 when nothing has been stored. The primitive result of getLong is boxed,
        // so this getter never returns null.
        return getLong(context, Constants.baiduOrcTokenFailureTimeKey, 0L);
    }

    /**
     * Any earlier code is replaced. Passing null removes the entry, after which getMyInviteCode
     * returns an empty string.
     */
    public static void setMyInviteCode(Context context, String inviteCode) {
        putString(context, inviteCode, Constants.myInviteCodeKey);
    }

    /**
     * Stored under isReadCommentKey. isReadComment reads it back with a default of true.
     */
    public static void setReadComment(Context context, boolean isReadComment) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isReadCommentKey, isReadComment);
        editor.commit();
    }

    /**
     * A null argument removes the entry, so getNoteAudioTranslate returns an empty string
     * afterwards.
     */
    public static void setNoteAudioTranslate(Context context, String noteAudioTranslate) {
        putString(context, noteAudioTranslate, Constants.noteAudioTranslateKey);
    }

    /**
     * Gson fills the fields by reflection from the JSON saved by setQuickMarkResultFromGallery.
     */
    public static Result getQuickMarkResultFromGallery(Context context) {
        String value = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getString(Constants.quickMarkResultFromGallery, "");
        // Same contract as getUserInfo: an empty or absent entry gives null, and malformed JSON
        // throws.
        if (StringUtil.isEmpty(value)) {
            return null;
        } else {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                    registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                    registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
            Result item = gson.fromJson(value, Result.class);
            return item;
        }
    }

    public static boolean isDownloadingNewVersion(Context context) {
        // Defaults to false when the flag was never written.
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isDownloadingNewVersionKey, false);
    }

    /**
     * Defaults to true, so the first-use state holds until setFirstUseAudioTranslate stores false.
     */
    public static boolean isFirstUseAudioTranslate(Context context) {
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.firstUseAudioTranslateKey, true);
    }

    /**
     * Writes firstUseAudioTranslateKey with a blocking commit. isFirstUseAudioTranslate reads true
     * until this stores false.
     */
    public static void setFirstUseAudioTranslate(Context context, boolean isFirstUse) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.firstUseAudioTranslateKey, isFirstUse);
        editor.commit();
    }

    /**
     * Once false is stored, the folder-list guide stays hidden on later reads. Clearing the file
     * brings back the default true.
     */
    public static void setNeedShowScanFolderListGuide(Context context, boolean isNeedShow) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isNeedShowScanFolderListGuideKey, isNeedShow);
        editor.commit();
    }

    /**
     * Once false is stored, isNeedShowScanImageGuide keeps returning false until a clear restores
     * the default true.
     */
    public static void setNeedShowScanImageGuide(Context context, boolean isNeedShow) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isNeedShowScanImageGuideKey, isNeedShow);
        editor.commit();
    }

    /**
     * isReadNewArticleCull reads the flag back, defaulting to true when it is absent.
     */
    public static void setReadNewArticleCull(Context context, boolean isRead) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isReadNewArticleCullKey, isRead);
        editor.commit();
    }

    public static void setUserInfoRefreshToken(Context context, String refreshToken) {
        putString(context, refreshToken, Constants.userInfoRefreshTokenKey);
    }

    /**
     * Returns an empty string, never null, when the key is absent, so callers test for emptiness
     * rather than for null.
     */
    @NonNull
    private static String readString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE);
        // A key that holds a non-string value makes getString throw ClassCastException instead of
        // returning the default.
        return sharedPreferences.getString(key, "");
    }

    public static boolean isEnterAtril(Context context) {
        // Defaults to true when the flag was never written.
        return context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).getBoolean(Constants.isEnterAtrilKey, true);
    }

    /**
     * The argument order is value then key, the reverse of putValue. A swapped call still
     * compiles, so check the order at each call site. The write uses a blocking commit().
     */
    private static void putString(Context context, String value, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        // Under SharedPreferences rules, a null value removes the key, so a later readString
        // returns the empty default.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Overwrites the previous name. getNotUpdateVersionName returns it as stored.
     */
    public static void setNotUpdateVersionName(Context context, String versionName) {
        putString(context, versionName, Constants.notUpdateVersionNameKey);
    }

    /**
     * The code is passed and stored as text, not as an int. Read it with getCurrentVersionCode;
     * getInt on this key throws ClassCastException.
     */
    public static void setCurrentVersionCode(Context context, String currentVersion) {
        putString(context, currentVersion, Constants.currentVersionCodeKey);
    }

    /**
     * Removes every entry in this preferences file, including stored user info and all flags.
     * Afterwards each boolean getter returns its own default.
     */
    public static void clearAll2(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.clear();
        // Unlike most fixed setters, this goes through EditorCompat. The clear may reach disk
        // after the method returns, but in-memory reads already see the empty file.
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * Uses a blocking commit. isVersionUpdateNeedLogout reads the flag back with a default of
     * false.
     */
    public static void setVersionUpdateNeedLogout(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Constants.isVersionUpdateNeedLogoutKey, value);
        editor.commit();
    }

    public static void setUploadToBoxEntity(Context context, UploadToBoxEntity value) {
        // The builder must stay identical to the one in getUploadToBoxEntity, or saved dates may
        // not parse back. Passing null stores the JSON text "null", which the getter does not
        // treat as empty.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
        SharedPreferences.Editor edit = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        // toJson writes the whole object graph. Fields left null are omitted, because
        // serializeNulls is not enabled on this builder.
        edit.putString(Constants.uploadToBoxEntityKey, gson.toJson(value));
        // commit() runs on the calling thread, so the JSON is on disk before this method returns.
        edit.commit();
    }

    public static void setTransmitFileItems(Context context, TransmitFileItems transmitFileItems) {
        // Must mirror the Gson setup in getTransmitFileItems so that a saved value can be read
        // back.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
        SharedPreferences.Editor edit = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        // Replaces the whole stored object in one string; there is no per-item update.
        edit.putString(Constants.transmitFileItemsKey, gson.toJson(transmitFileItems));
        edit.commit();
    }

    public static void setUserInfo(Context context, UserInfo userInfo) {
        // Must mirror the Gson setup in getUserInfo so that a saved value can be read back.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();

        SharedPreferences.Editor edit = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        // Passing null stores the text null, which getUserInfo parses back to a null result.
        edit.putString(Constants.userInfoKey, gson.toJson(userInfo));
        edit.commit();
    }

    public static void setCommunity(Context context, Community item) {
        // Must mirror the Gson setup in getCommunity so that a saved value can be read back.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
        SharedPreferences.Editor edit = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        edit.putString(Constants.noteShareToCommunityDetailKey, gson.toJson(item));
        edit.commit();
    }

    public static void setQuickMarkResultFromGallery(Context context, Result result) {
        // Must mirror the Gson setup in getQuickMarkResultFromGallery so that a saved value can be read back.
        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().
                registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG).
                registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG).create();
        SharedPreferences.Editor edit = context.getSharedPreferences(Constants.sharedPreferenceName, Context.MODE_PRIVATE).edit();
        edit.putString(Constants.quickMarkResultFromGallery, gson.toJson(result));
        edit.commit();
    }

    public static void setBaiduOcrTokenFailureTime(Context context, Long value) {
        // A null value is skipped inside putValue. Otherwise the value is stored as a long, which
        // matches the getLong read in getBaiduOcrTokenFailureTime.
        putValue(context, Constants.baiduOrcTokenFailureTimeKey, value);
    }

    /**
     * 将提交的数据存入SharedPreferences中
     */
    @SuppressLint("CommitPrefEdits")
    public static void putValue(Context ctx, String key, Object object) {
        // A null value is ignored; the existing entry stays as it was rather than being removed.
        // Use removeValue to delete a key.
        if (object == null) {
            return;
        }

        // Uses PREFS_NAME, the same file the fixed accessors use. A caller key equal to one of the
        // Constants keys overwrites that entry.
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Order matters only for readability; each boxed type maps to its typed putter. Types not
        // listed here, such as Double or Short, fall to the last branch and are stored as their
        // toString() text. They must then be read back with getString, not with a numeric getter.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            // Example: putValue(ctx, k, 5) boxes 5 to Integer and lands here, so the value must be
            // read with getInt; getLong on it throws.
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            // Long is tested after Integer. A value boxed as Integer, such as 5, is stored with
            // putInt even when a long was meant; pass 5L to get putLong.
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // Unlike the fixed setters above, which use commit(), this path prefers the asynchronous
        // apply().
        EditorCompat.applyOrCommit(editor);
    }


    /**
     * 获取值, （若无，返回value给定的值）
     */
    public static String getString(Context context, String key, String value) {
        // The given value is returned only when the key is absent. A key stored under another type
        // makes SharedPreferences throw ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, value);
    }

    /**
     * Example: after putValue(ctx, k, 3), getInt(ctx, k, 0) returns 3; for an absent k it returns
     * 0.
     */
    public static int getInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent. Reading a key stored under a
        // different type throws ClassCastException.
        return sp.getInt(key, value);
    }

    /**
     * Example: after putValue(ctx, k, 7), getLong(ctx, k, 0L) throws ClassCastException, because 7
     * was boxed as Integer and stored with putInt.
     */
    public static long getLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent. Reading a key stored under a
        // different type throws ClassCastException.
        return sp.getLong(key, value);
    }

    /**
     * Only a value stored as a Float reads back here. A Double passed to putValue was stored as
     * text and must be read with getString.
     */
    public static float getFloat(Context context, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent. Reading a key stored under a
        // different type throws ClassCastException.
        return sp.getFloat(key, value);
    }

    /**
     * Pairs with putValue given a Boolean. It also reads the fixed flags when passed their key
     * constants, but with the caller's default rather than theirs.
     */
    public static boolean getBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The default is returned only when the key is absent. Reading a key stored under a
        // different type throws ClassCastException.
        return sp.getBoolean(key, value);
    }

    /**
     * 根据key删除存储数据
     */
    @SuppressLint("CommitPrefEdits")
    public static void removeValue(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is not present has no effect.
        editor.remove(key);
        // Goes through EditorCompat like putValue, so the removal applies in memory at once.
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 清除SharedPreferences中所有数据
     */
    @SuppressLint("CommitPrefEdits")
    public static void clearAll(Context ctx) {
        // Same effect as clearAll2: the whole file is emptied, not just the entries this class
        // writes.
        SharedPreferences sp = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        EditorCompat.applyOrCommit(editor);
    }

    /**
     * 版本兼容
     */
    private static class EditorCompat {
        /**
         * Looked up once, when the nested class is first used. A null result means apply() is not
         * available, so every write in this class falls back to commit().
         */
        private static final Method applyMethod = loadApplyMethod();

        /**
         * Looking the method up by reflection keeps this class loadable where Editor has no
         * apply(). NoSuchMethodException is swallowed, so a null result signals the fallback.
         */
        private static Method loadApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            // Also reached when getMethod fails, because the empty catch above falls through to
            // here.
            return null;
        }

        /**
         * Tries apply() first, which updates memory at once and writes to disk in the background.
         * Any failure while calling it falls through to a blocking commit(), so the edit is never
         * silently dropped.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // invoke passes no arguments because apply() takes none. Exceptions thrown
                    // inside apply() surface as InvocationTargetException.
                    applyMethod.invoke(editor);
                    // Returning here stops commit() below from running as well, so the same edit
                    // is never written twice.
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply() is unavailable or its reflective call failed; commit() writes
            // synchronously on the calling thread.
            editor.commit();
        }
    }
}
