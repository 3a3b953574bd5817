/*
 * Toggles whether the news item in a NewsBsMxActivity is a favorite when its right navigation
 * button is clicked, using the button's tag as the state. A 1000 tag adds the item for the current
 * user, highlights the icon and sets the tag to 1001; a 1001 tag removes it, restores the normal
 * icon and sets 1000. Each change shows a short toast.
 */
package com.pelnoro.nsfw.common;

import android.view.View;
import android.widget.Toast;

import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.qp.R;

final class NewsBsFavoriteListener implements View.OnClickListener {

    final NewsBsMxActivity activity;

    NewsBsFavoriteListener(final NewsBsMxActivity owner) {
        activity = owner;
    }

    @Override
    public final void onClick(final View view) {
        // 标签 1000 表示未收藏，1001 表示已收藏
        switch ((Integer) view.getTag()) {
            default:
                break;
            case 1000:
                activity.favoritesManager.addCollection(QingPuApplication.instance.appManager
                        .userId, activity.newsId, activity.newsTitle);
                activity.navigationBar.rightItem.setImageResource(R.drawable
                        .favorites_highlighted);
                Toast.makeText(activity.getApplicationContext(), "收藏成功！", Toast.LENGTH_SHORT)
                        .show();
                activity.navigationBar.rightItem.setTag(Integer.valueOf(1001));
                break;
            case 1001:
                activity.favoritesManager.removeCollection(QingPuApplication.instance
                        .appManager.userId, activity.newsId);
                activity.navigationBar.rightItem.setImageResource(R.drawable.favorites_normal);
                Toast.makeText(activity.getApplicationContext(), "已取消收藏！", Toast
                        .LENGTH_SHORT).show();
                activity.navigationBar.rightItem.setTag(Integer.valueOf(1000));
                break;
        }
    }

}
