/*
 * Abstract contract that turns a certificate chain and a hostname into a cleaned list.
 * Factory.forTrustManager passes the trust manager to the platform returned by
 * PlatformRegistry.Companion.get(), and that platform builds the concrete cleaner.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * Cleans certificate chains; an instance for a trust manager is obtained through {@link #FACTORY}.
 */
public abstract class CertificateCleaner {

    public abstract List<Certificate> cleanChain(List<? extends Certificate> chain, String hostname);

    public static final class Factory {
        public Factory() {
        }

        public final CertificateCleaner forTrustManager(X509TrustManager trustManager) {
            Intrinsics.c(trustManager,"trustManager" );

            return PlatformRegistry.Companion.get().buildCertificateCleaner(trustManager);
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one.
         */
        public Factory(DefaultConstructorMarker defaultConstructor) {

            this();

        }
    }

    public static final Factory FACTORY = new Factory( null);

}
