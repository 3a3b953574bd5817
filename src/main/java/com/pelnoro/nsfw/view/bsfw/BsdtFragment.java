/*
 * Lists tax office locations parsed from the bsdt XML resource. When a map-type row is clicked, it
 * opens a map-app chooser with that office's name, address and coordinates. Parsed entries are
 * cached in the static items list by the first initView whose parse finishes, and later instances
 * reuse that list. The list adapter gets this fragment as its address-click listener.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.res.XmlResourceParser;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.pelnoro.news.InfoRowType;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.view.MapNavigator;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

import wyp.library.util.Logger;

public class BsdtFragment extends BaseFragment 
	implements OnAddressClickListener{
	
	private final static String TAG = BsdtFragment.class.getSimpleName();
	/**
	 * Raw list of BsdtLocation objects shared by all instances. It stays null until a parse
	 * completes; until then the adapter receives null.
	 */
	public static ArrayList items;
	
	@Override
	public final Object getLayoutOrView(){
		return R.layout.bsdt_fragment;
	}
	
	@Override
	public final void onAddressClick(BsdtLocation entry, InfoRowType type) {
		if(type == InfoRowType.TYPE_MAP){//定位
			// Coordinates are passed to the chooser as String.valueOf text, for example latitude
			// 30.25 becomes "30.25".
			LatLng position = new LatLng(entry.latitude, entry.longitude);
			new MapNavigator(activity).showMapChooser(entry.name, entry.address, String.valueOf(position.latitude), String.valueOf(position.longitude));
		}
	}
	
	@SuppressWarnings({ "deprecation", "resource" })
	@Override
	public final void initView(){
		super.setTitle("办税地图");
		if(items == null){
			XmlResourceParser xrp = null;
			try {
				float density = getResources().getDisplayMetrics().density;
				Logger.logError(TAG, "Density：" + density);
				xrp = getResources().getXml(R.xml.bsdt);//获取XML 
				ArrayList result = null;
				BsdtLocation entry = null;
				String tag = null;
				// Pull-parser loop: document start or a bsdt_list start tag resets the list, and
				// each bsdt start tag appends an empty BsdtLocation. Any other start tag's name is
				// remembered, so the next TEXT event fills the matching field of the last entry.
				// For example, <bsdt><name>A</name><latitude>30.2</latitude></bsdt> yields one
				// entry with name A and latitude 30.2.
				int eventType = xrp.next();//准备读事件
				
				while (eventType != XmlResourceParser.END_DOCUMENT){
					if(eventType == XmlResourceParser.START_DOCUMENT){
						result = new ArrayList();
					}else if(eventType == XmlResourceParser.START_TAG){
						if("bsdt_list".equalsIgnoreCase(xrp.getName())){
							result = new ArrayList();
						}else if("bsdt".equalsIgnoreCase(xrp.getName())){
							result.add(new BsdtLocation());
						}else{
							tag = xrp.getName();
						}
					}else if(eventType == XmlResourceParser.END_TAG){
						
					}else if(eventType == XmlResourceParser.TEXT){
						//判断从哪一个标签开始
						entry = (BsdtLocation)result.get(result.size() - 1);
						if("name".equalsIgnoreCase(tag)){
							entry.name = xrp.getText();
						}else if("address".equalsIgnoreCase(tag)){
							entry.address = xrp.getText();
						}else if("longitude".equalsIgnoreCase(tag)){
							// A non-numeric coordinate throws NumberFormatException, which neither
							// catch handles. It leaves initView after the finally block runs, and
							// items stays null.
							entry.longitude = Double.parseDouble(xrp.getText());
						}else if("latitude".equalsIgnoreCase(tag)){
							entry.latitude = Double.parseDouble(xrp.getText());
						}
					}
					//通过next方法进行向下移动
					eventType = xrp.next();
				}
				items = result;
				
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The parser is closed on every path, including when a caught or uncaught
				// exception ends parsing.
				if (xrp != null) xrp.close();
			}
		}
		ListView listview = (ListView)super.findViewSafe(R.id.listview);
		listview.setDividerHeight(0);
		listview.setAdapter(new BsdtListAdapter(activity, items, this));
	}
}
