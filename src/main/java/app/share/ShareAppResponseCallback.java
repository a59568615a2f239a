/*
 * Fills the share screen from a UserShareDO reply. It first closes the fragment's loading dialog.
 * On a non-null result it stores the object in shareInfo and writes the balance, cashed total,
 * share code, rate, reward, counts and share list into the fragment's views. A failure or a null
 * result shows a toast instead.
 */
package app.share;

import com.privevia.user.api.domain.UserShareDO;
import com.privevia.user.share.ShareAppFragment;

import common.StringUtil;
import config.AppConfig;
import app.util.ToastUtil;
import userapi.SmsService;

public class ShareAppResponseCallback implements SmsService.SmsCallback {
    
    public final ShareAppFragment fragment;

    public ShareAppResponseCallback(ShareAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailWithCode(int errorCode, String msg) {
        fragment.loadingDialog.dismiss();
        ToastUtil.showCenterLongToast(msg);
    }

    @Override
    public void onSuccess(Object obj) {
        UserShareDO usdo = (UserShareDO) obj;
        fragment.loadingDialog.dismiss();
        // A null result is treated as a system error, and every view keeps its previous text.
        if (usdo == null) {
            ToastUtil.showCenterLongToast("系统异常");
        } else {
            fragment.shareInfo = usdo;
            fragment.moneyText.setText(StringUtil.newBuilder("￥ ").append(usdo.getMoney()).toString());
            fragment.cashedText.setText(StringUtil.newBuilder("已累计提现 ￥  ").append(usdo.getMoney_cashed()).append(" 元")
                    .toString());
            fragment.shareCodeText.setText(usdo.share_code);
            // share_code_percent is treated as a fraction and multiplied by 100 before the % sign.
            fragment.shareCodePercentText.setText(new StringBuilder().append(usdo.share_code_percent * 100).append("%")
                    .toString());
            // Amounts below 1 are shown as a discount, the value times ten from AppConfig.multiply
            // followed by 折; amounts of 1 or more show as a ￥ price.
            if (usdo.getShare_code_money() < 1) {
                String zheStr = AppConfig.multiply(usdo.getShare_code_money(), 10) + "折";
                fragment.shareCodeMoneyText.setText(zheStr);
            } else
                fragment.shareCodeMoneyText.setText(StringUtil.newBuilder("￥").append(usdo.getShare_code_money())
                        .toString());
            // Both the share count and the paid count use the list size, which is 0 when shareList
            // is null.
            int count = 0;
            if (usdo.shareList != null) {
                count = usdo.shareList.size();
            }
            fragment.shareCountText.setText(String.valueOf(count));
            fragment.sharePayCountText.setText(String.valueOf(count));
            
            // The total is the cashed amount plus the current balance.
            fragment.shareMoneyCountText.setText(String.valueOf(usdo.getMoney_cashed() + usdo.getMoney()));

            fragment.listAdapter.setData(usdo.shareList);
        }
    }
}
