package org.elbeza.gui;

/**
 * This interface defines some methods to notify message to
 * a graphical user interface.
 */
public interface GUIMessageNotification
{
    /**
     * Notify a message.
     * 
     * @param msg The message to notify.
     */
    public void notify(Object msg);
	
    /**
     * Notify a message.
     * 
     * @param msg The message to notify.
     * @param from The source of the message.
     */
    public void notify(Object msg, String from);
}
