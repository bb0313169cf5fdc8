/*
 * Runs in its own thread and accepts connections on a server socket. For each connection it reads
 * the received bytes, turns them into an MSD message and wraps the message, the socket and a
 * network ID in an ObjectRemoteAccess. It then adds that object to the manager pool's blocking
 * queue, where another thread picks it up. The constructor starts the thread only if the socket
 * binds. terminate closes the socket, which makes a blocked accept in run throw.
 */
package org.elbeza.components.manager;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.xml.bind.JAXBException;

import org.elbeza.components.manager.object.ObjectRemoteAccess;
import org.elbeza.components.utils.ComponentThread;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.comm.NetworkManager;

public class ThreadRemoteAccessListener extends ComponentThread {
	
	private FrameworkOutput        board;	
    private MSDManagerPool   managerPool;
    private int                    port;
    private JaxMeUtil                 jaxme;
    private NetworkManager                 networkManager;

	protected ServerSocket serverSocket;
    
	/**
	 * The parameter "port" is the port the listener's server socket is bound to
	 * */
	public ThreadRemoteAccessListener(int port,MSDManagerPool managerPool){
		
		this.board       = FrameworkMain.msdaOutput;
		
		this.managerPool = managerPool;
		this.port        = port;
		this.jaxme       = new JaxMeUtil();
		this.networkManager = new NetworkManager();
		
		this.board.debug(new StringBuffer("Listener for remote access on port ").append(port).toString());
		
		try{
			// If binding fails the constructor returns before start, so no listener thread ever
			// runs for this port.
			serverSocket = new ServerSocket(port);
		}catch(IOException ex){
			ex.printStackTrace();
			return;
		}
		
		this.start();
	}
	
	public void terminate(){
		
		try{
			// Closing the socket makes a pending accept in run throw an IOException, which run
			// reports in the IOException branch.
			serverSocket.close();
		}catch(IOException ex){
			ex.printStackTrace();
		}
	}
	
	public void run(){
  	  		
  		while(active){
  			
  			Socket socket = null;
  			try{
  				// Waiting for an incoming connection
  				socket = this.serverSocket.accept();
  				
  				byte[] res = this.networkManager.getReceivedData(socket, false);
  				
  				// get the MSD Message from the byte array
  				MSDMessage mess = jaxme.toMSDMessage(res);
  				
  				ObjectRemoteAccess object = new ObjectRemoteAccess();
  				object.setMessage(mess);
  				
  				// We have to send the object on the Queue 
  				// in order to compute the request of this object
  				
  				UbisecID networkId = new UbisecIDImpl();
  				// A fresh ID is built for every connection, named after the pool's network name.
  				networkId.setName(managerPool.getNetworkName());
  				
  				object.setNetworkID(networkId);
  				object.setSocket(socket);
  				
  				// On success the socket is not closed here: it goes into the queued object so that
  				// whoever handles the request can answer on it.
  				this.managerPool.getBlockingQueue().add(object);
  			}catch(JAXBException ex){
  				// A message that cannot be parsed is never queued, so its socket is closed here;
  				// socket is non-null because parsing only happens after accept returned.
  				try{
  					socket.close();
  				}catch(IOException e){
  					board.notifyException(e);
  				}
  				board.notifyError(new StringBuffer("ThreadRemoteAccessListener::run : Could not get a connection on the server socket. ").append(ex.getMessage()).toString());
  				board.notifyException(ex);
  			}catch(IOException ex){
  				// Reached when accept or reading fails, including after terminate closed the
  				// server socket; the loop then goes on for as long as active is true.
  				board.notifyError(new StringBuffer("ThreadRemoteAccessListener::run : Could not get a connection on the server socket. ").append(ex.getMessage()).toString());
  				board.notifyException(ex);
  			}
  		}
	}
}
