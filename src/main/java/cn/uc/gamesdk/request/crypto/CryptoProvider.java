package cn.uc.gamesdk.request.crypto;

import cn.uc.gamesdk.request.crypto.key.CryptoKey;

public class CryptoProvider {
    public static CryptoProvider getInstance() {
        return new CryptoProvider();
    }

    public CryptoKey generateKey() {
        return new CryptoKey();
    }

    public byte[] encrypt(byte[] data, CryptoKey key) {
        return data;
    }

    public byte[] decrypt(byte[] data, CryptoKey key) {
        return data;
    }
}
