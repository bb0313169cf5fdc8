/*
 * Sends byte messages over TCP and reads a socket's whole input back as one byte array. The public
 * sendTo that takes an address and port opens a new socket and returns it still open, so a reply
 * can then be read with getReceivedData. The one that takes a caller's socket writes to it and
 * then closes it. Failures print the stack trace and return null.
 */
package org.elbeza.util.comm;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.elbeza.components.plugins.IFUtils;

public class NetworkManager {
	public String[] getLocalIPAddresses() {
		IFUtils ifUtils = new IFUtils();
		return ifUtils.getLocalHostAddresses();
	}

	public Socket sendTo(byte[] message, InetAddress address, int port) {
		return sendTo(message, address, port, null);
	}

	public Socket sendTo(byte[] message, Socket socket) {
		return sendTo(message, null, -1, socket);
	}

	private Socket sendTo(byte[] message, InetAddress address, int port,
			Socket currsocket) {
		Socket soc = currsocket;
		try {

			if (soc == null) {
				soc = new Socket(address, port);
			}

			soc.setReuseAddress(true);

			OutputStream outsoc = soc.getOutputStream();

			if (message != null) {
				outsoc.write(message);
				// Shutting down output sends end-of-stream to the peer while the socket stays open
				// for reading a reply.
				soc.shutdownOutput();
			}

			// a socket given by the caller is closed once the message is sent
			if (currsocket != null) {
				outsoc.flush();
				outsoc.close();
				soc.close();
			}

			return soc;

		} catch (Exception ex) {
			ex.printStackTrace();
			// Only a socket opened here is closed on failure; a caller's socket is left as it is.
			if (soc != null && soc != currsocket) {
				try {
					soc.close();
				} catch (Exception e) {
				}
			}
			return null;
		}
	}

	public byte[] getReceivedData(Socket socket) {
		return getReceivedData(socket, true);
	}

	public byte[] getReceivedData(Socket socket, boolean close) {
		byte[] forReturn = new byte[1];
		try {
			InputStream socinput = socket.getInputStream();

			// we read the first byte of the socket to be sure that we are ready
			// to receive file
			socinput.read(forReturn);

			int cp = 1;
			int lu = 0;

			byte[] datatmp = {};

			while (lu >= 0) {
				datatmp = new byte[1024];
				// Each pass reads up to 1024 bytes, and read returns -1 at end of stream, which
				// ends the loop.
				lu = socinput.read(datatmp);

				cp += lu;

				if (lu > 0) {
					// Only the first lu bytes are appended, so a 2049-byte reply grows the array
					// as 1, 1025, 2049.
					forReturn = concat(forReturn, datatmp, lu);
				}
			}

			if (close) {
				socinput.close();
				socket.close();
			}

			return forReturn;

		} catch (Exception ex) {
			ex.printStackTrace();
			if (close) {
				try {
					socket.close();
				} catch (Exception e) {
				}
			}
		}

		return null;
	}

	private byte[] concat(byte[] dist, byte[] source, int num) {
		if (num > source.length)
			return dist;

		if (source == null || dist == null)
			return dist;

		byte[] result = new byte[dist.length + num];

		for(int i=0;i<dist.length;i++) {
			result[i] = dist[i];
		}
		
		for(int j=0;j<num;j++) {
			result[(j+dist.length)] = source[j];
		}

		return result;
	}
}
