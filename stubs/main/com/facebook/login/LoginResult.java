package com.facebook.login;

/** Stand-in for the Facebook SDK's LoginResult. */
public class LoginResult {
}
