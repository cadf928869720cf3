package pin.andrognito.patternlockview.listener;

/**
 * Marker interface with no callbacks declared.
 */
public interface PatternLockViewListener {
}
