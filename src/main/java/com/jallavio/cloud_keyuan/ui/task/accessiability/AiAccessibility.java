/*
 * Listens for window-state changes from the accessibility framework. When a package whose name
 * contains "incallui" or "dialer" comes to the front, it schedules hangUp on a main-looper
 * handler. The delay is the limit from DensityUtil, and any earlier pending hang-up is cancelled
 * first. hangUp ends the call through TelecomManager; onInterrupt cancels a pending one.
 */
package com.jallavio.cloud_keyuan.ui.task.accessiability;

import android.accessibilityservice.AccessibilityService;
import android.os.Handler;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.accessibility.AccessibilityEvent;

import app.crm.DensityUtil;

/**
 * Accessibility service of the dial-back feature: when the in-call screen comes up, it hangs the
 * call up after the call limit (DensityUtil.getCallLimitSeconds()).
 */
public class AiAccessibility extends AccessibilityService {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hangUp = new Runnable() {
        @Override
        public void run() {
            try {
                ((TelecomManager) getSystemService(TELECOM_SERVICE)).endCall();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Only window changes that carry a package name are considered.
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getPackageName() == null) {
            return;
        }
        String pkg = event.getPackageName().toString();
        if (pkg.contains("incallui") || pkg.contains("dialer")) {
            // Each new in-call window restarts the countdown instead of stacking several hang-ups.
            handler.removeCallbacks(hangUp);
            // Seconds are converted to milliseconds, for example 30 becomes 30000.
            handler.postDelayed(hangUp, DensityUtil.getCallLimitSeconds() * 1000L);
        }
    }

    @Override
    public void onInterrupt() {
        handler.removeCallbacks(hangUp);
    }
}
