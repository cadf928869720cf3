/*
 * Accessibility service whose event and interrupt callbacks are empty, so the accessibility events
 * it receives lead to no work.
 */
package pin.pattern.protector.locker.applock.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class AppCheckWithAccessibilityService extends AccessibilityService {
    public AppCheckWithAccessibilityService() {
        String str = AppCheckWithAccessibilityService.class.getSimpleName();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
