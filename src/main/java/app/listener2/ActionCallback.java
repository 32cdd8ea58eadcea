package app.listener2;

/**
 * Callback Interface for Action
 *
 */
public interface ActionCallback {
    /**
     * Takes no arguments, so any data the action needs must come from the implementing object.
     */
    void onAction();
}
