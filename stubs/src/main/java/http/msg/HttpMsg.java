// Stand-in for the http.msg HTTP message of an outside HTTP library (served by no registry): the
// first line, the header fields and the content of an HTTP message.
package http.msg;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpMsg {

    protected String firstLine = "";
    protected final Map headers = new LinkedHashMap();
    protected byte[] content = new byte[0];

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    /** The index-th blank-separated token of the first line (request: 0 method, 1 path), or null. */
    public String getFirstLineToken(int index) {
        String[] tokens = firstLine.trim().split("\\s+");
        return index < tokens.length ? tokens[index] : null;
    }

    /** The value of a header field (name in any case), or null. */
    public String getHeader(String name) {
        return (String) headers.get(name.toLowerCase());
    }

    public void setHeader(String name, String value) {
        headers.put(name.toLowerCase(), value);
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
