/*
 * List entry for one bus line, holding a name, a time, a number and a color name, and marked
 * through the inherited isBusItem flag.
 */
package app.bbg.bertbrecht.items;

public class BusItem extends Item {

	private String name, time, color_name;
	private int number;
	
	public BusItem(String name, String time, int number, String color_name) {
		isBusItem = true;
		this.name = name;
		this.time = time;
		this.number = number;
		this.color_name =color_name;
	}
	
	public String getName() {
		return name;
	}
	
	public String getTime() {
		return time;
	}
	
	public int getNumber() {
		return number;
	}
	
	public String getColorName() {
		return color_name;
	}
}
