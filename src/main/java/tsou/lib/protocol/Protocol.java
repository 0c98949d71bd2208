package tsou.lib.protocol;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import luki.base.AppException;

public class Protocol {
    private static final Protocol INSTANCE = new Protocol();

    public static Protocol getInstance(Context context) {
        return INSTANCE;
    }

    /** The body of a GET of url; an error status or a network failure is an AppException. */
    public String getJsonData(String url) throws AppException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AppException(e);
        }
    }
}
