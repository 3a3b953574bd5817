/*
 * Lists two survey categories and opens the matching questionnaire screen on tap. initView fills a
 * CategoryListAdapter with two TimedItem entries whose ids are "4051" and "4052". onItemClick
 * parses the tapped id and gives a WjdcFragment the URL whose requestid carries the same number.
 * Adding a category needs a list entry here, a URL field and a branch in onItemClick.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.settings.WjdcFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.model.TimedItem;

import java.util.ArrayList;

public class WjdcItemFragment extends BaseFragment implements AdapterView.OnItemClickListener
{
   CategoryListAdapter adapter;
   /**
    * These are relative paths. The requestid at the end equals the category id that selects the
    * path in onItemClick.
    */
   String generalSurveyUrl = "nsfwPhone/mainActionPhone_questionnaire_list.do?requestid=4051";
   String specialSurveyUrl = "nsfwPhone/mainActionPhone_questionnaire_list.do?requestid=4052";
   
	@Override
	public final Object getLayoutOrView() { 
		return R.layout.category_list_fragment;
	}

	@Override
	public final void initView()
	{
		super.setTitle("调查问卷");

		BaseListView listView = (BaseListView) findViewSafe(R.id.listview);

		ArrayList<TimedItem> categories = new ArrayList<TimedItem>();

		categories.add(new TimedItem("4051", "纳税人满意度调查"));
		categories.add(new TimedItem("4052", "专项调查"));

		adapter = new CategoryListAdapter(activity);
		adapter.setItems(categories);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id)
	{
		TimedItem category = (TimedItem) adapter.getItem(position);
        // parseInt throws NumberFormatException on a non-numeric id; both ids added in initView
        // are numeric.
        Integer categoryID = Integer.parseInt(category.id);
        // Comparing the Integer with an int literal unboxes it, so this is a value comparison. Any
        // id other than 4051 or 4052 does nothing.
        if (categoryID == 4051)
        { // 纳税人满意度调查
		   WjdcFragment surveyFragment = new WjdcFragment(generalSurveyUrl);
		   surveyFragment.setTitle("纳税人满意度调查");
		   activity.startActivity(BaseActivity.newIntent(activity,
				  surveyFragment));
        }
        else if (categoryID == 4052)
        { // 专项调查
           WjdcFragment surveyFragment = new WjdcFragment(specialSurveyUrl);
           surveyFragment.setTitle("专项调查 ");
           activity.startActivity(BaseActivity.newIntent(activity, surveyFragment));
        }
	}



}
