/*
 * Single-method hook that maps one X509Certificate to a resulting certificate.
 */
package security.cert;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transform(X509Certificate cert);
}
