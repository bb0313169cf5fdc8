package org.elbeza.components.manager.client;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.util.Arrays;

import javax.xml.bind.JAXBException;

import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.util.JaxMeUtil;

/**
 * This class represent a thread which is waiting for a connection
 * from a client.
 * If a connection has been established then the thread allows to serve
 * the request of a client.
 *  
 * */
public class ClientConnection extends Thread {
	
	private Socket socket;
	private ClientConnectionMgr mgr;
	private JaxMeUtil jaxme;
	private boolean loop;
	
	public ClientConnection(ClientConnectionMgr mgr){
		
		this.mgr    = mgr;
		this.loop   = true;
		this.socket = null;
		this.jaxme  = new JaxMeUtil();
		
		this.start();
	}
	
	public void run(){
		
		while(this.loop==true){
			
			try{
				// waiting for a connection from a client
				this.socket = (Socket)this.mgr.getQueueConnection().get();			
				
				byte[] buf = new byte[30000];
				int size = this.socket.getInputStream().read(buf);
				
				if (size<0){
					continue;
				}
				
				byte[] tmp = buf;
				buf = new byte[size];
				System.arraycopy(tmp,0,buf,0,size);
				
				// creating the MSD Message; a request that comes in several parts is read on until
				// the bytes received make a whole message
				MSDMessage mess = null;
				while (mess == null) {
					try {
						mess = this.jaxme.toMSDMessage(buf);
					} catch (JAXBException ex) {
						size = this.socket.getInputStream().read(tmp);
						if (size < 0) throw ex;
						buf = Arrays.copyOf(buf, buf.length + size);
						System.arraycopy(tmp, 0, buf, buf.length - size, size);
					}
				}
								
				// different possibilities for the MSD Message
				
				switch(mess.getType().intValue()){
				
					case 15:
					case 16:
					{
						MSDRequest r = mess.getContent().getRequest();
						
						MSDDescription[] results = this.mgr.getManager().getServices(r);
						
						MSDMessage response = new MSDMessageImpl();
						response.setSender(this.mgr.getManager().getMSDManagerID());
						response.setType(BigInteger.valueOf(17L));
						
						
						if (results != null && results.length > 0){
							
							MessageContent content = new MessageContentImpl();
							response.setContent(content);
							
							// put the results inside the message
							for (int i=0;i<results.length;i++){
								response.getContent().getResults().add(results[i]);								
							}
						}
						
						String res = this.jaxme.toString(response);
						
						// sending the answer to the client
						this.socket.getOutputStream().write(res.getBytes());
					}
						break;
						
					default:break;
				}
				
			}catch(InterruptedException ex){
				ex.printStackTrace();
			}catch(IOException ex){
				ex.printStackTrace();
			}catch(JAXBException ex){
				ex.printStackTrace();
			}finally{
				if (this.socket != null){
					try{
						this.socket.close();
					}catch(IOException ex){
						ex.printStackTrace();
					}
				}
			}
		}
		
		this.loop   = true;
		this.socket = null;
	}

	
}
