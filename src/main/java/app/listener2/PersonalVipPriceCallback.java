package app.listener2;

import android.widget.TextView;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.VipPriceDO;
import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;

import config.AppConfig;
import common.StringUtil;
import app.util.ToastUtil;

/**
 * Fills the VIP center's price labels for the one, two and three-year plans from the price
 * response.
 */
public class PersonalVipPriceCallback implements Api.Callback {
    public final PersonalVipCenterFragment vipCenterFragment;

    public PersonalVipPriceCallback(PersonalVipCenterFragment vipCenterFragment) {
        this.vipCenterFragment = vipCenterFragment;
    }

    @Override
    public void onFial(int code, String msg) {
        // The progress dialog is dismissed on both paths. On failure the server's message is shown
        // as a toast.
        vipCenterFragment.apiClient.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object obj) {
        VipPriceDO priceData = (VipPriceDO) obj;
        vipCenterFragment.apiClient.dismiss();
        // The response is stored even when it is null, which replaces any earlier prices.
        vipCenterFragment.priceData = priceData;
        if (vipCenterFragment.priceData != null) {
            // Each plan is optional. A missing plan leaves its text views untouched. The current
            // price gets the "¥ " prefix, and the original price gets the longer prefix.
            VipPriceDO.VipPrice vip_1_year = vipCenterFragment.priceData.vip_1_year;
            if (vip_1_year != null) {
                TextView oneYearPriceText = vipCenterFragment.oneYearPriceText;
                StringBuilder builder = StringUtil.newBuilder("¥ ");
                android.support.v4.media.a_2.showPrice(vip_1_year.nowPrice, builder, oneYearPriceText);
                TextView oneYearOriginalPriceText = vipCenterFragment.oneYearOriginalPriceText;
                StringBuilder originalBuilder = StringUtil.newBuilder("原价¥ ");
                android.support.v4.media.a_2.showPrice(vip_1_year.originalPrice, originalBuilder, oneYearOriginalPriceText);
            }
            VipPriceDO.VipPrice vip_2_year = vipCenterFragment.priceData.vip_2_year;
            if (vip_2_year != null) {
                TextView twoYearPriceText = vipCenterFragment.twoYearPriceText;
                StringBuilder builder = StringUtil.newBuilder("¥ ");
                android.support.v4.media.a_2.showPrice(vip_2_year.nowPrice, builder, twoYearPriceText);
                TextView twoYearOriginalPriceText = vipCenterFragment.twoYearOriginalPriceText;
                StringBuilder originalBuilder = StringUtil.newBuilder("原价¥ ");
                android.support.v4.media.a_2.showPrice(vip_2_year.originalPrice, originalBuilder, twoYearOriginalPriceText);
                AppConfig.divide(vip_2_year.nowPrice, (double) 730);
            }
            VipPriceDO.VipPrice vip_3_year = vipCenterFragment.priceData.vip_3_year;
            if (vip_3_year != null) {
                TextView threeYearPriceText = vipCenterFragment.threeYearPriceText;
                StringBuilder builder = StringUtil.newBuilder("¥ ");
                android.support.v4.media.a_2.showPrice(vip_3_year.nowPrice, builder, threeYearPriceText);
                TextView threeYearOriginalPriceText = vipCenterFragment.threeYearOriginalPriceText;
                StringBuilder originalBuilder = StringUtil.newBuilder("原价¥ ");
                android.support.v4.media.a_2.showPrice(vip_3_year.originalPrice, originalBuilder, threeYearOriginalPriceText);
                AppConfig.divide(vip_3_year.nowPrice, (double) 1095);
            }
            // The one-year option is clicked from code so it starts out selected. This only
            // happens when the response held price data.
            vipCenterFragment.oneYearLayout.performClick();
        }
    }
}
