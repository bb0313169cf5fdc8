/*
 * Serves a service-access message received from another manager or a bridge, and answers on the
 * socket it arrived on. When the message's backward path still has hops, run finds the hop leaving
 * the sender's network and takes the hop after it. It forwards the serialized message to that
 * hop's bridge and relays the bridge's raw reply back. When the path is empty, the named plugin
 * runs on this thread and its SOAP answer is wrapped in a new response message. setObject must be
 * called before run, which reads the message, the incoming socket and the sender network from that
 * object.
 */
package org.elbeza.components.manager.task;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.object.Object4Queue;
import org.elbeza.components.manager.object.ObjectPlugin;
import org.elbeza.components.manager.object.ObjectRemoteAccess;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.Hop;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ServiceAccess;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.ServiceAccessImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.InfoType;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.PropagationUtil;
import org.elbeza.util.comm.NetworkManager;

/**
 *This class executes :
 *the calls to the plugins from another manager or bridge,
 *apply the messge from the plugins and send it back to the originator
 *
 */
public class TaskRemoteAccess extends TaskAbstract {

    /**
     * Supplies the local components manager, the plugin index and the plugin tasks used by run;
     * cleared by terminate.
     */
    private MSDManagerPool managerPool;
    /**
     * Framework output taken from FrameworkMain at construction, used for debug, info and error
     * reports.
     */
    private FrameworkOutput board;
    /**
     * Turns messages into XML strings before they are sent as bytes.
     */
    private JaxMeUtil jaxme;
    /**
     * Opens outbound sockets, reads replies and writes answers back on the incoming socket.
     */
    private NetworkManager networkManager;
    /**
     * Created anew for each local plugin call in run; null until then.
     */
    private ObjectPlugin objectPlugin;
    /**
     * Queued item holding the message, the socket to answer on and the sender's network; set by
     * setObject.
     */
    private ObjectRemoteAccess object;

    public TaskRemoteAccess(
        MSDManagerPool managerPool) {

        this.managerPool = managerPool;
        this.board = FrameworkMain.msdaOutput;

        this.jaxme = new JaxMeUtil();
        this.networkManager = new NetworkManager();
        this.objectPlugin = null;
        this.object = null;
    }

    public void setObject(Object4Queue object) {
        // Throws ClassCastException for any other Object4Queue subtype; ThreadTask creates this
        // task for queue items of type 2.
        this.object = (ObjectRemoteAccess)object;
    }

    /**
     * @see TaskAbstract#terminate()
     */
    public void terminate() {

        // Only clears references; nothing is written on the incoming socket here.
        managerPool = null;
        board = null;
        jaxme = null;
        networkManager = null;
        objectPlugin = null;
        object = null;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        if (board != null) {
            board.debug("Starting TaskRemoteAccess...");
        }
        try {
            // The incoming socket is where both reply paths end by writing their answer.
            MSDMessage message = object.getMessage();
            Socket socketIn = object.getSocket();

            // Read before branching so the local branch can log it and look up the plugin; the
            // forwarding branch does not use it.
            String pluginName =
                message
                    .getContent()
                    .getSvcAccess()
                    .getPluginName();
            UbisecID srcNetworkID = object.getNetworkID();
            board.debug(
                new StringBuffer("the message come from ").append(
                    srcNetworkID.getName()).toString());

            PropagationInformation pi = message.getBackwardPath();
            // Without a backward path no reply is written to the incoming socket; the method only
            // reports and returns.
            if (pi == null) {
                board.notifyError("There is no propagation information associated to this message.");
                return;
            }
            // An empty hop list selects the local plugin branch below, and a non-empty one selects
            // forwarding to a bridge.
            List propagation = pi.getHops();

            //case 2 or 1
            if (!propagation.isEmpty()) {
                //case 1 : component to manager
                int index = PropagationUtil.getInstance().getNetworkFromSrc(srcNetworkID, propagation);
                board.debug(
                    new StringBuffer(" index=").append(index).toString());

                // getNetworkFromSrc gives the position of the sender's hop, and index + 1 must
                // exist because the hop after it names the bridge to use. With three hops and the
                // sender matched at 2 there is no next hop, so the message is refused; at 0 or 1
                // it proceeds.
                if (index < 0 || index + 1 >= propagation.size()) {
                    board.notifyError("The source network was not found in the propagation information of this message.");
                    return;
                }

                try {
                    board.debug(
                        new StringBuffer(
                            " message.getBackwardPath().getHops().size() =").append(
                                propagation.size()).toString());

                    // Removing the sender's hop shifts the next hop down to the same index, so
                    // get(index) below returns it: with hops [A, B, C] and index 0, A is removed
                    // and B is read.
                    Hop previousHop = (Hop) propagation.remove(index);

                    board.debug(
                        new StringBuffer(
                            " message.getBackwardPath().getHops().size() =").append(
                                propagation.size()).toString());

                    Hop hop = (Hop) propagation.get(index);

                    // The bridge is looked up by the next hop's source and destination network
                    // names, in that order.
                    InformationComponent infoRes =
                        managerPool
                            .getLocalMgr()
                            .getBridge(
                                hop.getSrcNetID().getName(),
                            hop.getDestNetID().getName());

                    // getBytes() with no argument encodes with the platform default charset.
                    byte[] msg = jaxme.toString(message).getBytes();
                    board.debug(
                        " Case manager to bridge : is going to send...");

                    // The port comes from the bridge's configuration for the next hop's
                    // destination network.
                    NetworkConfig netConfig =
                        managerPool.getLocalMgr().getNetworkConfig(
                            infoRes,
                            hop.getDestNetID().getName());
                    int port =
                        netConfig.getBridgeRemoteAccessPort().intValue();

                    // sendTo returns the open outbound socket so the bridge's reply can be read
                    // from it below.
                    Socket socketOut =
                        networkManager.sendTo(
                            msg,
                            InetAddress.getByName(infoRes.getIPAddr()),
                            port);
                    board.debug(
                        new StringBuffer(
                            " Case manager to bridge : done.. on port ").append(
                                port).append(
                                " ").append(
                                infoRes.getIPAddr()).toString());
                    UbisecID networkID;
                    networkID = new UbisecIDImpl();
                    networkID.setName(managerPool.getNetworkName());

                    //get the data back
                    board.debug("Wait for incoming response...");
                    // Blocks until the bridge answers; the bytes are relayed as received, without
                    // parsing, so the originator gets the bridge's own response message.
                    byte[] res = networkManager.getReceivedData(socketOut);
                    board.debug(
                        new StringBuffer(
                            " Case  manager to bridge : send them back to ").append(
                                srcNetworkID.getName()).toString());
                    //send the data
                    board.debug("Waiting for response");
                    // Written on the socket the request arrived on, which closes the round trip
                    // for the originator.
                    networkManager.sendTo(res, socketIn);
                    board.debug(" Case  manager to bridge : send back done ");
                } catch (IOException e1) {
                    // An I/O failure on the bridge connection is only printed; nothing is written
                    // back to the originator in that case.
                    e1.printStackTrace();
                }

            } else {
                //case 2 : any component to service implemented in this manager
                board.debug("Case manager to service...");
                // The plugin request carries the endpoint and the SOAP text taken from the
                // incoming message's service access.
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

                board.info("ThreadRemoteAccess:: pluginName=" + pluginName);
                // The plugin index maps plugin names to positions in the pool's plugin task array;
                // an unknown name gives null.
                Integer index =
                    (Integer) managerPool.getPluginIndex().get(
                        pluginName);
                board.info("ThreadRemoteAccess:: index" + index);
                //TODO
                // JUSTE POUR DEBUGAGE !! ????
                // A EFFACER APRES
                if (index == null) {
                    board.debug(
                        "ThreadRemoteAccess:: what follows is not correct - TO ERASE LATER");

                    board.debug(
                        "ThreadRemoteAccess:: search as a substring "
                            + pluginName);
                    // When the exact name is absent, keys are compared case-insensitively, and the
                    // first key in key-set iteration order in which the requested name appears
                    // after the first character is taken. That key then replaces pluginName,
                    // including in the reply.
                    Iterator it =
                        managerPool.getPluginIndex().keySet().iterator();
                    String key;
                    while (it.hasNext()) {
                        key = (String) it.next();
                        if (key
                            .toUpperCase()
                            .indexOf(pluginName.toUpperCase())
                            > 0) {
                            board.info(
                                "ThreadRemoteAccess:: found " + key);
                            pluginName = key;
                            index =
                                (Integer) managerPool.getPluginIndex().get(
                                    pluginName);
                            break;
                        }
                    }

                }
                String soapResponse;
                // Still null after the fallback means no plugin matched, so the reply carries
                // InfoType.SOAP_PLUGIN_ERROR instead of a plugin answer.
                if (index == null) {
                    board.notifyError(
                        "ThreadRemoteAccess:: plugin not found " + pluginName);
                    soapResponse = InfoType.SOAP_PLUGIN_ERROR;
                } else {
                    int i = index.intValue();
                    objectPlugin.setIndex(i);
                    // The plugin task runs directly on this thread rather than being queued, so
                    // getResponse can be read as soon as run returns.
                    managerPool.getTaskPlugins()[i].setObject(
                        objectPlugin);
                    managerPool.getTaskPlugins()[i].run();

                    soapResponse =
                        managerPool.getTaskPlugins()[i].getResponse();
                }

                //creation of a response MSDMessage
                MSDMessage response = new MSDMessageImpl();

                // The reply names this manager's network both as the sender and as the service
                // access source.
                UbisecID networkID = new UbisecIDImpl();
                networkID.setName(managerPool.getNetworkName());
                response.setSender(networkID);

                response.setType(new BigInteger("5"));

                // The response code is copied from the request so the reply carries the code of
                // the request it answers.
                response.setRespCode(message.getRespCode());

                ServiceAccess serviceAccess = new ServiceAccessImpl();
                serviceAccess.setSrcNetID(networkID);
                serviceAccess.setSOAPMess(soapResponse);
                // The endpoint and plugin name are echoed; pluginName may be the key chosen by the
                // substring fallback.
                serviceAccess.setEPSvc(objectPlugin.getEpService());
                serviceAccess.setPluginName(pluginName);

                MessageContent content = new MessageContentImpl();
                content.setSvcAccess(serviceAccess);
                response.setContent(content);

                //we don't care about the backward path as the thread is
                // going to answer to the client
                srcNetworkID =
                    message
                        .getContent()
                        .getSvcAccess()
                        .getSrcNetID();
                // The serialized response is written straight back on the incoming socket.
                byte[] msg = jaxme.toString(response).getBytes();
                //send it
                networkManager.sendTo(msg, socketIn);
            }

        } catch (JAXBException e) {
            // Serialization failures in either branch end here and are reported through the board,
            // before any reply has been written on the incoming socket.
            board.notifyException(e);
        }
    }

}
