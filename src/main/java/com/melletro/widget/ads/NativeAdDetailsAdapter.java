/*
 * Gson type adapter that writes a NativeAdDetails as a flat JSON object with title, description,
 * imageUrl and packageName, or writes JSON null.
 */
package com.melletro.widget.ads;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.startapp.android.publish.nativead.NativeAdDetails;

import java.io.IOException;

/**
 * Адаптер сериализации объектов {@link NativeAdDetails}
 */
public class NativeAdDetailsAdapter extends TypeAdapter<NativeAdDetails> {

    @Override
    public void write(JsonWriter out, NativeAdDetails value) throws IOException {
        // A null ad becomes JSON null, not an empty object, so the reader can tell the two apart.
        if(value == null) {
            out.nullValue();
        }
        else {
            out
                    .beginObject()
                    .name("title").value(value.getTitle())
                    .name("description").value(value.getDescription())
                    .name("imageUrl").value(value.getImageUrl())
                    .name("packageName").value(value.getPackacgeName())
                    .endObject();
        }
    }

    @Override
    public NativeAdDetails read(JsonReader in) throws IOException {
        return null;
    }
}
