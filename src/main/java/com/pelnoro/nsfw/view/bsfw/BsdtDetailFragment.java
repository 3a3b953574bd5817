/*
 * Shows one office location. initView titles the page with the location's name, puts a single
 * marker at its coordinates on a Baidu map, centres the map there, and lists its details in a
 * rounded list. Tapping list row 2, or tapping that marker, sends a geo URI to an app that handles
 * ACTION_VIEW so the user can navigate there. initView reads place without a null check, so it
 * must be non-null by then. The map view's pause, resume and destroy calls follow the fragment's
 * lifecycle.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.YwRoundCornerListView;

public class BsdtDetailFragment extends BaseFragment 
	implements AdapterView.OnItemClickListener, BaiduMap.OnMarkerClickListener{
	
	public static final String TAG = BsdtDetailFragment.class.getSimpleName();
	/*地图控件*/
	private MapView mapView;
	private BaiduMap baiduMap;
	private BsdtLocation place;
	private LatLng position;
	private Marker marker;
	
	@Override
	public final Object getLayoutOrView(){
		return R.layout.bsdt_detail_fragment;
	}

	@Override
	public final void initView(){
		super.setTitle(place.name);
		YwRoundCornerListView listview = (YwRoundCornerListView)super.findViewSafe(R.id.listview);
		mapView = (MapView)super.findViewSafe(R.id.bmapsView);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setMaxAndMinZoomLevel(2, 3);
		position = new LatLng(place.latitude, place.longitude);
		// Clears earlier overlays so only this location's marker remains. The returned marker is
		// kept for the identity check in onMarkerClick.
		baiduMap.clear();
		MarkerOptions options = new MarkerOptions().position(position);
		options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
		options.title(place.address);
		marker = (Marker)baiduMap.addOverlay(options);	//添加地图图标
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));//设置移动到到定位点

		listview.setAdapter(new OrgDetailAdapter(activity, place));
		listview.setOnItemClickListener(this);
	}
	
	/***
	 * 点击第三项时调用地图应用导航到该网点
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch(position){
		case 2://导航
			// Builds a geo URI at latitude, longitude with the encoded address as its query, for example
			// "geo:30.1,120.2?q=<address>".
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("geo:"+this.position.latitude+","+this.position.longitude + "?q=" + Uri.encode(place.address)));
			startActivity(intent);
			break;
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// This is a reference comparison, so only the marker added in initView starts navigation.
		// Returning true reports every marker click as consumed.
		if(marker == this.marker)
			onItemClick(null, null, 2, -1);
		return true;
	}
	
	//地图控件的生命周期需随Fragment同步
	@Override
	public void onDestroy(){
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	@Override
	public void onPause(){
		mapView.onPause();
		super.onPause();
	}
	@Override
	public void onResume(){
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
