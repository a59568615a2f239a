/*
 * Starts a keyword search over county adcodes from QuanguoActivity. A click that comes too fast is
 * rejected, and a click during a running collection only sets enabled. Otherwise it checks that a
 * province is available, that non-VIP users have picked a city and that a keyword is entered. It
 * then marks collecting, builds the adcode list from the current selection and runs a
 * QuanguoFetchTask on the background executor.
 */
package ui.listeners;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jallavio.cloud_keyuan.api.ProvinceGaodeDO;
import com.jallavio.cloud_keyuan.ui.QuanguoActivity;
import com.jallavio.cloud_keyuan.ui.QuanguoSelectCityActivity;
import com.jallavio.cloud_keyuan.ui.QuanguoFetchTask;

import java.util.ArrayList;
import java.util.List;

import app.anr.FastClickChecker;
import app.crm.UserSession;
import app.util.AppExecutors;
import app.util.ToastUtil;
import common.StringUtil;
import alert.AlertDialogBuilder;

public class SearchClickListener implements View.OnClickListener{

    public final QuanguoActivity activity;

    public SearchClickListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (FastClickChecker.isFastClick()) {
            ToastUtil.showLongToast("不允许快速点击");
            return;
        }
        KeyboardUtils.hideSoftInput(activity.activity);
        // A click during a run sets enabled to true and returns without starting another task.
        if (activity.collecting) {
            activity.enabled = true;
            return;
        }
        activity.enabled = false;
        // Passes when either a province is selected or the static provinceList has been loaded.
        if (activity.selectedProvince == null && QuanguoSelectCityActivity.provinceList == null) {
            ToastUtil.showLongToast("请选择省份");
            return;
        }
        // Users without VIP info must pick a city. The dialog offers either choosing a city or
        // opening a membership, and the click ends there.
        if (!UserSession.hasVipInfo() && activity.selectedCity == null) {
            ToastUtil.showLongToast("请选择城市");
            AlertDialogBuilder b = new AlertDialogBuilder(activity.activity);
            b.title = "温馨提示";
            b.message = "会员可以按照 “省” 搜索，非会员用户只能按照 “城市” 搜索！";
            CitySelectListener cancelListener = new CitySelectListener(activity);
            b.negativeText = "选择城市";
            b.negativeListener = cancelListener;
            VipDialogConfirmListener okListener = new VipDialogConfirmListener(activity);
            b.positiveText = "开通会员";
            b.positiveListener = okListener;
            b.show();
            return;
        }
        final String keyword = activity.keywordInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showLongToast("请输入关键词");
            return;
        }
        // collecting is set before the task starts, so later clicks reach the early return above.
        activity.collecting = true;
        activity.updateCollectButton();
        final List<String> codeList = new ArrayList<>();

        // At most one of these three blocks runs, chosen by the selection depth. A county gives
        // its own adcode, a city gives each of its counties' adcodes, and a province alone gives
        // the county adcodes under all its cities.
        if (activity.selectedProvince != null && activity.selectedCity != null &&
                activity.selectedCounty != null) {
            codeList.add(activity.selectedCounty.adcode);
        }
        if (activity.selectedProvince != null &&
                activity.selectedCity != null
                && activity.selectedCounty == null) {
            // A city list with one entry or none adds nothing; for example, a city with 3 counties
            // adds 3 codes, while one with a single entry adds 0.
            if (activity.selectedCity.list != null && activity.selectedCity.list.size() > 1) {
                for (int i = 0; i < activity.selectedCity.list.size(); i++) {
                    codeList.add(activity.selectedCity.list.get(i).adcode);
                }
            }
        }
        if (activity.selectedProvince != null && activity.selectedCity == null && activity.selectedCounty == null) {
            for (ProvinceGaodeDO.City city : activity.selectedProvince.list) {
                if (city != null && city.list != null && city.list.size() > 1) {
                    for (int i = 0; i < city.list.size(); i++) {
                        codeList.add(city.list.get(i).adcode);
                    }
                }
            }
        }
        // When menuShown is set, the county codes of every province in the static provinceList are
        // added on top of any codes already collected, so a code can appear twice.
        if (activity.menuShown) {
            for (ProvinceGaodeDO p : QuanguoSelectCityActivity.provinceList) {
                for (ProvinceGaodeDO.City city : p.list) {
                    if (city != null && city.list != null && city.list.size() > 1) {
                        for (int i = 0; i < city.list.size(); i++) {
                            codeList.add(city.list.get(i).adcode);
                        }
                    }
                }
            }
        }
        // Reports how many codes will be searched; for example, a city with 3 counties shows 3.
        ToastUtil.showLongToast(StringUtil.newBuilder("正在搜索").append(codeList.size()).append("个区县")
                .toString());
        QuanguoFetchTask mLoadThread = new QuanguoFetchTask(activity, codeList, keyword);
        // The fetch runs off the main thread, and QuanguoFetchTask receives the activity, the code
        // list and the keyword.
        AppExecutors.background.execute(mLoadThread);
    }
}
