/*
 * Header entry for the bus list that carries no data and only sets isBusItemHeader.
 */
package app.bbg.bertbrecht.items;

public class BusItemHeader extends Item {

	public BusItemHeader() {
		isBusItemHeader = true;
	}
	
}
