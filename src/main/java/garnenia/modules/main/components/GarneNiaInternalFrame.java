package garnenia.modules.main.components;

import garnenia.modules.main.Project;
import garnenia.modules.main.events.NewProjectListener;
import garnenia.modules.main.events.ProjectClosedListener;

import iras.error.ErrorHandler;
import iras.laf.jtattoo.components.DetachableInternalFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Base for frames that host GarneNiaSubFrame windows on a desktop, each with an optional
 * FrameButton. It listens to project events, to its sub frames and to their buttons. getContainer,
 * getDesktop and getSubFrameButtonPanel return null here, so addSubFrame, removeSubFrame,
 * clearSubFrames and getFrames do nothing until a subclass returns real components.
 */
abstract public class GarneNiaInternalFrame extends DetachableInternalFrame
        implements NewProjectListener,
        ProjectClosedListener,
        InternalFrameListener,
        ActionListener {

    public GarneNiaInternalFrame() {
        setDetachable(true);
    }

    /**
     * Registers the project listeners and sets the frame icon.
     */
    protected void initialize() {
        // The constructor does not call initialize, so these registrations happen only when a
        // subclass calls it.
        Project.instance().addNewProjectListener(this);
        Project.instance().addClosedListener(this);

        // getResource returns null when the path from getIconName_16 is not on the classpath, and
        // ImageIcon(URL) then throws.
        setFrameIcon(new ImageIcon(getClass().getResource(getIconName_16())));
    }

    /**
     * Returns the container.
     *
     * @return JPanel the container.
     */
    protected JPanel getContainer() {
        return null;
    }

    /**
     * Returns the icon name for the frame.
     *
     * @return String the name of the icon.
     */
    abstract protected String getIconName_16();

    /**
     * Returns the icon name for the frame with size 32x32.
     *
     * @return String the name of the icon.
     */
    abstract protected String getIconName_32();

    /**
     * Returns the desktop.
     *
     * @return GarneNiaDesktop the desktop.
     */
    protected GarneNiaDesktop getDesktop() {
        return null;
    }

    /**
     * Returns the button panel where the buttons to display a frame will be
     * shown.
     *
     * @return JPanel the panel to show the frames.
     */
    protected JPanel getSubFrameButtonPanel() {
        return null;
    }

    /**
     * Adds a new sub frame to the desktop.
     *
     * @param frame - GarneNiaSubFrame The frame to add.
     */
    protected void addSubFrame(final GarneNiaSubFrame frame) {

        try {
            // Without a desktop the frame is not shown, gets no button and no listener.
            if (getDesktop() == null) {
                return;
            }

            // The button panel is optional; when it is null the frame is still added, just without
            // a FrameButton.
            if (getSubFrameButtonPanel() != null) {
                FrameButton button = new FrameButton(frame);
                button.addActionListener(this);
                getSubFrameButtonPanel().add(button);
            }


            // The listener goes on before setSelected below, so that first activation already
            // reaches subFrameSelected, and a later close reaches subFrameClosed.
            frame.addInternalFrameListener(this);
            getDesktop().addFrame(frame);
            frame.setFrameIcon(new ImageIcon(getClass().getResource(frame.getIconName_16())));
            // setSelected can throw PropertyVetoException; any failure is only printed, and by
            // then the frame may already be on the desktop.
            frame.setSelected(true);


        } catch (Exception e) {
            System.out.println(ErrorHandler.getStack(e));
        }
    }

    /**
     * Removes a frame from the sub frame parent.
     *
     * @param frame
     */
    protected void removeSubFrame(GarneNiaSubFrame frame) {

        // Without a desktop nothing is removed: the button stays and the frame is not disposed.
        if (getDesktop() == null) {
            return;
        }

        if (getSubFrameButtonPanel() != null) {
            /* Remove the button from the panel. */
            Component[] list = getSubFrameButtonPanel().getComponents();
            // Matches by identity, not equals, and removes only the first button for this frame.
            for (int i = 0; i < list.length; i++) {
                if (list[i] instanceof FrameButton) {
                    FrameButton button = (FrameButton) list[i];
                    if (button.getFrame() == frame) {
                        button.removeActionListener(this);
                        getSubFrameButtonPanel().remove(button);
                        break;
                    }
                }
            }

            // Removing a component does not re-layout or redraw the panel by itself.
            getSubFrameButtonPanel().revalidate();
            getSubFrameButtonPanel().repaint();
        }

        /* Remove the listener and shutdown the frame. */
        frame.removeInternalFrameListener(this);
        frame.clear();
        frame.dispose();
    }

    /**
     * Receives the event when a frame is selected or deactivated.
     *
     * @param frame - GarneNiaSubFrame the frame that is selected or
     * deactivated.
     * @param value - true or false if the frame is activated or deactivated
     * respectively.
     */
    protected void subFrameSelected(final GarneNiaSubFrame frame, boolean value) {
    }

    /**
     * When a sub frame is closed this method is called to terminate all the
     * data and operations associated to that frame.
     *
     * @param frame
     */
    protected void subFrameClosed(GarneNiaSubFrame frame) {
        // Reached from internalFrameClosed; an override that skips this call leaves the button,
        // the listener and the frame behind.
        removeSubFrame(frame);
    }

    /**
     * Removes all the frames.
     */
    protected void clearSubFrames() {

        if (getDesktop() == null) {
            return;
        }

        JInternalFrame[] frames = getDesktop().getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            // Every frame on the desktop must be a GarneNiaSubFrame; any other JInternalFrame there
            // makes this cast throw ClassCastException.
            GarneNiaSubFrame subFrame = (GarneNiaSubFrame) frames[i];
            removeSubFrame(subFrame);
        }
    }

    /**
     * Returns the list of sub frames opened in the frame.
     *
     * @return ArrayList the sub frames, empty if there is no desktop.
     */
    protected ArrayList<GarneNiaSubFrame> getFrames() {
        // A new list on every call; changing it does not add or remove frames.
        ArrayList<GarneNiaSubFrame> list = new ArrayList<GarneNiaSubFrame>();

        if (getDesktop() == null) {
            return list;
        }

        JInternalFrame[] frames = getDesktop().getAllFrames();
        for (int i = 0; i < frames.length; i++) {
            list.add((GarneNiaSubFrame) frames[i]);
        }

        return list;
    }

    /**
     * The button asociated to each sub frame.
     */
    class FrameButton extends JButton {

        private GarneNiaSubFrame frame = null;

        /**
         * Fixed 60x60 button with the 32 pixel icon above bottom-aligned text; the frame's
         * toString supplies text and tooltip.
         */
        public FrameButton(GarneNiaSubFrame frame) {
            this.frame = frame;


            setFont(new Font("Tahoma", Font.PLAIN, 10));
            setIcon(new ImageIcon(getClass().getResource(frame.getIconName_32())));
            setText(this.frame.toString());
            setToolTipText(this.frame.toString());
            setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
            setBorderPainted(false);
            setContentAreaFilled(false);
            setFocusPainted(false);
            setHorizontalTextPosition(SwingConstants.CENTER);
            setMaximumSize(new Dimension(60, 60));
            setMinimumSize(new Dimension(60, 60));
            setPreferredSize(new Dimension(60, 60));
            setVerticalAlignment(SwingConstants.BOTTOM);
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setAlignmentX(0.5f);
            setAlignmentY(0.5f);
        }

        @Override
        public void paint(Graphics g) {
            // Text and tooltip are refreshed on every paint so the button follows a renamed frame;
            // an empty name becomes a single space so the button still has a line of text.
            String name = frame.toString();
            if (name.isEmpty()) {
                name = " ";
            }
            setText(name);
            setToolTipText("Display the frame named: " + name);
            super.paint(g);
        }

        public GarneNiaSubFrame getFrame() {
            return frame;
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Listeners">
    public void actionPerformed(ActionEvent evt) {

        // A click raises the sub frame, restores it if iconified and selects it. setIcon and
        // setSelected can throw PropertyVetoException, which is only printed.
        if (evt.getSource() instanceof FrameButton) {
            FrameButton button = (FrameButton) evt.getSource();
            GarneNiaSubFrame subFrame = button.getFrame();

            subFrame.moveToFront();
            try {
                if (subFrame.isIcon()) {
                    subFrame.setIcon(false);
                }
                subFrame.setSelected(true);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
        }
    }

    public void internalFrameActivated(InternalFrameEvent e) {
        // Assumes every frame this listens to is a GarneNiaSubFrame; addSubFrame attaches the
        // listener only to those.
        subFrameSelected((GarneNiaSubFrame) e.getInternalFrame(), true);
    }

    public void internalFrameClosed(InternalFrameEvent e) {
        // Cleanup runs on closed, not closing, so a vetoed close keeps the frame and its button in
        // place.
        subFrameClosed((GarneNiaSubFrame) e.getInternalFrame());
    }

    public void internalFrameClosing(InternalFrameEvent e) {
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
        subFrameSelected((GarneNiaSubFrame) e.getInternalFrame(), false);
    }

    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    public void internalFrameIconified(InternalFrameEvent e) {
    }

    public void internalFrameOpened(InternalFrameEvent e) {
    }
    // </editor-fold>
}
