/*
 * A pack of the sticker book as the old pack list screen (Stickers_PackList_Activity_OLD) lists
 * it; its identifier names the pack's sub folder.
 */
package com.chat.sticker.stickermaker.data;

public class StickerPacks {

    private String identifier;
    private String name;
    private String publisher;

    public StickerPacks() {
    }

    public StickerPacks(String identifier, String name, String publisher) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPublisher() {
        return publisher;
    }
}
