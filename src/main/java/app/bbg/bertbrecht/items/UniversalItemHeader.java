/*
 * General header whose public title can also be read through getTitle; the no-argument constructor
 * sets it to an empty string instead of leaving it null.
 */
package app.bbg.bertbrecht.items;

public class UniversalItemHeader extends Item {
	
	public String title;
	
	public UniversalItemHeader() {
		isUniversalItemHeader = true;
		title = "";
	}
	
	public UniversalItemHeader(String title) {
		isUniversalItemHeader = true;
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
}
