package http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import net.BaseApiService;

/**
 * Plain GET on a background thread whose reply body goes to a Handler as a Message (what as
 * given, the body under "result" in its data).
 */
public class HttpRequester {

    /**
     * GETs url in the background and sends handler a Message with the given what and the reply
     * body as "result"; nothing is sent when the request fails.
     */
    public static void get(final Handler handler, final String url, final int what) {
        BaseApiService.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = BaseApiService.execute(new HttpRequest(url, HttpRequest.GET));
                    Message message = handler.obtainMessage(what);
                    Bundle data = new Bundle();
                    data.putString("result", result);
                    message.setData(data);
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
