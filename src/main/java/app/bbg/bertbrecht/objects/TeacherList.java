/*
 * Holds a fixed roster of teachers in a shared static list and turns it into display items for the
 * app's browse list and pick dialogs. loadListTeacher clears and refills that list, adding one
 * extra entry only when Stats.leifi_alive is true, and every method that reads the list reloads it
 * first, so results follow the flag's current value. getTeacherListAsItem builds letter groups
 * through getItems and getListBySearch. The two subject methods filter by subject, one by prefix
 * into a caller's list and one by substring for a dialog. getSubjectList returns fixed names and
 * never reads the roster.
 */
package app.bbg.bertbrecht.objects;

import app.bbg.bertbrecht.items.DialogItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.items.TeacherItem;
import app.bbg.bertbrecht.items.TeacherItemHeader;
import app.bbg.bertbrecht.items.UniversalItemHeader;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;

public class TeacherList {

    /**
     * Shared by all methods and rebuilt on each reload, so it holds valid data only after
     * loadListTeacher has run; its order is the insertion order below.
     */
    static ArrayList<Teacher> array_teacher = new ArrayList();


    /**
     * Rebuilds the roster from literals. Within one letter, entries keep this insertion order,
     * which is not strictly alphabetical, because getListBySearch copies them in list order
     * without sorting.
     */
    public static void loadListTeacher(){

        // The flag is read once per load, so a change to Stats.leifi_alive shows up on the next
        // reload and not in a list that has already been built.
        boolean leifi_alive = Stats.leifi_alive;

        // Without this clear, each reload would append the whole roster again, and every lookup
        // reloads, so a single getTeacherListAsItem call would repeat each entry many times over.
        array_teacher.clear();

        // Arguments are shortcut, display name, a third text that is empty for most entries and
        // holds a title or role for others, then one to four subjects.
        array_teacher.add(new Teacher("ALT", "Altmann", "", "Englisch" ,"Französisch"));
        array_teacher.add(new Teacher("AUE", "Auerbach", "", "Geschichte", "Philosophie"));
        array_teacher.add(new Teacher("BRA", "Brandt", "", "Deutsch", "evangelische Religionslehre"));
        array_teacher.add(new Teacher("BI", "Bischoff", "", "Englisch", "Italienisch"));
        array_teacher.add(new Teacher("BLU", "Blume", "Referendar/-in", "Geschichte", "Sport"));
        array_teacher.add(new Teacher("BKS", "Brinkmann-Sauer", "","Biologie", "Englisch"));
        array_teacher.add(new Teacher("BUS", "Buschhaus", "","Informatik", "Mathematik"));
        array_teacher.add(new Teacher("BÜ", "Bühler", "","Biologie", "Chemie"));
        array_teacher.add(new Teacher("DAN", "Dannhauer", "Referendar/-in","Französisch", "Philosophie"));
        array_teacher.add(new Teacher("DÜR", "Dürrwald", "","Biologie", "Chemie"));
        array_teacher.add(new Teacher("DRE", "Drewes", "","Englisch", "Sport"));
        array_teacher.add(new Teacher("EB", "Ebeling", "Dr.","Biologie"));
        array_teacher.add(new Teacher("EN", "Engels", "","Latein", "Sozialwissenschaften"));
        array_teacher.add(new Teacher("ESK", "Eskens", "Referendar/-in","Mathematik", "Philosophie"));
        array_teacher.add(new Teacher("ERH", "Erhardt", "","Englisch", "Kunst", "Sport"));
        array_teacher.add(new Teacher("FI", "Fischer", "","Erdkunde","Informatik", "Mathematik"));
        array_teacher.add(new Teacher("FRO","Frohne", "","Erdkunde", "katholische Religionslehre"));
        array_teacher.add(new Teacher("GER", "Gerlach", "","Kunst"));
        array_teacher.add(new Teacher("GÜ", "Günther", "","Biologie", "Mathematik"));
        array_teacher.add(new Teacher("GRO", "Grosse", "","Deutsch", "Pädagogik"));
        array_teacher.add(new Teacher("HAR", "Hartwig", "Vertretungskraft","Geschichte", "Mathematik"));
        array_teacher.add(new Teacher("HEL", "Hellwig", "Schulleiter","Deutsch", "Pädagogik", "Sozialwissenschaften"));
        // This name starts with a lowercase "v", and the prefix match ignores case, so this entry
        // lands in the "V" group rather than under "L".
        array_teacher.add(new Teacher("LIN", "von der Linden", "","Englisch", "Sport"));
        array_teacher.add(new Teacher("HOL", "Holtkamp", "","Deutsch", "Musik"));
        array_teacher.add(new Teacher("HUB", "Huber", "","Deutsch", "Kunst"));
        array_teacher.add(new Teacher("HS", "Hesse", "","Deutsch", "Erdkunde"));
        array_teacher.add(new Teacher("JAN", "Janssen", "","Englisch", "Französisch"));
        array_teacher.add(new Teacher("JU", "Jung", "","Deutsch", "katholische Religionslehre"));
        array_teacher.add(new Teacher("JEN","Jensen", "Referendar/-in","Deutsch", "Pädagogik"));
        array_teacher.add(new Teacher("KAU", "Kaufmann", "","Mathematik", "Sport", "Sozialwissenschaften"));
        array_teacher.add(new Teacher("KNO","Knorr", "Referendar/-in","Deutsch", "Geschichte"));
        array_teacher.add(new Teacher("KR", "Krause", "","Englisch", "Italienisch"));
        array_teacher.add(new Teacher("KST","Kastner", "Referendar/-in","Deutsch", "Erdkunde"));
        array_teacher.add(new Teacher("KÜH", "Kühn", "","Pädagogik", "Sozialwissenschaften"));
        array_teacher.add(new Teacher("LHA", "Lohmann, Anna", "","Latein", "Musik"));
        array_teacher.add(new Teacher("LHP", "Lohmann, Peter", "","Erdkunde", "Sport"));
        // The conditional entry's name starts with "L", so when present it shows up inside the L
        // group in this position.
        if (leifi_alive) {
            array_teacher.add(new Teacher("LUD", "Ludwig", "","Ludi lebt !!! ... und er geistert durch die Schule :O"));
        }
        array_teacher.add(new Teacher("LA", "Lange", "","Sport"));
        array_teacher.add(new Teacher("LEN", "Lenz", "Referendar/-in","Englisch", "Sport"));
        array_teacher.add(new Teacher("LUT", "Lutz", "","Sport"));
        array_teacher.add(new Teacher("MCD","McDermott", "","Geschichte", "Sozialwissenschaften"));
        array_teacher.add(new Teacher("MEI", "Meinert", "","Deutsch", "Englisch"));
        array_teacher.add(new Teacher("ME", "Merten", "","Geschichte", "Physik", "Sozialwissenschaften"));
        array_teacher.add(new Teacher("MI", "Michels", "","evangelische Religionslehre", "Musik"));
        array_teacher.add(new Teacher("MOR", "Morgenstern", "Referendar/-in","Deutsch", "Musik"));
        array_teacher.add(new Teacher("MOS", "Moser", "Referendar/-in","Englisch", "Italienisch"));
        array_teacher.add(new Teacher("MÖL", "Möller", "","Deutsch", "Französisch"));
        array_teacher.add(new Teacher("MÜN", "Münster", "Referendar/-in","Englisch", "Mathematik"));
        array_teacher.add(new Teacher("NA", "Naumann", "","katholische Religionslehre","Sport"));
        array_teacher.add(new Teacher("OTT", "Otto", "","Englisch","Französisch"));
        array_teacher.add(new Teacher("OB", "Oberhaus", "", "Deutsch"));
        array_teacher.add(new Teacher("PM", "Pereira Martins", "","Englisch","Französisch"));
        array_teacher.add(new Teacher("PAB","Pabst", "Referendar/-in","Erdkunde", "katholische Religionslehre"));
        array_teacher.add(new Teacher("PFE","Pfeiffer", "Referendar/-in","Deutsch", "evangelische Religionslehre"));
        array_teacher.add(new Teacher("POH","Pohl", "","Geschichte", "Informatik", "katholische Religionslehre", "Musik"));
        array_teacher.add(new Teacher("PL", "Plate", "","Chemie","Sport"));
        array_teacher.add(new Teacher("PRE", "Preuß", "","Englisch", "Mathematik"));
        array_teacher.add(new Teacher("RE", "Reuter", "","Mathematik","Physik"));
        array_teacher.add(new Teacher("RH", "Rother-Hahn", "","Mathematik","Pädagogik", "Physik"));
        array_teacher.add(new Teacher("RIT", "Ritter", "","Deutsch", "Pädagogik"));
        array_teacher.add(new Teacher("ROS", "Rosenthal", "","Englisch", "Italienisch"));
        array_teacher.add(new Teacher("RU", "Rudolph", "","Mathematik"));
        array_teacher.add(new Teacher("RÖ", "Röder", "","Mathematik","Sozialwissenschaften"));
        array_teacher.add(new Teacher("SAU", "Sauerland", "","Deutsch", "Englisch"));
        array_teacher.add(new Teacher("SEI", "Seidel", "","Englisch", "Sport"));
        array_teacher.add(new Teacher("SRA", "Schrader", "","Englisch", "Sport"));
        array_teacher.add(new Teacher("SPN","Spahn", "Referendar/-in","Geschichte", "Philosophie"));
        array_teacher.add(new Teacher("SCN", "Schneider", "","Englisch", "Sport"));
        array_teacher.add(new Teacher("SWA", "Schwarz", "","Mathematik", "Physik"));
        array_teacher.add(new Teacher("SWB", "Schwab-Bender", "stv. Schulleiterin","Deutsch", "evangelische Religionslehre"));
        array_teacher.add(new Teacher("SIE", "Siebert", "","Biologie", "Geschichte"));
        array_teacher.add(new Teacher("SOM", "Sommer", "Referendar/-in","Biologie", "Erdkunde"));
        array_teacher.add(new Teacher("SLÖ", "Schlösser", "","Deutsch", "evangelische Religionslehre"));
        array_teacher.add(new Teacher("SK", "Stein-Korte", "","Mathematik","Sozialwissenschaften"));
        array_teacher.add(new Teacher("ST", "Stahl", "","Biologie", "Chemie"));
        array_teacher.add(new Teacher("STO","Storm", "Dr.","Deutsch", "Sozialwissenschaften"));
        array_teacher.add(new Teacher("STU", "Stute", "","Englisch", "Geschichte", "Pädagogik"));
        array_teacher.add(new Teacher("TH", "Thiel", "","Mathematik","Musik"));
        array_teacher.add(new Teacher("TÖ", "Többen", "","Deutsch", "katholische Religionslehre"));
        array_teacher.add(new Teacher("VÖG", "Vögele", "","Latein", "Sport"));
        array_teacher.add(new Teacher("VO", "Voss", "","Informatik", "Mathematik", "Sport"));
        array_teacher.add(new Teacher("WAG", "Wagner", "","Deutsch", "Latein", "Sport"));
        array_teacher.add(new Teacher("WEB", "Weber", "","Biologie", "Kunst"));
        array_teacher.add(new Teacher("WO", "Wolf", "","katholische Religionslehre", "Kunst"));
        array_teacher.add(new Teacher("WEN", "Wendt", "","Schulpädagogin"));
        array_teacher.add(new Teacher("WIN", "Winter", "Dr.","Deutsch","Kunst","Sport"));
        array_teacher.add(new Teacher("WUR", "Wurm", "","evangelische Religionslehre", "Geschichte"));

    }

    /**
     * Builds the alphabetical browse list by calling getItems once per letter, in alphabet order.
     * Only "A" is called with false, so the result starts straight with entries, and each later
     * letter is preceded by a TeacherItemHeader. Letters not called here never appear, even if a
     * name starts with them, and each call reloads the roster through getListBySearch.
     */
    public static ArrayList<Item> getTeacherListAsItem() {
        ArrayList<Item> array_teacher_item = new ArrayList();

        getItems("A", array_teacher_item, false);
        getItems("B", array_teacher_item, true);
        getItems("D", array_teacher_item, true);
        getItems("E", array_teacher_item, true);
        getItems("F", array_teacher_item, true);
        getItems("G", array_teacher_item, true);
        getItems("H", array_teacher_item, true);
        getItems("J", array_teacher_item, true);
        getItems("K", array_teacher_item, true);
        getItems("L", array_teacher_item, true);
        getItems("M", array_teacher_item, true);
        getItems("N", array_teacher_item, true);
        getItems("O", array_teacher_item, true);
        getItems("P", array_teacher_item, true);
        getItems("R", array_teacher_item, true);
        getItems("S", array_teacher_item, true);
        getItems("T", array_teacher_item, true);
        getItems("V", array_teacher_item, true);
        getItems("W", array_teacher_item, true);

        return array_teacher_item;
    }


    /**
     * Appends to the passed list in place and returns that same list, so callers may ignore the
     * return value. The header is added before the search runs, so a letter with no matching names
     * still produces a header with nothing under it.
     */
    private static ArrayList<Item> getItems(String name, ArrayList<Item> array_teacher_Item, boolean header) {

        boolean first = false;

        if (header) {
            array_teacher_Item.add(new TeacherItemHeader());
        }

        // only the first teacher of each letter shows the letter
        for (Teacher t : getListBySearch(name)) {
            // Once the first entry for this letter has been added, later entries pass an empty
            // string in place of the letter.
            if (first) {
                array_teacher_Item.add(new TeacherItem(t.getShortcut(), t.getName(), "", t.getSubjectsAsString()));
            } else {
                array_teacher_Item.add(new TeacherItem(t.getShortcut(), t.getName(), name, t.getSubjectsAsString()));
                if (!first) {
                    first = true;
                } else {
                    first = false;
                }
            }
        }
        return array_teacher_Item;
    }


    /**
     * Returns the teachers whose name starts with search, ignoring case, in roster order. Each
     * call rebuilds the shared list first, so the result never depends on an earlier load.
     */
    public static ArrayList<Teacher> getListBySearch(String search) {

        ArrayList<Teacher> list_search = new ArrayList();

        loadListTeacher();

        for (Teacher t : array_teacher) {

            // Prefix match that ignores case. Every name must be at least as long as search, or
            // substring throws StringIndexOutOfBoundsException. The shortest names here have four
            // characters, so the one-letter searches from getTeacherListAsItem stay in range.
            if (t.getName().substring(0, search.length()).toLowerCase().equals(search.toLowerCase())) {

                list_search.add(t);
            }
        }
        return list_search;
    }

    /**
     * Appends matching teachers to the caller's list and returns that same list. A teacher matches
     * when any subject starts with the text, ignoring case, so "mathe" matches "Mathematik". An
     * empty subject adds nothing and skips the reload.
     */
    public static ArrayList<Item> getTeacherBySubjectList(String subject, ArrayList<Item> teacher_list){
        if(subject.length() > 0) {

            loadListTeacher();

            // The "Fach" header goes in only before the first match, so when nothing matches, no
            // header is added at all.
            boolean first = true;

            for (Teacher t : array_teacher) {
                for (String s : t.getSubjects()) {
                    // The length check keeps substring in range for subjects shorter than the
                    // search text, such as "Kunst" against "Mathe".
                    if(s.length() >= subject.length() && s.substring(0, subject.length()).toLowerCase().equals(subject.toLowerCase())){
                        if(first) {
                            teacher_list.add(new UniversalItemHeader("Fach"));
                            first = false;
                        }
                        teacher_list.add(new TeacherItem(t.getShortcut(), t.getName(), "", t.getSubjectsAsString(), 2));
                        // Stops after the first matching subject, so a teacher with two matching
                        // subjects is added only once.
                        break;
                    }
                }
            }
        }
        return teacher_list;
    }

    /**
     * Builds a dialog list: first the teachers whose subjects contain the text, then a
     * UniversalItemHeader, then every teacher in roster order. Matching teachers therefore appear
     * twice, once in each part. Unlike getTeacherBySubjectList, this reloads even when the subject
     * is empty, because the full list below always needs it.
     */
    public static ArrayList<Item> getTeacherBySubjectListDialog(String subject){
        ArrayList<Item> teacher_list = new ArrayList<>();

        loadListTeacher();

        if(subject.length() > 0) {
            for (Teacher t : array_teacher) {
                for (String s : t.getSubjects()) {
                    // contains is case sensitive and matches anywhere in the subject, so
                    // "Religion" matches both "katholische Religionslehre" and "evangelische
                    // Religionslehre", while "religion" matches neither.
                    if (s.contains(subject)) {
                        teacher_list.add(new DialogItem(t.getName()));
                        break;
                    }
                }
            }
        }

        // The header and the full list below are added whatever the subject, so an empty subject
        // yields just the header followed by all teachers.
        teacher_list.add(new UniversalItemHeader());

        for (Teacher t : array_teacher) {
            teacher_list.add(new DialogItem(t.getName()));
        }

        return teacher_list;
    }


    /**
     * Returns a fixed, alphabetically ordered set of subject names as new DialogItems on each
     * call; it is independent of the roster and of the leifi_alive flag.
     */
    public static ArrayList<Item> getSubjectList() {

        ArrayList<Item> array_subjects = new ArrayList<>();

        array_subjects.add(new DialogItem("Biologie"));
        array_subjects.add(new DialogItem("Chemie"));
        array_subjects.add(new DialogItem("Deutsch"));
        array_subjects.add(new DialogItem("Englisch"));
        array_subjects.add(new DialogItem("Erdkunde"));
        array_subjects.add(new DialogItem("Französisch"));
        array_subjects.add(new DialogItem("Geschichte"));
        array_subjects.add(new DialogItem("Informatik"));
        array_subjects.add(new DialogItem("Italienisch"));
        array_subjects.add(new DialogItem("Kunst"));
        array_subjects.add(new DialogItem("Latein"));
        array_subjects.add(new DialogItem("Literatur"));
        array_subjects.add(new DialogItem("Mathematik"));
        array_subjects.add(new DialogItem("Musik"));
        array_subjects.add(new DialogItem("Pädagogik"));
        array_subjects.add(new DialogItem("Philosophie"));
        array_subjects.add(new DialogItem("Physik"));
        array_subjects.add(new DialogItem("Politik"));
        array_subjects.add(new DialogItem("Religion"));
        array_subjects.add(new DialogItem("Sozialwissenschaften"));
        array_subjects.add(new DialogItem("Sport"));
        return array_subjects;
    }

}
