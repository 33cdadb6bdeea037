/*
 * Stand-in for the private iras library (not available): name and axis labels of a chart.
 */
package iras.chart;

import iras.parameters.Parameters;

public class ChartParameters extends Parameters {

	private static final long serialVersionUID = 1L;

	private String name = "";
	private String xAxisLabel = "";
	private String yAxisLabel = "";

	@Override
	public void copy(Parameters p) {
		ChartParameters c = (ChartParameters) p;
		name = c.name;
		xAxisLabel = c.xAxisLabel;
		yAxisLabel = c.yAxisLabel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getxAxisLabel() {
		return xAxisLabel;
	}

	public void setxAxisLabel(String label) {
		this.xAxisLabel = label;
	}

	public String getyAxisLabel() {
		return yAxisLabel;
	}

	public void setyAxisLabel(String label) {
		this.yAxisLabel = label;
	}
}
