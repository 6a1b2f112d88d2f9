package com.sk.weichat.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.sk.weichat.R;

/**
 * Base of the app's screens: the signed-in user and the server config. Sign-in is not part of
 * this project; it saves the user's id and token in the "login" preferences read here.
 */
public abstract class BaseActivity extends Activity {
    protected Context mContext = this;
    protected CoreManager coreManager = new CoreManager();

    private SharedPreferences login() {
        return getSharedPreferences("login", MODE_PRIVATE);
    }

    public String getToken() {
        return login().getString("token", "");
    }

    public AppConfig getAppConfig() {
        return new AppConfig(getString(R.string.api_server));
    }

    public class CoreManager {
        public User getSelf() {
            return new User(login().getString("user_id", ""));
        }
    }

    public static class User {
        private final String userId;

        User(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class AppConfig {
        public final String GET_MUSIC_LIST;
        public final String downloadUrl;

        AppConfig(String server) {
            GET_MUSIC_LIST = server + "music/list";
            downloadUrl = server;
        }
    }
}
