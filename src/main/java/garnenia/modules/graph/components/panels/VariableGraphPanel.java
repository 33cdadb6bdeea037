/*
 * Ties the graph editor to a variable graph: choices come from the variable plot types, and x plot
 * and auto range edits go to it.
 */
package garnenia.modules.graph.components.panels;

import garnenia.modules.graph.VariableGraph;
import garnenia.modules.graph.plots.VariablePlot;

/**
 * Editor of a variable graph, with the plots of VariablePlot.getTypes().
 */
public class VariableGraphPanel extends GraphPanel<VariablePlot> {

    private static final long serialVersionUID = 1L;
    private VariableGraph graph;

    public VariableGraphPanel(VariableGraph graph) {
        super(graph, VariablePlot.getTypes(), graph.getxPlot(), graph.getyPlots(), graph.isAutoRange());
        // The overrides read this field only from listeners, which the super constructor adds
        // last.
        this.graph = graph;
    }

    @Override
    protected void setxPlot(VariablePlot p) {
        graph.setxPlot(p);
    }

    @Override
    protected void setAutoRange(boolean autoRange) {
        graph.setAutoRange(autoRange);
    }
}
