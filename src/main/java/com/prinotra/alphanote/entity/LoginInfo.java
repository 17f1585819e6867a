/*
 * Bundles the four String values used for a login: device type, opneid, unionid and a unique
 * device string.
 */
package com.prinotra.alphanote.entity;

public class LoginInfo {
    private String deviceType;
    private String opneid;
    private String unionid;
    private String uniqueDevice;


    /**
     * Takes all four values in declaration order. Since every one is a String, swapping two
     * arguments still compiles, so callers must match the parameter order.
     */
    public LoginInfo(String deviceType, String opneid, String unionid, String uniqueDevice) {
        this.deviceType = deviceType;
        this.opneid = opneid;
        this.unionid = unionid;
        this.uniqueDevice = uniqueDevice;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOpneid() {
        return opneid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getUniqueDevice() {
        return uniqueDevice;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOpneid(String opneid) {
        this.opneid = opneid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUniqueDevice(String uniqueDevice) {
        this.uniqueDevice = uniqueDevice;
    }
}
