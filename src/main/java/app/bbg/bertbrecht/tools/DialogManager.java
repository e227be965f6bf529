/*
 * Builds the app's dialogs. Each nested class holds a DialogListener and a Context, and its
 * showDialog builds an android.app.AlertDialog whose button presses or list taps call back into
 * the listener. The question dialog and the time picker set their buttons through the builder. The
 * date picker and the text dialog replace button handlers after show(), so those buttons leave the
 * dialog open. The two list dialogs share showList, which reports only taps on DialogItem entries
 * and adds no buttons. DatePickerDialog and TimePickerDialog read fields that setDate or setTime
 * fill, so those calls come before showDialog, or the fields keep their default 0.
 */
package app.bbg.bertbrecht.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import app.bbg.bertbrecht.Listener.DialogListener;
import app.bbg.bertbrecht.adapter.DialogAdapter;
import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.items.Item;

import java.util.ArrayList;

/**
 * The app's dialogs. Each one reports to its DialogListener; where a listener gets the dialog, the
 * dialog stays open until the listener cancels it.
 */
public class DialogManager {

    /**
     * A question with two buttons, answered through PositivButton and NegativButton.
     */
    public static class AlertDialog {
        private final DialogListener listener;
        private final Context context;

        public AlertDialog(DialogListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        /**
         * Builder buttons close the dialog once their listener returns, so either answer ends the
         * dialog; the listener still gets it to act on.
         */
        public void showDialog(String title, String message, String positiv, String negativ) {
            new android.app.AlertDialog.Builder(context)
                    .setTitle(title).setMessage(message)
                    .setPositiveButton(positiv, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.PositivButton(dialog);
                        }
                    })
                    .setNegativeButton(negativ, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.NegativButton(dialog);
                        }
                    }).show();
        }
    }

    /**
     * A list with one entry checked. A tapped entry is passed to PositivTextButton.
     */
    public static class ListDialogSingelChoice {
        private final DialogListener listener;
        private final Context context;

        public ListDialogSingelChoice(DialogListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        public void showDialog(String title, ArrayList<Item> items, String selected) {
            // The mode argument differs from OptionsDialog's 2; DialogAdapter alone decides what
            // each value does.
            DialogAdapter adapter = new DialogAdapter(context, items, 1);
            // The selected value reaches the adapter before the list is built, so the first
            // drawing already shows it checked.
            adapter.setItemSelected(selected);
            // Both list dialogs end in showList, so taps in either reach PositivTextButton the
            // same way.
            showList(context, title, items, adapter, listener);
        }
    }

    /**
     * A list of actions with icons. A tapped entry is passed to PositivTextButton.
     */
    public static class OptionsDialog {
        private final DialogListener listener;
        private final Context context;

        public OptionsDialog(DialogListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        public void showDialog(String title, ArrayList<Item> items) {
            showList(context, title, items, new DialogAdapter(context, items, 2), listener);
        }
    }

    /**
     * A date picker. DateSet gets year, month (January is "01") and day as text.
     */
    public static class DatePickerDialog {
        private final DialogListener listener;
        private final Context context;
        /**
         * Zero until setDate is called; showDialog passes them to the picker as they are.
         */
        private int year, month, day;

        public DatePickerDialog(DialogListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        /**
         * month counts from 0, as in Calendar.
         */
        public void setDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public void showDialog(String title) {
            final DatePicker picker = new DatePicker(context);
            // updateDate also counts months from 0, so setDate's month goes in unchanged.
            picker.updateDate(year, month, day);
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                    .setTitle(title).setView(picker)
                    .setPositiveButton("OK", null).setNegativeButton("ABBRECHEN", null).show();
            // A View.OnClickListener on the button itself skips the dialog's own dismiss, so OK
            // leaves the dialog open and the listener must close it.
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getMonth counts from 0, so the +1 turns a January pick (0) into 1, which
                    // getMonthAsString(true) gives as "01". DateManager takes day, month and year
                    // in that order.
                    DateManager date = new DateManager(picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
                    listener.DateSet(dialog, date.getYearAsString(), date.getMonthAsString(true), date.getDayAsString());
                }
            });
        }
    }

    /**
     * A 24-hour time picker. TimeSet gets the chosen hour and minute.
     */
    public static class TimePickerDialog {
        private final DialogListener listener;
        private final Context context;
        /**
         * Zero until setTime is called, so an unset picker opens at 00:00.
         */
        private int hour, minute;

        public TimePickerDialog(DialogListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        public void setTime(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        public void showDialog(String title) {
            final TimePicker picker = new TimePicker(context);
            // 24-hour view, so the picker shows hours 0 to 23 directly, with no AM/PM toggle.
            picker.setIs24HourView(true);
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(minute);
            new android.app.AlertDialog.Builder(context)
                    .setTitle(title).setView(picker)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // TimeSet gets the picker, not the dialog; the builder's OK button has
                            // already started closing it.
                            listener.TimeSet(picker, picker.getCurrentHour(), picker.getCurrentMinute());
                        }
                    })
                    .setNegativeButton("ABBRECHEN", null).show();
        }
    }

    /**
     * A text field with suggestions. Both buttons pass the typed text on.
     */
    public static class EditTextDialog {
        private final DialogListener listener;
        private final Context context;

        public EditTextDialog(DialogListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        public void showDialog(String title, String message, String text, String hint, String[] suggestions, String positiv, String negativ) {
            final AutoCompleteTextView input = new AutoCompleteTextView(context);
            input.setText(text);
            input.setHint(hint);
            // With threshold 1 the suggestion list drops down after the first typed character.
            input.setThreshold(1);
            input.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, suggestions));
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context)
                    .setTitle(title).setMessage(message).setView(input)
                    .setPositiveButton(positiv, null).setNegativeButton(negativ, null).show();
            // Both buttons are replaced after show(), so neither closes the dialog; each passes
            // the text as it is at the moment of the press.
            dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.PositivTextButton(dialog, input.getText().toString());
                }
            });
            dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.NegativTextButton(dialog, input.getText().toString());
                }
            });
        }
    }

    /**
     * Shows items in a ListView inside a dialog with no buttons. The click listener is on the
     * ListView, not the dialog, so a tap does not close it; the listener closes it. The adapter
     * must list items in the same order, one row each, because the tapped position indexes items
     * directly.
     */
    private static void showList(Context context, String title, final ArrayList<Item> items, DialogAdapter adapter, final DialogListener listener) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).setTitle(title).setView(list).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Headers are not choices.
                if (items.get(position).isDialogItem()) {
                    // Only the entry's title is passed on, so callers tell entries apart by title;
                    // two entries with the same title look alike to the listener.
                    listener.PositivTextButton(dialog, ((DialogItem) items.get(position)).getTitle());
                }
            }
        });
    }
}
