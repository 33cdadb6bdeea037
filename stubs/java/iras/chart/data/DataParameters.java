/*
 * Stand-in for the private iras library (not available): name, colour and drawing type of a data
 * series ("Connected" joins the points with lines; any other type draws the points alone).
 */
package iras.chart.data;

import java.awt.Color;
import java.io.Serializable;

public class DataParameters implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name = "";
	private Color color = Color.BLACK;
	private String type = "Connected";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
