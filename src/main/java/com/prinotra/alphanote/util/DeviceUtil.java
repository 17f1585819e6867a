/*
 * Builds a device identifier string for the app. getDeviceId walks a fixed list of hardware and
 * SIM sources and falls back to a random UUID kept in preferences, which getOrCreateDeviceUuid
 * creates on first use and reuses afterwards. generateUuid is separate and makes a fresh
 * hyphen-free UUID on every call without storing it.
 */
package com.prinotra.alphanote.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * 设备信息
 */

public class DeviceUtil {

    /**
     * 获取设备的唯一编号
     */
    public static String getDeviceId(Context context) {
        // Returns "a" followed by a source tag and value, trying in turn the Wi-Fi MAC, IMEI, SIM
        // serial, then a stored UUID; the first non-blank, non-placeholder one wins.
        StringBuilder deviceId = new StringBuilder();
        // Every result starts with "a", and the next tag (wifi, imei, sn or id) records which
        // source supplied the rest, e.g. "aimei" followed by the IMEI.
        deviceId.append("a");
        try {

            // wifi mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A null Wi-Fi manager or connection info throws here and goes straight to the catch
            // block, skipping the IMEI and SIM sources.
            WifiInfo info = wifi.getConnectionInfo();
            String wifiMac = info.getMacAddress();
            if (!StringUtil.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)) {
                deviceId.append("wifi");
                deviceId.append(wifiMac);
                AppLogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }


            // 手机IMEI(需要“android.permission.READ_PHONE_STATE”权限)
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE this call throws a SecurityException, which also lands in
            // the catch block and yields the UUID form.
            String imei = tm.getDeviceId();
            if (!StringUtil.isEmpty(imei)) {
                deviceId.append("imei");
                deviceId.append(imei);
                AppLogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            // sim卡序列号(需要“android.permission.READ_PHONE_STATE”权限)
            String sn = tm.getSimSerialNumber();
            if (!StringUtil.isEmpty(sn)) {
                deviceId.append("sn");
                deviceId.append(sn);
                AppLogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }

            // 伪随机码
            String simUUID = getOrCreateDeviceUuid(context);
            if (!StringUtil.isEmpty(simUUID)) {
                deviceId.append("id");
                deviceId.append(simUUID);
                AppLogUtil.error("getDeviceId : ", deviceId.toString());
                return deviceId.toString();
            }
        } catch (Exception e) {
            // Any failure in the chain ends here, and the id becomes "aid" followed by the stored
            // UUID, the same shape as the last source in the try block.
            e.printStackTrace();
            deviceId.append("id");
            String uuid = getOrCreateDeviceUuid(context);
            deviceId.append(uuid);
        }
        // Reached from the catch block, since getOrCreateDeviceUuid never returns a blank value.
        AppLogUtil.error("getDeviceId : ", deviceId.toString());
        return deviceId.toString();
    }

    /**
     * 创建UUID
     */
    public static String getOrCreateDeviceUuid(Context context) {
        // Stores the generated UUID under the device UUID preference, so it stays stable until
        // that preference is cleared or overwritten.
        String deviceUuid = PreferenceHelper.getDeviceUuid(context);
        // A stored value of only whitespace counts as empty, because StringUtil.isEmpty trims, and
        // is replaced with a new 36-character hyphenated UUID.
        if (StringUtil.isEmpty(deviceUuid)) {
            deviceUuid = UUID.randomUUID().toString();
            PreferenceHelper.setDeviceUuid(context, deviceUuid);
        }
        return deviceUuid;
    }

    /**
     * 生成随机码
     */
    public static String generateUuid() {
        // 随机数
        UUID uuid = UUID.randomUUID();
        // Strips the four hyphens, leaving 32 hex characters.
        return uuid.toString().replace("-", "");
    }
}
