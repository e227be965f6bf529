/*
 * Checks the teacher page and TeacherList search. rows() reads the list rows currently laid out,
 * and names() flattens TeacherList items into strings, bracketing headers. The first test expects
 * names grouped by first letter. It types into the toolbar SearchView, expecting a Name header for
 * name matches and a Fach header for subject matches. The leifi queries are expected to add or
 * remove Ludwig from TeacherList's items. The second test calls the subject search directly.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import app.bbg.bertbrecht.fragments.TeacherFragment;
import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.items.TeacherItem;
import app.bbg.bertbrecht.items.UniversalItemHeader;
import app.bbg.bertbrecht.objects.TeacherList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView only has child views for rows that fit, so the tall screen lets rows() see more
 * than ten of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1500dp")
public class TeacherTest extends AppTestBase {

    /** Per row: a header's title, else the letter (if shown) and the name. */
    static List<String> rows(MainActivity activity) {
        // A child with tv_title is a header row and yields its title. Otherwise tv_name is used,
        // with the tv_header letter in front only when it is not empty. So "A Altmann" opens a
        // letter group and "Auerbach" follows it.
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.listView_frgament);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView header = list.getChildAt(i).findViewById(R.id.tv_header);
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) out.add(title.getText().toString());
            else if (name != null) out.add((header.getText().length() > 0 ? header.getText() + " " : "") + name.getText());
        }
        return out;
    }

    static List<String> names(List<Item> items) {
        List<String> out = new ArrayList<>();
        for (Item item : items) {
            // Headers are bracketed to tell them from names; items of any other type are skipped.
            if (item instanceof TeacherItem) out.add(((TeacherItem) item).getName());
            else if (item instanceof UniversalItemHeader) out.add("[" + ((UniversalItemHeader) item).getTitle() + "]");
            else if (item instanceof DialogItem) out.add(((DialogItem) item).getTitle());
        }
        return out;
    }

    @Test
    public void teachersAreGroupedByLetterAndFoundByNameOrSubject() {
        MainActivity activity = start("Lehrer");
        // Waiting for more than ten rows makes sure the list is filled before the first rows are
        // compared.
        idleUntil(() -> MainActivity.current_fragment instanceof TeacherFragment && rows(activity).size() > 10);
        assertEquals(Arrays.asList("A Altmann", "Auerbach", "B Brandt"), rows(activity).subList(0, 3));

        SearchView search = (SearchView) MainActivity.menu.findItem(R.id.action_search).getActionView();
        // submit is false, so filtering must follow the typed text; "mü" matching Münster shows
        // the match ignores case.
        search.setQuery("mü", false);
        idleUntil(() -> rows(activity).equals(Arrays.asList("Name", "Münster")));
        search.setQuery("br", false);
        idleUntil(() -> rows(activity).equals(Arrays.asList("Name", "Brandt", "Brinkmann-Sauer")));
        assertEquals("Brinkmann-Sauer", rebindDuringHighlight((RecyclerView) activity.findViewById(R.id.listView_frgament), R.id.tv_name, 1, 2));
        search.setQuery("von", false);
        idleUntil(() -> rows(activity).equals(Arrays.asList("Name", "von der Linden")));
        search.setQuery("phy", false);
        // "phy" matches no name, so the hits come from subjects, under the Fach header.
        idleUntil(() -> rows(activity).equals(Arrays.asList("Fach", "Merten", "Reuter", "Rother-Hahn", "Schwarz")));

        search.setQuery("leifi alive", false);
        // These two queries are checked on TeacherList itself, not on the rows, so no wait comes
        // between them.
        assertTrue(names(TeacherList.getTeacherListAsItem()).contains("Ludwig"));
        search.setQuery("leifi dead", false);
        assertFalse(names(TeacherList.getTeacherListAsItem()).contains("Ludwig"));
        idle();
    }

    @Test
    public void subjectSearchMatchesTheStartOfASubjectOnceATeacher() {
        // The uppercase "MUS" still matches, so subject matching ignores case; a Fach header
        // precedes the hits.
        assertEquals(Arrays.asList("[Fach]", "Holtkamp", "Lohmann, Anna", "Michels", "Morgenstern", "Pohl", "Thiel"),
                names(TeacherList.getTeacherBySubjectList("MUS", new ArrayList<>())));
        // No match gives an empty list, without even a header.
        assertEquals(Arrays.asList(), names(TeacherList.getTeacherBySubjectList("religion", new ArrayList<>())));
        // A one-letter prefix can match several subjects of one teacher, yet each teacher must
        // appear only once.
        assertEquals(1, Collections.frequency(names(TeacherList.getTeacherBySubjectList("s", new ArrayList<>())), "Kaufmann"));
    }
}
