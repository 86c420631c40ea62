/*
 * Dagger factory for MessageHolder: every get builds a new holder through newInstance, while
 * create always returns the single factory object held in the static InstanceHolder, which is
 * created on first use.
 */
package com.cydevan.domain.interactor.messaging.core;

import dagger.internal.Factory;

public final class MessageHolder_Factory implements Factory<MessageHolder> {
  @Override
  public MessageHolder get() {
    return newInstance();
  }

  public static MessageHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageHolder newInstance() {
    return new MessageHolder();
  }

  private static final class InstanceHolder {
    private static final MessageHolder_Factory INSTANCE = new MessageHolder_Factory();
  }
}
