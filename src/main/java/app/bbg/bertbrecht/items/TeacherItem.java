/*
 * Teacher entry holding a shortcut, a name, a header, a subjects string and an int searchType,
 * flagged by isTeacherItem.
 */
package app.bbg.bertbrecht.items;

public class TeacherItem extends Item {
	
	private String shortcut, name, header, subjects;
	private int searchType;
	
	public TeacherItem(String shortcut, String name, String header, String subjects){
		this.isTeacherItem = true;
		this.name = name;
		this.shortcut = shortcut;
		this.header = header;
		this.subjects = subjects;
		// The four-argument constructor fixes searchType at 0; only the five-argument one stores
		// another value.
		this.searchType = 0;
	}
	
	public TeacherItem(String shortcut, String name, String header, String subjects, int searchType){
		this.isTeacherItem = true;
		this.name = name;
		this.shortcut = shortcut;
		this.header = header;
		this.subjects = subjects;
		this.searchType = searchType;
	}
	
	public String getName() {
		return name;
	}
	
	public String getShortcut() {
		return shortcut;
	}
	
	public String getHeader() {
		return header;
	}
	
	public String getSubjects() {
		return subjects;
	}
	
	public int getSearchType() {
		return searchType;
	}
}
