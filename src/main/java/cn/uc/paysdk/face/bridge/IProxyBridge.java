package cn.uc.paysdk.face.bridge;

public interface IProxyBridge {
}
