/*
 * Pairs a parsed HTTP message with its socket's output stream, so a listener reading the request
 * can reply on the same connection; HTTPServer sets both.
 */
package org.elbeza.components.plugins.http;

import http.msg.HttpMsg;

import java.io.OutputStream;

/**
 *
 * The class describes httpHolder.
 *
 */
public class httpHolder {

  private HttpMsg httpMessage = null;
  private OutputStream out = null;

  public void setHTTPMessage(HttpMsg httpMessage) {
    this.httpMessage = httpMessage;
  }

  public HttpMsg getHTTPMessage() {
    return httpMessage;
  }

  public void setOutputStream(OutputStream out)  {
    this.out = out;
  }

  public OutputStream getOutputStream() {
    return out;
  }

}
