package cn.uc.paysdk.face;

/**
 * The commands a plug-in dispatcher serves; entry.xml names them.
 */
public enum Commands {
    INIT, PAY, JS_PAY, EXIT, SCREEN
}
