/*
 * Applies a bitmap transformation or a gif transformation to a combined resource, whichever half
 * is present, checking the bitmap half first. The public constructor derives the gif
 * transformation from the same bitmap transformation and the bitmap pool.
 */
package com.bumptech.glide.load.resource.e;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.k;

/**
 * A transformation that transforms either the bitmap or the gif held in a
 * {@link com.bumptech.glide.load.resource.e.a}, depending on which one is present.
 */
public class f implements com.bumptech.glide.load.f<a> {
    private final com.bumptech.glide.load.f<Bitmap> a;
    private final com.bumptech.glide.load.f<com.bumptech.glide.load.resource.d.b> b;

    public f(com.bumptech.glide.load.engine.a.c bitmapPool,
            com.bumptech.glide.load.f<Bitmap> wrapped) {
        this(wrapped, new com.bumptech.glide.load.resource.d.e(wrapped, bitmapPool));
    }

    f(com.bumptech.glide.load.f<Bitmap> bitmapTransformation,
            com.bumptech.glide.load.f<com.bumptech.glide.load.resource.d.b> gifTransformation) {
        this.a = bitmapTransformation;
        this.b = gifTransformation;
    }

    @Override
    public k<a> transform(k<a> resource, int outWidth,
            int outHeight) {
        final a wrapped;
        final k<Bitmap> bitmapResource = resource.b().b();
        final k<com.bumptech.glide.load.resource.d.b> gifResource = resource.b().c();
        // When both halves exist, only the bitmap half is transformed. If that returns an equal
        // resource, the gif branch is not tried.
        if (bitmapResource != null && a != null) {
            final k<Bitmap> transformed = a.transform(bitmapResource, outWidth,
                    outHeight);
            // An equal result means nothing changed, so the original resource is returned.
            // Otherwise a new wrapper keeps the untouched gif half.
            if (!bitmapResource.equals(transformed)) {
                wrapped = new a(transformed, resource.b().c());
                return new b(wrapped);
            }

        } else if (gifResource != null && b != null) {
            final k<com.bumptech.glide.load.resource.d.b> transformed = b.transform(gifResource, outWidth,
                    outHeight);
            if (!gifResource.equals(transformed)) {
                wrapped = new a(resource.b().b(), transformed);
                return new b(wrapped);
            }
        }
        return resource;
    }

    @Override
    public String getId() {
        // The id comes only from the bitmap transformation.
        return a.getId();
    }
}
