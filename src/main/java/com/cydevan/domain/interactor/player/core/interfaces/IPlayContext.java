/*
 * Declares a single setState() call that takes no value at all.
 */
package com.cydevan.domain.interactor.player.core.interfaces;

public interface IPlayContext {

	void setState();
}
