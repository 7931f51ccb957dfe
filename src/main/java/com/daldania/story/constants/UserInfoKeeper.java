package com.daldania.story.constants;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldania.story.activity.LoginActivity;
import com.daldania.story.entity.User;
import com.google.gson.Gson;

/**
 * The logged-in user, kept as JSON in shared preferences so the login survives a restart.
 */
public class UserInfoKeeper {
    private static final String PREFS_NAME = "user";
    private static final String KEY_USER = "user";

    private static User currentUser;

    private static SharedPreferences prefs() {
        return AppKeeper.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUser(User user) {
        currentUser = user;
        prefs().edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    /**
     * Null when logged out.
     */
    public static User getCurrentUser() {
        if (currentUser == null) {
            String json = prefs().getString(KEY_USER, null);
            if (json != null) {
                currentUser = new Gson().fromJson(json, User.class);
            }
        }
        return currentUser;
    }

    /**
     * The session token, or "" when logged out (it is sent as a header, which cannot be null).
     */
    public static String getToken() {
        User user = getCurrentUser();
        return user == null || user.getSessionToken() == null ? "" : user.getSessionToken();
    }

    public static void logout() {
        currentUser = null;
        prefs().edit().remove(KEY_USER).apply();
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin(Context context) {
        if (getCurrentUser() != null) {
            return true;
        }
        LoginActivity.start(context);
        return false;
    }
}
