/*
 * Drawer entry that pairs a title with an int image and is flagged through isDrawerItem.
 */
package app.bbg.bertbrecht.items;

public class DrawerItem extends Item {
	
	private String title;
	private int image;
	
	public DrawerItem(String title, int image) {
		isDrawerItem = true;
		this.title = title;
		this.image = image;
	}
	
	public String getTitle() {
		return title;
	}
	
	public int getImage() {
		return image;
	}
}
