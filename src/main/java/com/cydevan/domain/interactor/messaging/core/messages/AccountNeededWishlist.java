/*
 * Follows the same pattern as the purchase variant: starts from the WelcomeToDownpour entity and
 * replaces its title and text with a prompt saying an account is needed for the wishlist, leaving
 * the parent's other settings in place.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.repository.IMessageEventRepository;
import com.cydevan.utils.StringUtils;

public class AccountNeededWishlist extends WelcomeToDownpour {

    private final String appName;

    public AccountNeededWishlist(IMessageEventRepository messageEventRepository, String appName) {
        super(messageEventRepository);
        this.appName = appName;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = super.getMessage();

        messageEntity.setTitle("Account Needed");
        // The article from StringUtils.aOrAn goes just before appName in the sentence.
        messageEntity.setMessage(
                "You must have " +
                        StringUtils.aOrAn(appName) +
                        " " +
                        appName +
                        " account to use the wishlist feature.");

        return messageEntity;
    }
}
