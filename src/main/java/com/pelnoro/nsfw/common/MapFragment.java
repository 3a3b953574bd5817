/*
 * A map screen for one address that supplies its layout and binds the MapView before the inherited
 * setup runs.
 */
package com.pelnoro.nsfw.common;

import com.baidu.mapapi.map.MapView;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.LocationCallback;
import com.pelnoro.nsfwlib.base.YwMapFragment;

public class MapFragment extends YwMapFragment {

    public MapFragment(final String address, final LocationCallback locationCallback) {
        super(address, locationCallback);
    }

    @Override
    public final Object getLayoutOrView() {
        return R.layout.base_map_fragment;
    }

    @Override
    public final void initView() {
        // The city and the map view are assigned before the inherited initView, which runs last.
        city = "上海";
        mapView = (MapView) super.findViewSafe(R.id.bmapsView);
        super.initView();
    }
}
