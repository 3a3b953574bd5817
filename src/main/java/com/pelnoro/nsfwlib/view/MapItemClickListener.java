/*
 * Handles a tap in the map chooser list by launching the chosen navigation app at one stored
 * point. The label under the "map" key of the tapped entry picks the branch, so it must match
 * exactly the label MapNavigator puts in the list. An entry with any other label is ignored. The
 * com.autonavi.minimap branch converts the coordinates first, while the com.baidu.BaiduMap branch
 * passes them unchanged.
 */
package com.pelnoro.nsfwlib.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;

final class MapItemClickListener implements AdapterView.OnItemClickListener {

    private final List mapItems;

    private final String poiName;

    private final String latitude;

    private final String longitude;

    private final String address;
    
    final MapNavigator owner;
    

    MapItemClickListener(MapNavigator owner, List mapItems, String poiName,
            String latitude, String longitude, String address) {
        this.owner = owner;
        this.mapItems = mapItems;
        this.poiName = poiName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // position indexes the same list the adapter shows, so it maps straight to the tapped
        // entry.
        if ("\u9ad8\u5fb7\u5730\u56fe".equals(((Map)this.mapItems.get(position)).get("map"))) {
            String appName = owner.getAppName();
            try {
                // AMap takes GCJ-02: convert the BD-09 point (x_pi = pi * 3000 / 180)
                double baiduLat = Double.parseDouble(this.latitude);
                double baiduLon = Double.parseDouble(this.longitude);
                double xPi = Math.PI * 3000.0 / 180.0;
                double x = baiduLon - 0.0065;
                double y = baiduLat - 0.006;
                double z = Math.sqrt(x * x + y * y) - (2E-5d * Math.sin(y * xPi));
                double theta = Math.atan2(y, x) - (Math.cos(x * xPi) * 3.0E-6d);
                // From here on, the two variables hold the converted latitude and longitude.
                baiduLat = Math.sin(theta) * z;
                baiduLon = Math.cos(theta) * z;
                
                // Example: poiName "A B" is sent as poiname=A%20B, while the converted numbers go
                // in through String.valueOf without encoding.
                String intentPath = "androidamap://viewMap?sourceApplication=" + Uri.encode(appName)
                        + "&poiname=" + Uri.encode(this.poiName) + "&lat=" + String.valueOf(baiduLat) + "&lon="
                        + String.valueOf(baiduLon) + "&dev=0";
                Intent intent = Intent.getIntent(intentPath);
                this.owner.activity.startActivity(intent);
            }
            catch (Exception e) {}
        }
        else if ("\u767E\u5EA6\u5730\u56FE".equals(((Map)this.mapItems.get(position)).get("map"))) {
            // The stored coordinates go in unconverted. The #Intent;...;end suffix lets
            // Intent.getIntent build an intent with the given scheme and package.
            String intentUri = "intent://map/marker?location="+this.latitude+","+this.longitude+"&title="+Uri.encode(this.poiName)+
            		"&content="+Uri.encode(this.address)+"&src="+Uri.encode(owner.getAppName())+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            try {
                Intent intent = Intent.getIntent(intentUri);
                this.owner.activity.startActivity(intent);
            }
            catch (URISyntaxException e1) {}
        }
    }
}
