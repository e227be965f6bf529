/*
 * Holds one teacher's shortcut, name, spezial text and subjects. The constructor copies the
 * varargs into its own list, and getSubjectsAsString joins them with a comma and a space, so Mathe
 * and Physik give "Mathe, Physik".
 */
package app.bbg.bertbrecht.objects;

import java.util.ArrayList;

public class Teacher {

    String shortcut;
    String name;
    String spezial;
    ArrayList<String> array_subjects;

    public Teacher(String shortcut, String name, String spezial, String... subjects) {
        this.name = name;
        this.shortcut = shortcut;
        this.spezial = spezial;
        this.array_subjects = new ArrayList<>();

        for (int i=0; i < subjects.length; i++) {
            array_subjects.add(subjects[i]);
        }

    }

    public String getName() {
        return name;
    }

    public String getShortcut() {
        return shortcut;
    }

    public String getSpezial() {
        return spezial;
    }

    public String getSubjectsAsString() {
        String text_subjects = "";

        for (String s : array_subjects) {
            if (!text_subjects.equals("")) {
                text_subjects +=  ", " + s;
            } else {
                text_subjects = s;
            }
        }

        return text_subjects;
    }

    /**
     * Returns the internal list itself, so changes to it alter this teacher's subjects.
     */
    public ArrayList<String> getSubjects() {
        return array_subjects;
    }
}
