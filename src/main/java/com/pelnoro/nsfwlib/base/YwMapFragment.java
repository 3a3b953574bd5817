/*
 * Shows one marker for a given address and reports the marker's position through LocationCallback
 * when it is tapped. initView decides whether the address is a longitude,latitude pair or text to
 * geocode, then starts a geocode request in either case. onGetGeoCodeResult places the marker from
 * the geocode result or from the parsed pair. Subclasses must set mapView before initView runs,
 * and the lifecycle methods forward pause, resume and destroy to the map.
 */
package com.pelnoro.nsfwlib.base;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelnoro.nsfwlib.R;

import wyp.library.util.Logger;

/*****************************
 * 百度地图Fragment   目前  使用地址作为标记
 *****************************/
public abstract class YwMapFragment extends BaseFragment implements BaiduMap.OnMarkerClickListener,OnGetGeoCoderResultListener {
	private final static String TAG = YwMapFragment.class.getSimpleName();
	
	protected MapView mapView;
    private BaiduMap baiduMap;
    private boolean geocodeByAddress = true;// 是否需要根据地址来生成地图的定位点坐标
    private LatLng pendingLocation;// 直接使用的坐标
    /**
     * Used only as the geocode city; change it before initView runs.
     */
    public String city = "上海";// 地理编码时使用的城市
    protected LatLng location;
    /** 点击时的回调函数 */
    public LocationCallback locationCallback;
    protected Marker marker;
    public String address;
    
	private GeoCoder geoCoder;// 地图定位的处理

	public YwMapFragment(String address,LocationCallback locationCallback){
		this.locationCallback = locationCallback;
		this.address = address;
	}
	
	@Override
	public void initView() {
		// Splits on a full-width or ASCII comma, first part longitude, second latitude:
		// "121.47,31.23" gives LatLng(31.23, 121.47) and switches off geocoding.
		String[] logLatArr = address.split("，|,");
		//这个是经度纬度的标记
		if (logLatArr.length>1){
			try {
				// Cleared only once both parts parse, so an address that merely holds a comma is
				// still geocoded.
				pendingLocation = new LatLng(Double.parseDouble(logLatArr[1]) , Double.parseDouble(logLatArr[0]) );
				geocodeByAddress = false;
                                
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(this);
		
		geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
		// Sent in both modes, so even a coordinate pair gets its marker only when the geocode
		// callback arrives.
		geoCoder.geocode(new GeoCodeOption().city(city).address(address));
		
	}
	
	@Override
	public void onDestroy() {
		// Releases the geocoder and the map view before the fragment's own teardown.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (geocodeByAddress) {
			// On failure no marker is added, so taps report nothing.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Clears earlier overlays so that repeated results leave a single marker.
			baiduMap.clear();
			location = result.getLocation();
			Logger.logError("BaiduMap", "----维度"+location.latitude+"----经度"+location.longitude);
			Logger.logError(TAG, location.toString());
			MarkerOptions markerOptions = new MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.yw_map_marker)).title(address);
			marker = (Marker) (baiduMap.addOverlay(markerOptions));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(location));
		} else {
			// In coordinate mode the marker has no title; its point is the location a tap reports.
			location = pendingLocation;
			MarkerOptions markerOptions = new MarkerOptions().position(pendingLocation).icon(BitmapDescriptorFactory.fromResource(R.drawable.yw_map_marker));
			marker = (Marker) (baiduMap.addOverlay(markerOptions));
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(pendingLocation));
		}

	}	
	
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		
	}
	
	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		mapView.onResume();
	super.onResume();
	}
	
	@Override
	public boolean onMarkerClick(Marker clickedMarker) {
		if(clickedMarker==marker){
			locationCallback.onLocate(location);
		}
		// Returns true so the map treats the tap as handled; taps on other markers are ignored.
		return true;
	}

}
