/*
 * Holds the callback that payment results report through: typed success or error text.
 */
package userapi;

import net.BaseApiService;

public class PaymentService extends BaseApiService {

    public interface PaymentCallback<T> {
        void onSuccess(T payment);

        void onError(String errorMsg);
    }
}
