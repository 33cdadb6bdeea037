/*
 * Ties the graph editor to a time graph: choices come from the time plot types, and x plot and
 * auto range edits go to it.
 */
package garnenia.modules.graph.components.panels;

import garnenia.modules.graph.TimeGraph;
import garnenia.modules.graph.plots.TimePlot;

/**
 * Editor of a time graph, with the plots of TimePlot.getTypes().
 */
public class TimeGraphPanel extends GraphPanel<TimePlot> {

    private static final long serialVersionUID = 1L;
    private TimeGraph graph;

    public TimeGraphPanel(TimeGraph graph) {
        super(graph, TimePlot.getTypes(), graph.getxPlot(), graph.getyPlots(), graph.isAutoRange());
        // The overrides read this field only from listeners, which the super constructor adds
        // last.
        this.graph = graph;
    }

    @Override
    protected void setxPlot(TimePlot p) {
        graph.setxPlot(p);
    }

    @Override
    protected void setAutoRange(boolean autoRange) {
        graph.setAutoRange(autoRange);
    }
}
