/*
 * Dialog list entry with a title and an optional int icon; the one-argument constructor leaves
 * icon at 0.
 */
package app.bbg.bertbrecht.items;

public class DialogItem extends Item {
	
	private String title;
	private int icon;
	
	public DialogItem(String title) {
		isDialogItem = true;
		this.title = title;
	}
	
	public DialogItem(String title, int icon) {
		isDialogItem = true;
		this.title = title;
		this.icon = icon;
	}
	
	public int getIcon() {
		return icon;
	}
	
	public String getTitle() {
		return title;
	}
}
