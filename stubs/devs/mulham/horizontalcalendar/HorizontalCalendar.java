/*
 * Stand-in for the horizontal calendar library, which is not served here: its view shows each day
 * of the range (its number and weekday), datesNumberOnScreen of them across, today selected at
 * first. A tap selects and marks that day and calls onDateSelected; a long press calls
 * onDateLongClicked.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.Calendar;

public class HorizontalCalendar {
    private static final double DAY_MS = 24 * 60 * 60 * 1000;
    private final Calendar start;
    private final int days;
    private final int datesNumberOnScreen;
    private int selected;
    private HorizontalCalendarListener listener;

    private HorizontalCalendar(Builder builder) {
        start = midnight(builder.start);
        days = daysFromStart(builder.end) + 1;
        datesNumberOnScreen = builder.datesNumberOnScreen;
        selected = daysFromStart(Calendar.getInstance());
        HorizontalCalendarView view = builder.activity.findViewById(builder.viewId);
        view.setLayoutManager(new LinearLayoutManager(builder.activity, RecyclerView.HORIZONTAL, false));
        view.setAdapter(new DayAdapter());
        // This only brings today into view; the library centres the selected date in the row.
        view.scrollToPosition(selected);
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    public Calendar getSelectedDate() {
        return dateAt(selected);
    }

    private static Calendar midnight(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private int daysFromStart(Calendar date) {
        return (int) Math.round((midnight(date).getTimeInMillis() - start.getTimeInMillis()) / DAY_MS);
    }

    private Calendar dateAt(int position) {
        Calendar date = (Calendar) start.clone();
        date.add(Calendar.DAY_OF_MONTH, position);
        return date;
    }

    public static class Builder {
        private final Activity activity;
        private final int viewId;
        private Calendar start;
        private Calendar end;
        private int datesNumberOnScreen = 5;

        public Builder(Activity activity, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public Builder range(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder datesNumberOnScreen(int datesNumberOnScreen) {
            this.datesNumberOnScreen = datesNumberOnScreen;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView day = new TextView(parent.getContext());
            day.setGravity(Gravity.CENTER);
            day.setLayoutParams(new RecyclerView.LayoutParams(parent.getMeasuredWidth() / datesNumberOnScreen,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(day) {
            };
            // A tap here only marks the day and calls onDateSelected; the library also scrolls the
            // tapped day to the centre of the row.
            day.setOnClickListener(v -> {
                int old = selected;
                selected = holder.getAdapterPosition();
                notifyItemChanged(old);
                notifyItemChanged(selected);
                if (listener != null) {
                    listener.onDateSelected(dateAt(selected), selected);
                }
            });
            day.setOnLongClickListener(v -> listener != null
                    && listener.onDateLongClicked(dateAt(holder.getAdapterPosition()), holder.getAdapterPosition()));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView day = (TextView) holder.itemView;
            day.setText(String.format("%1$td\n%1$ta", dateAt(position)));
            day.setBackgroundColor(position == selected ? 0xFF2E7D32 : Color.TRANSPARENT);
            day.setTextColor(position == selected ? Color.WHITE : 0xFF212121);
        }

        @Override
        public int getItemCount() {
            return days;
        }
    }
}
