/*
 * Holds one precompiled pattern shared as a constant; the private constructor prevents instances.
 */
package app.net;

import java.util.regex.Pattern;

/** Network helpers for the TLS checks. */
public final class NetUtil {

    /** Host strings that are IP addresses (IPv4 dotted digits, or IPv6 with colons), not names. */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private NetUtil() {
    }
}
