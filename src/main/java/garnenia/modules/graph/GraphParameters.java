/*
 * Holds the list of graphs and the column count, and resets them to one variable graph in one
 * column.
 */
package garnenia.modules.graph;

import iras.parameters.Parameters;

import java.util.ArrayList;

public class GraphParameters extends Parameters {
	private static final long serialVersionUID = 1L;
	
	public ArrayList<GarneNiaGraph> graphs;
	public int columns;
	
	public GraphParameters() {
		super();
		graphs = new ArrayList<GarneNiaGraph>();
		columns = 1;
		setDefault();
	}
	
	/**
	 * Final, so the constructor's call never runs a subclass override.
	 */
	public final void setDefault(){
		
		graphs.clear();
		columns = 1;

		VariableGraph g = new VariableGraph();
		graphs.add(g);
	}
	
	@Override
	public void copy(Parameters params) {
		if (!(params instanceof GraphParameters)) return;
		
		GraphParameters g = (GraphParameters)params;
		graphs.clear();
		graphs.addAll(g.graphs);
		columns = g.columns;
		update();
	}
}
