/*
 * Binds one teacher row: shortcut, name, subject list and an optional header, with a circle whose
 * background depends on the item's search type. Type 0 shows everything plainly and colours the
 * header. Type 1 highlights the search in the name. Type 2 highlights it where a comma-separated
 * subject starts with it. Highlighting is computed on a pooled background thread and applied only
 * if the view still shows the same text. colorSetUp tags the current circle background so a rebind
 * of the same kind skips setBackground.
 */
package app.bbg.bertbrecht.adapter.ViewHolder;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.items.TeacherItem;
import app.bbg.bertbrecht.tools.ColorManager;

public class TeacherViewHolder extends RecyclerView.ViewHolder {

    private final Context context;

    private final RelativeLayout circle;
    private final TextView name;
    private final TextView shortcut;
    private final TextView subject;

    private final TextView header;

    /**
     * Holds "Accent" after the normal shape was set and "Normal" after the dark one; empty until
     * the first bind.
     */
    private String colorSetUp;

    public TeacherViewHolder(View itemview, Context context) {
        super(itemview);

        this.name = (TextView) itemview.findViewById(R.id.tv_name);
        this.shortcut = (TextView) itemview.findViewById(R.id.tv_shortcut);
        this.subject = (TextView) itemview.findViewById(R.id.tv_subjects);

        this.header = (TextView) itemview.findViewById(R.id.tv_header);

        this.circle = (RelativeLayout) itemview.findViewById(R.id.circle);

        this.context = context;

        this.colorSetUp = "";
    }

    public void setItem(TeacherItem item, String search) {
        // The shortcut is set for every search type; the other fields depend on the type below.
        this.shortcut.setText(item.getShortcut());

        // Search types other than 0, 1 and 2 update only the shortcut.
        if(item.getSearchType() == 0) {
            this.name.setText(item.getName());
            this.subject.setText(item.getSubjects());

            // The header is filled and coloured only in this branch.
            this.header.setText(item.getHeader());
            this.header.setTextColor(ColorManager.colorThemeAccent);

            if(!this.colorSetUp.equals("Accent")) {
                this.circle.setBackground(ColorManager.shape_ThemeNormal);
                this.colorSetUp = "Accent";
            }

        } else if (item.getSearchType() == 1) {
            // An empty spliter means the name is highlighted only when it starts with the search.
            colorText(this.name, item.getName(), search, "");
            this.subject.setText(item.getSubjects());

            if(!this.colorSetUp.equals("Accent")) {
                this.circle.setBackground(ColorManager.shape_ThemeNormal);
                this.colorSetUp = "Accent";
            }
        } else if (item.getSearchType() == 2) {
            // With ", " as spliter, the subjects "Deutsch, Mathe" and the search "ma" highlight
            // Mathe at index 9, since ", " sits at 7 and 8.
            colorText(this.subject, item.getSubjects(), search, ", ");
            this.name.setText(item.getName());

            // Type 2 uses the dark shape, while types 0 and 1 share the normal one under the
            // "Accent" tag.
            if(!this.colorSetUp.equals("Normal")) {
                this.circle.setBackground(ColorManager.shape_ThemeDark);
                this.colorSetUp = "Normal";
            }
        }
    }

    // Highlights the first occurrence of part that starts the text or directly follows spliter
    private void colorText(final TextView tv, final String text, final String part, final String spliter) {
        // Plain text is set first on the UI thread, the span position is found in the thread pool,
        // and the span is applied afterwards, so several rows can compute at once.
        new AsyncTask<Void, Void, Void>() {

            SpannableStringBuilder spannableStringBuilder;
            ForegroundColorSpan foregroundColorSpan_colored;

            @Override
            protected void onPreExecute() {
                tv.setText(text);
            }

            @Override
            protected Void doInBackground(Void[] params) {
                if(!part.equals("")) {
                    spannableStringBuilder = new SpannableStringBuilder(text);
                    foregroundColorSpan_colored = new ForegroundColorSpan(ColorManager.colorThemeAccent);

                    // Case-insensitive scan that skips hits not at index 0 and not right after
                    // spliter; the index < 2 check keeps substring in range.
                    for (int index = -1; (index = text.toLowerCase().indexOf(part.toLowerCase(), index + 1)) != -1; ) {
                        if(index != 0) {
                            if (index < 2 || !text.substring(index - 2, index).equals(spliter)) {
                                continue;
                            }
                        }

                        // Colours the part.length() characters of the hit; the break leaves any
                        // later matches plain.
                        spannableStringBuilder.setSpan(foregroundColorSpan_colored, index, index + part.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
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

}
