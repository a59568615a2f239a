/*
 * Lets a user send a feedback message and shows their earlier messages, with any replies, as one
 * block of text. onCreate binds the edit box and list view, wires the back and submit buttons,
 * then loads the list at once. submit checks the text, posts it, and on success clears the box and
 * calls loadFeedbacks again so the new message appears. Both requests build a fresh SmsService,
 * send the user id from UserSession, and show the server's message in a toast when they fail.
 */
package com.privevia.user.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jallavio.cloud_keyuan.R;
import com.privevia.user.api.domain.FeedbackDo;

import java.util.List;

import app.crm.UserSession;
import app.util.StatusBarUtil;
import app.util.ToastUtil;
import app.util.WeChatUtil;
import http.HttpRequest;
import userapi.FeedbackListCallbackAdapter;
import userapi.FeedbackListTypeRef;
import userapi.ObjectCallbackAdapterT;
import userapi.ObjectResultTypeA;
import userapi.SmsService;

/**
 * 意见反馈 (Settings, logged-in users): sends a message to the service team and lists the user's
 * earlier messages with the replies to them.
 */
public class FeedbackActivity extends AppCompatActivity {
    /** The message being written. */
    public EditText contentEdit;
    /** The earlier messages and replies. */
    public TextView feedbackListText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        StatusBarUtil.makeStatusBarTransparent(this);
        contentEdit = findViewById(R.id.et_feedback_content);
        feedbackListText = findViewById(R.id.tv_feedback_list);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The list is fetched on every creation, so it is filled before the user submits anything.
        loadFeedbacks();
    }

    /** Sends the written message (an empty one is refused), then reloads the list. */
    public void submit() {
        // Trimming makes whitespace-only input count as empty, so it is refused before any request
        // is sent.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showLongToast("请输入反馈内容");
            return;
        }
        SmsService service = new SmsService();
        HttpRequest request = HttpRequest.create("http://api.example/user/addFeedback");
        request.addParam("user_id", String.valueOf(UserSession.getUserId()));
        request.addParam("content", content);
        // Every feedback carries this app's package name along with the user id.
        request.addParam("app_package", WeChatUtil.getAppPackage(this));
        service.request(request, new ObjectResultTypeA(service), new ObjectCallbackAdapterT(service, new SmsService.SmsCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                ToastUtil.showLongToast("提交成功，感谢您的反馈");
                // The box is cleared only on success, so a failed send leaves the text in place to
                // retry.
                contentEdit.setText("");
                // Reloading fetches the whole list again rather than appending the sent text
                // locally.
                loadFeedbacks();
            }

            @Override
            public void onFailWithCode(int code, String msg) {
                ToastUtil.showLongToast(msg);
            }
        }));
    }

    /** Loads the user's messages, newest first, each with its reply when there is one. */
    public void loadFeedbacks() {
        SmsService service = new SmsService();
        HttpRequest request = HttpRequest.create("http://api.example/user/fetchFeedbackList");
        request.addParam("user_id", String.valueOf(UserSession.getUserId()));
        service.request(request, new FeedbackListTypeRef(service), new FeedbackListCallbackAdapter(service, new SmsService.SmsCallback<List<FeedbackDo>>() {
            @Override
            public void onSuccess(List<FeedbackDo> feedbacks) {
                // Each entry becomes a time line, a content line, an optional reply line and a
                // blank line; an entry with create_time "t", content "c" and no reply adds
                // "t\nc\n\n".
                StringBuilder text = new StringBuilder();
                for (FeedbackDo feedback : feedbacks) {
                    text.append(feedback.create_time).append("\n").append(feedback.content).append("\n");
                    // isEmpty is true for both a null and an empty reply, so unanswered messages
                    // get no reply line.
                    if (!TextUtils.isEmpty(feedback.reply)) {
                        text.append("回复：").append(feedback.reply).append("\n");
                    }
                    text.append("\n");
                }
                // An empty list sets empty text, clearing whatever was shown before.
                feedbackListText.setText(text);
            }

            @Override
            public void onFailWithCode(int code, String msg) {
                // On failure the text from the last successful load stays on screen.
                ToastUtil.showLongToast(msg);
            }
        }));
    }
}
