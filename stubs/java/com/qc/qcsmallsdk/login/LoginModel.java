// Stand-in for the maker's sign-in service (INAPI): holds the signed-in user's account.
package com.qc.qcsmallsdk.login;

public class LoginModel {

    /**
     * Never null; the account is null until INAPI.onLoginRsp sets it.
     */
    public static UserInfo userInfo = new UserInfo();

    public static class UserInfo {
        private String user_account;

        public String getUser_account() {
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }
    }
}
