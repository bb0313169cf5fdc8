package org.elbeza.util.comm;

/** 
*  This interface provides the appropriate calls for setting the encryption key
*  and the delay parameter
*/
public interface MulticastGroupControlInterface {
    
    /**
    *  Sets the encryption key used for encrypting the communication on the multicast socket
    *  @param key is a string representing the key
    */
    public void setEncryptionKey(String key);
    
    /**
    *  Sets the emission delay between two messages on the multicast socket
    */
    public void SetSendDelay(int delay);

}
