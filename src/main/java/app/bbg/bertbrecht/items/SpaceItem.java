/*
 * Spacer entry with no data that only sets isSpaceItem.
 */
package app.bbg.bertbrecht.items;

public class SpaceItem extends Item {
	
	public SpaceItem() {
		isSpaceItem = true;
	}
}
