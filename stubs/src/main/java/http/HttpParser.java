// Stand-in for the http HTTP parser of an outside HTTP library (served by no registry): reads one
// HTTP message (first line, header fields, Content-Length bytes of content) from a stream.
package http;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import http.msg.HttpMsg;

public class HttpParser {

    /** The message read from in, or null when the stream ends before a first line. */
    public HttpMsg parse(InputStream in) throws IOException {
        String line = readLine(in);
        if (line == null) {
            return null;
        }
        HttpMsg message = new HttpMsg();
        message.setFirstLine(line);
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                message.setHeader(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        String length = message.getHeader("Content-Length");
        if (length != null) {
            byte[] content = new byte[Integer.parseInt(length.trim())];
            new DataInputStream(in).readFully(content);
            message.setContent(content);
        }
        return message;
    }

    /** A line without its CR LF (ISO-8859-1), or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString("ISO-8859-1");
    }
}
