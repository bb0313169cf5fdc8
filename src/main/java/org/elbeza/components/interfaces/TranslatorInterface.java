package org.elbeza.components.interfaces;

import org.elbeza.components.plugins.Info;

/**
 * This class provides interfaces of the Translator Class
 */
public interface TranslatorInterface {

  /**
   * Return the Info class in which the translator information
   * should be found
   * @return Info
   */
  public Info getTanslatorInfo();

  /**
   * Transform the message coming from the communicator ready to be sent to
   * the plugin
   * Sample code of the method implementation to translate and message:
   	return transfoEngine.request(message, transfoID);
   *
   * Where transfoID is the ID of the transformer, message is the incoming message
   * to format, and transfoEngine is the Transformer engine instance.
   * @param message
   * @return The transformed message (objectified)
   */
  public Object request(Object message);

  /**
   * Transform the message coming from the plugin ready to be sent to the communicator
   * Sample code of the method implementation to translate and message:
   	return transfoEngine.response(message, transfoID);
   *
   * Where transfoID is the ID of the transformer, message is the incoming message
   * to format, and transfoEngine is the Transformer engine instance.
   * @param message
   * @return The transformed message (objectified)
   */
  public Object response(Object message);

}
