/*
 * Binds one exam row in a RecyclerView: the subject, a four-line info block of date, time, room
 * and teacher, and the days left inside a coloured circle. The subject's search highlight is
 * computed on a pooled background thread. The action button opens an options dialog. For edit or
 * delete, the handler rebuilds an Exam from the text the row currently shows. Edit stores it in
 * ExamList.editExam and starts ExamModify; delete removes it through ExamList and reloads the exam
 * tab in the background. colorSetUp remembers the last circle colour so a rebind with the same
 * colour skips setting the background.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bbg.bertbrecht.ExamModify;
import app.bbg.bertbrecht.Listener.DialogListener;
import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.fragments.ExamTabFragment;
import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.items.ExamItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.objects.Exam;
import app.bbg.bertbrecht.objects.ExamList;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.DialogManager;
import app.bbg.bertbrecht.tools.TimeManager;

import java.util.ArrayList;

public class ExamViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    private final TextView subject;
    private final TextView info;

    private final TextView daysLeft;

    private final RelativeLayout circle;
    private final ImageButton ib_action;

    /**
     * Colour name of the last bound item, empty until the first bind; setItem compares against it
     * so an unchanged circle background is not set again.
     */
    private String colorSetUp;

    public ExamViewHolder(View itemview, Context context) {
        super(itemview);

        this.circle = (RelativeLayout) itemview.findViewById(R.id.circle);
        this.subject = (TextView) itemview.findViewById(R.id.tv_subject);
        this.info = (TextView) itemview.findViewById(R.id.tv_info);

        this.daysLeft = (TextView)this.circle.findViewById(R.id.tv_days_left);

        this.ib_action = (ImageButton) itemview.findViewById(R.id.ib_action);
        this.ib_action.setColorFilter(ColorManager.colorGrey1);

        // The listener reads context only when clicked, so assigning context a few lines later is
        // early enough.
        setOnClickListener();

        this.context = context;

        this.colorSetUp = "";
    }

    public void setItem(ExamItem item, String search) {
        // An empty spliter means the subject is highlighted only when it starts with the search.
        this.colorText(this.subject, item.getSubject(), search, "");
        // Each field gets its own line so getDataOfLines can read them back by index when the menu
        // is used: 0 date, 1 time, 2 room, 3 teacher.
        this.info.setText(item.getDate() + "\n" + item.getTime() + "\n" + item.getRoom() + "\n" + item.getTeacher() + "\n");

        this.daysLeft.setText("" + item.getDaysLeft());

        String colorName = item.getColorName();

        // Colour names other than these three leave the background as it was, yet the name is
        // still recorded below.
        if (colorName.equals("Dark") && !colorName.equals(this.colorSetUp)) {
            this.circle.setBackground(ColorManager.shape_ThemeDark);
        } else if (colorName.equals("Accent") && !colorName.equals(this.colorSetUp)) {
            this.circle.setBackground(ColorManager.shape_ThemeAccent);
        } else if (colorName.equals("Normal") && !colorName.equals(this.colorSetUp)) {
            this.circle.setBackground(ColorManager.shape_ThemeNormal);
        }

        this.colorSetUp = item.getColorName();
    }

    private void setOnClickListener() {
        this.ib_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.OptionsDialog optionsDialog = new DialogManager.OptionsDialog(new DialogListener() {
                    @Override
                    public void PositivTextButton(DialogInterface dialog, String input) {
                        // These strings must match the DialogItem labels added below, because the
                        // chosen label arrives here as input.
                        if (input.equals("Löschen")) {
                            String [] lines = getDataOfLines(info);
                            // The start time is the first five characters of the time line and the
                            // end time everything from index 8, so a line like "08:00 - 09:30"
                            // yields 08:00 and 09:30.
                            Exam removeExam = new Exam(subject.getText().toString(), new TimeManager(lines[1].substring(0, 5)), new TimeManager(lines[1].substring(8)), lines[2], lines[3], new DateManager(lines[0]));
                            removeExam(removeExam);
                        } else if(input.equals("Bearbeiten")) {
                            String [] lines = getDataOfLines(info);

                            Exam modifyExam = new Exam(subject.getText().toString(), new TimeManager(lines[1].substring(0, 5)), new TimeManager(lines[1].substring(8)), lines[2], lines[3], new DateManager(lines[0]));
                            // The exam is handed over through the static ExamList.editExam field;
                            // the intent carries no extras.
                            ExamList.editExam = modifyExam;

                            Intent intent = new Intent(MainActivity.activity, ExamModify.class);
                            MainActivity.activity.startActivity(intent);
                        }

                        // Closes the dialog whichever option was picked, including input that
                        // matches neither label.
                        dialog.cancel();
                    }
                }, context);

                ArrayList<Item> items = new ArrayList<>();
                items.add(new DialogItem("Bearbeiten", R.mipmap.ic_item_edit));
                items.add(new DialogItem("Löschen", R.mipmap.ic_item_delete));

                // Shown with an empty title; the options appear in the order they were added.
                optionsDialog.showDialog("", items);
            }
        });
    }

    /**
     * Runs the removal and the tab reload on AsyncTask's default executor, off the main thread;
     * nothing is posted back to the UI thread here.
     */
    private void removeExam(final Exam exam) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ExamList.removeExam(exam, context);
                ExamTabFragment.reloadDataAfterDeleting(exam);

                return null;
            }
        }.execute();
    }

    // Highlights the first occurrence of part that starts the text or directly follows spliter
    private void colorText(final TextView tv, final String text, final String part, final String spliter) {
        new AsyncTask<Void, Void, Void>() {

            SpannableStringBuilder spannableStringBuilder;
            ForegroundColorSpan foregroundColorSpan_colored;

            @Override
            protected void onPreExecute() {
                // Sets the plain text on the UI thread first, so the row never shows the previous
                // binding's text while the span is computed.
                tv.setText(text);
            }

            @Override
            protected Void doInBackground(Void[] params) {
                if(!part.equals("")) {
                    spannableStringBuilder = new SpannableStringBuilder(text);
                    foregroundColorSpan_colored = new ForegroundColorSpan(ColorManager.colorThemeAccent);

                    // Scans case-insensitively, restarting one past each hit; a hit counts only at
                    // index 0 or right after two characters equal to spliter. With text "Mathe,
                    // Physik", part "phy" and spliter ", ", the hit at 7 follows ", " and is
                    // coloured. An empty spliter never equals two characters, so only a match at
                    // the start counts.
                    for (int index = -1; (index = text.toLowerCase().indexOf(part.toLowerCase(), index + 1)) != -1; ) {
                        if(index != 0) {
                            // The index < 2 check keeps substring from reaching below zero.
                            if (index < 2 || !text.substring(index - 2, index).equals(spliter)) {
                                continue;
                            }
                        }

                        spannableStringBuilder.setSpan(foregroundColorSpan_colored, index, index + part.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Only the first qualifying hit is coloured; later matches stay plain.
                        break;
                    }

                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // A row rebound to another entry meanwhile shows another text and keeps it.
                if(!part.equals("") && tv.getText().toString().equals(text)) {
                    tv.setText(spannableStringBuilder);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Splits the displayed text by layout line, so it needs the view to have been laid out. It
     * assumes each info field fits on one layout line; a wrapped field would shift the indices the
     * click handler reads.
     */
    private String[] getDataOfLines(TextView tv) {
        Layout layout = tv.getLayout();
        String text = tv.getText().toString();
        int start = 0;
        String[] line = new String[tv.getLineCount()];

        for (int i = 0; i < tv.getLineCount(); i++) {
            int end = layout.getLineEnd(i);
            // getLineEnd includes the line's trailing newline, which replaceAll strips; the
            // separator is used as a regular expression.
            line[i] = text.substring(start, end).replaceAll(System.getProperty("line.separator"), "");
            start = end;
        }

        return line;
    }
}
