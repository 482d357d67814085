// Stand-in for the VIP purchase page of the login library (billing). A plain empty screen: nothing in it
// makes a user VIP or logs one in.
package com.snmi.login.ui;

import android.app.Activity;

public class MemberVipActivity extends Activity {
}
