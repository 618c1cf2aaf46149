/*
 * Part of the stand-in for the addapp AndroidPickers library, written for this project because
 * the library cannot be used here. Common part of Province, City and County.
 */
package cn.addapp.pickers.entity;

/**
 * One region as read by Gson from the app's city.json, whose entries look like
 * {"areaId": "110000", "areaName": "北京市", ...}.
 */
public abstract class Area {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    @Override
    public String toString() {
        return areaName == null ? "" : areaName;
    }
}
