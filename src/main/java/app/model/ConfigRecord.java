package app.model;

public class ConfigRecord {
    public String key;
    public String value;

    public ConfigRecord() {
    }

    /**
     * Of all these arguments only numberHint and json are kept, as key and value; the rest are
     * ignored.
     */
    public ConfigRecord(int bottomLeft, String boxLayoutId, String cancelCaption, String okCaption,
                        String numberHint, int padding, int position, String summaryButtonTag,
                        int arrowPosDefined, int arrowPosX, String json,
                        int screenPadding, int sizeLimits, int summaryButtonArrayId,
                        int numberFormat, int encoding, int top, int screenPaddingPos,
                        int arrowPosV, int encodingCount, String summaryButtonValue, String userMessage) {
        this.key = numberHint;
        this.value = json;
    }
}
