package pin.pattern.lock.themes.utils;

/**
 * The values myFingerPrintStatus returns; any API below 23 always gives NOT_SUPPORT.
 */
public enum MyFingerPrintStatus {
    NOT_SUPPORT, // device not hardware finger print
    NOT_YET_READY, // haven't added finger to use finger print
    READY_FOR_USE // ready to use
}
