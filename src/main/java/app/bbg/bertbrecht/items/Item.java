/*
 * Base type for all list entries: each subclass shown here sets one of these protected flags to
 * true in its constructor. Code holding a plain Item tells the entry kind apart with the matching
 * getter. selected is a separate flag that any entry can carry, and it changes only through
 * setSelected.
 */
package app.bbg.bertbrecht.items;

public class Item {
	/**
	 * Every flag starts false, so a plain Item answers false to every kind check.
	 */
	protected boolean selected = false;
	protected boolean isSpaceItem = false;
	protected boolean isDrawerItem = false;
	protected boolean isDrawerItemHeader = false;
	protected boolean isTeacherItem = false;
	protected boolean isTeacherItemHeader = false;
	protected boolean isBusItem = false;
	protected boolean isBusItemHeader = false;
	protected boolean isExamItem = false;
	protected boolean isExamItemHeader = false;
	protected boolean isDialogItem = false;
	protected boolean isUniversalItemHeader = false;
	protected boolean isExamAddItem = false;
	
	public void setSelected(boolean pSelected) {
		selected = pSelected;
	}

	public boolean isSelected() {
		return selected;
	}
	
	public boolean isSpaceItem() {
		return isSpaceItem;
	}
	
	public boolean isDrawerItem() {
		return isDrawerItem;
	}
	public boolean isDrawerItemHeader() {
		return isDrawerItemHeader;
	}
	
	public boolean isTeacherItem() {
		return isTeacherItem;
	}
	public boolean isTeacherItemHeader() {
		return isTeacherItemHeader;
	}
	
	public boolean isBusItem() {
		return isBusItem;
	}
	public boolean isBusItemHeader() {
		return isBusItemHeader;
	}
	
	public boolean isExamItem() {
		return isExamItem;
	}
	public boolean isExamItemHeader() {
		return isExamItemHeader;
	}
	
	public boolean isDialogItem() {
		return isDialogItem;
	}
	public boolean isUniversalItemHeader() {
		return isUniversalItemHeader;
	}
	
	public boolean isExamAddItem() {
		return isExamAddItem;
	}
}
