package app.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.privevia.user.api.domain.UserDO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.util.SharedPrefsUtil;
import common.Logger;

/**
 * The session the login, VIP and logout jobs rest on: the saved user makes the app logged in,
 * cached VIP info makes it a member, logout clears both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {

    @Before
    public void setUp() {
        Logger.appContext = RuntimeEnvironment.getApplication();
    }

    private static UserDO user() {
        UserDO user = new UserDO();
        user.id = 42;
        user.phone = "13800000000";
        user.nickname = "张三";
        return user;
    }

    @Test
    public void savedUserIsLoggedInWithItsLoginType() {
        assertFalse(UserSession.isLoggedIn());
        UserSession.saveUser(user());
        UserSession.saveLoginType(2);
        assertTrue(UserSession.isLogin());
        assertEquals(42, UserSession.getUserId());
        assertEquals("13800000000", UserSession.getUserPhone());
        assertEquals("2", UserSession.getUser().login_type);
    }

    @Test
    public void vipOnlyWithCachedVipInfo() {
        UserSession.saveUser(user());
        assertFalse(UserSession.isVip());
        SharedPrefsUtil.putString2("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO", "{\"vip_end\":\"2099-01-01\"}");
        assertTrue(UserSession.isVip());
    }

    @Test
    public void logoutClearsUserAndVip() {
        UserSession.saveUser(user());
        SharedPrefsUtil.putString2("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO", "{\"vip_end\":\"2099-01-01\"}");
        UserSession.clearUserCache();
        assertFalse(UserSession.isLoggedIn());
        assertFalse(UserSession.hasVipInfo());
    }
}
