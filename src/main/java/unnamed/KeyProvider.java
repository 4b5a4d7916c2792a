/*
 * Contract for an encryptor that also exposes its key bytes, key version, algorithm name and
 * flags.
 */
package unnamed;

public interface KeyProvider {
    String encrypt(String data);

    int getKeyVersion();

    String getAlgorithm();

    int getFlags();

    byte[] getKeyBytes();
}
