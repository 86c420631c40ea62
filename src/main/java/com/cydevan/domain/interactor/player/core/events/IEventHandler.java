/*
 * Common contract for the player event reactions here; each does its work in run().
 */
package com.cydevan.domain.interactor.player.core.events;

public interface IEventHandler {

    void run();

}
