/*
 * Dagger Factory that builds a MessagePresenter from three providers. get() pulls one instance
 * from each provider, in the order GetMessages, HandelMessages, DialogFactory, and hands them to
 * newInstance, so every call constructs a new presenter. create is the static way to build the
 * factory itself, and newInstance constructs the presenter from ready objects without providers.
 */
package com.cydevan.presentation.presenter.dialog;

import com.cydevan.domain.interactor.messaging.GetMessages;
import com.cydevan.domain.interactor.messaging.HandelMessages;
import com.cydevan.presentation.view.dialog.DialogFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
  private final Provider<GetMessages> getMessagesProvider;

  private final Provider<HandelMessages> handelMessagesProvider;

  private final Provider<DialogFactory> dialogFactoryProvider;

  public MessagePresenter_Factory(Provider<GetMessages> getMessagesProvider,
      Provider<HandelMessages> handelMessagesProvider, Provider<DialogFactory> dialogFactoryProvider) {
    this.getMessagesProvider = getMessagesProvider;
    this.handelMessagesProvider = handelMessagesProvider;
    this.dialogFactoryProvider = dialogFactoryProvider;
  }

  @Override
  public MessagePresenter get() {
    // Nothing is cached here, so any reuse of one presenter has to come from whatever scopes this
    // factory.
    return newInstance(getMessagesProvider.get(), handelMessagesProvider.get(), dialogFactoryProvider.get());
  }

  public static MessagePresenter_Factory create(Provider<GetMessages> getMessagesProvider,
      Provider<HandelMessages> handelMessagesProvider, Provider<DialogFactory> dialogFactoryProvider) {
    return new MessagePresenter_Factory(getMessagesProvider, handelMessagesProvider, dialogFactoryProvider);
  }

  /** Proxies {@link MessagePresenter#MessagePresenter(GetMessages, HandelMessages, DialogFactory)}. */
  public static MessagePresenter newInstance(GetMessages getMessages, HandelMessages handelMessages,
      DialogFactory dialogFactory) {
    return new MessagePresenter(getMessages, handelMessages, dialogFactory
    );
  }
}
