package com.pelnoro.nsfw.view.swzs;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.pelnoro.nsfw.AppConstants;
import com.pelnoro.nsfw.common.IconTabView;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.FragmentFactory;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsDetail;

import java.util.HashMap;
import java.util.Map;

import wyp.library.ui.viewcontroller.TabGridBuilder;
import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;
import wyp.library.util.LayoutSizes;

/**
 * Home grid of four tiles; each tile's Integer tag picks the destination in onTabSelected.
 */
public class MainSwzsFragment extends BaseFragment implements FragmentCallback, TabSelectListener {
	private TabGridBuilder gridLayout;
	private IconTabView newestPolicyItem;

	@Override
	public Object getLayoutOrView() {
		return R.layout.base_grid_layout;
	}

	@Override
	public void initView() {

		super.setTitle("税务知识");
		navigationBar.leftItem.setVisibility(View.GONE);

		gridLayout = new TabGridBuilder((ScrollView) findViewSafe(R.id.gridView));

		gridLayout.separatorColor = getResources().getColor(R.color.grid_line);
		gridLayout.underlineColor = getResources().getColor(R.color.grid_line);
		gridLayout.separatorWidth = LayoutSizes.dpToPx(activity, 1.0F);
		gridLayout.underlineHeight = LayoutSizes.dpToPx(activity, 1.0F);

		IconTabView tabItem = IconTabView.create(activity, R.drawable.grid_zxzc_normal, R.drawable.grid_zxzc_normal, "最新政策");
		tabItem.setTag(1000);
		// Kept so onResume and onTabSelected can change this tile's badge.
		newestPolicyItem = tabItem;
		gridLayout.addItem(tabItem);

		tabItem = IconTabView.create(activity, R.drawable.grid_rdwt_normal, R.drawable.grid_rdwt_normal, "热点问题");
		tabItem.setTag(1001);
		gridLayout.addItem(tabItem);

		tabItem = IconTabView.create(activity, R.drawable.grid_ywzt_normal, R.drawable.grid_ywzt_normal, "业务专题");
		tabItem.setTag(2000);
		gridLayout.addItem(tabItem);

		tabItem = IconTabView.create(activity, R.drawable.grid_gtqdjs_normal, R.drawable.grid_gtqdjs_normal, "沟通交流");
		tabItem.setTag(1002);
		gridLayout.addItem(tabItem);

		// With three columns, the fourth tile starts a second row.
		int tabWidth = LayoutSizes.getScreenWidth(activity) / 3;
		gridLayout.buildRows(tabWidth, this, 1, 1, 1);
	}

	/**
	 * Nothing fills this map, so the default branch passes a null title.
	 */
	private Map<Integer, String> categoryTitles = new HashMap<Integer, String>();

	@Override
	public void onTabSelected(TabItemView tab) {
		Integer tag = (Integer) tab.getTag();
		Intent intent = null;
		// Tags 1000/1001/2000 map to FragmentFactory ids 201/504/501; 1002 opens the local list
		// directly.
		switch (tag) {
		case 1000:
			BaseFragment item = FragmentFactory.createFragment(activity, 201, this);
			// Opening the policy list clears the unread badge right away.
			newestPolicyItem.setBadge("");
			intent = BaseActivity.newIntent(activity, item);
			this.startActivity(intent);
			break;
		case 1001:
			item = FragmentFactory.createFragment(activity, 504, this);
			intent = BaseActivity.newIntent(activity, item);
			activity.startActivity(intent);
			break;
		case 2000:
			item = FragmentFactory.createFragment(activity, 501, this);
			intent = BaseActivity.newIntent(activity, item);
			this.startActivity(intent);
			break;
		case 1002:
			GtjnItemFragment gtjn = new GtjnItemFragment();
			gtjn.setTitle("沟通交流");
			intent = BaseActivity.newIntent(activity, gtjn);
			this.startActivity(intent);
			break;
		default:
			item = FragmentFactory.createNewsListFragment(activity, tag, this, categoryTitles.get(tag));
			intent = BaseActivity.newIntent(activity, item);
			this.startActivity(intent);
			break;
		}
	}

	@Override
	public void onFragmentResult(BaseFragment fromFragment, Object resultData) {
		// The block has no effect; every result is treated as a NewsDetail.
		if (fromFragment.containerId != 201) {
			int fromId = fromFragment.containerId;
		}
		NewsDetail newsDetail = (NewsDetail) resultData;
		Intent intent = NewsMxActivity.createNewsIntent(activity, newsDetail);
		this.startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Badge the policy tile with the number of items not yet marked as read
			String[] tags = AppConstants.policyIds.toArray(new String[AppConstants.policyIds.size()]);
			// Unread is the configured item count minus the items already marked read for this
			// user under category 201.
			int unreadcount = AppConstants.policyIds.size() - new MarkDao().countRead(NsfwApplication.instance.appManager.userId, String.valueOf(201), tags);
			// Clamped to the range 0..size: with 5 items, a read count of 7 gives -2, which
			// becomes 5.
			if (unreadcount > AppConstants.policyIds.size() || unreadcount < 0) {
				unreadcount = AppConstants.policyIds.size();
			}
			if (unreadcount > 0) {
				newestPolicyItem.setBadge("" + unreadcount);
				// Records the ids as unread (is_read=0); one counts as read once it is opened from
				// the 201 list, so the badge stays until then.
				new MarkDao().addMarksByRequest(NsfwApplication.instance.appManager.userId, String.valueOf(201), tags);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
