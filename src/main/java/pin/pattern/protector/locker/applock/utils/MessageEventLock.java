package pin.pattern.protector.locker.applock.utils;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

/**
 * A media event. mediaObj is the one item moved, or null for the summary event after a batch.
 */
public class MessageEventLock {
    public EventLock event;
    public AppMediaObj mediaObj;

    public MessageEventLock(EventLock event) {
        this.event = event;
    }
}
