/*
 * A month calendar widget: a title, previous and next buttons, and a grid filled with one
 * DayCellView per day. The grid runs from the Sunday on or before the 1st to the Saturday on or
 * after the last day. Each cell is enabled only for days of the shown month, and is marked and
 * summarized from the EventMap. A tapped cell arrives through onTabSelected, which deselects every
 * other cell and passes that day's events to the listener. The month buttons move currentCalendar
 * by one month and rebuild the grid with the map passed in last.
 */
package com.pelnoro.nsfwlib.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.model.NewsDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;
import wyp.library.util.DateUtils;
import wyp.library.util.Logger;

public class YwCalendarView extends LinearLayout implements View.OnClickListener, TabSelectListener {

    public static final String TAG = YwCalendarView.class.getSimpleName();

    public CalendarDayAdapter adapter;

    /**
     * The shown month. showMonth resets it to the 1st at midnight, and onClick moves it by whole
     * months.
     */
    public Calendar currentCalendar;

    public GridView gridView;

    public Button prevButton;
    public Button nextButton;
    public TextView monthTitle;

    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Starts as an empty map, so init can draw the current month before any events are supplied.
     */
    public EventMap events = new EventMap();
    /**
     * May stay null; a selection then only repaints the cells.
     */
    public OnDateSelectListener listener;

    public YwCalendarView(Context context) {
        super(context);
        init(context);
    }

    public YwCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YwCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.yw_calendar_view, this, true);
        monthTitle = (TextView) super.findViewById(R.id.yw_calendar_month);
        prevButton = (Button) super.findViewById(R.id.yw_calendar_prev);
        prevButton.setOnClickListener(this);
        nextButton = (Button) super.findViewById(R.id.yw_calendar_next);
        nextButton.setOnClickListener(this);
        gridView = (GridView) super.findViewById(R.id.yw_calendar_days);
        currentCalendar = Calendar.getInstance();
        DateUtils.clearTime(currentCalendar);
        adapter = new CalendarDayAdapter();
        gridView.setAdapter(adapter);
        // Draws the current month at once, with the empty map.
        showMonth(currentCalendar, events);
    }

    /**
     * 显示指定月份的日历，并按事件标记日期
     *
     * @param c      要显示的月份
     * @param events 按日期分组的事件
     */
    public final void showMonth(Calendar c, EventMap events) {
        // Replaces the stored map, so later month changes through the buttons reuse this map.
        this.events = events;

        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        monthTitle.setText(new StringBuilder().append(year).append("年").append(month + 1).append("月").toString());
        // Labels use the 0-based month. Previous: January (0) gives 12; March (2) gives 2. Next:
        // month + 2, less 12 past December, so December (11) gives 1.
        prevButton.setText(new StringBuilder().append(month <= 0 ? 12 : month).append("月").toString());
        nextButton.setText(new StringBuilder().append(month + 2 > 12 ? month + 2 - 12 : month + 2).append("月").toString());

        // Year and month were read before this set, so passing currentCalendar itself, as init and
        // onClick do, is safe.
        currentCalendar.set(year, month, 1, 0, 0, 0);
        // Weeks run Sunday to Saturday whatever the locale's first day of the week.
        currentCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
        Calendar firstDay = (Calendar) currentCalendar.clone();
        firstDay.set(Calendar.DATE, 1);
        DateUtils.clearTime(firstDay);
        // Moves back to the Sunday of that week, so the grid starts
        // with days of the previous month.
        firstDay.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        final Calendar lastDay = (Calendar) currentCalendar.clone();
        lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        DateUtils.clearTime(lastDay);
        // Moves forward to the Saturday of the last day's week, so the grid ends with days of the
        // next month.
        lastDay.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        final long ONE_DAY = 24l * 60l * 60l * 1000l;
        // Day count from the millisecond span, rounded so that a daylight-saving hour is not lost;
        // +1 counts both ends. For example, Sunday to Saturday five weeks later gives 34 + 1 = 35
        // cells, which is five rows.
        int dayNums = (int) Math.round((lastDay.getTimeInMillis() - firstDay.getTimeInMillis()) / (double) ONE_DAY) + 1;
        Logger.logError(TAG, "显示时间=" + DateUtils.formatDate(currentCalendar.getTime()) + ", 开始时间="
                + DateUtils.formatDate(firstDay.getTime()) + ", 结束时间="
                + DateUtils.formatDate(lastDay.getTime()) + ", 显示天数=" + dayNums);
        // Every rebuild discards the old cells and creates new ones. Any selection is lost.
        adapter.days.clear();
        for (int i = 0; i < dayNums; i++) {
            // Each cell gets its own clone, because firstDay keeps advancing in this loop.
            DayCellView dayCell = new DayCellView(getContext(), (Calendar) firstDay.clone());
            final String dateString = DateUtils.formatCalendar(dayCell.date, dateFormat);
            // Days outside the shown year and month are disabled, though they may still be
            // tappable if they have a summary.
            final boolean enabled = dayCell.date.get(Calendar.YEAR) == year && dayCell.date.get(Calendar.MONTH) == month;
            final boolean marked = events.isMarked(dateString);
            final String summary = events.getSummary(dateString);
            dayCell.bindState(enabled, marked, summary);
            // Routes a tap on this cell to onTabSelected.
            dayCell.setSelectListener(this);
            adapter.days.add(dayCell);
            firstDay.add(Calendar.DATE, 1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onTabSelected(TabItemView cell) {
        for (DayCellView oneCell : adapter.days) {
            if (oneCell != cell) {
                oneCell.deselect();
            }
        }
        if (listener != null) {
            // Uses the same yyyyMMdd key as EventMap, so the list is null for a day without
            // events.
            final ArrayList<NewsDetail> oneDay = events.get(DateUtils.formatCalendar(((DayCellView) cell).date, dateFormat));
            listener.onDateSelected((DayCellView) cell, oneDay);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity. Other views passed here are ignored.
        if (v == prevButton) {
            currentCalendar.add(Calendar.MONTH, -1);
            showMonth(currentCalendar, events);
        } else if (v == nextButton) {
            currentCalendar.add(Calendar.MONTH, 1);
            showMonth(currentCalendar, events);
        }
    }
}
