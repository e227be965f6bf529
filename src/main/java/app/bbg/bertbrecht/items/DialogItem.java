package app.bbg.bertbrecht.items;

public class DialogItem extends Item {
	
	private String title;
	private int icon;
	
	/**
	 * Without an icon argument, getIcon returns 0.
	 */
	public DialogItem(String tilte) {
		isDialogItem = true;
		this.title = tilte;
	}
	
	public DialogItem(String tilte, int icon) {
		isDialogItem = true;
		this.title = tilte;
		this.icon = icon;
	}
	
	public int getIcon() {
		return icon;
	}
	
	public String getTitle() {
		return title;
	}
}
