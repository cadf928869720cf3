/*
 * RxJava error consumer that logs only a throwable's message through DebugLog.loge, without its
 * stack trace.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import io.reactivex.functions.Consumer;

import pin.utility.DebugLog;

public final class IntruderErrorLogConsumer implements Consumer<Throwable> {
    public static final IntruderErrorLogConsumer INSTANCE = new IntruderErrorLogConsumer();

    public IntruderErrorLogConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        // A throwable without a message passes null to loge.
        String message = th.getMessage();
        DebugLog.loge(message);
    }
}
