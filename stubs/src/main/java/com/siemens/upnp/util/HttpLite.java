// Part of the stand-in UPnP stack (com.siemens.upnp): a plain HTTP/1.1 client over a socket, for
// the methods HttpURLConnection refuses (GENA SUBSCRIBE, UNSUBSCRIBE, NOTIFY) and for GET and POST.
package com.siemens.upnp.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpLite {
    private HttpLite() {
    }

    public static final class Response {
        public final int status;
        public final Map<String, String> headers;
        public final byte[] body;

        Response(int status, Map<String, String> headers, byte[] body) {
            this.status = status;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toUpperCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static Response request(String method, URL url, Map<String, String> headers, byte[] body,
            int timeoutMillis) throws IOException {
        int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
        String path = url.getFile().isEmpty() ? "/" : url.getFile();
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(url.getHost(), port), timeoutMillis);
            s.setSoTimeout(timeoutMillis);
            StringBuilder b = new StringBuilder();
            b.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
            b.append("HOST: ").append(url.getHost()).append(':').append(port).append("\r\n");
            if (headers != null)
                for (Map.Entry<String, String> h : headers.entrySet())
                    b.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            b.append("CONTENT-LENGTH: ").append(body == null ? 0 : body.length).append("\r\n");
            b.append("CONNECTION: close\r\n\r\n");
            OutputStream out = s.getOutputStream();
            out.write(b.toString().getBytes(StandardCharsets.UTF_8));
            if (body != null) out.write(body);
            out.flush();
            return read(s.getInputStream(), !"HEAD".equals(method));
        }
    }

    private static Response read(InputStream in, boolean hasBody) throws IOException {
        String status = line(in);
        if (status == null || !status.startsWith("HTTP/")) throw new IOException("no HTTP response: " + status);
        String[] parts = status.split(" ", 3);
        int code = Integer.parseInt(parts[1]);
        Map<String, String> headers = new LinkedHashMap<>();
        for (String l = line(in); l != null && !l.isEmpty(); l = line(in)) {
            int c = l.indexOf(':');
            if (c > 0) headers.put(l.substring(0, c).trim().toUpperCase(), l.substring(c + 1).trim());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (hasBody) {
            String len = headers.get("CONTENT-LENGTH");
            if ("chunked".equalsIgnoreCase(headers.get("TRANSFER-ENCODING"))) {
                for (int n = Integer.parseInt(line(in).split(";")[0].trim(), 16); n > 0;
                        n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                    body.write(in.readNBytes(n));
                    line(in);
                }
            } else if (len != null) {
                body.write(in.readNBytes(Integer.parseInt(len)));
            } else {
                in.transferTo(body);
            }
        }
        return new Response(code, headers, body.toByteArray());
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') b.write(c);
        if (c < 0 && b.size() == 0) return null;
        String s = b.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }
}
