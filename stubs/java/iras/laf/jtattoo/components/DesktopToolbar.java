/*
 * Stand-in for the private iras library (not available): a row of buttons and separators. The
 * items are read back from the file getFilename() names when the toolbar is made, and save()
 * writes them there; right-clicking a button offers to remove it.
 */
package iras.laf.jtattoo.components;

import iras.error.ErrorHandler;
import iras.io.IrasObjectFileReader;
import iras.io.IrasObjectFileWriter;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public abstract class DesktopToolbar extends JPanel {

	private static final long serialVersionUID = 1L;

	protected ArrayList<GroupItem> items = new ArrayList<GroupItem>();

	/**
	 * Reads back the saved items, so a subclass finds them before adding its defaults.
	 */
	@SuppressWarnings("unchecked")
	public DesktopToolbar() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		if (new File(getFilename()).exists()) {
			IrasObjectFileReader reader = new IrasObjectFileReader();
			reader.open(getFilename());
			try {
				items = (ArrayList<GroupItem>) reader.readObject();
			} catch (Exception e) {
				ErrorHandler.writeError(e);
			}
			reader.close();
		}
		build();
	}

	/** The file the items are saved in (working directory). */
	protected abstract String getFilename();

	public void addItem(GroupItem item) {
		items.add(item);
		build();
	}

	public void save() {
		IrasObjectFileWriter writer = new IrasObjectFileWriter();
		writer.open(getFilename());
		try {
			writer.writeObject(items);
		} catch (IOException e) {
			ErrorHandler.writeError(e);
		}
		writer.close();
	}

	public void dispose() {
		removeAll();
	}

	private void build() {
		removeAll();
		for (final GroupItem item : items) {
			JComponent component = item.createComponent(false);
			JPopupMenu menu = new JPopupMenu();
			menu.add("Remove from toolbar").addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					items.remove(item);
					build();
				}
			});
			component.setComponentPopupMenu(menu);
			add(component);
		}
		revalidate();
		repaint();
	}
}
