// Stand-in for AndroidPicker 1.x's AddressPicker (cn.qqtheme.framework; library not served by any
// registry here), written here from the app's caller (UserInfoActivity). A dialog with three
// wheels - province, city, county - over the given provinces, starting at the selected item;
// "确定" reports the three names to the OnAddressPickListener ("" for a city without counties),
// "取消" closes it. Province, City and County are the beans the app parses from assets/city.json
// with fastjson: [{"areaName","cities":[{"areaName","counties":[{"areaName"}]}]}] (their areaId is
// not read).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    /** A named area: what the picker shows of a province, city or county. */
    public static class Area {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    public static class County extends Area {
    }

    public static class City extends Area {
        private List<County> counties = new ArrayList<>();

        public List<County> getCounties() {
            return counties;
        }

        public void setCounties(List<County> counties) {
            this.counties = counties;
        }
    }

    public static class Province extends Area {
        private List<City> cities = new ArrayList<>();

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }
    }

    public interface OnAddressPickListener {
        void onAddressPicked(String province, String city, String county);
    }

    private final Activity activity;
    private final ArrayList<Province> provinces;
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private OnAddressPickListener listener;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces;
    }

    public void setSelectedItem(String province, String city, String county) {
        for (int p = 0; p < provinces.size(); p++) {
            if (provinces.get(p).getAreaName().equals(province)) {
                provinceIndex = p;
                List<City> cities = provinces.get(p).getCities();
                for (int c = 0; c < cities.size(); c++) {
                    if (cities.get(c).getAreaName().equals(city)) {
                        cityIndex = c;
                        List<County> counties = cities.get(c).getCounties();
                        for (int k = 0; k < counties.size(); k++) {
                            if (counties.get(k).getAreaName().equals(county)) {
                                countyIndex = k;
                            }
                        }
                    }
                }
            }
        }
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final NumberPicker provinceWheel = new NumberPicker(activity);
        final NumberPicker cityWheel = new NumberPicker(activity);
        final NumberPicker countyWheel = new NumberPicker(activity);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker wheel : new NumberPicker[]{provinceWheel, cityWheel, countyWheel}) {
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        List<String> provinceNames = new ArrayList<>();
        for (Province province : provinces) {
            provinceNames.add(province.getAreaName());
        }
        fill(provinceWheel, provinceNames, provinceIndex);
        fillCities(cityWheel, countyWheel);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                countyIndex = 0;
                fillCities(cityWheel, countyWheel);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                fillCounties(countyWheel);
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyIndex = newVal;
            }
        });
        // The picker is a platform AlertDialog holding three NumberPicker wheels, with its buttons
        // fixed to 取消 and 确定. The library's AddressPicker is instead a pop-up at the bottom of the
        // screen built on its own wheel views.
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onAddressPicked(provinceWheel.getDisplayedValues()[provinceWheel.getValue()],
                                    cityWheel.getDisplayedValues()[cityWheel.getValue()],
                                    countyWheel.getDisplayedValues()[countyWheel.getValue()]);
                        }
                    }
                })
                .show();
    }

    private void fillCities(NumberPicker cityWheel, NumberPicker countyWheel) {
        List<String> names = new ArrayList<>();
        for (City city : provinces.get(provinceIndex).getCities()) {
            names.add(city.getAreaName());
        }
        fill(cityWheel, names, cityIndex);
        fillCounties(countyWheel);
    }

    private void fillCounties(NumberPicker countyWheel) {
        List<String> names = new ArrayList<>();
        List<City> cities = provinces.get(provinceIndex).getCities();
        if (cityIndex < cities.size()) {
            for (County county : cities.get(cityIndex).getCounties()) {
                names.add(county.getAreaName());
            }
        }
        fill(countyWheel, names, countyIndex);
    }

    /** Shows names (or one empty entry when there are none) on the wheel, at index. */
    private static void fill(NumberPicker wheel, List<String> names, int index) {
        if (names.isEmpty()) {
            names.add("");
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.min(index, names.size() - 1));
    }
}
