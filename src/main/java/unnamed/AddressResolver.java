package unnamed;

import io.netty.resolver.ResolvedAddressTypes;

import java.net.InetAddress;

public interface AddressResolver {
    /**
     * A single shared instance, created when the interface is initialized.
     */
    static final AddressResolver DEFAULT_RESOLVER = new io.netty.resolver.e();

    /**
     * Resolves the {@link InetAddress} of a hostname.
     *
     * @param hostname             The hostname to resolve.
     * @param resolvedAddressTypes The address types wanted.
     */
    InetAddress resolve(String hostname, ResolvedAddressTypes resolvedAddressTypes);
}
