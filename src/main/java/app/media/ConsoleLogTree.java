/*
 * A Timber tree whose log override is empty, so calls reaching it produce no output.
 */
package app.media;

import timber.log.Timber;

public final class ConsoleLogTree extends Timber.Tree {
    /**
     * Discards every log message.
     */
    @Override
    protected void log(int priority, String tag, String message,
                  Throwable t) {
    }

}
