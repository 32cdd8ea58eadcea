package app.model;

/**
 * Holder for a single text string.
 */
public class Label {
    public String text;
    // Sticker image address: the editor stores it, the sticker grid loads it.
    public String stickerPath;

}
