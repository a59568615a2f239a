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
        // -1 表示无限循环
        int loopCount = loop ? -1 : 0;
        lottieAnimationView.setRepeatCount(loopCount);
        lottieAnimationView.playAnimation();
        lottieAnimationView.setImageAssetDelegate(new com.airbnb.lottie.ImageAssetDelegate() {
            @Override
            public android.graphics.Bitmap fetchBitmap(com.airbnb.lottie.LottieImageAsset asset) {
                // No image of its own: the animation draws without bitmaps.
                return null;
            }
        });
    }
}
