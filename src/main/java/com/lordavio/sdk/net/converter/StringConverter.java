/*
 * Converts Retrofit bodies to and from plain strings. fromBody reads the whole response stream
 * into a String in its declared charset, and toBody wraps a String as a request body. The
 * requested type is ignored, so every response comes back as a String.
 */
package com.lordavio.sdk.net.converter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * Reads a response body as a String and writes a String as a request body.
 */
public class StringConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // The charset comes from the MIME type; with no MIME type, or one that names no charset,
        // UTF-8 is used.
        String charset = body.mimeType() != null ? MimeUtil.parseCharset(body.mimeType(), "UTF-8") : "UTF-8";
        try {
            InputStream in = body.in();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString(charset);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        // Only Strings are accepted; any other object fails the cast with a ClassCastException.
        return new TypedString((String) object);
    }
}
