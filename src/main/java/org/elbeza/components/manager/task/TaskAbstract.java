/*
 * Common contract for queue tasks: a caller passes the queued object to setObject, then calls run,
 * and calls terminate afterwards. Subclasses cast the object to their own item type.
 */
package org.elbeza.components.manager.task;

import org.elbeza.components.manager.object.Object4Queue;

public abstract class TaskAbstract {
	public abstract void run();
	public abstract void setObject(Object4Queue obj);
	public abstract void terminate();
}
