// Stand-in for com.facebook.login.LoginBehavior (facebook-login): which login screens may be used.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
