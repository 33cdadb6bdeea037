/*
 * Stand-in for the private iras library (not available): an internal frame whose title bar offers
 * "Detach", which moves getContainer() into a window of its own and back when that window closes.
 */
package iras.laf.jtattoo.components;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class DetachableInternalFrame extends CustomInternalFrame {

	private static final long serialVersionUID = 1L;

	/** Icon of the detached window. */
	protected Image iconImage;
	private boolean detachable;

	public void setDetachable(boolean detachable) {
		this.detachable = detachable;
		updateUI();
	}

	/**
	 * Each UI brings a new title bar, so the menu is put on again.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		if (detachable && getUI() instanceof BasicInternalFrameUI) {
			JPopupMenu menu = new JPopupMenu();
			menu.add("Detach").addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					detach();
				}
			});
			((BasicInternalFrameUI) getUI()).getNorthPane().setComponentPopupMenu(menu);
		}
	}

	/**
	 * The panel that goes into the separate window; null if the frame cannot be detached.
	 */
	protected JPanel getContainer() {
		return null;
	}

	private void detach() {
		final JPanel container = getContainer();
		if (container == null) {
			return;
		}
		final JFrame window = new JFrame(getTitle());
		window.setIconImage(iconImage);
		window.getContentPane().add(container);
		window.setSize(getSize());
		window.setLocationRelativeTo(this);
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				getContentPane().add(container, BorderLayout.CENTER);
				window.dispose();
				setVisible(true);
			}
		});
		setVisible(false);
		window.setVisible(true);
	}
}
