/*
 * Behaves exactly like the other log consumer: a shared RxJava Consumer that passes each
 * throwable's message to the debug error logger and nothing more.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import io.reactivex.functions.Consumer;

import pin.utility.DebugLog;

public final class LogErrorConsumerAlt implements Consumer<Throwable> {

    public final static LogErrorConsumerAlt INSTANCE = new LogErrorConsumerAlt();

    public LogErrorConsumerAlt() {
    }

    @Override
    public void accept(Throwable throwable) {
        DebugLog.loge(throwable.getMessage());
    }
}
