/*
 * Entry carrying an int type, an int mode and an Exam object, all returned as given and flagged by
 * isExamAddItem.
 */
package app.bbg.bertbrecht.items;

import app.bbg.bertbrecht.objects.Exam;

public class ExamAddItem extends Item {

	private int type;
	private int mode;
	private Exam exam;
	
	public ExamAddItem(int type, int mode, Exam exam) {
		isExamAddItem = true;
		this.type = type;
		this.mode = mode;
		this.exam = exam;
	}
	
	public int getType() {
		return type;
	}
	
	public int getMode() {
		return mode;
	}
	
	public Exam getExam() {
		return exam;
	}
}
