package org.elbeza.gui.manager;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.Panel;

import org.elbeza.gui.ManagerGUI;

/**
 *
 * Display on the toolbar panel
 */
public class ToolbarPanel extends Panel {

	private ManagerGUI gui;
	private Label label;
	private String active;

	/**
	 * Constructor <br>
	 * 
	 * @param gui
	 */
	public ToolbarPanel(ManagerGUI gui) {
		this.gui = gui;
		this.label = new Label("Manager");
		// Takes the panel's size at construction; addTitle copies it again after layout.
		label.setSize(this.getSize());
		this.add(label, BorderLayout.CENTER);
	}

	/**
	 * Add a title to the panel <br>
	 * 
	 * @param title
	 */
	public void addTitle(String title) {
		label.setText(title);
		label.setSize(this.getSize());
		this.repaint();
	}

}
