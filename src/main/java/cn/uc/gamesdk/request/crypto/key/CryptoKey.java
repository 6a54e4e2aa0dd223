package cn.uc.gamesdk.request.crypto.key;

import javax.crypto.SecretKey;

/**
 * A key made for one request and its reply.
 */
public class CryptoKey {
    private final SecretKey key;

    public CryptoKey(SecretKey key) {
        this.key = key;
    }

    public SecretKey getKey() {
        return key;
    }
}
