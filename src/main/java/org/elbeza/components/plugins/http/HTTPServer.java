/*
 * Accepts TCP connections on a settable port and parses each request with HttpParser. Each parsed
 * message is paired with its socket's output stream and passed to the listener on a new
 * MessageProcess thread. start() opens the socket and runs the accept loop on its own thread.
 * stop() clears the started flag and closes the socket, which ends the loop. The listener field is
 * read per message, so a null listener fails inside each MessageProcess thread.
 */
package org.elbeza.components.plugins.http;

import http.HttpParser;
import http.msg.HttpMsg;
import http.msg.HttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;

/**
 *
 * HTTP server that parses incoming messages and hands each of them
 * to the listener on its own thread.
 *
 */
public class HTTPServer {

  /**
   * Port the HTTP server listens to, 8088 by default
   */
  public int HTTP_PORT = 8088;
  private HTTPListener listener = null;
  private HttpParser parser = new HttpParser();

  private volatile boolean started = false;
  private ServerSocket socServer;

  public int getHTTPPORT() {
    return HTTP_PORT;
  }

  public void setHTTPPORT(int http_port) {
    HTTP_PORT = http_port;
  }

  public HTTPListener getListener() {
    return listener;
  }

  public void setListener(HTTPListener httpListener) {
    this.listener = httpListener;
  }

  public boolean start()  {
    try {
      socServer = new ServerSocket(getHTTPPORT());
    } catch(Exception ex) {
      ex.printStackTrace();
      return false;
    }

    try {
      // accept() now throws after 4 seconds without a connection, so the loop rechecks started at
      // least that often and notices stop().
      socServer.setSoTimeout(4000);
      socServer.setReuseAddress(true);
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    Thread deamon = listenProcess();
    // Set before the thread starts; otherwise while(isStarted()) could see false and exit at once.
    started = true;
    deamon.start();

    return true;
  }

  public void stop() {
    started = false;
    try {
      if(socServer != null)
        socServer.close();
    } catch(IOException ex) {
      ex.printStackTrace();
    }
  }

  public boolean isStarted() {
    return started;
  }

  public httpHolder getReceivedMsg()  {

    httpHolder forReturn = new httpHolder();
    Socket soc = null;
    try {
      // A timeout, or the socket being closed by stop(), lands in this catch and yields null,
      // which the loop skips.
      soc = socServer.accept();
    } catch (Exception ex) {
      return null;
    }

    try {
      /* Parsing the message */
      InputStream socInput = soc.getInputStream();
      OutputStream socOutput = soc.getOutputStream();

      // A parsed request leaves the socket open, and only the returned output stream can close it,
      // for example through sendHttpResponse.
      HttpMsg httpMessage = parser.parse(socInput);
      if(httpMessage == null) {
        soc.close();
        return null;
      }

      forReturn.setHTTPMessage(httpMessage);
      forReturn.setOutputStream(socOutput);
      return forReturn;
    } catch(Exception ex) {
      ex.printStackTrace();
      try {
        soc.close();
      } catch(IOException closeEx) {
        closeEx.printStackTrace();
      }
      return null;
    }
 }

  public Thread listenProcess() {
    try {
        Thread listenProcessThread = null;
        listenProcessThread = new Thread(new Runnable() {
          public void run() {
            while (isStarted()) {
              try {
                httpHolder message = getReceivedMsg();

                if(message != null)
                  new MessageProcess(message, listener);

              } catch(Exception ex) {
                ex.printStackTrace();
              }
            }
          }
        });

        return listenProcessThread;

    } catch (Exception e) {
      return null;
    }
  }

  /**
   *
   * Writes a 200 response with the given content and closes the stream.
   *
   * @param out stream to write the response to
   * @param content response content
   * @return true once the response is written
   * @throws IOException
   */
  public static boolean sendHttpResponse(OutputStream out, byte[] content) throws IOException {

    HttpResponse response = new HttpResponse();
    response.setStatusCode(200);

    Calendar currentDate = Calendar.getInstance();
    currentDate.setTimeInMillis(System.currentTimeMillis());
    response.setDate(currentDate);
    response.setContentType("application/x-www-form-urlencoded");
    response.setVersion("1.0");
    response.setContent(content);

    // getBytes() uses the platform default charset. Closing a socket's output stream also closes
    // the socket.
    out.write(response.toString().getBytes());
    out.flush();
    out.close();

    return true;
  }

}
