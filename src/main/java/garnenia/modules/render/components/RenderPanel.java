/*
 * Image panel preset to display mode 2 on a black background, with a dispose hook that does
 * nothing.
 */
package garnenia.modules.render.components;

import iras.components.ImageJPanel;

import java.awt.Color;

public class RenderPanel extends ImageJPanel {

    private static final long serialVersionUID = 1L;

    public RenderPanel() {
        initialize();
    }

    private void initialize() {
        this.setMode(2);
        this.setBackground(Color.BLACK);
    }

    public void dispose() {
    }
}
