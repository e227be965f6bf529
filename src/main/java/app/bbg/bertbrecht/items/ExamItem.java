/*
 * List entry for one exam holding subject, time, room, teacher, date, days left and a color name,
 * all stored unchanged and flagged by isExamItem.
 */
package app.bbg.bertbrecht.items;

public class ExamItem extends Item {

	/**
	 * The color is kept by name as a string, not as a resolved color value.
	 */
	private String subject, time, room, teacher, date, color_name;
	private int daysLeft;
	
	/**
	 * In the arguments, date comes before teacher. daysLeft is stored as given and read back
	 * through getDaysLeft.
	 */
	public ExamItem(String subject, String time, String room, String date, String teacher, int daysLeft, String color_name) {
		isExamItem = true;
		this.subject = subject;
		this.time = time;
		this.room = room;
		this.teacher = teacher;
		this.date = date;
		this.daysLeft = daysLeft;
		this.color_name =color_name;
	}
	
	public String getSubject() {
		return subject;
	}
	
	public String getTime() {
		return time;
	}
	
	public String getRoom() {
		return room;
	}
	
	public String getTeacher() {
		return teacher;
	}
	
	public String getDate() {
		return date;
	}
	
	public int getDaysLeft() {
		return daysLeft;
	}
	
	public String getColorName() {
		return color_name;
	}
}
