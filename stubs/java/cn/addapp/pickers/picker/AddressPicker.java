/*
 * Stand-in for the addapp AndroidPickers library's AddressPicker, written for this project
 * because the library cannot be used here. Only the members the app calls. It is a plain dialog
 * with three linked wheels (province, city, county); "OK" hands the chosen three to the
 * OnLinkageListener.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.Area;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

public class AddressPicker {
    /** Told the chosen region; city or county is null when the chosen parent has none. */
    public interface OnLinkageListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private final List<Province> provinces;
    private boolean halfScreen;
    private boolean prepared;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnLinkageListener listener;
    private LinearLayout wheels;

    public AddressPicker(Activity activity, List<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    /** true makes the dialog a bottom sheet half the screen high; false lets it wrap. */
    public void setHalfScreen(boolean halfScreen) {
        this.halfScreen = halfScreen;
    }

    /** true reuses the wheels built by an earlier show(); false (default) builds them anew. */
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    /** Preselects by name; a name that is not found selects the first entry of its wheel. */
    public void setSelectedItem(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        cityIndex = indexOf(citiesOf(provinceIndex), city);
        countyIndex = indexOf(countiesOf(provinceIndex, cityIndex), county);
    }

    public void setOnLinkageListener(OnLinkageListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!prepared || wheels == null) {
            wheels = buildWheels();
        } else {
            if (wheels.getParent() != null) {
                ((ViewGroup) wheels.getParent()).removeView(wheels);
            }
            fill(wheels);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> pick())
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        if (halfScreen && window != null) {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, metrics.heightPixels / 2);
        }
    }

    private LinearLayout buildWheels() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            row.addView(wheel, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheel(row, 0).setOnValueChangedListener((picker, oldValue, value) -> {
            provinceIndex = value;
            cityIndex = 0;
            countyIndex = 0;
            fill(row);
        });
        wheel(row, 1).setOnValueChangedListener((picker, oldValue, value) -> {
            cityIndex = value;
            countyIndex = 0;
            fill(row);
        });
        wheel(row, 2).setOnValueChangedListener((picker, oldValue, value) -> countyIndex = value);
        fill(row);
        return row;
    }

    /** Shows the current choice on the three wheels. */
    private void fill(LinearLayout row) {
        fill(wheel(row, 0), provinces, provinceIndex);
        fill(wheel(row, 1), citiesOf(provinceIndex), cityIndex);
        fill(wheel(row, 2), countiesOf(provinceIndex, cityIndex), countyIndex);
    }

    private static void fill(NumberPicker wheel, List<? extends Area> items, int index) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        // The old names must go before the range shrinks below their count.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(index);
        wheel.setEnabled(!items.isEmpty());
    }

    private void pick() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        List<City> cities = citiesOf(provinceIndex);
        List<County> counties = countiesOf(provinceIndex, cityIndex);
        listener.onAddressPicked(provinces.get(provinceIndex),
                cities.isEmpty() ? null : cities.get(cityIndex),
                counties.isEmpty() ? null : counties.get(countyIndex));
    }

    private List<City> citiesOf(int province) {
        return province < provinces.size() ? provinces.get(province).getCities()
                : new ArrayList<City>();
    }

    private List<County> countiesOf(int province, int city) {
        List<City> cities = citiesOf(province);
        return city < cities.size() ? cities.get(city).getCounties() : new ArrayList<County>();
    }

    private static NumberPicker wheel(LinearLayout row, int index) {
        return (NumberPicker) row.getChildAt(index);
    }

    private static int indexOf(List<? extends Area> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAreaName() != null && items.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
