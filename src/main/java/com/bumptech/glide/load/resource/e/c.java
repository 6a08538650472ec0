/*
 * Decodes a source into a combined result holding either a bitmap resource or a gif resource. The
 * public a(source, width, height) borrows a byte array from com.bumptech.glide.h.a.a() and passes
 * it down. When source.a() is non-null, its stream is buffered and its header is read by the
 * nested b, and a GIF decode is tried before a bitmap decode. Otherwise the source goes straight
 * to the bitmap decoder. The package-private constructor lets callers replace the shared parser
 * and stream wrapper.
 */
package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.k;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A decoder that decodes either a gif or a {@link android.graphics.Bitmap} from a
 * {@link com.bumptech.glide.load.b.g}, based on the image type.
 */
public class c implements com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, com.bumptech.glide.load.resource.e.a> {
    // Read limit for marking the stream, so that it can be reset after the image type is read.
    static final int a_3 = 2048;
    /**
     * Shared default header parser and stream wrapper. Their classes have no fields, so one
     * instance serves every decoder.
     */
    private static final b b = new b();
    private static final a c = new a();

    private final com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.d.b> e;
    private final com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, Bitmap> d;
    private final com.bumptech.glide.load.engine.a.c f;
    private final b g;
    private final a h;
    /**
     * Identifier cache, filled by a() on its first call.
     */
    private String i;

    public c(com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, Bitmap> bitmapDecoder,
            com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.d.b> gifDecoder,
            com.bumptech.glide.load.engine.a.c bitmapPool) {
        // The public constructor plugs in the shared static parser b and stream factory c.
        this(bitmapDecoder, gifDecoder, bitmapPool, b, c);
    }

    c(com.bumptech.glide.load.d<com.bumptech.glide.load.b.g, Bitmap> bitmapDecoder,
            com.bumptech.glide.load.d<InputStream, com.bumptech.glide.load.resource.d.b> gifDecoder,
            com.bumptech.glide.load.engine.a.c bitmapPool, b parser,
            a streamFactory) {

        this.d = bitmapDecoder;
        this.e = gifDecoder;
        this.f = bitmapPool;
        this.g = parser;
        this.h = streamFactory;
    }

    @Override
    public k<com.bumptech.glide.load.resource.e.a> a(com.bumptech.glide.load.b.g source, int width, int height)
            throws IOException {
        com.bumptech.glide.h.a pool = com.bumptech.glide.h.a.a();
        byte[] buffer = pool.c();
        final com.bumptech.glide.load.resource.e.a wrapped;
        try {
            wrapped = a(source, width, height, buffer);
        } finally {
            // Runs even if decoding throws, so the borrowed array is handed back in every case.
            pool.a(buffer);
        }
        // A null decode result yields null rather than an empty wrapper.
        return wrapped != null ? new com.bumptech.glide.load.resource.e.b(wrapped) : null;
    }

    private com.bumptech.glide.load.resource.e.a a(com.bumptech.glide.load.b.g source, int width, int height,
            byte[] buffer) throws IOException {
        final com.bumptech.glide.load.resource.e.a result;
        // A non-null source.a() selects the stream path with type detection; otherwise only the
        // bitmap decoder is tried.
        if (source.a() != null) {
            result = b(source, width, height, buffer);
        } else {
            result = b(source, width, height);
        }
        return result;
    }

    private com.bumptech.glide.load.resource.e.a b(com.bumptech.glide.load.b.g source, int width, int height,
            byte[] buffer) throws IOException {
        InputStream bis = h.a(source.a(), buffer);
        // Mark the stream so that it can be rewound after the image type has been read.
        bis.mark(a_3);
        // The parser must read no more than a_3 bytes, since mark only guarantees that reset works
        // within that many bytes.
        ImageHeaderParser.ImageType type = g.a(bis);
        // Reset after we read the image type so that the buffer position is reset to 0.
        bis.reset();
        com.bumptech.glide.load.resource.e.a result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = a(bis, width, height);
        }
        // Decoding the gif may fail even if the type matches.
        if (result == null) {
            // Fall back to decoding the stream as a bitmap.
            com.bumptech.glide.load.b.g forBitmapDecoder = new com.bumptech.glide.load.b.g(bis, source.b());
            // The bitmap decoder gets the same buffered stream, paired with source.b() from the
            // original source. For a non-GIF type the stream is still at the position reset to 0.
            result = b(forBitmapDecoder, width, height);
        }
        return result;
    }

    private com.bumptech.glide.load.resource.e.a a(InputStream is, int width, int height) throws IOException {
        final com.bumptech.glide.load.resource.e.a result;
        // A null resource from the gif decoder makes this return null, which sends the caller to
        // the bitmap fallback.
        final k<com.bumptech.glide.load.resource.d.b> gifResource = e.a(is, width, height);
        if (gifResource != null) {
            final com.bumptech.glide.load.resource.d.b gif = gifResource.b();
            // With gif.f() above 1, say 2, the gif resource is kept whole. At 1 or below, only
            // gif.b() is kept, wrapped as a bitmap resource together with bitmapPool f.
            if (gif.f() > 1) {
                result = new com.bumptech.glide.load.resource.e.a(null, gifResource);
            } else {
                final com.bumptech.glide.load.resource.bitmap.d bitmapResource =
                        new com.bumptech.glide.load.resource.bitmap.d(gif.b(), f);
                result = new com.bumptech.glide.load.resource.e.a(bitmapResource, null);
            }
        } else {
            result = null;
        }
        return result;
    }

    private com.bumptech.glide.load.resource.e.a b(com.bumptech.glide.load.b.g source, int width, int height)
            throws IOException {
        final k<Bitmap> bitmapResource = d.a(source, width, height);
        // The result holds the bitmap and no gif.
        return bitmapResource != null ? new com.bumptech.glide.load.resource.e.a(bitmapResource, null) : null;
    }

    @Override
    public String a() {
        // The identifier is the gif decoder's id followed by the bitmap decoder's id.
        if (i == null) {
            i = e.a() + d.a();
        }
        return i;
    }

    static class b {
        public ImageHeaderParser.ImageType a(InputStream is) throws IOException {
            return new ImageHeaderParser(is).b();
        }
    }

    static class a {
        public InputStream a(InputStream is, byte[] buffer) {
            return new RecyclableBufferedInputStream(is, buffer);
        }
    }
}
