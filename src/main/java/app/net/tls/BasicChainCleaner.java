package app.net.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/** A certificate chain cleaner that uses trust roots for cleaning. */
public final class BasicChainCleaner extends CertificateChainCleaner {
  /** Trust roots that are used to grow our validated certificate chain. */
  public final TrustRootIndex trustRootIndex;

  public BasicChainCleaner(TrustRootIndex trustRootIndex) {
    this.trustRootIndex = trustRootIndex;
  }

  /**
   * Orders the peer's chain from the leaf up to a trust root. Example: given [leaf, intermediate]
   * and a self-signed root R that signed the intermediate, the result is [leaf, intermediate, R].
   */
  @Override public List<Certificate> buildCertificateChain(
      List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
    // Walk up from the first certificate of the chain until a self-signed trusted certificate is
    // reached. Stop iterating after 9 signers.
    var queue = new ArrayDeque<>(chain);
    List<Certificate> result = new ArrayList<>();
    // An empty chain fails here with NoSuchElementException. The first certificate is always kept
    // as the leaf.
    Certificate tip = queue.removeFirst();
    result.add(tip);
    boolean foundTrustedCertificate = false;

    for (var c = 0; c < 9; c++) {
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

      // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
      // the end of the chain unless that certificate is redundant.

      X509Certificate trustedCert = trustRootIndex.findTrustRoot(toVerify);
      if (trustedCert != null) {
        // A leaf that is itself the trust root is not added a second time.
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          result.add(trustedCert);
        }

        // Only a self-signed trust root ends the walk. Otherwise the next pass climbs from the
        // trusted certificate.
        if (verifySignedBy(trustedCert, trustedCert)) {
          return result; // The self-signed cert is a root CA. We're done.
        }

        foundTrustedCertificate = true;
        continue;
      }

      // Search for a certificate in the chain that signed this cert by looking in the queue.

      Iterator<Certificate> iterator = queue.iterator();
      boolean foundPartialMatch = false;
      while (iterator.hasNext()) {
        X509Certificate signingCert = (X509Certificate) iterator.next();
        if (verifySignedBy(toVerify, signingCert)) {
          foundPartialMatch = true;
          // Each presented certificate can be used only once, so a signing loop in the peer's
          // chain cannot repeat.
          iterator.remove();
          result.add(signingCert); // Found a partial match in the chain presented by the peer.
          break;
        }
      }
      if (foundPartialMatch) continue;

      // No signer was found. The chain is only accepted if a trusted certificate was found.

      if (!foundTrustedCertificate) {
        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed "
            + toVerify);
      }

      // A trusted certificate was already found, so the chain ends here even without a self-signed
      // root.
      return result;
    }

    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  public final boolean verifySignedBy(X509Certificate toVerify, X509Certificate signedBy) {
    // Names are compared first, so the signature check runs only against a matching issuer.
    if (!toVerify.getIssuerDN().equals(signedBy.getSubjectDN())) {
      return false;
    }
    try {
      toVerify.verify(signedBy.getPublicKey());
      return true;
    } catch (GeneralSecurityException verifyFailed) {
      return false;
    }
  }

  @Override public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof BasicChainCleaner
        && ((BasicChainCleaner) other).trustRootIndex.equals(this.trustRootIndex);
  }

  @Override public int hashCode() {
    return trustRootIndex.hashCode();
  }
}
