/*
 * Shows and edits the date of an exam being added, in one RecyclerView row. In mode 2 it fills in
 * the stored date, weekday name and days left. The button opens a date picker. The picked date is
 * stored on the exam and shown only if it is today or later and falls on a weekday.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.bbg.bertbrecht.Listener.DialogListener;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.ExamAddItem;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.DialogManager;

public class ExamAddDateViewHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final Button bt_date;
    private final TextView tv_weekday, tv_daysleft;
    private final Context context;

    public ExamAddDateViewHolder(View view, Context context) {
        super(view);
        icon = view.findViewById(R.id.iv_date);
        bt_date = view.findViewById(R.id.bt_date);
        tv_weekday = view.findViewById(R.id.tv_weekday);
        tv_daysleft = view.findViewById(R.id.tv_days_left);

        icon.setColorFilter(ColorManager.colorThemeNormal);

        this.context = context;
    }

    public void setItem(final ExamAddItem item) {
        // Only mode 2 prefills the row from the exam; other modes keep the layout's default texts.
        if(item.getMode() == 2) {
            bt_date.setText(item.getExam().getDate().getDateAsString());
            tv_weekday.setText(item.getExam().getDate().getWeekdayName(true));
            tv_daysleft.setText(item.getExam().getDate().getDaysLeft() + " Tage");
        }
        // The listener is set again on every bind so the click acts on the item bound last, not on
        // one from an earlier recycled position.
        setOnClickListener(item);
    }

    private void setOnClickListener(final ExamAddItem item) {
        bt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.DatePickerDialog dateDialog = new DialogManager.DatePickerDialog(new DialogListener() {
                    @Override
                    public void DateSet(Dialog dialog, String year, String month, String day) {
                        // DateManager is given the picked values as "day.month.year", for example
                        // "3.11.2024" for the 3rd of November.
                        DateManager dateManager = new DateManager(day + "." + month + "." + year);
                        int daysLeft = dateManager.getDaysLeft();
                        String weekday = dateManager.getWeekdayName(true);
                        // Refuses past dates (daysLeft below 0) and the German names for Saturday
                        // and Sunday returned by getWeekdayName. The dialog then stays open and a
                        // short toast is shown.
                        if(daysLeft >= 0 && !weekday.equals("Samstag") && !weekday.equals("Sonntag")) {
                            bt_date.setText(dateManager.getDateAsString());
                            tv_weekday.setText(weekday);
                            tv_daysleft.setText(daysLeft + " Tage");
                            item.getExam().setDate(dateManager);
                            dialog.cancel();
                        } else {
                            makeToast("Datum ist nicht möglich", 1);
                        }
                    }
                }, context);
                // Opens the picker at the exam's current date; getMonth is called with false, and
                // the picker's month convention is left to DialogManager.
                dateDialog.setDate(item.getExam().getDate().getYear(), item.getExam().getDate().getMonth(false), item.getExam().getDate().getDay());
                dateDialog.showDialog("");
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
