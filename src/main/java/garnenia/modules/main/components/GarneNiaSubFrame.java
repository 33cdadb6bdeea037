package garnenia.modules.main.components;

import iras.laf.jtattoo.components.CustomInternalFrame;

import javax.swing.ImageIcon;

public abstract class GarneNiaSubFrame extends CustomInternalFrame {

    private static final long serialVersionUID = 1L;

    /**
     * Runs before subclass constructors; the private initialize cannot be overridden.
     */
    public GarneNiaSubFrame() {
        initialize();
    }

    /**
     * Sets the frame icon and makes the frame iconifiable, maximizable,
     * closable and resizable.
     */
    private void initialize() {
        // addSubFrame later replaces this icon with the one from getIconName_16, which subclasses
        // may override.
        setFrameIcon(new ImageIcon(getClass().getResource("/garnenia/images/icon_16.png")));

        setIconifiable(true);
        setMaximizable(true);
        setClosable(true);
        setResizable(true);
    }


    /**
     * Gets the icon name.
     *
     * @return String the icon name.
     */
    protected String getIconName_16(){
        return "/garnenia/images/icon_16.png";
    }

    /**
     * Gets the icon size 32X32.
     *
     * @return String the icon name.
     */
    protected String getIconName_32() {
        return "/garnenia/images/icon_32.png";
    }
}
