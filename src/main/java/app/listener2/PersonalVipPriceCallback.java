/*
 * Api callback for the VIP center's price request. Both outcomes dismiss apiClient. A failure
 * shows the server message in a toast. A success stores the VipPriceDO on the fragment and fills
 * the price views for the one-, two- and three-year tiers. It then fires a click on the one-year
 * option.
 */
package app.listener2;

import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.VipPriceDO;
import com.jallavio.cloud_keyuan.ui.fragment.PersonalVipCenterFragment;

import config.AppConfig;
import common.StringUtil;
import app.util.ToastUtil;

public class PersonalVipPriceCallback implements Api.Callback {
    public final PersonalVipCenterFragment vipCenterFragment;

    public PersonalVipPriceCallback(PersonalVipCenterFragment vipCenterFragment) {
        this.vipCenterFragment = vipCenterFragment;
    }

    /**
     * The message from the failure is shown unchanged as a long centered toast.
     */
    @Override
    public void onFial(int code, String msg) {
        vipCenterFragment.apiClient.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the API delivers a VipPriceDO. A null result passes the cast, and the
        // null check below then skips every UI update.
        VipPriceDO priceData = (VipPriceDO) obj;
        vipCenterFragment.apiClient.dismiss();
        vipCenterFragment.priceData = priceData;
        if (vipCenterFragment.priceData != null) {
            VipPriceDO.VipPrice vip_1_year = vipCenterFragment.priceData.vip_1_year;
            if (vip_1_year != null) {
                // Each tier fills its current-price view with the prefix "¥ " and its
                // original-price view with "原价¥ ". A tier that is null leaves its views untouched.
                android.support.v4.media.PriceText.showPrice(vip_1_year.nowPrice, StringUtil.newBuilder("¥ "), vipCenterFragment.oneYearPriceText);
                android.support.v4.media.PriceText.showPrice(vip_1_year.originalPrice, StringUtil.newBuilder("原价¥ "), vipCenterFragment.oneYearOriginalPriceText);
            }
            VipPriceDO.VipPrice vip_2_year = vipCenterFragment.priceData.vip_2_year;
            if (vip_2_year != null) {
                android.support.v4.media.PriceText.showPrice(vip_2_year.nowPrice, StringUtil.newBuilder("¥ "), vipCenterFragment.twoYearPriceText);
                android.support.v4.media.PriceText.showPrice(vip_2_year.originalPrice, StringUtil.newBuilder("原价¥ "), vipCenterFragment.twoYearOriginalPriceText);
                AppConfig.divide(vip_2_year.nowPrice, (double) 730);
            }
            VipPriceDO.VipPrice vip_3_year = vipCenterFragment.priceData.vip_3_year;
            if (vip_3_year != null) {
                android.support.v4.media.PriceText.showPrice(vip_3_year.nowPrice, StringUtil.newBuilder("¥ "), vipCenterFragment.threeYearPriceText);
                android.support.v4.media.PriceText.showPrice(vip_3_year.originalPrice, StringUtil.newBuilder("原价¥ "), vipCenterFragment.threeYearOriginalPriceText);
                AppConfig.divide(vip_3_year.nowPrice, (double) 1095);
            }
            // performClick runs the one-year layout's own click listener, as if the user had
            // tapped it, after the price views are filled. This happens only when priceData is
            // non-null.
            vipCenterFragment.oneYearLayout.performClick();
        }
    }
}
