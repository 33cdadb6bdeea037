/*
 * Stand-in for the private iras library (not available): the start page. Titled groups of big
 * buttons on a background colour under a title bar with the logo; right-clicking a button offers
 * to add a copy of it to the toolbar.
 */
package iras.laf.jtattoo.components;

import iras.serialization.ObjectSerializer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.TitledBorder;

public abstract class DesktopInternalFrame extends CustomInternalFrame {

	private static final long serialVersionUID = 1L;

	private final ArrayList<Group> groups = new ArrayList<Group>();
	private final JPanel groupPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
	private DesktopToolbar toolbar;

	public DesktopInternalFrame() {
		setTitle("Desktop");
		// Group panels have their title as baseline, so the groups line up at the top.
		((FlowLayout) groupPanel.getLayout()).setAlignOnBaseline(true);
		setFrameIcon(new ImageIcon(getClass().getResource(getIconName_16())));
		final Image background = new ImageIcon(getClass().getResource(getTitleBackgroundImageName())).getImage();
		JPanel titlePanel = new JPanel(new BorderLayout()) {
			@Override
			protected void paintComponent(Graphics g) {
				g.drawImage(background, 0, 0, getWidth(), getHeight(), this);
			}
		};
		titlePanel.add(new JLabel(new ImageIcon(getClass().getResource(getLogoImageName()))), BorderLayout.WEST);
		getContentPane().add(titlePanel, BorderLayout.NORTH);
		getContentPane().add(groupPanel, BorderLayout.CENTER);
	}

	/** Image drawn at the left of the title bar. */
	protected abstract String getLogoImageName();

	/** Image stretched over the title bar. */
	protected abstract String getTitleBackgroundImageName();

	public void setBackgroundColor(Color color) {
		groupPanel.setBackground(color);
	}

	public void setToolbar(DesktopToolbar toolbar) {
		this.toolbar = toolbar;
		build();
	}

	public void addGroup(Group group) {
		groups.add(group);
		build();
	}

	/**
	 * @return the group with this title, or null.
	 */
	public Group getGroup(String title) {
		for (Group group : groups) {
			if (group.title.equals(title)) {
				return group;
			}
		}
		return null;
	}

	/**
	 * Lays out the groups again, e.g. after their items changed.
	 */
	public void build() {
		groupPanel.removeAll();
		for (Group group : groups) {
			JPanel panel = new JPanel(new GridLayout(group.rows, group.columns, 4, 4));
			panel.setOpaque(false);
			TitledBorder border = BorderFactory.createTitledBorder(group.title);
			border.setTitleColor(Color.WHITE);
			panel.setBorder(border);
			for (final GroupItem item : group.items) {
				JComponent component = item.createComponent(true);
				if (toolbar != null) {
					JPopupMenu menu = new JPopupMenu();
					menu.add("Add to toolbar").addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							toolbar.addItem((GroupItem) ObjectSerializer.deepCopy(item));
						}
					});
					component.setComponentPopupMenu(menu);
				}
				panel.add(component);
			}
			// An empty group still shows its whole title.
			Dimension size = panel.getPreferredSize();
			size.width = Math.max(size.width, border.getMinimumSize(panel).width + 10);
			panel.setPreferredSize(size);
			groupPanel.add(panel);
		}
		groupPanel.revalidate();
		groupPanel.repaint();
	}
}
