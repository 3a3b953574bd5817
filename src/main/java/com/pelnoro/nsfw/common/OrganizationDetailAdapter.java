/*
 * List adapter for an organization's detail rows, where each item is a ContactInfo whose type
 * decides how the row's single text view and arrow look. Title and plain rows are black with the
 * arrow hidden. Phone, URL and map rows show "label：value" in the main color with the arrow shown.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.news.ContactInfo;
import com.pelnoro.news.InfoRowType;
import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.qp.R;

import wyp.library.ui.listview.BaseListAdapter;

/*
 * 单位详情
 */
public final class OrganizationDetailAdapter extends BaseListAdapter {

    public OrganizationDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no styling from an
        // earlier row can carry over into this one.
        View view = LayoutInflater.from(context).inflate(R.layout.organization_detail_item, null);

        TextView lbTitle = (TextView) view.findViewById(R.id.title_tv);
        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        ContactInfo info = (ContactInfo) getItem(position);

        // The checks are separate ifs, but each type matches at most one of them; a type not
        // listed here leaves the inflated layout unchanged.
        if (info.type == InfoRowType.TYPE_TITLE) {

            arrow.setVisibility(View.GONE);
            // getTextSize returns pixels, so the new size is given in pixels too: the title is 2
            // pixels larger than the other rows on any density.
            lbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, lbTitle.getTextSize() + 2);
            // A title shows only values[1], parsed as HTML, so values still needs at least two
            // entries here.
            lbTitle.setText(Html.fromHtml(info.values[1]));
            lbTitle.setClickable(true);
            lbTitle.setTextColor(Color.BLACK);
        }
        if (info.type == InfoRowType.TYPE_NONE) {

            arrow.setVisibility(View.GONE);
            // Label and value are joined with a full-width colon, so values {"A","B"} gives "A：B";
            // the whole string is then parsed as HTML.
            lbTitle.setText(Html.fromHtml(info.values[0]+"："+info.values[1]));
            lbTitle.setClickable(true);
            lbTitle.setTextColor(Color.BLACK);
        }
        if (info.type == InfoRowType.TYPE_PHONE) {

            arrow.setVisibility(View.VISIBLE);
            lbTitle.setText(info.values[0] + "：" + info.values[1]);
            lbTitle.setTextColor(QingPuApplication.instance.getResources().getColor(R.color.main_color));
        }
        if (info.type == InfoRowType.TYPE_URL) {

            arrow.setVisibility(View.VISIBLE);
            lbTitle.setText(info.values[0] + "：" + info.values[1]);
            lbTitle.setTextColor(QingPuApplication.instance.getResources().getColor(R.color.main_color));
        }
        if (info.type == InfoRowType.TYPE_MAP) {

            arrow.setVisibility(View.VISIBLE);
            // Only map rows set the arrow image here; phone and URL rows keep the image from the
            // layout.
            arrow.setImageResource(R.drawable.item_arrow);
            lbTitle.setText(info.values[0] + "：" + info.values[1]);
            lbTitle.setTextColor(QingPuApplication.instance.getResources().getColor(R.color.main_color));
        }

        return view;
    }
}
