package com.pelnoro.nsfw.view.gzfw;

import android.widget.TextView;

import com.pelnoro.news.NewsListLoader;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.calendar.DayCellView;
import com.pelnoro.nsfwlib.calendar.EventMap;
import com.pelnoro.nsfwlib.calendar.OnDateSelectListener;
import com.pelnoro.nsfwlib.calendar.YwCalendarView;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;

/**
 * 征期日历: the month grid with the tax-period events (news list, requestid 104) marked on their
 * days; the grid's own buttons step the month, and a tapped day lists its events below the grid.
 */
public class ZsrlFragment extends BaseFragment implements TaskCallback, OnDateSelectListener {
	private YwCalendarView calendarView;
	private TextView eventsView;
	private NewsListLoader loader;
	/**
	 * Filled only by onTaskSuccess and kept across pages, so each page adds to the marks already
	 * placed.
	 */
	private EventMap events = new EventMap();

	@Override
	public Object getLayoutOrView() {
		return R.layout.zsrl_fragment;
	}

	@Override
	public void initView() {
		calendarView = (YwCalendarView) findViewSafe(R.id.calendarView);
		calendarView.listener = this;
		eventsView = (TextView) findViewSafe(R.id.eventsView);
		// NewsListLoader(callback) asks for requestid 104.
		loader = new NewsListLoader(this);
		LoadingDialog.showLoading(activity);
		loader.loadFirstPage();
	}

	/**
	 * One page of events; every page is loaded in turn and the shown month redrawn with what has
	 * come.
	 */
	@Override
	public void onTaskSuccess(int taskId, Object result) {
		// Each page must be an ArrayList of NewsDetail.
		for (Object item : (ArrayList) result) {
			events.addEvent((NewsDetail) item);
		}
		// The month is redrawn after every page, so marks appear while later pages are still
		// loading.
		calendarView.showMonth(calendarView.currentCalendar, events);
		// The loading dialog stays up until no further page is requested. A failure on any page
		// closes it in onTaskFailed.
		if (!loader.loadNextPage()) {
			LoadingDialog.dismissLoading();
		}
	}

	@Override
	public void onTaskFailed(int taskId, Object result) {
		// Dismissed before the type checks, so a NoDataException also closes the spinner.
		LoadingDialog.dismissLoading();
		// No events: the month stays unmarked.
		if (result instanceof NoDataException) {
			return;
		}
		MessageDialog.obtain(activity, -1, null);
		if (result instanceof NsfwException) {
			MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
		} else {
			MessageDialog.showMessage("提示", "发现一个异常", "确定");
		}
	}

	@Override
	public void onDateSelected(DayCellView dayCell, ArrayList<NewsDetail> dayEvents) {
		StringBuilder text = new StringBuilder();
		// A day without events (null) leaves the text empty and clears the previous day's list.
		if (dayEvents != null) {
			for (NewsDetail event : dayEvents) {
				if (text.length() > 0) {
					text.append("\n");
				}
				text.append(StringUtils.trimToEmpty(event.title));
				// An event whose content is not valid is shown by its title alone.
				if (StringUtils.isValid(event.content)) {
					text.append("：").append(StringUtils.trimToEmpty(event.content));
				}
			}
		}
		eventsView.setText(text.toString());
	}
}
