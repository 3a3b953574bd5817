/*
 * Shows the current user's saved news items as a searchable list and opens a tapped item in
 * NewsMxActivity. Both onResume and the search callback onSearch go through loadFavorites.
 * loadFavorites reads the filter text, queries NewsCollectionDao by user id and puts the result
 * into one shared NewsListAdapter. initView must run first, because loadFavorites reads
 * searchListView and favoritesStore.
 */
package com.pelnoro.nsfw.view.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.pelnoro.news.YwNewsSearchListFragment;
import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.collection.NewsCollectionDao;
import com.pelnoro.nsfw.common.NewsListAdapter;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfwlib.base.BaseSearchListView;
import com.pelnoro.nsfwlib.model.NewsDetail;
import wyp.library.util.StringUtils;

import java.util.ArrayList;

public class FavoritesFragment extends YwNewsSearchListFragment implements AdapterView.OnItemClickListener {

    NewsCollectionDao favoritesStore;
	ArrayList favorites = new ArrayList();

    @Override
    public final void initView() {
        setTitle("收藏");
        searchListView = (BaseSearchListView) findViewSafe(super.getViewId("search_listview"));
        // Registering this fragment as the search listener is what sends search-bar submissions to
        // onSearch.
        searchListView.searchListener = this;

        favoritesStore = new NewsCollectionDao();
        searchListView.listView.setOnItemClickListener(this);
    }

    @Override
    public final void onSearch() {
        loadFavorites();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	// The position indexes straight into newsAdapter.items, which loadFavorites set to the
    	// last query result.
    	startActivity(NewsMxActivity.createNewsIntent(activity, (NewsDetail)newsAdapter.items.get(position)));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    private void loadFavorites() {
        ArrayList found = null;
        // 处理搜索过滤
        String filterText = searchListView.searchBar.editText.getText().toString();
        // Filter text that passes StringUtils.isValid selects the filtered query; otherwise all of
        // the user's saved items are fetched.
        if (StringUtils.isValid(filterText)) found = favoritesStore.searchCollections(QingPuApplication.instance.appManager.userId, filterText);
        else found = favoritesStore.queryCollections(QingPuApplication.instance.appManager.userId);
        // An empty or null result only raises a toast and still replaces the shown list below, so
        // the previous items go away.
        if (found == null || found.isEmpty()) {
        	if (StringUtils.isValid(filterText)) Toast.makeText(activity, "没有包含\"" + filterText + "\"的收藏信息", Toast.LENGTH_LONG).show();
        	else Toast.makeText(activity, "没有收藏信息", Toast.LENGTH_LONG).show();
        }

        favorites = found;
        // The adapter is created and attached only on the first load; later loads swap its items
        // and notify it, so the list view stays bound to the same adapter.
        if (newsAdapter == null) {
        	newsAdapter = new NewsListAdapter(activity);
        	newsAdapter.items = favorites;
            searchListView.listView.setAdapter(newsAdapter);
        } else {
        	newsAdapter.items = favorites;
        	newsAdapter.notifyDataSetChanged();
        }
    }
    public NewsListAdapter newsAdapter;
}
