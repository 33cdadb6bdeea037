/*
 * Fills a square PrecisionImage with grey values by casting every pixel in parallel through a fork
 * pool. It also answers radial samples of a plotted variable through get. render keeps the grid
 * only for the length of one call, so get returns 0 outside a render. The variable must be set
 * beforehand, or every sample is 0.
 */
package garnenia.modules.render;

import garnenia.code.GarneNiaForkPool;
import garnenia.code.grid.Grid;
import garnenia.modules.graph.plots.VariablePlot;

import iras.error.ErrorHandler;
import iras.image.precisionimage.PrecisionImage;

import qdx.render.cpu.Renderer;
import qdx.threading.QDXFork;

public class GarneNiaRenderer extends Renderer {

    private static final long serialVersionUID = 1L;

    private transient Grid grid;

    private VariablePlot variable;

    private int n = 0;

    public GarneNiaRenderer() {
        initialize();
    }

    private void initialize() {
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    public void render(PrecisionImage image, Grid grid) {
        if (image == null || grid == null) {
            return;
        }
        setGrid(grid);

        // Only the width is read, so the image is taken to be square: size*size pixels are cast,
        // and rows are indexed with the same size.
        final int size = image.getWidth();

        this.n = grid.getNx();

        GarneNiaForkPool pool = new GarneNiaForkPool();
        try {
            // Each fork walks one slice of flat pixel indices. newInstance passes n and the image
            // on to the sub-forks that the pool splits off, and 100 is the split threshold given
            // below.
            class CastFork extends QDXFork {

                private int n;
                private PrecisionImage image;

                public CastFork(int start, int end, int threshold, int n, PrecisionImage image) {
                    super(start, end, threshold);
                    this.n = n;
                    this.image = image;
                }

                @Override
                public CastFork newInstance(int start, int end, int threshold) {
                    return new CastFork(start, end, threshold, n, this.image);
                }

                public void execute() {
                    int size = this.image.getWidth();
                    for (int i = this.getStart(); i < this.getEnd(); i++) {
                        // With size 128, index 130 gives y = 1 and x = 2. The row is flipped on
                        // write, so the value lands in image row 126 and y grows upward.
                        int y = i / size;
                        int x = i - y * size;
                        double value = GarneNiaRenderer.this.cast(x, y, size, n);
                        this.image.set(x, size - y - 1, value, value, value);
                    }

                }
            }
            pool.run(new CastFork(0, size * size, 100, n, image));
        } catch (Exception e) {
            ErrorHandler.writeError(e);
        }

        this.grid = null;

    }

    public double get(double x, double y, double z) {
        try {
            if (grid == null || getVariable() == null) {
                return 0;
            }
            final int size = grid.getNx();
            // Centres the point using the integer half of Nx. With Nx 64, (40, 32, 32) moves to
            // (8, 0, 0), which gives r = 8 and a lookup at index 9. r is truncated, and r >= Nx
            // yields 0, as do a NaN value and an exception.
            x = x - size / 2;
            y = y - size / 2;
            z = z - size / 2;
            final int r = (int) Math.sqrt(x * x + y * y + z * z);
            if (r >= grid.getNx()) {
                return 0;
            }
            double value = getVariable().getValue(grid, r + 1);
            if (!Double.isNaN(value)) {
                return value;
            }
            return 0;
        } catch (Exception e) {
            ErrorHandler.writeError(e);
            return 0;
        }
    }

    private void setGrid(Grid grid) {
        this.grid = grid;
    }

    public VariablePlot getVariable() {
        return variable;
    }

    public void setVariable(VariablePlot variable) {
        this.variable = variable;
    }
}
