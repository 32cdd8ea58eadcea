/*
 * Two kinds of media an item can be: image or video.
 */
package app.util;

public enum MediaType {
    IMAGE, VIDEO;
}
