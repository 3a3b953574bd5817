/*
 * Builds the tax-service home screen as a grid of six icon tabs and sends each tap to another
 * screen. initView fills a TabGridBuilder with tabs that carry Integer tags, and onTabSelected
 * switches on those tags to open a fragment in a new BaseActivity intent. Three tabs go through
 * FragmentFactory with this fragment as the callback, and their results come back to
 * onFragmentResult. That method checks the source's containerId and opens a contact detail screen,
 * a web page or a news screen. The numbers passed to createFragment (301, 304, 305) are among the
 * containerId values tested there.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.view.View;
import android.widget.ScrollView;

import com.pelnoro.news.ContactInfo;
import com.pelnoro.news.InfoRowType;
import com.pelnoro.nsfw.common.IconTabView;
import com.pelnoro.nsfw.common.NewsBsMxActivity;
import com.pelnoro.nsfw.common.OrganizationDetailFragment;
import com.pelnoro.nsfw.common.WebActivity;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.FragmentFactory;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.model.OrganizationInfo;
import com.pelnoro.ui.MessageDialog;
import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;
import wyp.library.ui.viewcontroller.TabGridBuilder;
import wyp.library.util.LayoutSizes;

import java.util.ArrayList;

/** 主界面--办税服务 */
public class MainBsfwFragment extends BaseFragment implements
      FragmentCallback, TabSelectListener
{
   private TabGridBuilder gridLayout;

   @Override
   public final Object getLayoutOrView()
   {
      return R.layout.base_grid_layout;
   }

   @Override
   public final void initView()
   {
      super.setTitle("办税服务");
      // Hides the left item of the navigation bar on this main screen.
      navigationBar.leftItem.setVisibility(View.GONE);
      // 创建网格布局
      gridLayout = new TabGridBuilder((ScrollView) super.findViewSafe(
            R.id.gridView));
      // Separators and underlines share the grid line colour. Both are 1 dp converted to pixels,
      // for example 3 px on a screen with density 3.0.
      gridLayout.separatorColor = getResources().getColor(R.color.grid_line);
      gridLayout.underlineColor = getResources().getColor(R.color.grid_line);
      gridLayout.separatorWidth = LayoutSizes.dpToPx(activity, 1.0f);
      gridLayout.underlineHeight = LayoutSizes.dpToPx(activity, 1.0f);
      // 创建格子内容
      IconTabView tab;
      // 办税指南
      tab = IconTabView.create(activity, R.drawable.grid_bszn_normal,
            R.drawable.grid_bszn_normal, "办税指南");
      // The tag, not the order of the addItem calls, decides the action in onTabSelected. For
      // example, tag 1005 is added last even though 1006 and 1007 come before it.
      tab.setTag(1001);
      gridLayout.addItem(tab);
      // 办税地图
      tab = IconTabView.create(activity, R.drawable.grid_bsdt_normal,
            R.drawable.grid_bsdt_normal, "办税地图");
      tab.setTag(1002);
      gridLayout.addItem(tab);
      // 发票查询
      tab = IconTabView.create(activity, R.drawable.grid_fpcx_normal,
            R.drawable.grid_fpcx_normal, "发票查询");
      tab.setTag(1004);
      gridLayout.addItem(tab);
      // 办税小工具
      tab = IconTabView.create(activity, R.drawable.grid_gsjs_normal,
            R.drawable.grid_gsjs_normal, "办税小工具");
      tab.setTag(1006);
      gridLayout.addItem(tab);
      // 调查问卷
      tab = IconTabView.create(activity, R.drawable.grid_dcwj_normal,
            R.drawable.grid_dcwj_normal, "调查问卷");
      tab.setTag(1007);
      gridLayout.addItem(tab);
      // 维护单位电话
      tab = IconTabView.create(activity, R.drawable.grid_whdwdh_normal,
            R.drawable.grid_whdwdh_normal, "维护单位电话");
      tab.setTag(1005);
      gridLayout.addItem(tab);
      // 构建网格格子
      int itemHeight = LayoutSizes.getScreenWidth(activity) / 3;
      // Each row is a third of the screen width tall: a screen 1080 px wide gives rows 360 px
      // high.
      gridLayout.buildRows(itemHeight, this, 1, 1, 1);
   }

   @Override
   public final void onTabSelected(TabItemView tabItem)
   {
      // The unboxing expects every tab to carry the Integer tag set in initView.
      int tag = (Integer) tabItem.getTag();
      switch (tag)
      {
         // This fragment is passed as the callback, and the chosen guide is handled by the 301
         // branch of onFragmentResult.
         case 1001:
            // 办税指南
            BaseFragment guideFragment = FragmentFactory.createFragment(
                  activity, 301, this);
            // This case starts the intent through the fragment's own startActivity; the other
            // cases call the activity's.
            startActivity(BaseActivity.newIntent(activity, guideFragment));
            break;
         case 1002:
            // 办税地图
            BsdtFragment bsdtFragment = new BsdtFragment();
            activity.startActivity(BaseActivity.newIntent(activity,
                  bsdtFragment));
            break;
         // Shows a maintenance notice instead of opening a screen.
         case 1003:
            MessageDialog.obtain(activity, -1, null);
            MessageDialog.showMessage("提示", "正在维护", "确定");
            break;
         // The result is handled by the 304 branch of onFragmentResult, which opens the chosen
         // entry's URL.
         case 1004:
            // 发票查询
            BaseFragment invoiceCheckFragment = FragmentFactory.createFragment(
                  activity, 304,
                  MainBsfwFragment.this);
            activity.startActivity(BaseActivity.newIntent(activity,
                  invoiceCheckFragment));
            break;
         // The result is handled by the 305 branch of onFragmentResult, which builds contact rows
         // for the chosen organisation.
         case 1005:
            // 维护单位电话
            BaseFragment organizationFragment = FragmentFactory.createFragment(
                  activity,
                  305,
                  MainBsfwFragment.this);
            activity.startActivity(BaseActivity.newIntent(activity,
                  organizationFragment));
            break;
         case 1006:
            // 办税小工具
            BsxgListFragment bsxgListFragment = new BsxgListFragment();
            activity.startActivity(BaseActivity.newIntent(activity,
                  bsxgListFragment));
            break;
         // Opens WjdcItemFragment, which lists the two survey types.
         case 1007:
            // 调查问卷
            WjdcItemFragment wjdcItemFragment = new WjdcItemFragment();
            wjdcItemFragment.setTitle("调查问卷");
            activity.startActivity(BaseActivity.newIntent(activity,
                  wjdcItemFragment));
            break;	
         default:
            break;
      }
   }

   @Override
   public final void onFragmentResult(BaseFragment source, Object result)
   {
      // Each branch casts result to the type it expects from that source; any other type throws
      // ClassCastException.
      if (source.containerId == 305)
      {
         OrganizationInfo organizationInfo = (OrganizationInfo) result;
         // The rows are built in display order: name as title, then description, one row per phone
         // number, and the URL last.
         ArrayList<ContactInfo> rowItems = new ArrayList<ContactInfo>();
         // 公司名称
         rowItems.add(new ContactInfo(InfoRowType.TYPE_TITLE, "公司名称",
               organizationInfo.name));
         // 服务内容
         rowItems.add(new ContactInfo(InfoRowType.TYPE_NONE, "服务内容",
               organizationInfo.description));
         // 联系电话
         String[] strings = organizationInfo.phone.split(" |、");
         // The phone text is split on a space or the ideographic comma, giving one phone row per
         // number: "1111 2222、3333" yields three rows. Two adjacent separators produce an empty
         // string and so an empty row. Trailing separators add nothing, because split drops
         // trailing empty strings.
         for (int i = 0; i < strings.length; i++)
            rowItems.add(new ContactInfo(InfoRowType.TYPE_PHONE, "联系电话",
                  strings[i]));
         // 网址
         rowItems.add(new ContactInfo(InfoRowType.TYPE_URL, "网址",
               organizationInfo.url));
         // setInfoRows is called before startActivity, so the rows are already in place when the
         // new activity is launched with this fragment.
         OrganizationDetailFragment organizationDetailFragment = new OrganizationDetailFragment(
               organizationInfo);
         organizationDetailFragment.setInfoRows(rowItems);
         startActivity(BaseActivity.newIntent(activity,
               organizationDetailFragment));
      }
      else if (source.containerId == 302)
      {
         // Unlike the 305 branch, the phone text goes into one row without splitting, and the
         // address becomes a map row instead of a URL row.
         OrganizationInfo organizationInfo = (OrganizationInfo) result;
         ArrayList<ContactInfo> rowItems = new ArrayList<ContactInfo>();
         // 机构名称
         rowItems.add(new ContactInfo(InfoRowType.TYPE_TITLE, "机构名称",
               organizationInfo.name));
         // 职责介绍
         rowItems.add(new ContactInfo(InfoRowType.TYPE_NONE, "职责介绍",
               organizationInfo.description));
         // 联系电话
         rowItems.add(new ContactInfo(InfoRowType.TYPE_PHONE, "联系电话",
               organizationInfo.phone));
         // 联系地址
         rowItems.add(new ContactInfo(InfoRowType.TYPE_MAP, "联系地址",
               organizationInfo.address));
         OrganizationDetailFragment organizationDetailFragment = new OrganizationDetailFragment(
               organizationInfo);
         organizationDetailFragment.setInfoRows(rowItems);
         startActivity(BaseActivity.newIntent(activity,
               organizationDetailFragment));
      }
      else if (source.containerId == 304)
      {
         // 发票查询
         OrganizationInfo organizationInfo = (OrganizationInfo) result;
         // Passes the chosen entry's url and name to WebActivity instead of opening a fragment.
         startActivity(WebActivity.createWebIntent(activity,
               organizationInfo.url, organizationInfo.name, false));
      }
      else if (source.containerId == 301)
      {
         // 办税指南
         NewsDetail newsInfo = (NewsDetail) result;
         // A guide result is shown by NewsBsMxActivity, built from the returned NewsDetail.
         startActivity(NewsBsMxActivity.createBsNewsIntent(activity, newsInfo));
      }
   }


}
