/*
 * Shows and edits the start time, end time and duration in minutes of an exam being added, in one
 * RecyclerView row. In mode 2 it fills in both stored times and their difference. Each button
 * opens a time picker that checks the picked time against the 07:50 rule and against the other
 * time, if one is set. An accepted time is stored on the exam before its button and the duration
 * are updated.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.bbg.bertbrecht.Listener.DialogListener;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.ExamAddItem;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DialogManager;
import app.bbg.bertbrecht.tools.TimeManager;

public class ExamAddTimeViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final Button bt_time1, bt_time2;
    private final TextView tv_duration;
    private final Context context;

    public ExamAddTimeViewHolder(View view, Context context) {
        super(view);
        icon = view.findViewById(R.id.iv_time);
        bt_time1 = view.findViewById(R.id.bt_time_1);
        bt_time2 = view.findViewById(R.id.bt_time_2);
        tv_duration = view.findViewById(R.id.tv_duration);

        icon.setColorFilter(ColorManager.colorThemeNormal);

        this.context = context;
    }

    public void setItem(final ExamAddItem item) {
        if(item.getMode() == 2) {
            // Index 1 is the start and index 2 the end; the duration is the start's difference to
            // the end, shown with " min.".
            bt_time1.setText(item.getExam().getTime(1).getTime());
            bt_time2.setText(item.getExam().getTime(2).getTime());
            tv_duration.setText(item.getExam().getTime(1).getTimeDifference(item.getExam().getTime(2)) + " min.");
        }
        setOnClickListener(item);
    }

    private void setOnClickListener(final ExamAddItem item) {
        bt_time1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.TimePickerDialog timeDialog = new DialogManager.TimePickerDialog(new DialogListener() {
                    @Override
                    public void TimeSet(TimePicker view, int hour, int minute) {
                        // Builds a zero-padded "HH:mm" string, for example hour 8 and minute 5
                        // give "08:05", and 14:30 stays "14:30".
                        TimeManager tm = new TimeManager((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                        int diff = tm.getTimeDifference(item.getExam().getTime(2));
                        // Refuses a start at or before 07:50, e.g. 07:50 is refused and 07:51
                        // accepted, or one not before the end. With no end yet, only the order
                        // check is skipped and the duration stays unchanged.
                        if((hour <= 7 && !(hour == 7 && minute > 50)) || (diff <= 0 && item.getExam().getTime(2) != null))
                            makeToast("Uhrzeit ist nicht möglich", 1);
                        else {
                            // Stored on the exam first, so a later click on the end button
                            // compares against this new start.
                            item.getExam().setTime(tm, 1);
                            bt_time1.setText(tm.getTime());
                            if(item.getExam().getTime(2) != null)
                                tv_duration.setText(diff + " min.");
                        }
                    }
                }, context);
                // The picker opens at the stored start time, or at 08:10 if none is set yet.
                if(item.getExam().getTime(1) != null)
                    timeDialog.setTime(item.getExam().getTime(1).getHour(), item.getExam().getTime(1).getMinute());
                else
                    timeDialog.setTime(8, 10);
                timeDialog.showDialog("");
            }
        });
        bt_time2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.TimePickerDialog timeDialog = new DialogManager.TimePickerDialog(new DialogListener() {
                    @Override
                    public void TimeSet(TimePicker view, int hour, int minute) {
                        // Same zero padding as for the start time, for example 9 and 0 give
                        // "09:00".
                        TimeManager tm = new TimeManager((hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                        // With no start time yet, only the 07:50 rule applies and the duration is
                        // not updated.
                        int diff = -1;
                        // The difference from the stored start to the new end. For example, a
                        // start of 08:10 and an end of 09:40 give 90 and are accepted, while an
                        // end of 08:00 is refused.
                        if(item.getExam().getTime(1) != null)
                            diff = item.getExam().getTime(1).getTimeDifference(tm);
                        if((hour <= 7 && !(hour == 7 && minute > 50)) || (diff <= 0 && item.getExam().getTime(1) != null))
                            makeToast("Uhrzeit ist nicht möglich", 1);
                        else {
                            // The button text is read back from the stored time, so it shows what
                            // the exam now holds.
                            item.getExam().setTime(tm, 2);
                            bt_time2.setText(item.getExam().getTime(2).getTime());
                            if(item.getExam().getTime(1) != null)
                                tv_duration.setText(diff + " min.");
                        }
                    }
                }, context);
                // The picker opens at the stored end time, or at 09:10 if none is set yet.
                if(item.getExam().getTime(2) != null)
                    timeDialog.setTime(item.getExam().getTime(2).getHour(), item.getExam().getTime(2).getMinute());
                else
                    timeDialog.setTime(9, 10);
                timeDialog.showDialog("");
            }
        });
    }

    /**
     * Type 1 shows a short toast and type 2 a long one; any other type shows nothing.
     */
    private void makeToast(String message, int type) {
        if(type == 1)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        else if(type == 2)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
