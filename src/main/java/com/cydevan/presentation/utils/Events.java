package com.cydevan.presentation.utils;

/**
 * Enum to hold general application events.
 */
public enum Events {
  /**
   * Plain constants with no payload; receivers react to the value alone.
   */
  EXPAND_PERSISTENT_PLAY_BAR,
  HIDE_PERSISTENT_PLAY_BAR
}
