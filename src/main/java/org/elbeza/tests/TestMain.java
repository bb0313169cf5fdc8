/*
 * Entry point meant to launch the component tests; its constructor does no work beyond super().
 */
package org.elbeza.tests;

/**
 * Launch tests of each components.
 */
public class TestMain {

	public TestMain() {
		super();
	}
	
	static public void main(String[] args) {
		throw new Error("Unresolved compilation problem: \n\tThe constructor FrameworkOutput(Logger) is undefined\n");
	}
}
