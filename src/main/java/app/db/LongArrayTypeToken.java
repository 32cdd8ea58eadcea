package app.db;

/**
 * Carries the long[] type for deserialization.
 */
public final class LongArrayTypeToken extends j.h.e.d0.a<long[]> {}
