package com.ralvato.calftrader.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ralvato.calftrader.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range: a start date and an end date, each on year/month/day wheels, both starting
 * at today. "确定" hands both dates, as yyyy-MM-dd, to the OnBirthListener; the dialog stays open,
 * so the listener dismisses it once it accepts the range. "取消" closes it.
 */
public class DateDialog extends Dialog implements View.OnClickListener {

    /**
     * The year wheels reach this many years back from the current one.
     */
    private static final int YEARS_BACK = 10;

    private final int firstYear;
    private final DateWheels startWheels;
    private final DateWheels endWheels;
    private OnBirthListener birthListener;

    public DateDialog(Context context) {
        super(context, R.style.DateDialog);
        setContentView(R.layout.dialog_date_picker);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Calendar today = Calendar.getInstance();
        // If the current year is Y, the wheel offers Y-10 through Y.
        firstYear = today.get(Calendar.YEAR) - YEARS_BACK;
        // Both dates start from the same Calendar, which is only read.
        startWheels = new DateWheels((WheelView) findViewById(R.id.wv_start_year),
                (WheelView) findViewById(R.id.wv_start_month), (WheelView) findViewById(R.id.wv_start_day), today);
        endWheels = new DateWheels((WheelView) findViewById(R.id.wv_end_year),
                (WheelView) findViewById(R.id.wv_end_month), (WheelView) findViewById(R.id.wv_end_day), today);
        findViewById(R.id.tv_date_cancel).setOnClickListener(this);
        findViewById(R.id.tv_date_confirm).setOnClickListener(this);
        // A tap outside closes the dialog just as cancel does.
        setCanceledOnTouchOutside(true);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.birthListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_date_confirm) {
            if (birthListener != null) {
                // The dialog stays open here. The listener dismisses it.
                birthListener.onClick(startWheels.getDate(), endWheels.getDate());
            }
        } else if (v.getId() == R.id.tv_date_cancel) {
            dismiss();
        }
    }

    /**
     * One date on three wheels. The day wheel follows the chosen year and month, so it offers
     * 28 to 31 days.
     */
    private class DateWheels implements OnWheelChangedListener {
        private final WheelView year;
        private final WheelView month;
        private final WheelView day;

        DateWheels(WheelView year, WheelView month, WheelView day, Calendar initial) {
            this.year = year;
            this.month = month;
            this.day = day;
            // There are YEARS_BACK + 1 entries, so the current year is the last item.
            String[] years = new String[YEARS_BACK + 1];
            for (int i = 0; i < years.length; i++) {
                years[i] = getContext().getString(R.string.date_dialog_year, firstYear + i);
            }
            String[] months = new String[12];
            for (int i = 0; i < months.length; i++) {
                // Index i is Calendar's 0-based month, and its label shows i + 1.
                months[i] = getContext().getString(R.string.date_dialog_month, i + 1);
            }
            year.setVisibleItems(3);
            month.setVisibleItems(3);
            day.setVisibleItems(3);
            year.setViewAdapter(new ArrayWheelAdapter<>(getContext(), years));
            month.setViewAdapter(new ArrayWheelAdapter<>(getContext(), months));
            // For today this index is YEARS_BACK, the last year item.
            year.setCurrentItem(initial.get(Calendar.YEAR) - firstYear);
            month.setCurrentItem(initial.get(Calendar.MONTH));
            // The year and month wheels must be set before this, because updateDays reads them.
            // DAY_OF_MONTH is 1-based, while the index is 0-based.
            updateDays(initial.get(Calendar.DAY_OF_MONTH) - 1);
            // Only year and month changes refill the days. The day wheel has no listener.
            year.addChangingListener(this);
            month.addChangingListener(this);
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            updateDays(day.getCurrentItem());
        }

        /**
         * Refills the day wheel for the chosen month and keeps the chosen day, or the month's
         * last day when the month is shorter.
         */
        private void updateDays(int dayIndex) {
            Calendar calendar = Calendar.getInstance();
            // clear() drops the time and any leftover day, so getActualMaximum gives the length of
            // this month. February of a leap year gives 29.
            calendar.clear();
            calendar.set(firstYear + year.getCurrentItem(), month.getCurrentItem(), 1);
            int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // An unchanged length, such as January to March (both 31), keeps the adapter and the
            // chosen day.
            if (day.getViewAdapter() != null && day.getViewAdapter().getItemsCount() == dayCount) {
                return;
            }
            String[] days = new String[dayCount];
            for (int i = 0; i < dayCount; i++) {
                days[i] = getContext().getString(R.string.date_dialog_day, i + 1);
            }
            day.setViewAdapter(new ArrayWheelAdapter<>(getContext(), days));
            // For example, day 31 (index 30) moved to April, which has 30 days, becomes index 29,
            // the 30th.
            day.setCurrentItem(Math.min(dayIndex, dayCount - 1));
        }

        String getDate() {
            // Locale.US keeps the digits ASCII. The month and day indexes are 0-based, hence the
            // +1. Year index 10, month 0 and day 4 give firstYear+10, then -01-05.
            return String.format(Locale.US, "%04d-%02d-%02d",
                    firstYear + year.getCurrentItem(), month.getCurrentItem() + 1, day.getCurrentItem() + 1);
        }
    }

    public interface OnBirthListener {
        void onClick(String startDate, String endDate);
    }
}
