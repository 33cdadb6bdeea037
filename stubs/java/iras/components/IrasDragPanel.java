/*
 * Stand-in for the private iras library (not available): a scroll pane whose view can also be
 * moved by dragging it with the mouse.
 */
package iras.components;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class IrasDragPanel extends JScrollPane {

	private static final long serialVersionUID = 1L;

	private Point last;

	public IrasDragPanel() {
		MouseAdapter drag = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				last = e.getPoint();
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				JViewport viewport = getViewport();
				Dimension view = viewport.getViewSize();
				Dimension extent = viewport.getExtentSize();
				Point p = viewport.getViewPosition();
				p.translate(last.x - e.getX(), last.y - e.getY());
				p.x = Math.max(0, Math.min(p.x, view.width - extent.width));
				p.y = Math.max(0, Math.min(p.y, view.height - extent.height));
				viewport.setViewPosition(p);
				last = e.getPoint();
			}
		};
		getViewport().addMouseListener(drag);
		getViewport().addMouseMotionListener(drag);
	}
}
