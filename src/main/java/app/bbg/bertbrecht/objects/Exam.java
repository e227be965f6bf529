/*
 * Represents one exam as six values: subject, start and end time, room, teacher and date. ExamList
 * builds instances from stored text, checks them with isComplete and writes them back through
 * getAsString. The line order of getAsString (subject, date, first time, second time, room,
 * teacher) is exactly the order in which ExamList.loadListExam reads six consecutive lines, so the
 * two must change together. The empty constructor starts with blank strings, a fresh date and no
 * times, so isComplete reports it as incomplete until every part is filled.
 */
package app.bbg.bertbrecht.objects;

import app.bbg.bertbrecht.tools.DateManager;
import app.bbg.bertbrecht.tools.TimeManager;

public class Exam {


    private String subject;
    private TimeManager time_1;
    private TimeManager time_2;
    private String room;
    private String teacher;
    private DateManager date;


    public Exam(String subject, TimeManager time_1, TimeManager time_2, String room, String teacher, DateManager date) {
        this.subject = subject;
        this.time_1 = time_1;
        this.time_2 = time_2;
        this.room = room;
        this.teacher = teacher;
        this.date = date;
    }

    /**
     * Copies field references only, so the new exam shares the same TimeManager and DateManager
     * objects as the source.
     */
    public Exam(Exam exam) {
        this.subject = exam.getSubject();
        this.time_1 = exam.getTime(1);
        this.time_2 = exam.getTime(2);
        this.room = exam.getRoom();
        this.teacher = exam.getTeacher();
        this.date = exam.getDate();
    }

    public Exam() {
        this.subject = "";
        this.time_1 = null;
        this.time_2 = null;
        this.room = "";
        this.teacher = "";
        this.date = new DateManager();
    }

    public boolean isComplete() {
        return (!"".equals(this.subject) && this.date != null && this.time_1 != null && this.time_2 != null && !"".equals(this.room) && !"".equals(this.teacher));
    }


    //
    // SETTER
    //

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * An art of 1 selects the first time, and every other value, such as 0 or 2, selects the
     * second; getTime reads with the same rule.
     */
    public void setTime(TimeManager time, int art) {
        if (art == 1) {
            this.time_1 = time;
        } else {
            this.time_2 = time;
        }
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setDate(DateManager date) {
        this.date = date;
    }


    //
    // GETTER
    //

    public String getSubject() {
        return this.subject;
    }

    public TimeManager getTime(int art) {
        return (art == 1 ? this.time_1 : this.time_2);
    }

    public String getRoom() {
        return this.room;
    }

    public String getTeacher() {
        return this.teacher;
    }

    public DateManager getDate() {
        return this.date;
    }


    /**
     * Both times must be set first, because each is dereferenced here and the no-argument
     * constructor leaves them null.
     */
    public String getAsString() {
        return this.subject + System.getProperty("line.separator")
                + this.date.getDateAsString() + System.getProperty("line.separator")
                + this.time_1.getTime() + System.getProperty("line.separator")
                + this.time_2.getTime() + System.getProperty("line.separator")
                + this.room + System.getProperty("line.separator")
                + this.teacher;
    }


}
