/*
 * Shows one bus entry in a RecyclerView: its name, its time, a colored circle and a number. The
 * name is highlighted where it starts with the search text. Tapping the circle stores that row's
 * number in the shared adapter field rev_time, or clears it, and then rebinds every row. Each row
 * then shows its number relative to the chosen row. The chosen row, where the relative number is
 * 0, gets a grey background.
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

import app.bbg.bertbrecht.Listener.HidingScrollListener;
import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.adapter.BusAdapter;
import app.bbg.bertbrecht.items.BusItem;
import app.bbg.bertbrecht.tools.ColorManager;

public class BusViewHolder extends RecyclerView.ViewHolder {

    private final TextView name, time, number;
    private final RelativeLayout circle, background;
    private final Context context;
    private final BusAdapter adapter;

    /**
     * Color name of the last item bound to this holder, so the circle drawable is swapped only
     * when the color changes between binds.
     */
    private String colorSetUp;
    /**
     * True while the row shows the grey background; lets setItem reset or apply it only on a
     * change of state.
     */
    private boolean active;
    /**
     * The current item's number, read by the circle click listener to become the adapter's
     * reference value.
     */
    private int value = 0;

    public BusViewHolder(View view, Context context, BusAdapter busAdapter) {
        super(view);
        name = view.findViewById(R.id.tv_name);
        time = view.findViewById(R.id.tv_time);
        number = view.findViewById(R.id.tv_number);
        circle = view.findViewById(R.id.circle);
        background = view.findViewById(R.id.rl_bus_item);
        this.context = context;
        colorSetUp = "";
        active = false;
        this.adapter = busAdapter;
        // Toggles the reference row: a click on the grey row sets rev_time to 0, and any other
        // click sets it to this row's number. notifyDataSetChanged then rebinds all rows so each
        // recomputes its shown number.
        circle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (active) {
                    adapter.rev_time = 0;
                    adapter.notifyDataSetChanged();

                    // After the list changes, the toolbar is moved fully back into view and made
                    // opaque, and the scroll listener's hide state is reset to match.
                    MainActivity.toolbarContainer.setTranslationY(0);
                    HidingScrollListener.reset();
                    MainActivity.toolbar.setAlpha(1);
                } else {
                    adapter.rev_time = value;
                    adapter.notifyDataSetChanged();

                    MainActivity.toolbarContainer.setTranslationY(0);
                    HidingScrollListener.reset();
                    MainActivity.toolbar.setAlpha(1);
                }
            }
        });
    }

    public void setItem(BusItem item, String search) {
        // An empty spliter means colorText accepts only a match at the very start of the name.
        colorText(name, item.getName(), search, "");

        time.setText(item.getTime());

        String colorName = item.getColorName();
        // Each branch also requires the name to differ from the last one set, so rebinding the
        // same color skips setBackground; an unknown name leaves the circle as it was but is still
        // recorded.
        if(colorName.equals("Dark") && !colorName.equals(colorSetUp))
            circle.setBackground(ColorManager.shape_ThemeDark);
        else if(colorName.equals("Accent") && !colorName.equals(colorSetUp))
            circle.setBackground(ColorManager.shape_ThemeAccent);
        else if(colorName.equals("Normal") && !colorName.equals(colorSetUp))
            circle.setBackground(ColorManager.shape_ThemeNormal);
        colorSetUp = item.getColorName();

        value = item.getNumber();
        // rev_time 0 means no reference row is chosen: the plain number is shown and any grey
        // highlight is cleared.
        if (adapter.rev_time == 0) {
            number.setText("" + value);
            if (active) {
                background.setBackgroundColor(ColorManager.colorWhite);
                active = false;
            }
        } else {
            value = item.getNumber();
            // Works out to value minus rev_time. For example, with rev_time 5, an item numbered 8
            // shows 3, one numbered 2 shows -3, and the item numbered 5 shows 0 and turns grey.
            int number_value_temp = (adapter.rev_time - value) * -1;
            number.setText("" + number_value_temp);
            if (active && number_value_temp != 0) {
                background.setBackgroundColor(ColorManager.colorWhite);
                active = false;
            } else if(!active && number_value_temp == 0) {
                background.setBackgroundColor(ColorManager.colorGrey0);
                active = true;
            }
        }
    }

    /**
     * Puts the plain text up at once, searches for the match off the UI thread, then swaps in the
     * colored version. The thread pool lets several rows run at the same time instead of queueing
     * on AsyncTask's serial default.
     */
    private void colorText(final TextView tv, final String text, final String part, final String spliter) {
        new AsyncTask<Void, Void, Void>() {

            SpannableStringBuilder spannableStringBuilder;
            ForegroundColorSpan foregroundColorSpan_colored;


            @Override
            protected void onPreExecute() {
                /* Funktion (Farbe):
                onPreExecute() ist auf dem UI-Thread. Der Text wird hier direkt gesetzt.
                 */

                tv.setText(text);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                if(!part.equals("")) {
                    /*
              Fuktion (Farbe):
              spannableStringBuilder beinhaltet in fertiger Form den Text,
              der am ende im TextView gesetzt wird
               */
                    spannableStringBuilder = new SpannableStringBuilder(text);
                    /*
                Fuktion (Farbe):
                Speichert die Farbe welche auf den Text gesetzt wird (siehe weiter unten)
                 */
                    foregroundColorSpan_colored = new ForegroundColorSpan(ColorManager.colorThemeAccent);

                    /*
                    Funktion (Farbe):
                    Sucht den ersten Treffer am Textanfang oder direkt nach dem spliter
                     */
                    int index = -1;
                    // The loop keeps searching past a hit unless it lies at index 0 or the two
                    // characters before it equal spliter. With spliter "", a two-character
                    // substring never matches. So searching "ber" in "Berlin" colors 0 to 3, while
                    // in "Alberta" the hit at 2 is skipped, the next search returns -1 and nothing
                    // is colored.
                    do {
                        index = text.toLowerCase().indexOf(part.toLowerCase(), index + 1);

                /*
                Fuktion (Farbe):
                Wenn indexOf kein Teil gefunden hat, wird -1 zurückgegeben. Dann hört das Programm auf
                 */
                        if (index == -1)
                            return null;

                    } while (index != 0 && (index < 2 || !(text.substring(index - 2, index)).equals(spliter)));
               /*
               Fuktion (Farbe):
               Hier wird auf dem im spannableStringBuilder gespeicherten Text die Farbe gesetzt.
               */
                    spannableStringBuilder.setSpan(foregroundColorSpan_colored, index, part.length() + index, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // Reached with an empty search too; onPostExecute then leaves the plain text in
                // place.
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

            /*
            Fuktion (Farbe):
            Der Text wird hier gesetzt. Das hier ist das Ende von onPreExecute und doInBackground.
            Zeigt die Zeile inzwischen einen anderen Text, wurde sie neu belegt und bleibt so.
             */
                if(!part.equals("") && tv.getText().toString().equals(text))
                    tv.setText(spannableStringBuilder);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
