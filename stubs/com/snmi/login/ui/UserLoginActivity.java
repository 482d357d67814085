// Stand-in for the login page of the login library (sign-in). A plain empty screen: nothing in it
// makes a user VIP or logs one in.
package com.snmi.login.ui;

import android.app.Activity;

public class UserLoginActivity extends Activity {
}
