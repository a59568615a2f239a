/*
 * Captures ApiResult<List<FeedbackDo>> as a runtime generic type so fastjson can parse feedback
 * list responses.
 */
package userapi;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;
import com.privevia.user.api.domain.FeedbackDo;

import java.util.List;

public class FeedbackListTypeRef extends TypeReference<ApiResult<List<FeedbackDo>>> {
    public FeedbackListTypeRef(SmsService smsService) {
    }
}
