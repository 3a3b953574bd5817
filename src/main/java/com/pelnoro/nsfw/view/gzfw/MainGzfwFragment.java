/*
 * The public-services home screen: a grid of nine icon tiles, each tagged with a code from 10001
 * to 10009. Tapping a tile opens a screen. Several are built by FragmentFactory with this fragment
 * as callback, so items chosen in those lists come back through onFragmentResult, keyed by
 * containerId. On each resume, unread counts for the latest-notice and tax-notice lists are read
 * from MarkDao and shown as badges on the matching tiles.
 */
package com.pelnoro.nsfw.view.gzfw;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.pelnoro.news.ContactInfo;
import com.pelnoro.news.InfoRowType;
import com.pelnoro.nsfw.AppConstants;
import com.pelnoro.nsfw.common.IconTabView;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.common.OrganizationDetailFragment;
import com.pelnoro.nsfw.common.WebActivity;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.FragmentFactory;
import com.pelnoro.nsfw.view.gzfw.zxsyy.ZxsListFragment;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.model.OrganizationInfo;

import java.util.ArrayList;

import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;
import wyp.library.ui.viewcontroller.TabGridBuilder;
import wyp.library.util.IntentUtils;
import wyp.library.util.LayoutSizes;

public class MainGzfwFragment extends BaseFragment implements FragmentCallback, TabSelectListener {
	private TabGridBuilder gridView;
	/**
	 * Kept as fields so that onResume and onTabSelected can change their badges after the grid is
	 * built.
	 */
	private IconTabView latestNoticeItem;
	private IconTabView taxNoticeItem;

	@Override
	public Object getLayoutOrView() {
		return R.layout.base_grid_layout;
	}

	/**
	 * containerId is the code this fragment passed to FragmentFactory for that child. News codes
	 * open NewsMxActivity. 103 builds an organization detail page, 105 passes the organization's
	 * phone to IntentUtils.createDialIntent, and 108 opens the address field as a web page titled
	 * with the name.
	 */
	@Override
	public void onFragmentResult(BaseFragment fragment, Object value) {
		if (fragment.containerId == 101) {
			NewsDetail newsDetail = (NewsDetail) value;
			Intent newsIntent = NewsMxActivity.createNewsIntent(activity, newsDetail);
			startActivity(newsIntent);
		} else if (fragment.containerId == 107) {
			NewsDetail newsDetail = (NewsDetail) value;
			Intent newsIntent = NewsMxActivity.createNewsIntent(activity, newsDetail);
			startActivity(newsIntent);
		} else if (fragment.containerId == 102) {
			NewsDetail newsDetail = (NewsDetail) value;
			Intent newsIntent = NewsMxActivity.createNewsIntent(activity, newsDetail);
			startActivity(newsIntent);
		} else if (fragment.containerId == 103) {
			//机构设置
			OrganizationInfo info = (OrganizationInfo) value;
			// These rows are passed to setInfoRows in this order: name, duties, phone and address.
			// Each has a type matching how it is displayed.
			ArrayList<ContactInfo> list = new ArrayList<ContactInfo>();
			list.add(new ContactInfo(InfoRowType.TYPE_TITLE, "机构名称", info.name));
			list.add(new ContactInfo(InfoRowType.TYPE_NONE, "工作职责", info.description));
			list.add(new ContactInfo(InfoRowType.TYPE_PHONE, "联系电话", info.phone));
			list.add(new ContactInfo(InfoRowType.TYPE_MAP, "联系地址", info.address));
			BaseFragment detailFragment = new OrganizationDetailFragment(info);
			// The same object, viewed as its concrete type so the rows can be set before the
			// intent is made.
			OrganizationDetailFragment organizationDetail = (OrganizationDetailFragment) detailFragment;
			organizationDetail.setInfoRows(list);
			Intent organizationIntent = BaseActivity.newIntent(activity, detailFragment);
			startActivity(organizationIntent);
		} else if (fragment.containerId == 105) {
			OrganizationInfo phoneInfo = (OrganizationInfo) value;
			Intent callPhoneIntent = IntentUtils.createDialIntent(phoneInfo.phone);
			startActivity(callPhoneIntent);
		} else if (fragment.containerId == 108) {
			OrganizationInfo pageInfo = (OrganizationInfo) value;
			Intent webIntent = WebActivity.createWebIntent(activity, pageInfo.address, pageInfo.name, false);
			startActivity(webIntent);
		} else if (fragment.containerId == 107) {
			NewsDetail newsDetail = (NewsDetail) value;
			Intent newsIntent = NewsMxActivity.createNewsIntent(activity, newsDetail);
			startActivity(newsIntent);
		}
	}

	@Override
	public final void onTabSelected(TabItemView item) {
		// The tag is the Integer set in initView. Each case passes a code from 101 to 108 that
		// onFragmentResult later matches against containerId.
		int tag = (Integer) item.getTag();
		BaseFragment fragment = null;
		Intent intent = null;
		switch (tag) {
		case 10001:
			// 税务公告
			fragment = FragmentFactory.createFragment(activity, 101, this);
			// The tax badge is replaced as its list opens. onResume computes it again on return.
			taxNoticeItem.setBadge("");
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10002:
			// 最新通知
			fragment = FragmentFactory.createFragment(activity, 102, this);
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10003:
			// 机构设置
			fragment = FragmentFactory.createFragment(activity, 103, this);
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10004:
			// 征期日历
			fragment = new ZsrlFragment();
			fragment.setTitle("征期日历");
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10005:
			// 权益保护
			fragment = FragmentFactory.createFragment(activity, 105, this);
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10006:
			// 青税微博
			fragment = new QswbFragment();
			fragment.setTitle("青税微博");
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10007:
			// 网厅介绍
			fragment = FragmentFactory.createFragment(activity, 107, this);
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10008:
			// 网上学堂
			fragment = FragmentFactory.createFragment(activity, 108, this);
			intent = BaseActivity.newIntent(activity, fragment);
			activity.startActivity(intent);
			break;
		case 10009:
			// 咨询室预约
			ZxsListFragment zxsListFragment = new ZxsListFragment();
			// Set on the field directly, which makes this fragment the list's callback.
			zxsListFragment.listener = this;
			intent = BaseActivity.newIntent(activity, zxsListFragment);
			activity.startActivity(intent);
			break;
		}
	}

	@Override
	public void initView() {
		super.setTitle("公众服务");
		this.navigationBar.leftItem.setVisibility(View.GONE);
		// Colours and line sizes must be set before buildRows draws the grid.
		this.gridView = new TabGridBuilder((ScrollView) super.findViewSafe(R.id.gridView));
		this.gridView.separatorColor = getResources().getColor(R.color.grid_line);
		this.gridView.underlineColor = getResources().getColor(R.color.grid_line);
		this.gridView.separatorWidth = LayoutSizes.dpToPx(activity, 1.0F);
		this.gridView.underlineHeight = LayoutSizes.dpToPx(activity, 1.0F);
		// 税务公告
		IconTabView taxItem = IconTabView.create(activity, R.drawable.grid_swgg_normal, R.drawable.grid_swgg_normal,
				"税务公告");
		// Each tag must match one of the case labels in onTabSelected. A tile with any other tag
		// does nothing when tapped.
		taxItem.setTag(Integer.valueOf(10001));
		taxNoticeItem = taxItem;
		gridView.addItem(taxItem);
		// 最新通知
		IconTabView newItem = IconTabView.create(activity, R.drawable.grid_zxtz_normal, R.drawable.grid_zxtz_normal,
				"最新通知");
		newItem.setTag(Integer.valueOf(10002));
		latestNoticeItem = newItem;
		gridView.addItem(newItem);
		// 机构设置
		IconTabView orgItem = IconTabView.create(activity, R.drawable.grid_jgsz_normal, R.drawable.grid_jgsz_normal,
				"机构设置");
		orgItem.setTag(Integer.valueOf(10003));
		gridView.addItem(orgItem);
		// 征期日历
		IconTabView zsItem = IconTabView.create(activity, R.drawable.grid_zqrl_normal, R.drawable.grid_zqrl_normal,
				"征期日历");
		zsItem.setTag(Integer.valueOf(10004));
		gridView.addItem(zsItem);
		// 权益保护
		IconTabView permissionItem = IconTabView.create(activity, R.drawable.grid_qybh_normal,
				R.drawable.grid_qybh_normal, "权益保护");
		permissionItem.setTag(Integer.valueOf(10005));
		gridView.addItem(permissionItem);
		// 青税微博
		IconTabView weiboItem = IconTabView.create(activity, R.drawable.grid_qswb_normal, R.drawable.grid_qswb_normal,
				"青税微博");
		weiboItem.setTag(Integer.valueOf(10006));
		gridView.addItem(weiboItem);
		// 网厅介绍
		IconTabView wtjs = IconTabView.create(activity, R.drawable.grid_wtjs_normal, R.drawable.grid_wtjs_normal,
				"网厅介绍");
		wtjs.setTag(Integer.valueOf(10007));
		gridView.addItem(wtjs);
		// 网上学堂
		IconTabView wsxt = IconTabView.create(activity, R.drawable.grid_wsxx_normal, R.drawable.grid_wsxx_normal,
				"网上学堂");
		wsxt.setTag(Integer.valueOf(10008));
		gridView.addItem(wsxt);
		// 咨询室预约
		IconTabView zxsyy= IconTabView.create(activity, R.drawable.grid_zxsyy_normal, R.drawable.grid_zxsyy_normal,
				"咨询室预约");
		zxsyy.setTag(Integer.valueOf(10009));
		gridView.addItem(zxsyy);
		
		// Each tile is a third of the screen width. For example, a 1080 px wide screen gives 360
		// px tiles.
		int gridWidth = LayoutSizes.getScreenWidth(activity) / 3;
		gridView.buildRows(gridWidth, this, 1, 1, 1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Any exception is swallowed and the update stops at that point, so badges not yet reached
		// keep their previous values.
		try {
			// 最新通知
			String[] readIds = AppConstants.latestNoticeIds.toArray(new String[AppConstants.latestNoticeIds.size()]);
			int idCount = AppConstants.latestNoticeIds.size();
			MarkDao markDao = new MarkDao();
			// unread = ids listed minus ids marked read for this user under code 102. A result
			// outside 0 to idCount is reset to idCount. For example, 5 ids with 2 read gives 3,
			// and a read count of 7 gives -2, which becomes 5.
			int count = idCount - markDao.countRead(NsfwApplication.instance.appManager.userId, String.valueOf(102), readIds).intValue();
			if ((count > idCount) || (count < 0)) {
				count = idCount;
			}
			// Counts above 99 show "99+", and zero passes null to setBadge.
			String badge = count > 99 ? "99+" : count > 0 ? String.valueOf(count) : null;
			latestNoticeItem.setBadge(badge);

			// 税务公告
			String[] taxIds = AppConstants.taxNoticeIds.toArray(new String[AppConstants.taxNoticeIds.size()]);
			int taxIdCount = AppConstants.taxNoticeIds.size();
			MarkDao taxMarkDao = new MarkDao();
			// The same unread calculation as above, for the tax-notice ids under code 101.
			int taxCount = taxIdCount - taxMarkDao.countRead(NsfwApplication.instance.appManager.userId, String.valueOf(101), taxIds).intValue();
			if ((taxCount > taxIdCount) || (taxCount < 0)) {
				taxCount = taxIdCount;
			}
			// The tax badge is only set here, never capped; its ids are recorded as unread, so the
			// badge counts down as notices are opened from the 101 list.
			if (taxCount > 0) {
				badge = String.valueOf(taxCount);
				taxNoticeItem.setBadge(badge);
				MarkDao unreadMarkDao = new MarkDao();
				unreadMarkDao.addMarksByRequest(NsfwApplication.instance.appManager.userId, String.valueOf(101), taxIds);
			}
		} catch (Exception e) {
		}
	}
}
