/*
 * Unbounded first-in first-out queue backed by a Vector: add appends and wakes all waiting get
 * calls. get blocks until an item arrives or close is called. After close, get still hands out the
 * remaining items, then returns null.
 */
package org.elbeza.components.manager.client;

import java.util.Vector;

/**
 * A blocking queue shared between producer and consumer threads
 * */
public class BlockingQueue {
	
	private Vector queue;
	private boolean closed;
	
	public BlockingQueue(){
		
		this.queue = new Vector();
		this.closed = false;
	}
	
	public void close(){
		
		this.closed = true;
		
		synchronized(this){
			this.notifyAll();
		}
	}
	
	public boolean isClosed(){
		return this.closed;
	}
	
	public boolean isEmpty(){
		return this.queue.isEmpty();
	}
	
	public synchronized void add(Object object){
		this.queue.add(object);
		this.notifyAll();
	}
	
	public synchronized Object get() throws InterruptedException{
		
		// wait releases the monitor so add can run; the loop re-checks because notifyAll wakes
		// every waiting consumer and another may take the item first.
		while((this.closed == false) && this.isEmpty()){
			this.wait();
		}
		
		// null is returned only when the queue is both closed and empty.
		if (this.closed==true && this.isEmpty()==true) return null;
		
		return this.queue.remove(0);
	}
}
