/*
 * Builds the type 3 message that answers a remote request and hands it to the communicator. run
 * copies the request's propagation hops into the description with each hop's source and
 * destination swapped, and tags the description with the request's client ID. The swapped hops
 * become the message's backward path, and the response code carries the request ID. Nothing is
 * sent when that path has no hops.
 */
package org.elbeza.components.manager.task;

import java.math.BigInteger;
import java.util.List;

import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.object.Object4Queue;
import org.elbeza.components.manager.object.ObjectRemoteRequest;
import org.elbeza.components.utils.LocalComponentsMgr;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.Hop;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.MetaInformation;
import org.elbeza.msd.Param;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.impl.HopImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.MetaInformationImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.util.MSDException;

/**
 * This class executes :
 * the calls to send back response to a remote request : type 4
 */
public class TaskRemoteRequest4Result extends TaskAbstract {

    private FrameworkOutput board;
    private CommunicatorInterface communicator;
    private LocalComponentsMgr localMgr;
    private ObjectRemoteRequest object;

    public TaskRemoteRequest4Result(MSDManagerPool msdManagerPool) {
        this.board = FrameworkMain.msdaOutput;
        // The communicator is fetched from the pool once, at construction, and reused for every
        // run.
        this.communicator = msdManagerPool.getCommunicator();
        this.localMgr = msdManagerPool.getLocalMgr();
        this.object = null;
    }

    public void setObject(Object4Queue object) {
        this.object = (ObjectRemoteRequest) object;
    }

    /**
     * @see TaskAbstract#terminate()
     */
    public void terminate() {
        board = null;
        communicator = null;
        localMgr = null;
        object = null;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // All three values come from the queued object, so setObject must be called before run.
        int requestId = object.getRequestId();
        MSDDescription description = object.getDescription();
        MSDRequest request = object.getRequest();

        // add the request propagation info in the description propagation info
        addRequestPropagation(description, request);

        Param param;
        param = new ParamImpl();
        param.setType("clientID");
        param.setValue(Integer.toString(request.getClientID().intValue()));
        MetaInformation meta = new MetaInformationImpl();
        meta.getParams().add(param);
        // Replaces any meta information the description already had with a single clientID
        // parameter, so client ID 7 becomes the string "7".
        description.setMetaInfo(meta);

        MessageContent content = new MessageContentImpl();
        content.setDesc(description);

        // Create the MSD Response message
        MSDMessage mess = new MSDMessageImpl();
        mess.setType(BigInteger.valueOf(3));

        // The request ID becomes the response code, so the answer carries the number of the
        // request it belongs to.
        mess.setRespCode(BigInteger.valueOf(requestId));
        mess.setContent(content);

        // the response is sent back along the reversed request path
        mess.setBackwardPath(description.getPropaInfo());

        // Forward the response message
        try {
            // An empty backward path only produces a debug line: the response is dropped and no
            // error is reported.
            if (mess.getBackwardPath().getHops().isEmpty()) {
                board.debug(" REMOTE REQUEST - list hops empty ! ");
            } else {
                // Only the first hop is logged; routing along the path is left to
                // communicator.sendResponse.
                Hop hopDest = (Hop) mess.getBackwardPath().getHops().get(0);
                board.debug(
                    new StringBuffer(" REMOTE REQUEST - hop(0) =").append(
                        hopDest.getSrcNetID().getName()).append(
                        " to ").append(
                        hopDest.getDestNetID().getName()).toString());
                communicator.sendResponse(mess);
            }
        } catch (MSDException e1) {
            // Send failures are reported through the board and are not retried.
            board.notifyError(
                new StringBuffer(
                    "TaskRemoteRequest::run : "
                        + "Error while sending a RequestResponse ").append(
                    e1.getMessage()).toString());
        }
    }

    /**
     * Add the propagation info to the description
     * @param description Description to send back with the propagation info
     * @param request The request whose propagation info is reversed
     */
    private void addRequestPropagation(
        MSDDescription description,
        MSDRequest request) {

        Hop newHop;
        Hop hop;

        List hops = request.getPropaInfo().getHops();
        PropagationInformation propagation =
            new PropagationInformationImpl();
        // Hops keep their order and only source and destination are swapped, while bridge,
        // security and time are copied. Request hops [A→B, B→C] become [B→A, C→B].
        for (int i = 0; i < hops.size(); i++) {
            hop = (Hop) hops.get(i);
            newHop = new HopImpl();
            newHop.setBridgeID(hop.getBridgeID());
            newHop.setSrcNetID(hop.getDestNetID());
            newHop.setDestNetID(hop.getSrcNetID());
            newHop.setSecurity(hop.getSecurity());
            newHop.setTime(hop.getTime());

            propagation.getHops().add(newHop);
        }
        // A new propagation object replaces the description's existing one, so the description
        // held by the queued object is changed in place.
        description.setPropaInfo(propagation);
    }

}
