package cn.uc.gamesdk.request.crypto.key;

public class CryptoKey {
}
