/*
 * Stand-in for the private iras library (not available): a titled group of items on the desktop
 * page, laid out in a grid of rows and columns (0 = as many as needed).
 */
package iras.laf.jtattoo.components;

import java.util.ArrayList;

public class Group {

	final String title;
	final int rows;
	final int columns;
	final ArrayList<GroupItem> items = new ArrayList<GroupItem>();

	public Group(String title, int rows, int columns) {
		this.title = title;
		this.rows = rows;
		this.columns = columns;
	}

	public void addItem(GroupItem item) {
		items.add(item);
	}

	public void clear() {
		items.clear();
	}
}
