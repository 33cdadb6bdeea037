/*
 * Desktop pane built on SmoothDesktopPane; construction runs an empty initialize, and dispose only
 * calls the inherited clear.
 */
package garnenia.modules.main.components;

import iras.laf.smooth.SmoothDesktopPane;

public class GarneNiaDesktop extends SmoothDesktopPane {

    private static final long serialVersionUID = 1L;

    public GarneNiaDesktop() {
        initialize();
    }

    private void initialize() {
    }

    public void dispose() {
        clear();
    }
}
