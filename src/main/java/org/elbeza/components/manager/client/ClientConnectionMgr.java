package org.elbeza.components.manager.client;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import org.elbeza.components.manager.MSDManager;

/**
 * A class which handle all the connection for the client side
 * */
public class ClientConnectionMgr extends Thread {
	
	// a maximum of 10 client handler threads for this MSDA
	private static final int MAX_CLIENTS = 10;

	private ServerSocket serverSocket;
	private ClientConnection[] arrayClients;
	private BlockingQueue queueConnection;
	private MSDManager manager;
	private boolean loop;
	
	/**
	 * Constructor of a ClientConnectionMgr class
	 * @param manager which represent the main class of the MSDA
	 * @param port represents the port number for the client connection
	 * */
	public ClientConnectionMgr(MSDManager manager,int port){
		
		try{
			this.serverSocket = new ServerSocket(port);
		}catch(IOException ioe){
			ioe.printStackTrace();
			return;
		}
		
		this.loop = true;
		this.manager = manager;
		this.queueConnection = new BlockingQueue();
		
		// we create the maximum of clients handler wished by this MSDA
		this.arrayClients = new ClientConnection[ClientConnectionMgr.MAX_CLIENTS];
		
		// and create all the objects
		for (int i=0;i<this.arrayClients.length;i++){
			this.arrayClients[i] = new ClientConnection(this);
		}
		
		this.start();
	}
	
	public void run() {
		
		while(this.loop==true){
			
			try{
				// waiting for a client
				Socket socket = this.serverSocket.accept();	
				
				// put the socket in the queue
				// and one client thread will take it
				this.queueConnection.add(socket);
				
			}catch(IOException ioe){
				ioe.printStackTrace();
			}
		}
	}
	
	public BlockingQueue getQueueConnection(){
		return this.queueConnection;
	}
	
	public MSDManager getManager(){
		return this.manager;
	}

}
