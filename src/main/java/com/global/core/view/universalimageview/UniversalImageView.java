package com.global.core.view.universalimageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.global.core.R;

/**
 * An image view that shows the picture at a URL (any kind Glide loads), with a placeholder while it
 * loads and when it fails. Setting the same URL again does not reload it.
 */
public class UniversalImageView extends AppCompatImageView {

    @Nullable
    private String url;

    public UniversalImageView(Context context) {
        this(context, null);
    }

    public UniversalImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * A null or empty URL shows the placeholder.
     */
    public void setUrl(@Nullable String url) {
        if (url != null && url.equals(this.url)) {
            return;
        }
        this.url = url;
        if (url == null || url.isEmpty()) {
            Glide.with(this).clear(this);
            setImageResource(R.drawable.ic_image_placeholder);
            return;
        }
        Glide.with(this)
                .load(url)
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_placeholder)
                .into(this);
    }
}
