/*
 * Loads the province and city lists from an XML resource into a lazily created singleton. The
 * lists are exposed through public fields that callers read directly. parserXML walks the
 * pull-parser events, collecting city names for the open province and recording the province when
 * its end tag arrives.
 */
package com.ralvato.calftrader.utils.controller;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ralvato.calftrader.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>省市数据，来自 res/xml/province_data.xml（province 的 name 为省名，其下 city 的 name 为城市名）</p>
 */
public class AddressController {

    private static AddressController instance;

    /**
     * 所有省份
     */
    public String[] provinceDatas = new String[0];

    /**
     * 省份 → 该省的城市
     */
    public Map<String, String[]> citisDatasMap = new HashMap<>();

    /**
     * 当前选中的省份
     */
    public String currentProviceName;

    private AddressController() {
    }

    public static synchronized AddressController getInstance() {
        if (instance == null) {
            instance = new AddressController();
        }
        return instance;
    }

    /**
     * 解析省市数据，只在第一次调用时解析
     */
    public void parserXML(Context context) {
        // The guard checks the province count, so a parse that produced no provinces runs again on
        // the next call.
        if (provinceDatas.length > 0) {
            return;
        }
        List<String> provinces = new ArrayList<>();
        Map<String, String[]> citiesMap = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(R.xml.province_data);
        try {
            String province = null;
            List<String> cities = new ArrayList<>();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("province".equals(parser.getName())) {
                        province = parser.getAttributeValue(null, "name");
                        // A fresh list for each province keeps the cities of different provinces
                        // apart.
                        cities = new ArrayList<>();
                    } else if ("city".equals(parser.getName())) {
                        cities.add(parser.getAttributeValue(null, "name"));
                    }
                } else if (eventType == XmlPullParser.END_TAG && "province".equals(parser.getName())) {
                    // Because provinces are recorded at the end tag, a province appears only after
                    // all its cities are read. A repeated name adds a second entry to the list but
                    // replaces the map value.
                    provinces.add(province);
                    citiesMap.put(province, cities.toArray(new String[cities.size()]));
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        // Assigned only after parsing ends, so on a parse error the provinces completed before it
        // are still kept.
        citisDatasMap = citiesMap;
        provinceDatas = provinces.toArray(new String[provinces.size()]);
        if (provinceDatas.length > 0) {
            currentProviceName = provinceDatas[0];
        }
    }
}
