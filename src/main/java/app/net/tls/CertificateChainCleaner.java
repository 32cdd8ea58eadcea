package app.net.tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Turns the certificate chain a peer presents into the chain from its leaf up to a trusted root,
 * dropping certificates that don't belong to it.
 */
public abstract class CertificateChainCleaner {

  /** The cleaned chain, leaf first; fails when no trusted root signs it. */
  public abstract List<Certificate> buildCertificateChain(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException;
}
