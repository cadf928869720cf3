/*
 * Provides a shared RxJava error consumer that writes the throwable's message to the debug error
 * log and does nothing else with the error.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer;

import io.reactivex.functions.Consumer;

import pin.utility.DebugLog;

public final class LogErrorConsumer implements Consumer<Throwable> {

    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    public LogErrorConsumer() {}

    @Override
    public void accept(Throwable throwable) {
        DebugLog.loge(throwable.getMessage());
    }
}
