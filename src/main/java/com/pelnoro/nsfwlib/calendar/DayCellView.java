/*
 * Shows one calendar day as a button with a day-number label and an optional event line. bindState
 * paints all of these from three inputs: whether the day is enabled, whether it is marked, and a
 * summary text. select paints a highlighted look. deselect undoes that by calling bindState again
 * with the enabled, marked and text fields kept from the last bind, so those fields must always
 * match the last bind. Saturdays and Sundays get their own text colors while enabled.
 */
package com.pelnoro.nsfwlib.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.NsfwApplication;

import java.util.Calendar;

import wyp.library.ui.view.TabItemView;
import wyp.library.util.DateUtils;
import wyp.library.util.StringUtils;

public class DayCellView extends TabItemView {

    public static final String TAG = DayCellView.class.getSimpleName();
    /**
     * Set once when the class loads, with its time cleared. bindState compares cell dates to it by
     * exact instant.
     */
    public static Calendar today = Calendar.getInstance();

    static {
        DateUtils.clearTime(today);
    }

    public Calendar date;
    public Button button;
    public TextView dayText, eventText;
    /**
     * Trimmed summary from the last bind that had a valid summary. deselect passes it back to
     * bindState.
     */
    public String text;

    public boolean enabled = true;
    public boolean marked = false;

    public DayCellView(Context context, Calendar calendar) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.yw_day_cell_view, this, true);
        this.date = calendar;
        button = (Button) findViewById(R.id.yw_day_cell_button);
        dayText = (TextView) findViewById(R.id.yw_day_cell_text);
        eventText = (TextView) findViewById(R.id.yw_day_cell_event);

        dayText.setText(DateUtils.formatDate(date.getTime(), "d"));

        // Default bind (enabled, unmarked, no summary), so the cell is usable before its owner
        // binds real state.
        bindState(true, false, null);
    }

    @Override
    public final void select() {
        dayText.setTextColor(Color.WHITE);
        button.setBackgroundColor(getContext().getResources().getColor(R.color.yw_title_bg));
    }

    public final void bindState(boolean enabled, boolean marked, String summary) {
        this.enabled = enabled;
        this.marked = marked;

        // A disabled day drops the touch and click listeners on both the button and the cell, so
        // tapping it does nothing.
        if (!this.enabled) {
            dayText.setTextColor(NsfwApplication.instance.getResources().getColor(R.color.yw_day_text_inactive));
            button.setEnabled(false);
            button.setOnTouchListener(null);
            setOnTouchListener(null);
            button.setOnClickListener(null);
            setOnClickListener(null);
        } else {
            switch (date.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    dayText.setTextColor(getContext().getResources().getColor(R.color.yw_day_text_sunday));
                    break;
                case Calendar.SATURDAY:
                    dayText.setTextColor(getContext().getResources().getColor(R.color.yw_day_text_saturday));
                    break;
                default:
                    dayText.setTextColor(getContext().getResources().getColor(R.color.yw_day_text_workday));
                    break;
            }
            button.setEnabled(true);
            // The cell itself handles touch and click for both the button and the whole cell.
            button.setOnTouchListener(this);
            setOnTouchListener(this);
            button.setOnClickListener(this);
            setOnClickListener(this);
        }

        // Calendar.compareTo compares milliseconds, so the date matches today only if its time is
        // cleared to the same midnight.
        if (date.compareTo(today) == 0) {
            dayText.setBackgroundResource(R.drawable.yw_day_cell_today);
        } else {
            dayText.setBackgroundColor(Color.TRANSPARENT);
        }

        if (this.marked) {
            // Marked days show a fixed one-character label on a marked-color background.
            button.setText("征");
            button.setBackgroundColor(getContext().getResources().getColor(R.color.yw_day_marked));
        } else {
            button.setText("");
            button.setBackgroundColor(getContext().getResources().getColor(R.color.yw_day_bg));
        }

        if (StringUtils.isValid(summary)) {
            text = StringUtils.trimToEmpty(summary);
            eventText.setVisibility(View.VISIBLE);
            eventText.setText(text);

            // A disabled day that has a summary gets its listeners back, so it can still be
            // tapped. It keeps its inactive text color and gets a grey event background.
            if (!this.enabled) {
                button.setEnabled(true);
                button.setOnTouchListener(this);
                setOnTouchListener(this);
                button.setOnClickListener(this);
                setOnClickListener(this);
                eventText.setBackgroundColor(Color.rgb(224, 224, 224));
            }
        } else {
            eventText.setVisibility(View.GONE);
            eventText.setText("");
        }
    }

    @Override
    public final void deselect() {
        // Rebuilds colors, listeners and the event line from the stored state, which clears the
        // look set by select.
        bindState(enabled, marked, text);
    }
}
