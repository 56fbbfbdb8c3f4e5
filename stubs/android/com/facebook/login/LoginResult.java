// Stand-in for com.facebook.login.LoginResult (facebook-login): the outcome of a successful login.
package com.facebook.login;

public class LoginResult {
}
