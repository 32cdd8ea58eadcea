package app.model;

public class ConfigRecord {
    public String key;
    public String value;
    // The grid shows the preview, the viewer opens the large image.
    public String previewUrl;
    public String imageUrl;

    public ConfigRecord() {
    }

    /**
     * Of all these arguments only numberHint and json are kept, as key and value (and as
     * previewUrl and imageUrl); the rest are ignored.
     */
    public ConfigRecord(int bottomLeft, String boxLayoutId, String cancelCaption, String okCaption,
                        String numberHint, int padding, int position, String summaryButtonTag,
                        int arrowPosDefined, int arrowPosX, String json,
                        int screenPadding, int sizeLimits, int summaryButtonArrayId,
                        int numberFormat, int encoding, int top, int screenPaddingPos,
                        int arrowPosV, int encodingCount, String summaryButtonValue, String userMessage) {
        this.key = numberHint;
        this.value = json;
        this.previewUrl = numberHint;
        this.imageUrl = json;
    }
}
