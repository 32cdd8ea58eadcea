package app.media;

/**
 * Planting this tree silences logging without removing the log calls.
 */
public final class ConsoleLogTree extends z.a.a.b {
    /**
     * Discards every log message.
     */
    @Override
    public void a(int priority, String tag, String message,
                  Throwable t) {
    }

}
