package org.elbeza.framework;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.gui.FrameworkGUI;
import org.elbeza.gui.MSDElectionGUI;
import org.elbeza.msd.PlatformStartup;

/**
 * Starts a node in the test's JVM the way FrameworkMain.main does: output, GUI, election window,
 * daemon. Tests run on a LAN host with a display (.ci/test).
 */
public class TestNode {

	public static MSDDaemon start(String config) {
		PlatformStartup startup = FrameworkMain.LoadConfigFile(config);
		FrameworkMain.msdaOutput = new FrameworkOutput(startup);
		FrameworkMain.msdaGUI = new FrameworkGUI();
		MSDDaemon daemon = new MSDDaemon(startup, new MSDElectionGUI());
		daemon.start();
		return daemon;
	}
}
