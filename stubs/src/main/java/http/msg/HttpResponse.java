// Stand-in for the http.msg HTTP response of an outside HTTP library (served by no registry): a
// response whose text (status line, Date, Content-Type, Content-Length, content) is toString().
package http.msg;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class HttpResponse extends HttpMsg {

    private int statusCode = 200;
    private String version = "1.1";

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /** The HTTP version, "1.0" or "1.1". */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setDate(Calendar date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        setHeader("Date", format.format(date.getTime()));
    }

    public void setContentType(String contentType) {
        setHeader("Content-Type", contentType);
    }

    public String toString() {
        StringBuffer text = new StringBuffer("HTTP/").append(version).append(' ').append(statusCode)
                .append(statusCode == 200 ? " OK" : "").append("\r\n");
        String date = getHeader("Date");
        if (date != null) {
            text.append("Date: ").append(date).append("\r\n");
        }
        String type = getHeader("Content-Type");
        if (type != null) {
            text.append("Content-Type: ").append(type).append("\r\n");
        }
        text.append("Content-Length: ").append(content.length).append("\r\n\r\n");
        return text.append(new String(content)).toString();
    }
}
