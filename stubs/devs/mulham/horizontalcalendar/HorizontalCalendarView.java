/*
 * Stand-in for the horizontal calendar's view (see HorizontalCalendar): the row that the layout
 * places and HorizontalCalendar fills with days.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalCalendarView extends RecyclerView {
    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
