/*
 * Carries version data as four plain fields with direct getters and setters: a version string, a
 * log text, an update address and an int forceUpdate value. Nothing is parsed or checked, so
 * forceUpdate keeps whatever integer is set and the strings stay null until set.
 */
package com.prinotra.alphanote.entity;

public class VersionInfo {

    private int forceUpdate;
    private String logInfo;
    private String updateAddress;
    private String version;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getLogInfo() {
        return logInfo;
    }


    public String getUpdateAddress() {
        return updateAddress;
    }

    public String getVersion() {
        return version;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public void setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
