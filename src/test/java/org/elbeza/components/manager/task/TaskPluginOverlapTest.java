package org.elbeza.components.manager.task;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.object.ObjectPlugin;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.util.InfoType;
import org.elbeza.util.JaxMeUtil;
import org.junit.Test;

/**
 * A plugin's one TaskPlugin is run by several worker threads of the manager. While it searches for
 * another manager's request, a worker sets a local client's request on it: the result found for the
 * remote request must not go to the local client (both requests are client 0, request 0 of their
 * managers). Runs on a LAN host with a display (.ci/test).
 */
public class TaskPluginOverlapTest {

	@Test(timeout = 30000)
	public void aResultGoesBackTheWayOfItsOwnRequest() throws Exception {
		final MSDManager manager = TestNode.activeManager(TestNode.start("configuration/node.xml"), 8);
		Field field = MSDManager.class.getDeclaredField("managerPool");
		field.setAccessible(true);
		final CountDownLatch searching = new CountDownLatch(1), otherSet = new CountDownLatch(1);
		// a plugin whose search finds RFIDMusicService once the other request has been set
		PluginInterface plugin = (PluginInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { PluginInterface.class }, (proxy, method, args) -> {
					if (!method.getName().equals("evaluateRequest")) {
						return "plugin";
					}
					searching.countDown();
					otherSet.await(10, TimeUnit.SECONDS);
					Vector found = new Vector();
					found.add(new JaxMeUtil().toMSDMessage(Files.readAllBytes(Paths.get("configuration/descTest.xml")))
							.getContent().getResults().get(0));
					return found;
				});
		final TaskPlugin task = new TaskPlugin(plugin, (MSDManagerPool) field.get(manager));

		MSDRequest remote = TestNode.serviceRequest("RFIDMusicService", 1, null);
		remote.setClientID(BigInteger.ZERO);
		remote.setReqID(BigInteger.ZERO);
		ObjectPlugin remoteObject = new ObjectPlugin();
		remoteObject.setRequest(remote);
		remoteObject.setRemote(true);
		task.setObject(remoteObject);
		new Thread(task::run).start();
		searching.await();

		final MSDRequest local = TestNode.serviceRequest("videostreaming", 2, null);
		final MSDDescription[][] answer = new MSDDescription[1][];
		Thread client = new Thread(() -> answer[0] = manager.getServices(local));
		client.start();
		while (local.getClientID().intValue() < 0) {
			Thread.sleep(10);
		}
		Thread.sleep(200);
		ObjectPlugin localObject = new ObjectPlugin();
		localObject.setRequest(local);
		task.setObject(localObject);
		otherSet.countDown();
		client.join();

		assertEquals(1, answer[0].length);
		assertEquals(InfoType.TIMEOUT_EXPIRED, answer[0][0].getDescID().getName());
	}
}
