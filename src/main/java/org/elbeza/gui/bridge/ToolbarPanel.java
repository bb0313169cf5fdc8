package org.elbeza.gui.bridge;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;

import org.elbeza.gui.BridgeGUI;

/**
 *
 * Display on the toolbar panel
 */
public class ToolbarPanel extends Panel {
	
	private BridgeGUI gui;
	private Label label;

	/**
	 * Constructor <br>
	 * 
	 * @param gui
	 */
	public ToolbarPanel(BridgeGUI gui) {
		this.gui = gui;
		this.label = new Label("Bridge");
		// Takes the panel's size at construction; addTitle copies it again, after the panel may
		// have been laid out.
		label.setSize(this.getSize());
		this.add(label, BorderLayout.CENTER);
	}

	/**
	 * Add a title to this panel <br>
	 * 
	 * @param title
	 */
	public void addTitle(String title) {
		label.setText(title);
		label.setSize(this.getSize());
		this.repaint();
	}
}
