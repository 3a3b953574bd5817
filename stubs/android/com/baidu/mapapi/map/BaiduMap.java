/*
 * Stand-in for the Baidu map SDK class com.baidu.mapapi.map.BaiduMap (the real SDK is not served by
 * any registry). Keeps its overlays, the centre set by setMapStatus and the marker click listener, so
 * callers and tests can read them; the zoom bounds are ignored; it renders no map and fires no clicks itself.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private LatLng target;
	private OnMarkerClickListener markerClickListener;

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.getOverlay();
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setMapStatus(MapStatusUpdate update) {
		target = update.target;
	}

	/** The centre last set with setMapStatus, or null. */
	public LatLng getTarget() {
		return target;
	}

	public void setMaxAndMinZoomLevel(float max, float min) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return markerClickListener;
	}
}
