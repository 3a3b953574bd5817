/*
 * A web screen for one news item, like NewsBsMxActivity, but it loads a page built from the
 * server's base URL and the item's id rather than news.content. onCreate marks the item read and
 * keeps its id and title. onResume shows the favorite icon, sets the 1000 or 1001 tag from the
 * stored state, and attaches NewsMxFavoriteListener.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.collection.NewsCollectionDao;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsDetail;

public class NewsMxActivity extends WebActivity {

    public static String logTag = WebActivity.class.getSimpleName();
    NewsCollectionDao favoritesManager;
    String newsId;
    String newsTitle;
    private View.OnClickListener favoriteClickListener = new NewsMxFavoriteListener(this);

    public static Intent createNewsIntent(final Context context, final NewsDetail news) {
        // With an id of 42, the address is the base URL, then the fixed notice path, ending in
        // id=42; false leaves landscape off.
        final Intent intent = WebActivity.createWebIntent(context, QingPuApplication.instance
                .getBaseUrl() + "ggfw/ggfw_findANotice.do?fromType=1&id=" + news.id, news.title
                , false);
        intent.setClass(context, NewsMxActivity.class);
        intent.putExtra("news", news);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NewsDetail news = (NewsDetail) getIntent().getExtras().get("news");
        new MarkDao();
        MarkDao.markRead(NsfwApplication.instance.appManager.userId, news);
        newsId = news.id;
        newsTitle = news.title;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (favoritesManager == null) {
            favoritesManager = new NewsCollectionDao();
        }
        // 如果收藏过，要改变按钮的颜色
        if (NewsCollectionDao.isCollected(QingPuApplication.instance.appManager.userId,
                newsId)) {
            navigationBar.rightItem.setImageResource(R.drawable.favorites_highlighted);
            navigationBar.rightItem.setTag(Integer.valueOf(1001));
        } else {
            navigationBar.rightItem.setImageResource(R.drawable.favorites_normal);
            navigationBar.rightItem.setTag(Integer.valueOf(1000));
        }
        navigationBar.rightItem.setOnClickListener(favoriteClickListener);
    }
}
