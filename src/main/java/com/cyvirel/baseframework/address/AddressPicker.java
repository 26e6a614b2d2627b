/*
 * prepare must run before show. It stores the Context, loads the regions and builds two lists
 * parallel to the provinces, one of city lists and one of area lists, so a triple of wheel
 * positions indexes all three directly. show builds the wheels from those lists and starts them at
 * positionsOf; on a pick, select turns the positions back into a region. Without prepare, context
 * stays null and show returns without doing anything.
 */
package com.cyvirel.baseframework.address;

import android.content.Context;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.view.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the address pickers: reads assets/address.json (provinces with their cities
 * and areas) and shows it on linked wheels, two levels (province, city) or three (with area).
 * The chosen region goes to the listener as a new Address; the Address given to show only
 * chooses where the wheels start.
 */
class AddressPicker {

    /**
     * Decides whether the third wheel gets data and whether select fills the area fields.
     */
    private final boolean withArea;
    private Context context;
    private List<AddressModel> provinces = new ArrayList<>();
    /**
     * cities.get(i) holds the cities of provinces.get(i).
     */
    private final ArrayList<List<AddressModel>> cities = new ArrayList<>();
    /**
     * areas.get(i).get(j) holds the areas of city j of province i.
     */
    private final ArrayList<List<List<AddressModel>>> areas = new ArrayList<>();

    AddressPicker(boolean withArea) {
        this.withArea = withArea;
    }

    void prepare(Context context) {
        this.context = context;
        provinces = load(context);
        // Clearing before refilling keeps repeated prepare calls from stacking a second copy. A
        // missing cities or areas list becomes an empty one, so the indexes stay aligned with the
        // provinces.
        cities.clear();
        areas.clear();
        for (AddressModel province : provinces) {
            List<AddressModel> cityList = province.getCities() == null ? new ArrayList<AddressModel>() : province.getCities();
            cities.add(cityList);
            List<List<AddressModel>> areaLists = new ArrayList<>();
            for (AddressModel city : cityList) {
                areaLists.add(city.getAreas() == null ? new ArrayList<AddressModel>() : city.getAreas());
            }
            areas.add(areaLists);
        }
    }

    static List<AddressModel> load(Context context) {
        try {
            InputStream in = context.getAssets().open("address.json");
            try {
                List<AddressModel> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                        new TypeToken<List<AddressModel>>() {
                        }.getType());
                // A null parse result becomes an empty list. A missing asset or bad JSON is caught
                // below and also gives an empty list, so the wheels simply show nothing.
                return list == null ? new ArrayList<AddressModel>() : list;
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private static int indexOf(List<AddressModel> list, String code) {
        // An unknown or empty code falls back to the first entry, position 0, rather than failing.
        if (list == null || TextUtils.isEmpty(code)) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getCode(), code)) return i;
        }
        return 0;
    }

    private static AddressModel at(List<AddressModel> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /** The region at the given wheel positions. */
    Address select(int p, int c, int a) {
        Address address = new Address();
        AddressModel province = at(provinces, p);
        if (province == null) return address;
        address.setProvinceCode(province.getCode());
        address.setProvinceName(province.getName());
        // cities.get(p) is in range here because a non-null province means p is a valid province
        // index, and cities has one entry per province.
        AddressModel city = at(cities.get(p), c);
        if (city == null) return address;
        address.setCityCode(city.getCode());
        address.setCityName(city.getName());
        if (withArea) {
            AddressModel area = at(areas.get(p).get(c), a);
            if (area != null) {
                address.setAreaCode(area.getCode());
                address.setAreaName(area.getName());
            }
        }
        return address;
    }

    /** Wheel positions of the address's codes (0 where a code is unknown). */
    int[] positionsOf(Address address) {
        if (address == null) return new int[]{0, 0, 0};
        int p = indexOf(provinces, address.getProvinceCode());
        // Each lookup is guarded so an empty region list or a fallback index never goes out of
        // range. For example, a known province at index 3 with an unknown city code gives {3, 0,
        // 0}.
        int c = p < cities.size() ? indexOf(cities.get(p), address.getCityCode()) : 0;
        int a = p < areas.size() && c < areas.get(p).size() ? indexOf(areas.get(p).get(c), address.getAreaCode()) : 0;
        return new int[]{p, c, a};
    }

    void show(Address address, final AddressSelectListener listener) {
        if (context == null) return;
        OptionsPickerView<AddressModel> picker = new OptionsPickerView<>(context);
        picker.setPicker(provinces, cities, withArea ? areas : null, true);
        int[] start = positionsOf(address);
        picker.setSelectOptions(start[0], start[1], start[2]);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                if (listener != null) {
                    listener.onAddressSelected(select(options1, option2, options3));
                }
            }
        });
        picker.show();
    }
}
