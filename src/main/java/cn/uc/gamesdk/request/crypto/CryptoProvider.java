package cn.uc.gamesdk.request.crypto;

import android.util.Base64;

import cn.uc.gamesdk.request.crypto.key.CryptoKey;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a fresh 128-bit key per request. The request goes out as
 * Base64(key | IV | ciphertext), so the server can read it (the key travels in the clear beside the
 * ciphertext); the reply comes back as Base64(IV | ciphertext) under the same key.
 * A failure is a SecurityException.
 */
public class CryptoProvider {
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final int SIZE = 16;
    private static final CryptoProvider INSTANCE = new CryptoProvider();

    private final SecureRandom random = new SecureRandom();

    public static CryptoProvider getInstance() {
        return INSTANCE;
    }

    public CryptoKey generateKey() {
        return new CryptoKey(new SecretKeySpec(randomBytes(), "AES"));
    }

    public byte[] encrypt(byte[] data, CryptoKey key) {
        byte[] iv = randomBytes();
        byte[] sealed = run(Cipher.ENCRYPT_MODE, key, iv, data, 0);
        byte[] raw = key.getKey().getEncoded();
        ByteBuffer out = ByteBuffer.allocate(raw.length + iv.length + sealed.length).put(raw).put(iv).put(sealed);
        return Base64.encode(out.array(), Base64.NO_WRAP);
    }

    public byte[] decrypt(byte[] data, CryptoKey key) {
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            return run(Cipher.DECRYPT_MODE, key, in, in, SIZE);
        } catch (IllegalArgumentException e) {
            throw new SecurityException(e);
        }
    }

    /** Runs the cipher over data from offset on, with the IV at the start of the iv array. */
    private byte[] run(int mode, CryptoKey key, byte[] iv, byte[] data, int offset) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(mode, key.getKey(), new IvParameterSpec(iv, 0, SIZE));
            return cipher.doFinal(data, offset, data.length - offset);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SecurityException(e);
        }
    }

    private byte[] randomBytes() {
        byte[] bytes = new byte[SIZE];
        random.nextBytes(bytes);
        return bytes;
    }
}
