/*
 * ImageView that, when built from XML attributes, has Glide load a named drawable into itself as
 * an animated GIF.
 */
package com.draleria.app2026.SpecialClesses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class GifImageView extends AppCompatImageView {
    /**
     * Instances created in code get no GIF; only the AttributeSet constructor calls loadGif.
     */
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadGif(attrs);
    }

    // Plays the "previewroller" drawable as an animated GIF when inflated from XML
    private void loadGif(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // The drawable is found by name at run time, so renaming it breaks this lookup without a
        // compile error.
        int srcId = getResources().getIdentifier("previewroller", "drawable", getContext().getPackageName());
        Glide.with(getContext()).asGif().load(Integer.valueOf(srcId)).into(this);
    }
}
