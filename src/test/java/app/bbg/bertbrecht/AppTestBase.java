package app.bbg.bertbrecht;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.tools.DateManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the app as the launcher does and waits for its background tasks, which run on real
 * threads and report back on the main looper.
 */
public abstract class AppTestBase {

    protected MainActivity start(String page) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (page != null) intent.putExtra("start_Par", page);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        fail("condition not reached");
    }

    protected static void idle() {
        idleUntil(() -> true);
    }

    /** The app's background tasks held back by holdTasks, in the order they were started. */
    protected static final List<Runnable> held = new ArrayList<>();

    /** From now on this test's background tasks wait in held until the test runs them. */
    protected static void holdTasks() {
        held.clear();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
    }

    /**
     * Binds the holder of row `from` to that row and, before its highlight task has run, to row
     * `to`, as scrolling does; the tasks then end newest first. Returns the text the row shows.
     */
    protected static String rebindDuringHighlight(RecyclerView list, int textId, int from, int to) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        holdTasks();
        list.getAdapter().bindViewHolder(holder, from);
        list.getAdapter().bindViewHolder(holder, to);
        for (int i = held.size() - 1; i >= 0; i--) held.remove(i).run();
        ShadowPausedAsyncTask.reset();
        idle();
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /** Lets a second of frames pass, drawing the window as the screen would, so animations settle. */
    protected static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
        idle();
    }

    /** The action bar's list navigation, which the app's pages put into the toolbar. */
    protected static Spinner toolbarSpinner() {
        for (int i = 0; i < MainActivity.toolbar.getChildCount(); i++) {
            if (MainActivity.toolbar.getChildAt(i) instanceof Spinner) return (Spinner) MainActivity.toolbar.getChildAt(i);
        }
        return null;
    }

    /** The date in n days, as the exam file stores it. */
    protected static String date(int days) {
        DateManager date = new DateManager();
        date.getCalendar().add(Calendar.DAY_OF_MONTH, days);
        return date.getDateAsString();
    }

    protected static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the entry of the showing list dialog that has this title. */
    protected static void pick(String title) {
        ListView list = (ListView) shadowOf(dialog()).getView();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof DialogItem && ((DialogItem) item).getTitle().equals(title)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no entry " + title);
    }

    protected static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** All texts shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
