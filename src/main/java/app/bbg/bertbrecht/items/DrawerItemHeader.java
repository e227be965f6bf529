/*
 * Drawer section header that holds only a title and sets isDrawerItemHeader.
 */
package app.bbg.bertbrecht.items;

public class DrawerItemHeader extends Item {
	
	private String title;
	
	public DrawerItemHeader(String title) {
		isDrawerItemHeader = true;
		this.title = title;
	}
	
	public String getTitle() {
		return title;
	}
}
