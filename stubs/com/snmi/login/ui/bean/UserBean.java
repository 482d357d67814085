// Stand-in for the login library's user bean: only the user id that the app reads.
package com.snmi.login.ui.bean;

public class UserBean {

    public static class User {
        private String userid;

        public String getUserid() {
            return userid;
        }
    }
}
