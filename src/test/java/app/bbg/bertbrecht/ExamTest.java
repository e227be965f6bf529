/*
 * Drives the exam screens in a simulated app. Exams are written straight into the exam file, the
 * main activity is started on the Arbeiten page, and the two tabs of ExamTabFragment are read back
 * row by row. Adding and editing go through the ExamModify activity that the floating button or a
 * row menu starts, with each picker dialog filled in and confirmed as a user would. The tall
 * screen qualifier lets a list lay out a child view for each of its rows, which rows and rowMenu
 * depend on.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import app.bbg.bertbrecht.fragments.ExamFragment;
import app.bbg.bertbrecht.fragments.ExamTabFragment;
import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.FileManager;
import app.bbg.bertbrecht.tools.Stats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ExamTest extends AppTestBase {

    /**
     * The six lines are subject, date, start, end, room and teacher, the same order ExamListTest
     * reads back from the file.
     */
    static String exam(String subject, int days, String room, String teacher) {
        return subject + "\n" + date(days) + "\n08:00\n09:30\n" + room + "\n" + teacher;
    }

    static void store(String... exams) {
        FileManager.createText(Stats.FILE_NAME_EXAM, String.join("\n", exams), RuntimeEnvironment.getApplication());
    }

    /**
     * The tabs come from a static array: index 0 is the date tab and 1 the subject tab, as the
     * expected rows in the tests show.
     */
    static ExamFragment tab(int i) {
        return (ExamFragment) ExamTabFragment.item_fragments[i];
    }

    /** Per row of a tab: a header's title or an exam's subject. */
    static List<String> rows(int tab) {
        List<String> out = new ArrayList<>();
        RecyclerView list = tab(tab).recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            // A header row carries tv_title and an exam row carries tv_subject; a child with
            // neither is skipped.
            if (title == null) title = list.getChildAt(i).findViewById(R.id.tv_subject);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    MainActivity openExams() {
        MainActivity activity = start("Arbeiten");
        // Waits until both tabs have adapters and the date tab has a laid out child for each item,
        // because rows reads only laid out children.
        idleUntil(() -> ExamTabFragment.item_fragments != null && tab(0).recyclerView.getAdapter() != null && tab(1).recyclerView.getAdapter() != null
                && tab(0).recyclerView.getAdapter().getItemCount() == tab(0).recyclerView.getChildCount());
        return activity;
    }

    @Test
    public void listGroupsExamsByDateAndBySubject() {
        // The exam 3 days in the past appears in neither tab. Offset 0 goes under today /
        // tomorrow, 4 under the next seven days and 20 under later. The subject tab puts a header
        // before each subject's exams, hence Deutsch twice and Mathematik three times.
        store(exam("Mathematik", 0, "C 215", "Buschhaus"), exam("Deutsch", 4, "Aula", "Brandt"), exam("Mathematik", 20, "B 215", "Fischer"), exam("Englisch", -3, "Aula", "Otto"));
        openExams();

        assertEquals(Arrays.asList("heute / morgen", "Mathematik", "nächste 7 Tage", "Deutsch", "spätere", "Mathematik"), rows(0));
        assertEquals(Arrays.asList("Deutsch", "Deutsch", "Mathematik", "Mathematik", "Mathematik"), rows(1));
    }

    @Test
    public void searchFindsSubjectsByPrefixWhateverTheCase() {
        store(exam("Mathematik", 0, "C 215", "Buschhaus"), exam("Deutsch", 4, "Aula", "Brandt"));
        openExams();

        SearchView search = (SearchView) MainActivity.menu.findItem(R.id.action_search).getActionView();
        // The query Ma matches only Mathematik and hides the headers; clearing the query brings
        // back the full grouped list.
        search.setQuery("Ma", false);
        idleUntil(() -> rows(0).equals(Arrays.asList("Mathematik")));
        search.setQuery("", false);
        idleUntil(() -> rows(0).equals(Arrays.asList("heute / morgen", "Mathematik", "nächste 7 Tage", "Deutsch")));
    }

    @Test
    public void aRowReboundWhileItsSubjectIsHighlightedShowsTheNewSubject() {
        store(exam("Mathematik", 3, "C 215", "Buschhaus"), exam("Musik", 4, "Aula", "Pohl"));
        openExams();
        ((SearchView) MainActivity.menu.findItem(R.id.action_search).getActionView()).setQuery("M", false);
        idleUntil(() -> rows(0).equals(Arrays.asList("Mathematik", "Musik")));

        assertEquals("Musik", rebindDuringHighlight(tab(0).recyclerView, R.id.tv_subject, 1, 2));
    }

    /** The next school day at least one day ahead. */
    static int nextWeekday() {
        // Starts at 1 so today is never chosen, and skips Saturday and Sunday, which the date
        // dialog refuses as the last test shows.
        int days = 1;
        while (new DateManager(date(days)).getWeekdayName(true).matches("Samstag|Sonntag")) days++;
        return days;
    }

    ExamModify openAdd(MainActivity activity) {
        activity.findViewById(R.id.fab_button_action).performClick();
        // The click only records the intent it starts, so the test checks that intent's target and
        // builds ExamModify from the same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamModify.class.getName(), intent.getComponent().getClassName());
        ExamModify modify = Robolectric.buildActivity(ExamModify.class, intent).setup().get();
        idle();
        return modify;
    }

    static void setDate(ExamModify modify, int days) {
        modify.findViewById(R.id.bt_date).performClick();
        DateManager date = new DateManager(date(days));
        ((DatePicker) shadowOf(dialog()).getView()).updateDate(date.getYear(), date.getMonth(false), date.getDay());
        // Confirming runs the screen's date check, which can show a toast and leave the dialog
        // open.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static void setTime(ExamModify modify, int button, int hour, int minute) {
        modify.findViewById(button).performClick();
        TimePicker picker = (TimePicker) shadowOf(dialog()).getView();
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static void setRoom(ExamModify modify, String room) {
        modify.findViewById(R.id.bt_room).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText(room);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static String text(ExamModify modify, int id) {
        return ((TextView) modify.findViewById(id)).getText().toString();
    }

    @Test
    public void addStoresACompleteExam() throws Exception {
        MainActivity activity = openExams();
        ExamModify modify = openAdd(activity);

        // Tapping the collapsing toolbar opens the subject choice, which is picked like any list
        // entry.
        modify.findViewById(R.id.collapsing_toolbar).performClick();
        pick("Mathematik");
        // A school day is needed because weekend dates are refused.
        int days = nextWeekday();
        setDate(modify, days);
        setTime(modify, R.id.bt_time_1, 8, 0);
        setTime(modify, R.id.bt_time_2, 9, 30);
        // 08:00 to 09:30 gives 90 minutes.
        assertEquals("90 min.", text(modify, R.id.tv_duration));

        // Without room and teacher the save is refused with a toast and nothing is written, so the
        // file's lines join to an empty string.
        modify.findViewById(R.id.fab_button_action).performClick();
        assertEquals("Füllen Sie die gesamte Arbeit aus", ShadowToast.getTextOfLatestToast());
        assertEquals("", FileManager.load(Stats.FILE_NAME_EXAM, modify).stream().collect(Collectors.joining()));

        setRoom(modify, "C 215");
        modify.findViewById(R.id.bt_teacher).performClick();
        ListView teachers = (ListView) shadowOf(dialog()).getView();
        assertEquals("Buschhaus", ((DialogItem) teachers.getItemAtPosition(0)).getTitle());
        pick("Buschhaus");

        modify.findViewById(R.id.fab_button_action).performClick();
        // A complete exam closes the screen and is stored as its six lines. The subject tab then
        // shows a header and an exam row, both titled Mathematik.
        assertTrue(modify.isFinishing());
        assertEquals(Arrays.asList("Mathematik", date(days), "08:00", "09:30", "C 215", "Buschhaus"), FileManager.load(Stats.FILE_NAME_EXAM, modify));
        idleUntil(() -> rows(1).contains("Mathematik"));
        assertEquals(Arrays.asList("Mathematik", "Mathematik"), rows(1));
        assertTrue(rows(0).contains("Mathematik"));
    }

    @Test
    public void earlyTimesAreRefusedBeforeTheOtherTimeIsSet() {
        ExamModify modify = openAdd(openExams());

        // With the other time still unset, a start of 07:10 and an end of 07:50 are both refused,
        // and the buttons keep their labels.
        setTime(modify, R.id.bt_time_1, 7, 10);
        assertEquals("Uhrzeit ist nicht möglich", ShadowToast.getTextOfLatestToast());
        assertEquals("Beginn", text(modify, R.id.bt_time_1));
        // Resetting the recorded toasts makes the next check see only a toast caused by the end
        // time.
        ShadowToast.reset();
        setTime(modify, R.id.bt_time_2, 7, 50);
        assertEquals("Uhrzeit ist nicht möglich", ShadowToast.getTextOfLatestToast());
        assertEquals("Ende", text(modify, R.id.bt_time_2));
    }

    /** A key press as the system delivers it: key down, then key up. */
    static void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Idling runs what the key posted, such as a dialog or a finish.
        idle();
    }

    static void back(Activity activity) {
        key(activity, KeyEvent.KEYCODE_BACK);
    }

    @Test
    public void leavingANewExamAsksBeforeDiscarding() {
        ExamModify modify = openAdd(openExams());

        // Keys other than back are ignored: no dialog opens and the screen stays.
        key(modify, KeyEvent.KEYCODE_VOLUME_UP);
        assertNull(dialog());
        assertFalse(modify.isFinishing());
        back(modify);
        assertFalse(modify.isFinishing());
        // The positive button keeps the user editing, while the negative one discards the new exam
        // and finishes the screen.
        assertEquals("WEITER BEARBEITEN", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(modify.isFinishing());

        back(modify);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(modify.isFinishing());
    }

    /** Opens the row menu of the exam with this subject in the date tab. */
    static void rowMenu(String subject) {
        RecyclerView list = tab(0).recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_subject);
            if (title != null && title.getText().toString().equals(subject)) {
                list.getChildAt(i).findViewById(R.id.ib_action).performClick();
                return;
            }
        }
        // Throwing here makes a missing row fail with its subject named, rather than with a later
        // null pointer.
        throw new AssertionError("no row " + subject);
    }

    ExamModify openEdit(MainActivity activity, String subject) {
        rowMenu(subject);
        pick("Bearbeiten");
        // The activity is built from the intent that the Bearbeiten entry recorded.
        ExamModify modify = Robolectric.buildActivity(ExamModify.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        return modify;
    }

    static String stored() throws Exception {
        // Joining the lines with | lets a whole exam be matched as one substring.
        return String.join("|", FileManager.load(Stats.FILE_NAME_EXAM, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void editShowsTheExamAndSavesChangesOnLeaving() throws Exception {
        store(exam("Mathematik", 3, "C 215", "Buschhaus"), exam("Deutsch", 4, "Aula", "Brandt"));
        ExamModify modify = openEdit(openExams(), "Mathematik");

        assertEquals(date(3), text(modify, R.id.bt_date));
        assertEquals("08:00", text(modify, R.id.bt_time_1));
        assertEquals("09:30", text(modify, R.id.bt_time_2));
        assertEquals("C 215", text(modify, R.id.bt_room));
        assertEquals("Buschhaus", text(modify, R.id.bt_teacher));

        setRoom(modify, "Aula HS");
        // Volume down does not leave; back saves the changed room without asking and finishes,
        // leaving the other exam in the file.
        key(modify, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertFalse(modify.isFinishing());
        back(modify);
        assertTrue(modify.isFinishing());
        assertTrue(stored().contains("Mathematik|" + date(3) + "|08:00|09:30|Aula HS|Buschhaus"));
        assertTrue(stored().contains("Deutsch"));
    }

    @Test
    public void deleteFromTheRowMenuCanBeUndone() throws Exception {
        store(exam("Mathematik", 3, "C 215", "Buschhaus"), exam("Deutsch", 4, "Aula", "Brandt"));
        MainActivity activity = openExams();

        rowMenu("Deutsch");
        pick("Löschen");
        // The delete takes effect at once in both the list and the file, while an undo text stays
        // on screen.
        idleUntil(() -> !rows(0).contains("Deutsch") && texts(activity.getWindow().getDecorView()).contains("Rückgängig"));
        assertFalse(stored().contains("Deutsch"));

        View undo = null;
        // The undo action is found by its text among the touchable views of the whole window.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals("Rückgängig")) undo = v;
        }
        undo.performClick();
        idleUntil(() -> rows(0).contains("Deutsch"));
        // Undo writes the exam back with its original date, 4 days ahead.
        assertTrue(stored().contains("Deutsch|" + date(4)));
    }

    @Test
    public void deleteButtonRemovesTheExamAfterConfirming() throws Exception {
        store(exam("Mathematik", 3, "C 215", "Buschhaus"), exam("Deutsch", 4, "Aula", "Brandt"));
        ExamModify modify = openEdit(openExams(), "Mathematik");

        // On an existing exam the floating button asks before deleting: negative keeps the exam,
        // and positive deletes it and closes the screen.
        modify.findViewById(R.id.fab_button_action).performClick();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(stored().contains("Mathematik"));

        modify.findViewById(R.id.fab_button_action).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(modify.isFinishing());
        assertFalse(stored().contains("Mathematik"));
        // Only Deutsch, 4 days ahead, remains, under the next seven days header.
        idleUntil(() -> rows(0).equals(Arrays.asList("nächste 7 Tage", "Deutsch")));
    }

    @Test
    public void aDamagedFileIsReportedAndKeepsTheExamsBeforeTheDamage() throws Exception {
        // The second exam is a lone subject line, short of its six lines. Loading reports the
        // damage, keeps the complete exam before it, and leaves the file holding just that exam.
        store(exam("Mathematik", 3, "C 215", "Buschhaus"), "Deutsch");
        openExams();

        assertEquals("Datei wurde beschädigt", ShadowToast.getTextOfLatestToast());
        assertEquals(exam("Mathematik", 3, "C 215", "Buschhaus").replace("\n", "|"), stored());
        assertEquals(Arrays.asList("nächste 7 Tage", "Mathematik"), rows(0));
    }

    @Test
    public void dialogsRefuseImpossibleDatesTimesAndRooms() {
        ExamModify modify = openAdd(openExams());

        // A past date is refused with a toast and the dialog stays open, so the test dismisses it
        // by hand.
        setDate(modify, -1);
        assertEquals("Datum ist nicht möglich", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog() != null);
        dialog().dismiss();
        // Searches from tomorrow for the next Saturday; it is refused like a past date, and the
        // date button keeps its label.
        int saturday = 1;
        while (!new DateManager(date(saturday)).getWeekdayName(true).equals("Samstag")) saturday++;
        ShadowToast.reset();
        setDate(modify, saturday);
        assertEquals("Datum ist nicht möglich", ShadowToast.getTextOfLatestToast());
        dialog().dismiss();
        assertEquals("Datum wählen", text(modify, R.id.bt_date));

        // With the end at 09:30, a start of 07:50 is still refused but 07:51 is accepted, and
        // 07:51 to 09:30 is 99 minutes. An end equal to the start is then refused, and the end
        // keeps 09:30.
        setTime(modify, R.id.bt_time_2, 9, 30);
        ShadowToast.reset();
        setTime(modify, R.id.bt_time_1, 7, 50);
        assertEquals("Uhrzeit ist nicht möglich", ShadowToast.getTextOfLatestToast());
        assertEquals("Beginn", text(modify, R.id.bt_time_1));
        setTime(modify, R.id.bt_time_1, 7, 51);
        assertEquals("07:51", text(modify, R.id.bt_time_1));
        assertEquals("99 min.", text(modify, R.id.tv_duration));
        ShadowToast.reset();
        setTime(modify, R.id.bt_time_2, 7, 51);
        assertEquals("Uhrzeit ist nicht möglich", ShadowToast.getTextOfLatestToast());
        assertEquals("09:30", text(modify, R.id.bt_time_2));

        // An empty room is refused with a toast, and the room dialog stays open.
        setRoom(modify, "");
        assertEquals("Sie müssen einen Raum angeben", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog() != null);
    }
}
