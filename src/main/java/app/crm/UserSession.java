/*
 * Static facade over the logged-in user and two cached records, company info and VIP info. The
 * refresh methods fetch each record from Api and store it as JSON under a cache key, the getters
 * read those keys back through DataCache, and the role and VIP checks are built on the getters, so
 * they report false until data has been stored. The remaining methods forward to UserManager, open
 * the login screen or show the VIP offer, and several are plain aliases of others.
 */
package app.crm;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.privevia.user.login.ui.LoginV3Activity;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CompanyInfoDO;
import com.jallavio.cloud_keyuan.api.UserVipDO;
import com.privevia.user.api.domain.UserDO;

import java.util.Objects;

import common.ActivityLauncher;
import cache.DataCache;
import config.AppConstants;
import common.Logger;
import user.AppLogger;
import user.UserManager;
import app.dialog.VipDialog;
import app.util.SharedPrefsUtil;
import app.util.ToastUtil;

public class UserSession {

    /**
     * 清除用户缓存
     */
    public static void clearUserCache() {
        // Throws a NullPointerException if the cache singleton is unavailable; the returned
        // instance itself is not used.
        Objects.requireNonNull(DataCache.getInstance());
        // Clears the key name that getVipInfo reads through DataCache, then the stored login info
        // and the head image path.
        SharedPrefsUtil.remove("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO");

        SharedPrefsUtil.remove("sp_name_user_login_info", "user_login_info");
        SharedPrefsUtil.putString("sp_name_user_head_path", "sp_key_user_head_path", "");
    }

    /**
     * 拉取企业信息缓存
     */
    public static void refreshCompanyInfo() {
        // Logged-out callers only get a toast; no request is sent.
        if (UserManager.isLoggedIn()) {
            String userId = String.valueOf(UserManager.getUser().id);
            Api api = new Api();
            api.fetchCompanyInfo(userId, new Api.Callback() {
                @Override
                public void onFial(int code, String errMsg) {
                    Logger.log("fetchCompanyInfo onFial:" + errMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    CompanyInfoDO companyInfoDO = (CompanyInfoDO) data;
                    Logger.log("fetchCompanyInfo onSuccess:" + companyInfoDO.toString());
                    Objects.requireNonNull(DataCache.getInstance());
                    try {
                        // Stored under the key that getCompanyInfo reads, which isEmployee,
                        // isManager and isPersonal depend on.
                        SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_COMPANY_INFO", JSON.toJSONString(companyInfoDO));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtil.showCenterLongToast("未登录");
        }
    }

    /**
     * 获取最新的会员信息
     */
    public static void refreshVipInfo() {
        // Same request pattern as refreshCompanyInfo; the user id is sent as a decimal string.
        if (UserManager.isLoggedIn()) {
            String userId = String.valueOf(UserManager.getUser().id);
            Api api = new Api();
            api.fetchUserVipInfo(userId, new Api.Callback() {
                @Override
                public void onFial(int code, String errMsg) {
                    Logger.log("fetchUserVipInfo onFial:" + errMsg);
                    // Only failure code 9 clears the cached VIP info; other failures leave the
                    // cache as it was.
                    if (code == 9) {
                        Objects.requireNonNull(DataCache.getInstance());
                        SharedPrefsUtil.remove("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO");
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    UserVipDO userVipDO = (UserVipDO) data;
                    // A null payload leaves the cache untouched rather than clearing it.
                    if (userVipDO != null) {
                        Objects.requireNonNull(DataCache.getInstance());
                        try {
                            SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO", JSON.toJSONString(userVipDO));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            ToastUtil.showCenterLongToast("未登录");
        }
    }

    /**
     * 获取企业信息
     *
     * @return 企业用户信息
     */
    public static CompanyInfoDO getCompanyInfo() {
        // Returns null when nothing is cached, which the role checks below turn into false.
        CompanyInfoDO result = DataCache.getInstance().get("CACHE_KEY_COMPANY_INFO", new TypeReference<CompanyInfoDO>() {
        });
        return result;
    }

    /**
     * 获取用户头像地址
     *
     * @return 头像地址
     */
    public static String getUserHeadImg() {
        // These user getters read a field from UserManager.getUser() directly, so they need a
        // logged-in user; getUser is documented as null when logged out.
        String result = UserManager.getUser().headimg;
        return result;
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */

    public static int getUserId() {
        int result = UserManager.getUser().id;
        return result;
    }

    /**
     * 获取用户昵称
     *
     * @return 用户昵称
     */
    public static String getUserNickname() {
        String result = UserManager.getUser().nickname;
        return result;
    }

    /**
     * 获取用户手机
     *
     * @return 用户手机号码
     */
    public static String getUserPhone() {
        String result = UserManager.getUser().phone;
        return result;
    }

    /**
     * 获取会员信息
     *
     * @return 会员信息
     */
    public static UserVipDO getVipInfo() {
        UserVipDO result = (UserVipDO) DataCache.getInstance()
                .get("CACHE_KEY_USER_VIP_INFO", new TypeReference<UserVipDO>() {
                });
        return result;
    }

    /**
     * 是否是普通员工
     *
     * @return 是还是否
     */
    public static boolean isEmployee() {
        CompanyInfoDO companyInfoDO = getCompanyInfo();
        // No cached company info means not an employee; isManager and isPersonal follow the same
        // rule.
        if (companyInfoDO == null) return false;
        return companyInfoDO.isEmployee();
    }

    /**
     * 是否是经理
     *
     * @return 是还是否
     */
    public static boolean isManager() {
        CompanyInfoDO companyInfoDO = getCompanyInfo();
        if (companyInfoDO == null) return false;
        return companyInfoDO.isManager();
    }

    /**
     * 是否是个人用户
     *
     * @return 是还是否
     */
    public static boolean isPersonal() {
        CompanyInfoDO companyInfoDO = getCompanyInfo();
        if (companyInfoDO == null) return false;
        return companyInfoDO.isPersonal();
    }

    /**
     * 是否有缓存的会员信息
     *
     * @return 是还是否
     */
    public static boolean hasVipInfo() {
        // isVip, hasAccess and canViewTotal return this, and PhoneAccountHelper uses it to decide
        // between the VIP offer and the permission prompt.
        return getVipInfo() != null;
    }

    /**
     * 打开登录页面
     *
     * @param context  上下文
     * @param callback 登录回调
     */

    public static void openLogin(Context context, LoginV3Activity.LoginCallback callback) {
        // 记录事件
        AppLogger.logEvent("LOGIN");
        String addr = AppConstants.address;
        String xieye = "http://cms.example/content/page?id=263";

        LoginV3Activity.LoginCallback loginCallback = callback;

        Class<?> realClass = LoginV3Activity.class;
        // The callback, agreement page and address reach the login activity through its static
        // fields, so they must be set before the activity is started below.
        LoginV3Activity.loginCallback = loginCallback;
        LoginV3Activity.agreementUrl = xieye;
        LoginV3Activity.address = addr;
        ActivityLauncher.start(context, realClass);
    }

    /**
     * Receives the result of a session request.
     */
    public interface Callback {
    }

    /**
     * 是否已登录
     *
     * @return 是还是否
     */
    public static boolean isLoggedIn() {
        // Delegates straight to UserManager; the refresh methods use the same check.
        return UserManager.isLoggedIn();
    }

    /** Same as {@link #isLoggedIn()}. */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * 是否是会员: cached VIP info is present.
     *
     * @return 是还是否
     */
    public static boolean isVip() {
        return hasVipInfo();
    }

    /** Same as {@link #isVip()}. */
    public static boolean hasAccess() {
        return hasVipInfo();
    }

    /** Same as {@link #isVip()}. */
    public static boolean canViewTotal() {
        return hasVipInfo();
    }

    /**
     * 获取用户
     *
     * @return 用户, null when logged out
     */
    public static UserDO getUser() {
        return UserManager.getUser();
    }

    /** Same as {@link #getUser()}. */
    public static UserDO getCurrentUser() {
        return getUser();
    }

    /** Same as {@link #getUser()}. */
    public static UserDO getUserInfo() {
        return getUser();
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public static Integer getAccount() {
        // The int id is boxed into an Integer, so this shares getUserId's need for a logged-in
        // user.
        return getUserId();
    }

    /**
     * 保存用户
     *
     * @param user 用户
     */
    public static void saveUser(UserDO user) {
        UserManager.saveUser(user);
    }

    /**
     * 保存登录方式 (1 phone, 2 WeChat) on the stored user.
     *
     * @param loginType 登录方式
     */
    public static void saveLoginType(int loginType) {
        // Does nothing when no user is stored; otherwise the type is written as a string and the
        // whole user is saved back.
        UserDO user = UserManager.getUser();
        if (user != null) {
            user.login_type = String.valueOf(loginType);
            UserManager.saveUser(user);
        }
    }

    /**
     * Shows the VIP offer to a user who lacks access.
     *
     * @param context  上下文
     * @param listener told when the offer closes, may be null
     */
    public static void showPermissionDialog(Context context, DialogInterface.OnDismissListener listener) {
        // Shows the same VipDialog that requestCallPermission shows, but lets the caller react
        // when it closes; requestAccess forwards here.
        VipDialog dialog = new VipDialog(context);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    /** Same as {@link #showPermissionDialog(Context, DialogInterface.OnDismissListener)}. */
    public static void requestAccess(Context context, DialogInterface.OnDismissListener listener) {
        showPermissionDialog(context, listener);
    }

    /** Same as {@link #openLogin(Context, LoginV3Activity.LoginCallback)}. */
    public static void showLogin(Context context, LoginV3Activity.LoginCallback callback) {
        openLogin(context, callback);
    }

    /** Same as {@link #openLogin(Context, LoginV3Activity.LoginCallback)}. */
    public static void toLogin(Context context, LoginV3Activity.LoginCallback callback) {
        openLogin(context, callback);
    }
}
