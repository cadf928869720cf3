package pin.andrognito.patternlockview.listener;

import java.util.List;

import pin.andrognito.patternlockview.PatternLockView;

/**
 * Callbacks of a PatternLockView: drawing started, a dot added, the finger lifted, the pattern
 * cleared.
 */
public interface PatternLockViewListener {

    void onStarted();

    void onProgress(List<PatternLockView.Dot> progressPattern);

    void onComplete(List<PatternLockView.Dot> pattern);

    void onCleared();
}
