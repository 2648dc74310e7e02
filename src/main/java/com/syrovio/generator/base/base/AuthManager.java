/*
 * Keeps one shared auth manager whose current user is mirrored into storage under
 * "sp_key_auth_user": it is saved when set and removed when cleared. When a token expires, the
 * manager drops the user and then logs in as a visitor through the base class.
 */
package com.syrovio.generator.base.base;

import androidx.annotation.Nullable;

import com.bribeza.base.auth.BaseAuthManager;
import com.bribeza.base.auth.bean.User;
import com.bribeza.storage.YoloStorage;

public class AuthManager extends BaseAuthManager {

    public static AuthManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AuthManager() {
    }

    /**
     * The holder class creates the instance on the first getInstance call, and JVM class
     * initialization runs that only once, even across threads.
     */
    private static class SingletonHolder {

        private static final AuthManager INSTANCE = new AuthManager();
    }

    @Override
    public void onTokenExpired(int bizUId) {
        // The user is cleared through setCurrentUser(null), which also removes "sp_key_auth_user",
        // before loginAsVisitor() runs. bizUId is not used here.
        clearUser();
        loginAsVisitor();
    }

    public void clearUser() {
        setCurrentUser(null);
    }

    @Override
    public void setCurrentUser(@Nullable User user) {
        super.setCurrentUser(user);
        // 持久化当前用户，为空时清除
        if (null == user) {
            YoloStorage.remove("sp_key_auth_user");
            return;
        }
        YoloStorage.put("sp_key_auth_user", user);
    }
}
