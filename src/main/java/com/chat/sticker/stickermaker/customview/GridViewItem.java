/*
 * One cell of the pack details grid.
 */
package com.chat.sticker.stickermaker.customview;

/**
 * Four independent values, each written only through its setter with no checks, so null strings
 * and any int count are stored exactly as given.
 */
public class GridViewItem {

    private String image;
    private int stickers_counter;
    private String img_sticker;
    private String path;

    public void setImage(String image) {
        this.image = image;
    }

    public void setStickers_counter(int stickers_counter) {
        this.stickers_counter = stickers_counter;
    }

    public void setImg_sticker(String img_sticker) {
        this.img_sticker = img_sticker;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
