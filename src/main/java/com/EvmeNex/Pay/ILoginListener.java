/*
 * Hears that a login succeeded; it carries no details.
 */
package com.EvmeNex.Pay;

public interface ILoginListener {
    void loginSuccess();
}
