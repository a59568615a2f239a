package app.util;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * @Description: lottie动画工具
 */
public class LottieUtil {
    /**
     * 播放动画
     *
     * @param path 本地动画文件路径
     * @param loop 是否循环
     */
    public static void playAnimation(LottieAnimationView lottieAnimationView, String path, boolean loop) {
        lottieAnimationView.setVisibility(View.VISIBLE);
        // path is an asset folder; the animation loaded is path + "/data.json", not path itself.
        lottieAnimationView.setAnimation(path + "/data.json");
        com.airbnb.lottie.j_2 lottieDrawable = lottieAnimationView.e_3;
        // -1 表示无限循环
        int loopCount = loop ? -1 : 0;
        lottieDrawable.c.setRepeatCount(loopCount);
        lottieAnimationView.c();
        lottieAnimationView.setImageAssetDelegate(new com.airbnb.lottie.b() {});
    }
}
