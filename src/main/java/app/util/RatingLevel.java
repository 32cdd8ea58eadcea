/*
 * Three rating choices that RatingFragment can preselect when it opens.
 */
package app.util;

public enum RatingLevel {
    BAD,GOOD,EXCELLENT;
}
