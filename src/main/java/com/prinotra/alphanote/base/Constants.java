/*
 * Gathers the app's fixed values: server URLs built from one base, OCR keys, broadcast actions,
 * list and text limits, file and folder names, and key strings. Every value is set once when the
 * class is first loaded. The URLs, format strings and suffixes are combined with ids or sizes by
 * the code that uses them.
 */
package com.prinotra.alphanote.base;

import android.os.Environment;

/**
 * App-wide constants. Every server address is the setting alphanote.server (a system property,
 * http://localhost:8080 by default) plus its own path. Keys and app ids are placeholders.
 */
public class Constants {

	/**
	 * Read once when the class initialises, so setting the property after Constants is first used
	 * changes none of the URLs below.
	 */
	private static final String server = System.getProperty("alphanote.server", "http://localhost:8080");

	/**
	 * With the default server this ends in /box/. Each base ends with a slash, so a relative path
	 * such as communityPath can be appended without adding one.
	 */
	public static final String boxBaseUrl = server + "/box/";
	public static final String ilawBaseUrl = server + "/ilaw/";
	public static final String baiduApiUrl = server + "/baidu/";
	public static final String noteBaseUrl = server + "/note/";
	public static final String siteBaseUrl = server + "/site/";
	public static final String bucketName = "alphanote";
	/**
	 * Built from bucketName, so renaming the bucket also moves this path: server, then
	 * /oss/alphanote/.
	 */
	public static final String alphanoteOssBaseUrl = server + "/oss/" + bucketName + "/";
	public static final String noteResBaseUrl = server + "/res/";
	/**
	 * The endpoint is the bare server, with no path and no trailing slash.
	 */
	public static final String ossEndpoint = server;
	/**
	 * These two are aliases of the OSS and resource bases, so any change to those moves them too.
	 */
	public static final String AUDIO_URL_SOURCE_HOST = alphanoteOssBaseUrl;
	public static final String AUDIO_URL_TARGET_HOST = noteResBaseUrl;
	public static final String apkDownloadUrl = server + "/download/alphanote.apk";
	/**
	 * Format strings with one %s: String.format(bestLawyerPageFormat, 42) gives h5/article/42.
	 * They have no leading slash, so they fit after a base URL.
	 */
	public static final String bestLawyerPageFormat = "h5/article/%s";
	public static final String voiceNoteH5PathFormat = "h5/voicenote/%s";
	public static final String noteTemplateApiPath = "h5/template";
	/**
	 * Formatted with a width of 300 this gives a query string ending in resize,w_300. It begins
	 * with ?, so it goes at the end of a URL that has no query of its own.
	 */
	public static final String resizeImageSuffix = "?x-oss-process=image/resize,w_%s";
	public static final String communityPath = "android/community/";

	// Placeholders: Bugly app id, WeChat app id, OCR access key and secret key
	public static final String apiId = "";
	public static final String wechatAppId = "";
	/**
	 * PdfViewActivity.recognizeFile passes apiSecret and then apiSecretBackup to the OCR token
	 * request as its key pair, so the two must not be swapped.
	 */
	public static final String apiSecret = "placeholder-ocr-api-key";
	public static final String apiSecretBackup = "placeholder-ocr-secret-key";

	public static final String actionAtri = "com.alphanote.atri";
	// Signature permission that senders of the app's own broadcasts hold, for receivers before Android 13
	public static final String appBroadcastPermission = "com.prinotra.alphanote.permission.APP_BROADCAST";
	public static final String actionDraft = "com.alphanote.article.draft";
	public static final String communityPackage = "com.alphanote.community.moment.new";
	public static final String communityQuestionPackage = "com.alphanote.community.question.new";
	public static final String actionClear = "clear";
	public static final String actionSetDraft = "setDraft";
	public static final String actionRefresh = "refresh";
	public static final String actionDraftDeleted = "draftDeleted";

	/**
	 * The distinct values 0 and 1 keep the two list modes apart.
	 */
	public static final int listModeDefault = 0;
	public static final int listModeGrid = 1;
	public static final int imageQuality = 2;
	public static final int maxRetryCount = 20;
	public static final int maxCommentLength = 500;
	public static final int maxTextLength = 2000;
	public static final int maxSyncThreads = 3;
	public static final int maxDescriptionLength = 100;
	/**
	 * Anchored at both ends and needing at least one character: abc123 matches, while a-b or a
	 * string with a space does not.
	 */
	public static final String alphanumericPattern = "^[a-zA-Z0-9]+$";

	public static final String documentType = "document";
	public static final String excelType = "excel";
	public static final String documentSuffix = ".doc";
	public static final String excelSuffix = ".xls";
	public static final String jpgExt = "jpg";
	public static final String xlsExt = "xls";
	public static final String EXPORT_SUFFIX = "xls";
	public static final String maxNameLength = ".doodle";
	public static final String dirConfigKey = ".dirConfig";
	public static final String boxDirConfigKey = ".boxDirConfig";
	public static final String scanDir = "scan";
	public static final String scanDoneDir = "scanDone";
	public static final String scanSyncDir = "scanSync";
	public static final String scanTempDir = "scanTemp";
	public static final String pickUpDir = "pickUp";
	public static final String tempDir = "temp";
	/**
	 * Resolved once at class load from the external storage root, so it stays the same path even
	 * if storage changes later.
	 */
	public static final String ALPHANOTE_PICS = Environment.getExternalStorageDirectory().getPath() + "/alphaNote/pics";

	public static final String sharedPreferenceName = "alphaNote";
	public static final String userInfoKey = "userInfo";
	public static final String userInfoTokenKey = "userInfoToken";
	public static final String userInfoRefreshTokenKey = "userInfoRefreshToken";
	public static final String deviceUuidKey = "deviceUuid";
	public static final String documentTokenKey = "documentToken";
	public static final String documentAccountKey = "documentAccount";
	public static final String currentVersionCodeKey = "currentVersionCode";
	public static final String notUpdateVersionNameKey = "notUpdateVersionName";
	public static final String isVersionUpdateNeedLogoutKey = "isVersionUpdateNeedLogout";
	public static final String isDownloadingNewVersionKey = "isDownloadingNewVersion";
	public static final String baiduOrcTokenKey = "baiduOrcToken";
	public static final String baiduOrcTokenFailureTimeKey = "baiduOrcTokenFailureTime";
	public static final String communityPosKey = "communityPos";
	public static final String myInviteCodeKey = "myInviteCode";
	public static final String noteAudioTranslateKey = "noteAudioTranslate";
	/**
	 * Holds the same string as noteAudioTranslateKey, so the two names can be used
	 * interchangeably.
	 */
	public static final String EXTRA_AUDIO_ID = noteAudioTranslateKey;
	public static final String firstUseAudioTranslateKey = "firstUseAudioTranslate";
	public static final String quickMarkErrorListKey = "quickMarkErrorList";
	public static final String quickMarkResultFromGallery = "quickMarkResultFromGallery";
	public static final String isEnterAtrilKey = "isEnterAtril";
	public static final String isLoginNoteFirstKey = "isLoginNoteFirst";
	public static final String isNeedShowScanFolderListGuideKey = "isNeedShowScanFolderListGuide";
	public static final String isNeedShowScanImageGuideKey = "isNeedShowScanImageGuide";
	public static final String isReadCommentKey = "isReadComment";
	public static final String isReadNewArticleCullKey = "isReadNewArticleCull";
	public static final String noteShareToCommunityDetailKey = "noteShareToCommunityDetail";
	public static final String transmitFileItemsKey = "transmitFileItems";
	public static final String uploadToBoxEntityKey = "uploadToBoxEntity";
	public static final String secretNewMomentKey = "secretNewMoment";
	public static final String secretNewQuestionKey = "secretNewQuestion";
}
