/*
 * Captures ApiResult<List<TuokeBannerDO>> as a runtime generic type so fastjson can parse banner
 * responses.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.TuokeBannerDO;

import java.util.List;

public class BannerListTypeRef extends TypeReference<ApiResult<List<TuokeBannerDO>>> {
    public BannerListTypeRef(SmsService smsService) {
    }
}
