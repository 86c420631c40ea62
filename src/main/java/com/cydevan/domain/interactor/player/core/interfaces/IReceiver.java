/*
 * Exposes a paired register() and unregister() call, with no arguments or results.
 */
package com.cydevan.domain.interactor.player.core.interfaces;

public interface IReceiver {


    void register();

    void unregister();
}
