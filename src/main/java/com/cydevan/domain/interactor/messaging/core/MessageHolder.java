/*
 * Keeps pending Message objects for one activity scope and hands them out oldest first: addMessage
 * inserts at the front of the list and getMessage removes from the back.
 */
package com.cydevan.domain.interactor.messaging.core;

import com.cydevan.DI.PerActivity;
import com.cydevan.domain.interactor.messaging.core.messages.Message;

import java.util.ArrayList;

import javax.inject.Inject;

import polanski.option.Option;

@PerActivity
public class MessageHolder {
    private ArrayList<Message> messages = new ArrayList<>();

    @Inject
    public MessageHolder() {
    }

    /**
     * Adding A then B gives [B, A], so A comes out first; an empty list yields none.
     */
    public Option<Message> getMessage() {
        if (messages.size() > 0) {
            Option<Message> option = Option.ofObj(messages.get(messages.size() - 1));
            messages.remove(messages.size() - 1);
            return option;
        }
        return Option.none();
    }

    public void addMessage(Message message) {
        messages.add(0, message);
    }
}
