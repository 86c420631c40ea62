package com.cydevan.infrastructure.player.receiver;

/**
 * A receiver interface
 */
public interface
Receiver {

    /**
     * Used to initialize stuff for the receiver
     */
    void register();

    /**
     * Used to close receiver and release client a safe way to stop receiving or listening to Event
     */
    void unregister();
}
