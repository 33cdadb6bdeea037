/*
 * Stand-in for the private iras library (not available): a desktop pane that tiles and cascades
 * its frames, and shows a main frame filling the whole desktop.
 */
package iras.laf.smooth;

import iras.error.ErrorHandler;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class SmoothDesktopPane extends JDesktopPane {

	private static final long serialVersionUID = 1L;

	/** Step between cascaded frames. */
	private static final int STEP = 25;

	/**
	 * Arranges the frames in a grid that covers the desktop.
	 */
	public void tile() {
		JInternalFrame[] frames = getAllFrames();
		if (frames.length == 0) {
			return;
		}
		int columns = (int) Math.ceil(Math.sqrt(frames.length));
		int rows = (frames.length + columns - 1) / columns;
		int width = getWidth() / columns;
		int height = getHeight() / rows;
		for (int i = 0; i < frames.length; i++) {
			frames[i].setBounds((i % columns) * width, (i / columns) * height, width, height);
		}
	}

	/**
	 * Places the frames one over the other, each a step lower and to the right.
	 */
	public void cascade() {
		JInternalFrame[] frames = getAllFrames();
		int width = getWidth() * 2 / 3;
		int height = getHeight() * 2 / 3;
		for (int i = 0; i < frames.length; i++) {
			frames[frames.length - 1 - i].setBounds(i * STEP, i * STEP, width, height);
		}
	}

	/**
	 * Removes and disposes all the frames.
	 */
	public void clear() {
		for (JInternalFrame frame : getAllFrames()) {
			remove(frame);
			frame.dispose();
		}
		repaint();
	}

	/**
	 * Adds a frame at half the desktop's size (at least 320x240), a step below the last one.
	 */
	public void addFrame(JInternalFrame frame) {
		int n = getAllFrames().length;
		add(frame);
		frame.setBounds((n % 10) * STEP, (n % 10) * STEP, Math.max(320, getWidth() / 2),
			Math.max(240, getHeight() / 2));
		frame.setVisible(true);
	}

	/**
	 * Shows a frame filling the desktop and brings it to the front; the first call adds it and
	 * makes it follow the desktop's size.
	 */
	public void addInternalFrame(final JInternalFrame frame) {
		if (frame.getParent() != this) {
			add(frame);
			frame.setBounds(0, 0, getWidth(), getHeight());
			addComponentListener(new ComponentAdapter() {
				@Override
				public void componentResized(ComponentEvent e) {
					frame.setBounds(0, 0, getWidth(), getHeight());
				}
			});
		}
		frame.setVisible(true);
		frame.moveToFront();
		try {
			frame.setSelected(true);
		} catch (PropertyVetoException e) {
			ErrorHandler.writeError(e);
		}
	}
}
