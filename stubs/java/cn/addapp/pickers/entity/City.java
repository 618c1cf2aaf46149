/*
 * Stand-in for the addapp AndroidPickers library's City, written for this project because the
 * library cannot be used here. Only the members the app and AddressPicker use.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/** A city with its counties, filled by Gson from the "counties" array of city.json. */
public class City extends Area {
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties == null ? new ArrayList<County>() : counties;
    }
}
