// Stand-in for the login library's switch for one-tap phone login, off.
package com.snmi.login.ui.utils;

public class AppLoginUtils {
    public static boolean showOneLogin = false;
}
