/*
 * Header entry for the teacher list that only sets isTeacherItemHeader.
 */
package app.bbg.bertbrecht.items;

public class TeacherItemHeader extends Item {
	
	public TeacherItemHeader() {
		isTeacherItemHeader = true;
	}
	
}
