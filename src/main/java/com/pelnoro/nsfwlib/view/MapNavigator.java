/*
 * Lets the user pick an installed map app to show a point, or falls back to a generic geo: view.
 * showMapChooser checks for two known packages and builds one label-and-icon map for each one
 * installed. It shows these entries in a dialog through MapOptionAdapter, with a
 * MapItemClickListener that uses the activity field to launch the choice. The dialog is created
 * once and reused. Its content, adapter and listener are rebuilt on every call, so they carry the
 * latest point.
 */
package com.pelnoro.nsfwlib.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Toast;

import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapNavigator {
    
    public MapNavigator(Activity activity) {
        this.activity = activity;
    }
    
    /**
     * Returns null when the package is not found, and the list row then shows no icon.
     */
    private Drawable getAppIcon(String packageName) {
        PackageManager pManager = this.activity.getPackageManager();
        Drawable appIcon = null;
        try {
            appIcon = pManager.getApplicationIcon(packageName);
        }
        catch (PackageManager.NameNotFoundException e) {}
        return appIcon;
    }
    
    /**
     * Collects every installed package name and then checks membership, so each call walks the
     * whole installed list.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pManager = context.getPackageManager();
        List<PackageInfo> packageInfo = pManager.getInstalledPackages(0);
        List packages = new ArrayList();
        if (packageInfo != null) {
            for (int i=0; i<packageInfo.size(); i++) {
                String packName = packageInfo.get(i).packageName;
                packages.add(packName);
            }
        }
        return packages.contains(packageName);
    }
    
    public final String getAppName() {
        return this.activity.getResources().getString(R.string.app_name);
    }
    
    public final void showMapChooser(String poiName, String address, String latitude, String longitude) {
        List mapItems = new ArrayList();
        // Entries are added in a fixed order, so com.autonavi.minimap comes first when both apps
        // are present.
        if (isAppInstalled(this.activity, "com.autonavi.minimap")) {
            Drawable icon = getAppIcon("com.autonavi.minimap");
            Map poi = new HashMap();
            poi.put("map", "\u9ad8\u5FB7\u5730\u56FE");
            poi.put("icon", icon);
            mapItems.add(poi);
        }
        if (isAppInstalled(this.activity, "com.baidu.BaiduMap")) {
            Drawable icon = getAppIcon("com.baidu.BaiduMap");
            Map poi = new HashMap();
            poi.put("map", "\u767E\u5EA6\u5730\u56FE");
            poi.put("icon", icon);
            mapItems.add(poi);
        }
        // With no known map app, a geo: URI is tried instead. For latitude "39.9", longitude
        // "116.4" and address "A B", it is geo:39.9,116.4?q=A%20B.
        if (mapItems.size() == 0) {
            try {
                String mapUrl = "geo:"+latitude+","+longitude+"?q="+Uri.encode(address);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
                this.activity.startActivity(i);
            }
            catch (Exception e) {
                Toast.makeText(this.activity, "\u624B\u673A\u65E0\u5730\u56FE\u5BFC\u822A\u8F6F\u4EF6", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Created lazily and kept, so repeated calls show the same dialog instance.
            if (this.dialog == null) {
                this.dialog = new Dialog(activity, R.style.YwMessageDialog);
            }
            this.dialog.setContentView(R.layout.yw_map_chooser_dialog);
            ListView listView = (ListView) dialog.findViewById(R.id.yw_map_list);
            MapOptionAdapter adapter = new MapOptionAdapter(this, activity, mapItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new MapItemClickListener(this, mapItems, poiName, latitude, longitude, address));
            this.dialog.show();
        }
    }
    
    /**
     * Package-private so that MapItemClickListener can start activities through it.
     */
    Activity activity;
    
    Dialog dialog;
}
