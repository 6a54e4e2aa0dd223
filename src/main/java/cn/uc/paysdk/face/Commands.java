package cn.uc.paysdk.face;

public enum Commands {
}
