package callback;

import com.amap.api.services.help.Tip;

import java.util.List;

/**
 * @Description: 补标回调
 */
public interface TipsCallback {
    /**
     * 获取补标数据
     */
    void onTipsResult(List<Tip> tips, int rCode);
}
