/*
 * The image view of the sticker editing screen.
 */
package com.chat.sticker.stickermaker.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class StickerImageView extends AppCompatImageView {

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
