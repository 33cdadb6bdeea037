/*
 * Shows one graph's chart inside a ChartContainer as a closable, resizable desktop sub-frame. The
 * frame's title follows the chart's parameter name and is refreshed each time the chart fires
 * plotChanged. The icon is picked by graph type. clear() detaches the frame from the chart and
 * drops the graph, after which toString falls back to the last title.
 */
package garnenia.modules.graph.components;

import garnenia.modules.graph.GarneNiaGraph;
import garnenia.modules.graph.TimeGraph;
import garnenia.modules.graph.VariableGraph;
import garnenia.modules.main.components.GarneNiaSubFrame;

import iras.chart.components.ChartContainer;
import iras.chart.events.ChartChangedEvent;
import iras.chart.events.ChartChangedListener;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;

public class GraphSubFrame extends GarneNiaSubFrame implements ChartChangedListener {

    private static final long serialVersionUID = 1L;
    private GarneNiaGraph graph;
    private ChartContainer chartContainer;

    /**
     * updateFrame runs before initialize, so the title is set from the chart name before the
     * listener is registered and the chart is added.
     */
    public GraphSubFrame(GarneNiaGraph g) {
        this.graph = g;
        updateFrame();
        initialize();
    }

    private void initialize() {
        setFrameIcon(new ImageIcon(getClass().getResource(getIconName_16())));
        graph.getChart().addChangedListener(this);
        setIconifiable(false);
        setMaximizable(true);
        setClosable(true);
        setResizable(true);
        chartContainer = new ChartContainer();
        chartContainer.setChart(graph.getChart());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(chartContainer, BorderLayout.CENTER);
    }

    @Override
    protected String getIconName_16() {
        // TimeGraph is checked before VariableGraph. Any other graph type gets the generic chart
        // icon.
        if (graph instanceof TimeGraph) {
            return "/garnenia/images/time_16.png";
        } else if (graph instanceof VariableGraph) {
            return "/garnenia/images/variable_16.png";
        } else {
            return "/garnenia/images/chart_16.png";
        }
    }

    @Override
    protected String getIconName_32() {
        if (graph instanceof TimeGraph) {
            return "/garnenia/images/time_32.png";
        } else if (graph instanceof VariableGraph) {
            return "/garnenia/images/variable_32.png";
        } else {
            return "/garnenia/images/chart_32.png";
        }
    }

    @Override
    public void clear() {
        // The null check lets clear run more than once. Removing the listener stops the chart from
        // calling plotChanged on this frame.
        if(graph!=null) {
            graph.getChart().removeChangedListener(this);
        }
        graph = null;           
        super.clear();
    }

    private void updateFrame() {
        if (graph == null) {
            return;
        }
        setTitle(graph.getChart().getParameters().getName());
    }

    public String toString() {
        // After clear() the graph is null, and the last title stands for it.
        if (graph == null) {
            return getTitle();
        }
        return graph.getChart().getParameters().getName();
    }

    @Override
    public void plotChanged(ChartChangedEvent evt) {
        updateFrame();
    }

    /**
     * Returns null after clear().
     */
    public GarneNiaGraph getGraph() {
        return graph;
    }

    public ChartContainer getChartContainer() {
        return chartContainer;
    }
}
