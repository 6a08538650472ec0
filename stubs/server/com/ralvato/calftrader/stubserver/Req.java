/*
 * Stand-in backend (written for this build, test code only): one request to the stand-in for the
 * app's HTTP backend, as a handler sees it. The params are gathered from the URL query, a
 * form-encoded body and the text parts of a multipart/form-data body, and each value is decrypted
 * with the server's private key (Rsa) where it was encrypted by the app's AndroidUtil.RsaEncrypt;
 * values that were not encrypted (uploads, browser forms) stay as sent. File parts are kept as
 * bytes. A handler may set the status, the content type or a redirect before returning its body.
 */
package com.ralvato.calftrader.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {

    /** A file part of a multipart/form-data body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    public final String path;
    public final String query;
    /** Header names in lower case; the first value of each. */
    public final Map<String, String> headers;

    private final StubServer server;
    private final Map<String, String> rawParams = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();

    int status = 200;
    String contentType = "application/json;charset=UTF-8";
    String location;

    Req(StubServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = exchange.getRequestURI().getPath();
        this.query = exchange.getRequestURI().getRawQuery();
        Map<String, String> h = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                h.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        this.headers = Collections.unmodifiableMap(h);
        parseForm(query);
        String type = header("content-type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(type, body);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, String> e : rawParams.entrySet()) {
            params.put(e.getKey(), Rsa.decryptOrRaw(e.getValue()));
        }
    }

    // ---------------------------------------------------------------- params

    /** All params, decrypted (unmodifiable). */
    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** The params as they came over the wire (still encrypted). */
    public Map<String, String> rawParams() {
        return Collections.unmodifiableMap(rawParams);
    }

    /** The decrypted value, or null when the param was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The decrypted value, or def when the param was not sent or is empty. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public List<Part> files() {
        return Collections.unmodifiableList(files);
    }

    /** The file part of that name, or null. */
    public Part file(String name) {
        for (Part p : files) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- caller

    /**
     * The app's login token: XN_AUTH (which net.HttpRequest adds to every request), else the
     * params the app names "xnToken" or "token". Empty when none was sent.
     */
    public String token() {
        for (String name : new String[]{"XN_AUTH", "xnToken", "token"}) {
            if (has(name)) {
                return param(name);
            }
        }
        return "";
    }

    /**
     * The logged-in user whose token came with the request (XN_AUTH, xnToken or token, the
     * first one that is known), or null. Note that the HG calls send the HG token as "token".
     */
    public State.User user() {
        for (String name : new String[]{"XN_AUTH", "xnToken", "token"}) {
            if (has(name)) {
                State.User u = server.state().userByToken(param(name));
                if (u != null) {
                    return u;
                }
            }
        }
        return null;
    }

    /** The logged-in user; ends the request with the "1009" envelope when the token is unknown. */
    public State.User requireUser() {
        State.User u = user();
        if (u == null) {
            throw new StubServer.Answer(Json.loggedOut());
        }
        return u;
    }

    public State state() {
        return server.state();
    }

    /** The server's base url ("http://127.0.0.1:PORT"), for urls put into answers. */
    public String baseUrl() {
        return server.baseUrl();
    }

    // ---------------------------------------------------------------- answer

    public Req status(int status) {
        this.status = status;
        return this;
    }

    public Req contentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    /** Answers 302 to that url; returns "" so a handler can end with {@code return req.redirect(url);}. */
    public String redirect(String url) {
        this.location = url;
        this.contentType = "text/html; charset=utf-8";
        return "";
    }

    /** Marks the answer as an html page and returns it. */
    public String html(String page) {
        this.contentType = "text/html; charset=utf-8";
        return page;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }

    // ---------------------------------------------------------------- parsing

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            rawParams.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = unquote(piece.substring("boundary=".length()));
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLine(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            // the CRLF before the next delimiter belongs to it
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        if (headerEnd < 0 || headerEnd > end) {
            return;
        }
        String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                for (String attr : line.substring(line.indexOf(':') + 1).split(";")) {
                    attr = attr.trim();
                    if (attr.startsWith("name=")) {
                        name = unquote(attr.substring(5));
                    } else if (attr.startsWith("filename=")) {
                        filename = unquote(attr.substring(9));
                    }
                }
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        int dataStart = headerEnd + 4;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (filename != null) {
            files.add(new Part(name, filename, type == null ? "application/octet-stream" : type, data));
        } else {
            rawParams.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String unquote(String s) {
        s = s.trim();
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    private static int skipLine(byte[] b, int from) {
        for (int i = from; i < b.length - 1; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') {
                return i + 2;
            }
        }
        return b.length;
    }

    private static int indexOf(byte[] b, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (b[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
