package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.bbg.bertbrecht.fragments.ClassFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsOwnClassTimetableAndGeneralDrawer() {
        MainActivity activity = start(null);
        idleUntil(() -> MainActivity.current_fragment instanceof ClassFragment && MainActivity.current_fragment.isResumed());

        assertEquals("5a", MainActivity.toolbar.getTitle().toString());
        ListView drawer = (ListView) activity.findViewById(R.id.list_drawer);
        java.util.List<String> entries = texts(drawer);
        System.out.println(entries);
        assertTrue(entries.contains("Lehrer"));
    }
}
