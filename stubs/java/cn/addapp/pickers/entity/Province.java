/*
 * Stand-in for the addapp AndroidPickers library's Province, written for this project because
 * the library cannot be used here. Only the members the app and AddressPicker use.
 */
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

/** A province with its cities, filled by Gson from the "cities" array of city.json. */
public class Province extends Area {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities == null ? new ArrayList<City>() : cities;
    }
}
