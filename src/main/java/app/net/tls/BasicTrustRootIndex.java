/*
 * Indexes trusted CA certificates by their subject principal, so a certificate's possible signers
 * are found with one map lookup on its issuer and then confirmed by checking its signature. The
 * constructor fills the map once and findTrustRoot only reads it. equals and hashCode compare the
 * whole map, so two indexes built from the same certificates in the same grouping are equal.
 */
package app.net.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** A trust store backed by an array of certificates, indexed by certificate subject. */
public final class BasicTrustRootIndex implements TrustRootIndex {
  /**
   * Both the map and each set keep insertion order, so certificates that share a subject are tried
   * in the order they were passed to the constructor; an equal certificate passed twice is kept
   * once.
   */
  public final Map<X500Principal, Set<X509Certificate>> trustedCerts = new LinkedHashMap<>();

  public BasicTrustRootIndex(X509Certificate... caCerts) {
    for (X509Certificate caCert : caCerts) {
      X500Principal subject = caCert.getSubjectX500Principal();
      Set<X509Certificate> subjectCerts = trustedCerts.get(subject);
      if (subjectCerts == null) {
        subjectCerts = new LinkedHashSet<>(1);
        trustedCerts.put(subject, subjectCerts);
      }
      subjectCerts.add(caCert);
    }
  }

  @Override public X509Certificate findTrustRoot(X509Certificate cert) {
    X500Principal issuer = cert.getIssuerX500Principal();

    // A null result means no trusted certificate has a subject equal to this issuer.
    Set<X509Certificate> subjectCerts = trustedCerts.get(issuer);
    if (subjectCerts == null) return null;

    for (X509Certificate caCert : subjectCerts) {
      PublicKey publicKey = caCert.getPublicKey();
      try {
        // verify throws when the signature does not match this key; any exception moves on to the
        // next candidate, and the first key that verifies wins.
        cert.verify(publicKey);
        return caCert;
      } catch (Exception ignored) {
      }
    }

    // Reached when some subjects matched the issuer but none of their keys verified the signature.
    return null;
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof BasicTrustRootIndex
        && ((BasicTrustRootIndex) other).trustedCerts.equals(this.trustedCerts);
  }

  @Override public int hashCode() {
    return trustedCerts.hashCode();
  }
}
