/*
 * Shows one organization's image and a list of labelled detail rows, and acts on a tapped row
 * according to its type. The constructor turns each non-blank OrganizationInfo field into a
 * ContactInfo row. initView gives that same list object to an OrganizationDetailAdapter, so the
 * constructor and setInfoRows both fill the list the adapter shows. A phone row opens the dialer,
 * and a URL row opens a WebActivity. A map row opens a MapFragment with this fragment as its
 * LocationCallback.
 */
package com.pelnoro.nsfw.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.loopj.android.image.SmartImageView;
import com.pelnoro.news.ContactInfo;
import com.pelnoro.news.InfoRowType;
import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.LocationCallback;
import com.pelnoro.nsfwlib.model.OrganizationInfo;
import com.pelnoro.ui.MessageDialog;
import wyp.library.util.IntentUtils;
import wyp.library.util.Logger;
import wyp.library.util.StringUtils;

import java.util.ArrayList;

public class OrganizationDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        LocationCallback {

    private static final String logTag = OrganizationDetailFragment.class.getSimpleName();
    protected ListView listView;
    protected OrganizationInfo info;
    /**
     * Holds ContactInfo rows; the adapter is given this same list object, so onItemClick positions
     * index it directly.
     */
    protected ArrayList infoRows = new ArrayList();

    public OrganizationDetailFragment(final OrganizationInfo info) {
        this.info = info;
        setTitle(info.name);
        // Rows are added in the order name, description, phone, address, each only when its value
        // passes StringUtils.isValid; an organization with no phone therefore gets three rows, and
        // its address row sits at position 2.
        infoRows.clear();
        if (StringUtils.isValid(this.info.name)) {
            final ContactInfo row = new ContactInfo();
            row.type = InfoRowType.TYPE_TITLE;
            row.values[0] = "派出机构";
            row.values[1] = this.info.name;
            infoRows.add(row);
        }
        if (StringUtils.isValid(this.info.description)) {
            final ContactInfo row = new ContactInfo();
            row.type = InfoRowType.TYPE_NONE;
            row.values[0] = "职责";
            row.values[1] = this.info.description;
            infoRows.add(row);
        }
        if (StringUtils.isValid(this.info.phone)) {
            final ContactInfo row = new ContactInfo();
            row.type = InfoRowType.TYPE_PHONE;
            row.values[0] = "电话";
            row.values[1] = this.info.phone;
            infoRows.add(row);
        }
        if (StringUtils.isValid(this.info.address)) {
            final ContactInfo row = new ContactInfo();
            row.type = InfoRowType.TYPE_MAP;
            row.values[0] = "地址";
            row.values[1] = this.info.address;
            infoRows.add(row);
        }
    }

    @Override
    public final Object getLayoutOrView() {
        return R.layout.organization_detail_fragment;
    }

    @Override
    public final void onLocate(final LatLng point) {
        try {
            // The geo URI carries the latitude, then the longitude, then the organization name as
            // the query.
            final Uri uri = Uri.parse("geo:" + point.latitude + "," + point.longitude + "?q=" +
                    info.name);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (final ActivityNotFoundException e) {
            MessageDialog.obtain(activity, -1, null);
            MessageDialog.showMessage("错误", "您没有百度地图", "确定");
            e.printStackTrace();
        }
    }

    public final void setInfoRows(final ArrayList rows) {
        // Replaces the rows rather than adding to them; a row is kept only when both its label and
        // its value are valid, so a row with a blank value is dropped.
        infoRows.clear();
        for (final Object row : rows) {
            final ContactInfo info = (ContactInfo) row;
            if (StringUtils.isValid(info.values[0]) && StringUtils.isValid(info.values[1])) {
                infoRows.add(info);
            }
        }
    }

    @Override
    public final void initView() {
        final SmartImageView imageView = (SmartImageView) super.findViewSafe(R.id.image);
        // The image path is joined to the application's root URL; with no image path the image
        // view is hidden.
        if (StringUtils.isValid(info.imageUrl)) {
            final String url = QingPuApplication.instance.getRootUrl() + info.imageUrl;
            Logger.logError(logTag, "ImageUrl=" + url);
            imageView.setImageUrl(url);
        } else {
            imageView.setVisibility(View.GONE);
        }
        listView = (ListView) super.findViewSafe(R.id.listview);
        final OrganizationDetailAdapter adapter = new OrganizationDetailAdapter(activity);
        adapter.items = infoRows;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position
            , final long id) {
        final ContactInfo row = (ContactInfo) infoRows.get(position);
        // 点击电话号码:启动拨号界面
        if (row.type == InfoRowType.TYPE_PHONE) {
            super.startActivity(IntentUtils.createDialIntent(row.values[1]));
        }
        // 启动可以上网的界面
        if (row.type == InfoRowType.TYPE_URL) {
            // true asks for landscape; the row value is the page address, and the organization
            // name is the title.
            super.startActivity(WebActivity.createWebIntent(activity, row
                    .values[1], info.name, true));
        }

        if (row.type == InfoRowType.TYPE_MAP) {
            // This fragment is the LocationCallback, and its onLocate opens the point in a map
            // app.
            final MapFragment mapfragment = new MapFragment(info.address, this);
            mapfragment.setTitle(info.name);
            startActivity(BaseActivity.newIntent(activity, mapfragment));
        }
    }
}
