/*
 * Renders SVG resources into ARGB_8888 bitmaps, sized either by screen density times a scale
 * factor or by exact pixel dimensions. Both entry points get a parsed document through loadSVG,
 * which parses each resource once and then serves it from an LRU cache. Because the cached SVG
 * object is shared, each renderer changes its document size, draws, and then restores the original
 * size.
 */
package com.melletro.sma.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.util.LruCache;

import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class SVGLoader {

    /**
     * At most 17 parsed documents are kept, keyed by resource id. A cached SVG instance is shared:
     * every request resizes it to render, then gives it back its own size.
     */
    private static final LruCache<Integer, SVG> svgCache = new LruCache<Integer, SVG>(17);

    /**
     * Returns null when context is null or the resource fails to parse. Example: a 24x24 document
     * at density 2.0 and scale 1.5 becomes a 72x72 bitmap; the int cast truncates any fractional
     * pixels.
     */
    public static Bitmap createBitmapFromSVG(Context context, int resId, float scale) {
        Bitmap bitmap = null;

        if (context != null) {

            float densityMultiplier = context.getResources().getDisplayMetrics().density;
            SVG svg = loadSVG(context, resId);
            if (svg != null) {
                float width = svg.getDocumentWidth();
                float height = svg.getDocumentHeight();
                // Keeps the unscaled size so the shared cached document can be put back after
                // drawing.
                float documentWidth = width;
                float documentHeight = height;

                width *= densityMultiplier * scale;
                height *= densityMultiplier * scale;

                svg.setDocumentWidth(width);
                svg.setDocumentHeight(height);

                bitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                svg.renderToCanvas(canvas);
                svg.setDocumentWidth(documentWidth);
                svg.setDocumentHeight(documentHeight);

            }
        }

        return bitmap;
    }

    /**
     * Stretches the document to exactly width by height, ignoring its aspect ratio; a zero in
     * either dimension returns null before anything is loaded. Example: a 100x50 document drawn at
     * 1080x1920 fills the whole bitmap.
     */
    public static Bitmap createBitmapFromSVG(Context context, int resId, float width, float height) {
        Bitmap bitmap = null;

        if (context != null && width != 0 && height != 0) {
            SVG svg = loadSVG(context, resId);
            if (svg != null) {
                float documentWidth = svg.getDocumentWidth();
                float documentHeight = svg.getDocumentHeight();
                svg.setDocumentWidth(width);
                svg.setDocumentHeight(height);
                // Unlike the size, this STRETCH setting is not restored afterwards, so it stays on
                // the cached document for later calls.
                svg.setDocumentPreserveAspectRatio(PreserveAspectRatio.STRETCH);

                bitmap = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                svg.renderToCanvas(canvas);
                svg.setDocumentWidth(documentWidth);
                svg.setDocumentHeight(documentHeight);
            }
        }

        return bitmap;
    }

    /**
     * On a cache miss the raw resource is parsed and the result stored; a failed parse is not
     * cached, so each later request for that id parses again.
     */
    private static SVG loadSVG(Context context, int resId) {
        SVG svg = svgCache.get(resId);
        if (svg == null) {
            try {
                svg = SVG.getFromResource(context, resId);
                svgCache.put(resId, svg);
            } catch (SVGParseException e) {
                // an unparseable resource yields null
            }
        }

        return svg;
    }

}
