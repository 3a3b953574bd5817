/*
 * Sends a form POST and reads the whole reply body as text in the given charset. It uses a 15 s
 * connect timeout and a 30 s read timeout, and the connection is disconnected on every path,
 * including failures.
 */
package wyp.library.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP helpers.
 */
public class HttpHelper {

    /**
     * POSTs the parameters as an urlencoded form (each value by its toString) and returns the body
     * of the reply. A reply other than HTTP 200 is an IOException.
     */
    public static String postForm(String url, Map params, String charset) throws IOException {
        // Keys and values are URL-encoded in the charset and joined as k=v pairs with '&', in the
        // map's key-set order. A null value is sent empty, so {a: "x y", b: null} becomes
        // a=x+y&b=.
        StringBuilder form = new StringBuilder();
        for (Object key : params.keySet()) {
            Object value = params.get(key);
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(key), charset)).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value.toString(), charset));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes(charset));
            out.close();
            // Any status other than 200, other 2xx codes included, ends the call with an
            // IOException naming the code and URL.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The body is buffered in 4096-byte reads until the stream ends, then decoded at once,
            // so multi-byte characters split across reads stay whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString(charset);
        } finally {
            connection.disconnect();
        }
    }
}
