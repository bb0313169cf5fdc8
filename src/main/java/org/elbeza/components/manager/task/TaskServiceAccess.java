/*
 * Carries out a client's service call and hands the SOAP answer back through the queued object,
 * whose monitor the caller waits on. A type 4 message with hops is forwarded: the bridge for the
 * first hop is found, the message is sent with those hops as its backward path, and the SOAP text
 * is taken from the bridge's reply. Any other message is served by running the named plugin task
 * on this thread. Every path that completes normally sets a response on the object and calls
 * notify on it, so the waiting thread wakes with either a result or an InfoType error string.
 */
package org.elbeza.components.manager.task;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.xml.bind.JAXBException;

import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.object.Object4Queue;
import org.elbeza.components.manager.object.ObjectPlugin;
import org.elbeza.components.manager.object.ObjectServiceAccess;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.Hop;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.util.InfoType;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.PropagationUtil;
import org.elbeza.util.comm.NetworkManager;

/**
 *This class executes :
 *the calls to the service in remote access : type 1
 */
public class TaskServiceAccess extends TaskAbstract {

    private MSDManagerPool managerPool;
    private FrameworkOutput board;
    private JaxMeUtil jaxme;
    private NetworkManager networkManager;
    /**
     * Set from the queued object at the start of run; its backward path is replaced before
     * forwarding.
     */
    private MSDMessage message;
    /**
     * Taken from the message's response code in run; reset to -1 by terminate.
     */
    private int clientId;
    /**
     * Only set on the local branch; terminate notifies on it when present.
     */
    private ObjectPlugin objectPlugin;
    private ObjectServiceAccess object;

    public TaskServiceAccess(MSDManagerPool managerPool) {

        this.managerPool = managerPool;

        this.board = FrameworkMain.msdaOutput;
        this.jaxme = new JaxMeUtil();
        this.networkManager = new NetworkManager();
        this.message = null;
        this.clientId = -1;
        this.objectPlugin = null;
        this.object = null;
    }

    public void setObject(Object4Queue object) {
        this.object = (ObjectServiceAccess) object;
    }

    /**
     * @see TaskAbstract#terminate()
     */
    public void terminate() {
        // wake up any thread still waiting on the plugin or on the request
        if (objectPlugin != null) {
            // notify needs the monitor, hence the synchronized blocks; any thread waiting on the
            // plugin object or the queued object is woken so it can resume.
            synchronized (objectPlugin) {
                objectPlugin.notify();
            }
        }
        synchronized (object) {
            object.notify();
        }

        // References are cleared only after the notifications, because the notify calls need the
        // objects.
        managerPool = null;
        board = null;
        jaxme = null;
        networkManager = null;
        message = null;
        clientId = -1;
        objectPlugin = null;
        object = null;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        message = object.getMessage();
        // The incoming message's response code is read as the client id.
        clientId = message.getRespCode().intValue();

        String pluginName =
            message.getContent().getSvcAccess().getPluginName();

        //case remote access from manager to bridge
        if (4
            == message.getType().intValue()
            && object.getHops() != null) {

            // Reached only for a type 4 message whose queued object carries hops; a type 4 message
            // without hops falls through to the local branch.
            board.debug(
                "TaskServiceAccess:: Case First manager to Bridge ");
            // The first hop decides which bridge receives the message; null ends the call with
            // SOAP_IO_ERROR.
            Hop hop =
                PropagationUtil.getInstance().getFirstHop(
                    object.getHops());
            if (hop == null){
                board.debug("Hop not found ");
                object.setResponse(InfoType.SOAP_IO_ERROR);
                synchronized (object) {
                    // Early returns must notify on their own, since they skip the notify at the
                    // end of run.
                    object.notify();
                }
                return;
            }

            //get the bridge information
            InformationComponent info =
                managerPool.getLocalMgr().getBridge(
                    hop.getDestNetID().getName(),
                    hop.getSrcNetID().getName());
            // The bridge is looked up by the hop's destination network name first, then its source
            // name; no match ends the call with SOAP_IO_ERROR.
            if (info == null){
                board.debug("Bridge not found with "
                        + hop.getDestNetID().getName()
                        + " "
                        + hop.getSrcNetID().getName());
                object.setResponse(InfoType.SOAP_IO_ERROR);
                synchronized (object) {
                    object.notify();
                }
                return;
            }

            NetworkConfig netConfig =
                managerPool.getLocalMgr().getNetworkConfig(
                    info,
                    hop.getDestNetID().getName());
            // The port is the bridge remote access port configured for the hop's destination
            // network.
            int port = netConfig.getBridgeRemoteAccessPort().intValue();

            board.debug(
                " info IPAddress ="
                    + info.getIPAddr()
                    + "  port "
                    + port);

            try {
                //create propagation information with this
                PropagationInformation pi =
                    new PropagationInformationImpl();
                // The queued hops are copied into a new propagation object, which becomes the
                // message's backward path before serialization.
                pi.getHops().addAll(object.getHops());

                message.setBackwardPath(pi);

                byte[] msg = jaxme.toString(message).getBytes();
                // The outbound socket returned by sendTo is reused to read the reply, and
                // getReceivedData blocks until it arrives.
                Socket socket =
                    networkManager.sendTo(
                        msg,
                        InetAddress.getByName(info.getIPAddr()),
                        port);

                //wait for the reception
                byte[] res = networkManager.getReceivedData(socket);
                MSDMessage response =
                    jaxme.toMSDMessage(res);

                // Only the SOAP text of the bridge's reply is kept; the rest of that message is
                // discarded.
                object.setResponse(
                    response
                        .getContent()
                        .getSvcAccess()
                        .getSOAPMess());

            } catch (IOException e) {
                // After an I/O or parse error the error response is set, and waiters are notified
                // at the end.
                e.printStackTrace();
                object.setResponse(InfoType.SOAP_IO_ERROR);
            } catch (JAXBException e) {
                e.printStackTrace();
                object.setResponse(InfoType.SOAP_IO_ERROR);
            }

        } else {
            // local access

            board.info(
                "TaskServiceAccess:: LOCAL SERVICE ACCESS from this manager to the plugin");
            objectPlugin = new ObjectPlugin();
            objectPlugin.setEpService(
                message
                    .getContent()
                    .getSvcAccess()
                    .getEPSvc());
            objectPlugin.setSoapMessage(
                message
                    .getContent()
                    .getSvcAccess()
                    .getSOAPMess());

            // A plugin name missing from the index yields SOAP_PLUGIN_ERROR without running any
            // plugin.
            Integer index = (Integer) managerPool.getPluginIndex().get(pluginName);

            if(index == null){
                object.setResponse(InfoType.SOAP_PLUGIN_ERROR);
            }else{
                int i = index.intValue();
                objectPlugin.setIndex(i);
                managerPool.getTaskPlugins()[i].setObject(objectPlugin);
                // Runs synchronously on this thread, so the response is ready when run returns.
                managerPool.getTaskPlugins()[i].run();

                String response = managerPool.getTaskPlugins()[index.intValue()].getResponse();
                object.setResponse(response);
            }

        }
        //return the response to the clientComponent, via the thread if
        // remote
        //or in case of local access the calling service.
        synchronized (object) {
            // Wakes the thread waiting on the object once a response has been set on either
            // branch.
            object.notify();
        }
    }
}
