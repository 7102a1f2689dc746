/*
 * Lazily creates one shared RxBus. The synchronized getter keeps concurrent first calls from
 * building two buses.
 */
package net.brivivan.mirror.eventbus;

public class RxBusProvider {

    private static RxBus mBus = null;

    private RxBusProvider() {
    }

    public static synchronized RxBus getInstance() {
        if ( mBus == null ) {
            mBus = new RxBus();
        }
        return mBus;
    }
}
