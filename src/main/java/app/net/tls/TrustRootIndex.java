package app.net.tls;

import java.security.cert.X509Certificate;

/** An index of trusted certificates. */
public interface TrustRootIndex  {
  /** Returns the trusted certificate that signed {@code cert}, or null if there is none. */
  X509Certificate findTrustRoot(X509Certificate cert);
}
