package app.bbg.bertbrecht.items;

public class ExamItemHeader extends Item {

	private String title;
	private int color;

	/**
	 * color is the colour of the header's line.
	 */
	public ExamItemHeader(String title, int color) {
		isExamItemHeader = true;
		this.title = title;
		this.color = color;
	}

	public String getTitle() {
		return title;
	}

	public int getColor() {
		return color;
	}
}
