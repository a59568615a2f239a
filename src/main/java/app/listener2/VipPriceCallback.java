/*
 * Handles the VIP price request for CompanyVipCenterFragment. Either result first closes the
 * progress dialog. On success, the reply is stored in the fragment, the current and original
 * prices for each plan present are written to their text views, and a click is simulated on the
 * one-year option.
 */
package app.listener2;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.VipPriceDO;
import com.jallavio.cloud_keyuan.ui.fragment.CompanyVipCenterFragment;

import config.AppConfig;
import common.StringUtil;
import app.util.ToastUtil;

public class VipPriceCallback implements Api.Callback {

    public final CompanyVipCenterFragment fragment;

    public VipPriceCallback(CompanyVipCenterFragment companyVipCenterFragment) {
        this.fragment = companyVipCenterFragment;
    }

    @Override
    public void onFial(int errCode, String errMsg) {
        // On failure, the dialog closes before the server message is shown.
        fragment.progressDialog.dismiss();
        ToastUtil.showCenterLongToast(errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        VipPriceDO vipPriceDO = (VipPriceDO) o;
        fragment.progressDialog.dismiss();
        // The reply is stored even when it is null, so the fragment's old prices are replaced.
        fragment.vipPriceDO = vipPriceDO;
        if (vipPriceDO != null) {
            VipPriceDO.VipPrice vipPrice_1_year = vipPriceDO.vip_1_year;
            // A missing plan is skipped, and its text views keep whatever they showed before.
            if (vipPrice_1_year != null) {
                //价格
                android.support.v4.media.PriceText.showPrice(vipPrice_1_year.nowPrice, StringUtil.newBuilder("¥ "), fragment.tv1YearPrice);
                //原价
                android.support.v4.media.PriceText.showPrice(vipPrice_1_year.originalPrice, StringUtil.newBuilder("原价¥ "), fragment.tv1YearOriginalPrice);
            }
            // This reads through fragment.vipPriceDO, which was just set to the same object as
            // vipPriceDO.
            VipPriceDO.VipPrice vipPrice_2_year = fragment.vipPriceDO.vip_2_year;
            if (vipPrice_2_year != null) {
                android.support.v4.media.PriceText.showPrice(vipPrice_2_year.nowPrice, StringUtil.newBuilder("¥ "), fragment.tv2YearPrice);
                android.support.v4.media.PriceText.showPrice(vipPrice_2_year.originalPrice, StringUtil.newBuilder("原价¥ "), fragment.tv2YearOriginalPrice);
                AppConfig.getYearPrice(vipPrice_2_year.nowPrice, 730.0);
            }
            VipPriceDO.VipPrice vipPrice_3_year = fragment.vipPriceDO.vip_3_year;
            if (vipPrice_3_year != null) {
                android.support.v4.media.PriceText.showPrice(vipPrice_3_year.nowPrice, StringUtil.newBuilder("¥ "), fragment.tv3YearPrice);
                android.support.v4.media.PriceText.showPrice(vipPrice_3_year.originalPrice, StringUtil.newBuilder("原价¥ "), fragment.tv3YearOriginalPrice);
                AppConfig.getYearPrice(vipPrice_3_year.nowPrice, 1095.0);
            }
            // The one-year option is selected by simulating a click only when a reply arrived,
            // even if that plan was missing.
            fragment.oneYearLayout.performClick();
        }
    }
}
