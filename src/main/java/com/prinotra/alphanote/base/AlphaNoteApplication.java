/*
 * Sets up the app process. A static block loads the OpenCV native library when the class loads.
 * onCreate then stores the context, configures push notifications, opens the Realm database,
 * registers activity lifecycle callbacks, and starts the speech, leak, block, crash-report, scan
 * and blur libraries. Process-name helpers decide what runs where: block detection runs only in
 * the main process, crash uploads come only from it, and leak watching runs outside LeakCanary's
 * analyzer process.
 */
package com.prinotra.alphanote.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.prinotra.alphanote.R;
import com.prinotra.alphanote.scansdk.ScanSDK;
import com.prinotra.alphanote.util.DensityUtil;
import com.prinotra.alphanote.util.AppLogUtil;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;
import com.wonderkiln.blurkit.BlurKit;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.opencv.android.OpenCVLoader;

import com.github.moduth.blockcanary.BlockCanary;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

public class AlphaNoteApplication extends MultiDexApplication {

	public static int logLevel = 1;

	public static boolean crashReportEnabled = true;

	public static boolean pushEnabled;

	public static int startedActivityCount = 0;

	public static Context appContext;

	public static String channelName;

	private static AlphaNoteApplication instance;

	private static RefWatcher refWatcher;

	public static AlphaNoteApplication getInstance() {

		return instance;
	}

	public static RefWatcher getRefWatcher() {

		return refWatcher;
	}

	private void initBlockCanary() {
		//在这里进行初始化blockcanary
		if (isMainProcess(this)) {
			BlockCanary.install(this, new BlockCanaryConfig()).start();
		}
	}

	private void initCrashReport() {
		Context context = getApplicationContext();
		String packageName = context.getPackageName();
		String processName = readCmdline(android.os.Process.myPid());
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
		// Uploads only from the process whose /proc name equals the package, or when the name
		// could not be read; e.g. for package com.x, process com.x uploads and com.x:remote does
		// not.
		strategy.setUploadProcess(processName == null || processName.equals(packageName));
		CrashReport.initCrashReport(context, Constants.apiId, false, strategy);
	}

	private void initRefWatcher() {
		// LeakCanary analyses heaps in its own process; the install is skipped there, so
		// refWatcher stays null in that process.
		if (!LeakCanary.isInAnalyzerProcess(this)) {
			refWatcher = LeakCanary.install(this);
		}
	}

	static {
		// Runs once when the class is loaded, before onCreate, so the native library is available
		// to everything that runs later.
		OpenCVLoader.initDebug();
		System.loadLibrary("opencv_java3");
	}

	private void initScanSdk() {
		try {
			ScanSDK.getInstance().verifyLicense(this, "YOUR_SCANSDK_LICENSE_KEY");
		} catch (Exception e) {
			// A license failure is logged and swallowed, so the rest of startup still runs.
			AppLogUtil.error("ScanSDK", 0 + "");
		}
	}

	private void registerLifecycleCallbacks() {
		registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
	}

	private void initRealm() {
		Realm.init(this);
		// Because of deleteRealmIfMigrationNeeded, a stored schema that differs from the current
		// model causes alphaNote.realm to be deleted and recreated, losing its local data, instead
		// of requiring a migration.
		RealmConfiguration realmConfig = new RealmConfiguration.Builder()
				.name("alphaNote.realm")
				.schemaVersion(2)
				.deleteRealmIfMigrationNeeded()
				.build();
		Realm.setDefaultConfiguration(realmConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = this;

		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

		// 通知设置
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
		builder.statusBarDrawable = R.mipmap.icon_48;
		builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; // 铃声、震动与指示灯
		JPushInterface.setDefaultPushNotificationBuilder(builder);

		MobclickAgent.setDebugMode(false);

		initRealm();

		// 注册app生命周期回调
		registerLifecycleCallbacks();

		// iflytek voice initialization
		SpeechUtility.createUtility(this, "appid=" + DensityUtil.getMetaData(this, "XUNFEI_APPID"));

		initRefWatcher();
		initBlockCanary();
		initCrashReport();
		initScanSdk();
		BlurKit.init(this);
	}

	/**
	 * 循环获取进程的名字
	 */
	public static final String getProcessName(Context context) {

		String processName = null;

		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

		// Searches the running processes for this pid. If none matches or the name is empty, it
		// sleeps 100 ms and retries with no retry limit; an interrupt during the sleep is printed
		// and the loop carries on.
		while (true) {

			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {

				if (info.pid == android.os.Process.myPid()) {

					processName = info.processName;

					break;
				}
			}

			if (!TextUtils.isEmpty(processName)) {

				return processName;
			}

			// 稍等后重试
			try {

				Thread.sleep(100L);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
		}
	}

	public static boolean isMainProcess(Context context) {

		if (context != null) {

			// The main process carries the package name as its process name; a null context yields
			// false.
			return context.getPackageName().equals(AlphaNoteApplication.getProcessName(context));
		} else {

			return false;
		}
	}

	/**
	 * 获取进程号对应的进程名
	 *
	 * @param pid 进程号
	 * @return 进程名
	 */
	private static String readCmdline(int pid) {
		BufferedReader cmdlineReader = null;
		try {
			cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			// cmdline holds NUL-separated arguments with no newline, so readLine returns the whole
			// content and trim strips the trailing NUL characters, which sort below space. Any
			// failure returns null, and the reader is closed in finally.
			String processName = cmdlineReader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (cmdlineReader != null) {
					cmdlineReader.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		return null;
	}
}
