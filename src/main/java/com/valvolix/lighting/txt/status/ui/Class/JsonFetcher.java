package com.valvolix.lighting.txt.status.ui.Class;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a catalogue from the content server. Must run off the main thread.
 */
public class JsonFetcher {

    /**
     * Returns the body of a GET on url as UTF-8 text, or null when the request fails or the
     * answer is not 200.
     */
    public String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // Connecting and each read wait at most 15 seconds. A timeout shows up as an
            // exception, so the caller gets null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // The whole body is gathered in memory before decoding, so a multi-byte UTF-8
            // character split across two 4 KB reads still decodes whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                // This runs on every path, including the early return for a non-200 answer and the
                // catch.
                connection.disconnect();
            }
        }
    }
}
