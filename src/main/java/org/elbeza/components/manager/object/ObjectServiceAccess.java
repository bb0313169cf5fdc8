/*
 * Queue item of type 1 carrying an MSD message, a response string and a list of hops, all filled
 * in through setters.
 */
package org.elbeza.components.manager.object;

import java.util.List;

import org.elbeza.msd.MSDMessage;

public class ObjectServiceAccess extends Object4Queue {
	
	private MSDMessage message;
	private String response;
	private boolean initialized;
	
	/**
	 * A raw List, so callers decide the element type.
	 */
	private List hops;
	
	public ObjectServiceAccess(){
		super();
		super.setType(1);
		
		this.initialized = false;
	}
	
	public List getHops(){
		return this.hops;
	}
	
	public void setHops(List hops){
		this.hops = hops;
	}
	
	public String getResponse(){
		return this.response;
	}
	
	public void setResponse(String response){
		this.response = response;
	}
	
	public MSDMessage getMessage(){
		return this.message;
	}
	
	public void setMessage(MSDMessage msg){
		this.message = msg;
	}
	
}
