/*
 * Checks the exam store in ExamList without any screen. Exams go through the exam file with
 * saveFile and loadListExam, then become header and exam rows through loadDataForListDate or
 * loadDataForListName. The lists are static fields, so each test first replaces array_exam_all
 * through load. Rows are compared as flat strings: a header's title, or an exam's subject with its
 * colour name.
 */
package app.bbg.bertbrecht;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.bbg.bertbrecht.items.ExamItem;
import app.bbg.bertbrecht.items.ExamItemHeader;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.objects.Exam;
import app.bbg.bertbrecht.objects.ExamList;
import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.FileManager;
import app.bbg.bertbrecht.tools.Stats;
import app.bbg.bertbrecht.tools.TimeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the exam lists and their file. */
@RunWith(RobolectricTestRunner.class)
public class ExamListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    static Exam exam(String subject, int days, String teacher) {
        return new Exam(subject, new TimeManager("08:00"), new TimeManager("09:30"), "Aula", teacher, new DateManager(AppTestBase.date(days)));
    }

    static List<String> rows(List<Item> items) {
        List<String> out = new ArrayList<>();
        for (Item item : items) {
            // Anything that is not a header is cast to ExamItem, so any other item type would
            // throw here.
            if (item instanceof ExamItemHeader) out.add(((ExamItemHeader) item).getTitle());
            else out.add(((ExamItem) item).getSubject() + " " + ((ExamItem) item).getColorName());
        }
        return out;
    }

    void load(Exam... exams) {
        ExamList.array_exam_all.clear();
        ExamList.array_exam_all.addAll(Arrays.asList(exams));
        // Saving and then reloading means the lists are built from what comes back out of the
        // file.
        ExamList.saveFile(context);
        ExamList.loadListExam(context);
    }

    @Test
    public void dateGroupsSplitAfterTomorrowAndAfterSevenDays() {
        // Day offsets are given out of order (8, 0, 7, 2, 1), so the expected rows also prove the
        // sort. Offsets 0 and 1 fall under today / tomorrow, 2 and 7 under the next seven days,
        // and 8 under later, each group with its own colour name.
        load(exam("E", 8, "x"), exam("A", 0, "x"), exam("D", 7, "x"), exam("C", 2, "x"), exam("B", 1, "x"));
        ExamList.loadDataForListDate();

        assertEquals(Arrays.asList("heute / morgen", "A Accent", "B Accent", "nächste 7 Tage", "C Normal", "D Normal", "spätere", "E Dark"),
                rows(ExamList.array_Items_date));
    }

    @Test
    public void subjectGroupsSortBySubjectThenDate() {
        // Deutsch comes first, and within Musik the exam 1 day ahead precedes the one 9 days
        // ahead.
        load(exam("Musik", 9, "x"), exam("Deutsch", 5, "x"), exam("Musik", 1, "y"));
        ExamList.loadDataForListName();

        assertEquals(Arrays.asList("Deutsch", "Deutsch Normal", "Musik", "Musik Accent", "Musik Dark"), rows(ExamList.array_Items_name));
    }

    @Test
    public void theFileHoldsSixLinesAnExamAndDropsPastOnesOnSave() throws Exception {
        // The first exam lies a day in the past and is not counted after loading, so saving writes
        // only the other exam's six lines.
        FileManager.createText(Stats.FILE_NAME_EXAM, String.join("\n", "Latein", AppTestBase.date(-1), "08:00", "09:30", "Aula", "Engels",
                "Kunst", AppTestBase.date(2), "10:00", "11:30", "C 215", "Gerlach"), context);
        ExamList.loadListExam(context);
        assertEquals(1, ExamList.array_exam_all.size());

        ExamList.saveFile(context);
        assertEquals(Arrays.asList("Kunst", AppTestBase.date(2), "10:00", "11:30", "C 215", "Gerlach"), FileManager.load(Stats.FILE_NAME_EXAM, context));
    }

    @Test
    public void anExamIsAddedOnceAndChangedOrRemovedBySubjectDateAndTeacher() throws Exception {
        load(exam("Kunst", 2, "Gerlach"));
        // An exact duplicate is not added, but another teacher on the same subject and date makes
        // a new exam, so the count is 1 + 0 + 1 = 2.
        ExamList.addExam(exam("Kunst", 2, "Gerlach"), context);
        ExamList.addExam(exam("Kunst", 2, "Huber"), context);
        assertEquals(2, ExamList.array_exam_all.size());

        Exam moved = exam("Kunst", 3, "Huber");
        // Both calls get fresh objects and find their target by subject, date and teacher; the
        // reload shows that both changes reached the file.
        ExamList.changeExam(exam("Kunst", 2, "Huber"), moved, context);
        ExamList.removeExam(exam("Kunst", 2, "Gerlach"), context);
        ExamList.loadListExam(context);
        assertEquals(1, ExamList.array_exam_all.size());
        assertEquals(AppTestBase.date(3), ExamList.array_exam_all.get(0).getDate().getDateAsString());
    }
}
