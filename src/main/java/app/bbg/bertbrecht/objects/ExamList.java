/*
 * Keeps the exam timetable in static lists shared by the whole app. loadListExam reads the exam
 * file into array_exam_all, six lines per exam, and skips past exams. loadDataForListName and
 * loadDataForListDate then sort copies of that list and turn them into display rows with group
 * headers. addExam, changeExam and removeExam edit array_exam_all, save at once and set scroll
 * targets, which calculateScrollPos turns into row positions. Exams count as the same when
 * subject, date text and teacher match, while time and room are ignored.
 */
package app.bbg.bertbrecht.objects;

import android.content.Context;

import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.items.ExamItem;
import app.bbg.bertbrecht.items.ExamItemHeader;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.FileManager;
import app.bbg.bertbrecht.tools.Stats;
import app.bbg.bertbrecht.tools.TimeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ExamList {

    /**
     * Sorted copies of array_exam_all that only the two loadDataFor methods refresh, so they lag
     * behind edits until those run again.
     */
    public static ArrayList<Exam> array_exam_name = new ArrayList<>();
    public static ArrayList<Exam> array_exam_date = new ArrayList<>();
    public static ArrayList<Exam> array_exam_all = new ArrayList<>();

    /**
     * Flat display rows with ExamItemHeader rows mixed among ExamItem rows, so an index here
     * counts headers too.
     */
    public static ArrayList<Item> array_Items_name = new ArrayList<>();
    public static ArrayList<Item> array_Items_date = new ArrayList<>();

    public static Exam editExam;

    /**
     * The exam each view should show after an edit; null means no target, which calculateScrollPos
     * treats as the top.
     */
    public static Exam examScrollToName = null;
    public static Exam examScrollToDate = null;



    public static void loadListExam(Context context) {

        // Cleared first so that loading again replaces the list instead of appending to it.
        array_exam_all.clear();

        FileManager.checkFile(Stats.FILE_NAME_EXAM, context);

        try {

            ArrayList<String> text_array = FileManager.load(Stats.FILE_NAME_EXAM, context);


            for (int i=0; i < text_array.size(); i++) {
                String subject = text_array.get(i);
                // Each pass consumes six lines, and the loop's own i++ then steps onto the next
                // record's subject line.
                i++;
                String date = text_array.get(i);
                i++;
                String time_1 = text_array.get(i);
                i++;
                String time_2 = text_array.get(i);
                i++;
                String room = text_array.get(i);
                i++;
                String teacher = text_array.get(i);

                Exam exam = new Exam(subject, new TimeManager(time_1), new TimeManager(time_2), room, teacher, new DateManager(date));

                // Exams due today (0 days left) or later are kept, while one at -1 is dropped.
                // Because saveFile writes only array_exam_all, a dropped exam leaves the file at
                // the next save.
                if (exam.getDate().getDaysLeft() >= 0) {
                    array_exam_all.add(exam);
                }

            }

        }

        catch (Exception e) {
            // Any read error, such as a line count that is not a multiple of six, keeps the exams
            // read before the damaged entry and writes them back without it.
            ExamList.saveFile(context);
            MainActivity.makeToast("Datei wurde beschädigt", 1);
        }

    }


    public static void loadDataForListName() {

        array_exam_name.clear();

        for (Exam e : array_exam_all) {
            array_exam_name.add(e);
        }

        // Orders by subject with the case-sensitive String.compareTo, and within one subject puts
        // fewer days left first; for example, 3 comes before 10 because 3 - 10 is negative.
        Collections.sort(array_exam_name, new Comparator<Exam>() {
            @Override
            public int compare(Exam p1, Exam p2) {

                int com = p1.getSubject().compareTo(p2.getSubject());

                if (com == 0) {
                    com = p1.getDate().getDaysLeft() - p2.getDate().getDaysLeft();
                }

                return com;
            }
        });

        array_Items_name.clear();

        String current_subject = "";

        for (Exam e : array_exam_name) {


            // Sorting puts equal subjects next to each other, so each subject gets one header
            // before its first exam.
            if (!e.getSubject().equals(current_subject)) {
                current_subject = e.getSubject();
                array_Items_name.add(new ExamItemHeader(current_subject, ColorManager.colorThemeAccent));
            }


            // The last argument sets the row style from days left: 0 or 1 gives Accent, 2 to 7
            // gives Normal, and 8 or more gives Dark.
            array_Items_name.add(new ExamItem(e.getSubject(), e.getTime(1).getTime()+" - "+e.getTime(2).getTime(),
                                               e.getRoom(), e.getDate().getDateAsString(), e.getTeacher(),
                                               e.getDate().getDaysLeft(), (e.getDate().getDaysLeft() < 2 ? "Accent" : (e.getDate().getDaysLeft() < 8 ? "Normal" : "Dark"))));

        }

    }


    public static void loadDataForListDate() {

        array_exam_date.clear();

        for (Exam e : array_exam_all) {
            array_exam_date.add(e);
        }

        Collections.sort(array_exam_date, new Comparator<Exam>() {
            @Override
            public int compare(Exam p1, Exam p2) {

                int com = p1.getDate().getDaysLeft() - p2.getDate().getDaysLeft();

                if (com == 0) {
                    com = p1.getSubject().compareTo(p2.getSubject());
                }

                return com;
            }
        });


        array_Items_date.clear();

        int state = 0;
        /*
        1 = heute / morgen
        2 = nächste 7 Tage
        3 = spätere
         */

        for (Exam e : array_exam_date) {


            // Days left never shrink along the sorted list, so the state only moves forward from 1
            // to 2 to 3 and each band header appears at most once. For days 0, 1, 4 and 9, headers
            // go before 0, 4 and 9, and the bands use the same 2 and 8 limits as the row style.
            if ((state != 1) && (e.getDate().getDaysLeft() < 2)) {
                state = 1;
                array_Items_date.add(new ExamItemHeader("heute / morgen", ColorManager.colorThemeAccent));
            }
            else if ((state != 2) && (e.getDate().getDaysLeft() < 8) && (e.getDate().getDaysLeft() >= 2)) {
                state = 2;
                array_Items_date.add(new ExamItemHeader("nächste 7 Tage", ColorManager.colorThemeAccent));
            }
            else if ((state != 3) && (e.getDate().getDaysLeft() >= 8)) {
                state = 3;
                array_Items_date.add(new ExamItemHeader("spätere", ColorManager.colorThemeAccent));
            }


            array_Items_date.add(new ExamItem(e.getSubject(), e.getTime(1).getTime()+" - "+e.getTime(2).getTime(),
                    e.getRoom(), e.getDate().getDateAsString(), e.getTeacher(),
                    e.getDate().getDaysLeft(), (e.getDate().getDaysLeft() < 2 ? "Accent" : (e.getDate().getDaysLeft() < 8 ? "Normal" : "Dark"))));
        }

    }

    public static void changeExam(Exam examOld, Exam examNew, Context context) {

        // Only the first matching entry is replaced; when none matches, nothing is saved and the
        // scroll targets stay unchanged.
        for (int i = 0; i < array_exam_all.size(); i++) {
            Exam e = array_exam_all.get(i);
            if (e.getSubject().equals(examOld.getSubject()) && e.getDate().getDateAsString().equals(examOld.getDate().getDateAsString()) && e.getTeacher().equals(examOld.getTeacher())) {

                // The new exam goes to the end, which does no harm because both views sort again.
                array_exam_all.remove(i);
                array_exam_all.add(examNew);
                ExamList.saveFile(context);
                ExamList.examScrollToName = examNew;
                ExamList.examScrollToDate = examNew;
                break;

            }
        }

    }


    public static void addExam(Exam examNew, Context context) {

        // A match on subject, date text and teacher is dropped silently, without saving and
        // without moving the scroll targets.
        for (Exam e : array_exam_all) { // doppelte Einträge verhindern

            if (e.getSubject().equals(examNew.getSubject()) && e.getDate().getDateAsString().equals(examNew.getDate().getDateAsString()) && e.getTeacher().equals(examNew.getTeacher())) {
                return;
            }
        }

        array_exam_all.add(examNew);
        ExamList.saveFile(context);
        ExamList.examScrollToName = examNew;
        ExamList.examScrollToDate = examNew;

    }

    public static void removeExam(Exam examRemove, Context context) {

        for (int i = 0; i < array_exam_all.size(); i++) {

            Exam e = array_exam_all.get(i);
            if (e.getSubject().equals(examRemove.getSubject()) && e.getDate().getDateAsString().equals(examRemove.getDate().getDateAsString()) && e.getTeacher().equals(examRemove.getTeacher())) {
                array_exam_all.remove(e);
                ExamList.saveFile(context);

                // SCROLL
                for (i = 0; i < array_exam_name.size(); i++) {
                    e = array_exam_name.get(i);
                    if (e.getSubject().equals(examRemove.getSubject()) && e.getDate().getDateAsString().equals(examRemove.getDate().getDateAsString()) && e.getTeacher().equals(examRemove.getTeacher())) {

                        if (i > 0) {
                            ExamList.examScrollToName = array_exam_name.get(i-1);
                        } else {

                            if (i+1 <= array_exam_name.size()-1) {
                                ExamList.examScrollToName = array_exam_name.get(i+1);
                            } else {
                                ExamList.examScrollToName = null;
                            }

                        }
                    }
                }

                for (i = 0; i < array_exam_date.size(); i++) {
                    e = array_exam_date.get(i);
                    if (e.getSubject().equals(examRemove.getSubject()) && e.getDate().getDateAsString().equals(examRemove.getDate().getDateAsString()) && e.getTeacher().equals(examRemove.getTeacher())) {

                        if (i > 0) {
                            ExamList.examScrollToDate = array_exam_date.get(i-1);
                        } else {

                            if (i+1 <= array_exam_date.size()-1) {
                                ExamList.examScrollToDate = array_exam_date.get(i+1);
                            } else {
                                ExamList.examScrollToDate = null;
                            }

                        }
                    }
                }

                // Needed because the scroll loops reused i; without it the outer loop would carry
                // on from that changed index.
                break;
            }

        }

    }


    /**
     * Returns the row index, headers included, of the first ExamItem matching by subject, date
     * text and teacher. It returns 0 when the target is null or absent, so the list then stays at
     * its top.
     */
    public static int calculateScrollPos(ArrayList<Item> array_item, Exam examScroll) {

            if (examScroll != null) {
                ExamItem ei;

                for (int i = 0; i < array_item.size(); i++) {
                    Item item = array_item.get(i);
                    if (item instanceof ExamItem) {
                        ei = (ExamItem) item;
                        if (ei.getSubject().equals(examScroll.getSubject()) && ei.getDate().equals(examScroll.getDate().getDateAsString()) && ei.getTeacher().equals(examScroll.getTeacher())) {
                            return i;
                        }
                    }
                }

            }

            return 0;
    }

    public static void saveFile(Context context) {

        // Joins each exam's six lines with the platform line separator and puts none after the
        // last, so the file holds the six lines per exam that loadListExam expects.
        String text = "";

        for (Exam e : array_exam_all) {
            if (!text.equals("")) {
                text += System.getProperty("line.separator") + e.getAsString();
            } else {
                text = e.getAsString();
            }
        }

        FileManager.createText(Stats.FILE_NAME_EXAM, text, context);

    }


}
