/*
 * Declares no members, so implementing it imposes no obligations.
 */
package com.cydevan.domain.interactor.player.core.interfaces;

public interface IAudioFocusManager {
}
