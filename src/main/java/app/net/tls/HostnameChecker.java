package app.net.tls;

import app.net.NetUtil;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Performs hostname verification by checking that one of the X.509 certificate's <i>Subject
 * Alternative Names</i> matches the host name or IP address being requested.
 */
public final class HostnameChecker implements HostnameVerifier {
  public static final HostnameChecker INSTANCE = new HostnameChecker();

  /**
   * Only the first peer certificate is checked. An SSLException from the session counts as no
   * match.
   */
  @Override public boolean verify(String host, SSLSession session) {
    try {
      Certificate[] certificates = session.getPeerCertificates();
      return verifyHostname(host, (X509Certificate) certificates[0]);
    } catch (SSLException e) {
      return false;
    }
  }

  public boolean verifyHostname(String host, X509Certificate certificate) {
    // An IP address must equal an IP-type subjectAltName, ignoring case. Wildcards never apply to
    // it.
    if (NetUtil.IP_ADDRESS_PATTERN.matcher(host).matches()) {
      // 7 is the IP address entry type of subjectAltName.
      var altNames = getSubjectAltNamesOfType(certificate, 7);
      for (int i = 0, size = altNames.size(); i < size; i++) {
        if (host.equalsIgnoreCase(altNames.get(i))) {
          return true;
        }
      }
    } else {
      // Locale.US keeps lowercasing independent of the device locale.
      host = host.toLowerCase(Locale.US);
      // 2 is the DNS name entry type of subjectAltName.
      var altNames = getSubjectAltNamesOfType(certificate, 2);
      for (int i = 0, size = altNames.size(); i < size; i++) {
        if (verifyHostname(host, altNames.get(i))) return true;
      }
    }
    return false;
  }

  /**
   * Matches one DNS name against one pattern. The hostname must already be lower case.
   */
  private boolean verifyHostname(String hostname, String pattern) {
    // Basic sanity checks.
    if (hostname == null || hostname.length() == 0
        || hostname.startsWith(".") || hostname.endsWith("..")) {
      return false;
    }

    if (pattern == null || pattern.length() == 0
        || pattern.startsWith(".") || pattern.endsWith("..")) {
      return false;
    }

    // Normalize hostname and pattern by turning them into absolute domain names if they are not
    // yet absolute, so that both forms are treated alike.
    //   www.android.com  matches www.android.com
    //   www.android.com  matches www.android.com.
    //   www.android.com. matches www.android.com.
    //   www.android.com. matches www.android.com
    if (!hostname.endsWith(".")) {
      hostname += '.';
    }
    if (!pattern.endsWith(".")) {
      pattern += '.';
    }
    // hostname and pattern are now absolute domain names.

    pattern = pattern.toLowerCase(Locale.US);
    // hostname and pattern are now in lower case -- domain names are case-insensitive.

    if (!pattern.contains("*")) {
      // Not a wildcard pattern -- hostname and pattern must match exactly.
      return hostname.equals(pattern);
    }
    // Wildcard pattern

    // WILDCARD PATTERN RULES:
    // 1. Asterisk may only appear in the left-most label.
    // 2. Asterisk stands for the whole left-most label, which must not be empty.
    if (!pattern.startsWith("*.")
        || pattern.indexOf('*', 1) != -1) {
      // Asterisk is not in a left-most label or there is more than one asterisk.
      // Cannot match.
      return false;
    }

    // The asterisk must cover at least one character, so a hostname shorter than the pattern
    // cannot match.
    if (hostname.length() < pattern.length()
        || "*.".equals(pattern)) {
      // The hostname is too short for the pattern, or the pattern has nothing after the asterisk.
      return false;
    }

    // Example: pattern "*.example.com." gives suffix ".example.com.". "foo.example.com." leaves
    // prefix "foo" and matches, while "a.foo.example.com." leaves "a.foo", whose dot rejects it.
    var suffixPattern = pattern.substring(1);
    if (!hostname.endsWith(suffixPattern)) {
      // Failed "foo.bar." suffix match.
      return false;
    }

    var prefixLength = hostname.length() - suffixPattern.length();
    if (prefixLength <= 0) {
      return true;
    }
    var lastDotIndex = prefixLength - 1;

    // The asterisk covers a single label only, so the prefix must not contain a dot.
    var nextDotIndex = hostname.lastIndexOf('.', lastDotIndex);
    // Searching back from the end of the prefix finds any dot inside it.
    return nextDotIndex == -1;
  }

  /**
   * IP names come before DNS names in the result.
   */
  public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
    var altIpaNames = getSubjectAltNamesOfType(certificate, 7);
    var altDnsNames = getSubjectAltNamesOfType(certificate, 2);
    var result = new ArrayList<String>(altIpaNames.size() + altDnsNames.size());
    result.addAll(altIpaNames);
    result.addAll(altDnsNames);
    return result;
  }

  /**
   * Returns a list containing all of the {@code subjectAltName}s of {@code certificate} that match
   * {@code type}. If the extension's data can't be decoded this returns an empty list.
   *
   * @param type 2 for DNS names or 7 for IP addresses.
   */
  public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
    var result = new ArrayList<String>();

    try {
      // Each entry is a list with the Integer type first and the name second.
      var subjectAltNames = certificate.getSubjectAlternativeNames();
      if (subjectAltNames == null) {
        // A certificate without the extension gives an immutable empty list, the same as a parse
        // failure.
        return Collections.emptyList();
      }

      for (var subjectAltName : subjectAltNames) {
        if (subjectAltName == null || subjectAltName.size() < 2) {
          continue;
        }

        var altNameType = (Integer) subjectAltName.get(0);
        if (altNameType == null || altNameType != type) continue;

        var altName = (String) subjectAltName.get(1);
        if (altName != null) {
          result.add(altName);
        }
      }

      return result;
    } catch (CertificateParsingException ignored) {
      return Collections.emptyList();
    }
  }
}
