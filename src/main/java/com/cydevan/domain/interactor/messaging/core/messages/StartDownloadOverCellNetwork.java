/*
 * Builds the prompt shown when a download is about to start without Wi-Fi, and carries out the
 * user's answer. The positive answer looks up the logged-in user, starts the download through the
 * shared DownloadStateController and then marks that user as allowing cell downloads. The negative
 * answer posts DO_NOT_DOWNLOAD on the event bus and then runs the base Message behaviour.
 */
package com.cydevan.domain.interactor.messaging.core.messages;

import com.cydevan.domain.Events;
import com.cydevan.domain.entity.MessageEntity;
import com.cydevan.domain.interactor.download.core.DownloadStateController;
import com.cydevan.domain.repository.IUserRepository;
import com.cydevan.domain.utilities.EventBus;

import io.reactivex.Completable;

public class StartDownloadOverCellNetwork extends Message {

    private DownloadStateController downloadStateController;
    private EventBus eventBus;
    private IUserRepository userRepository;

    public StartDownloadOverCellNetwork(DownloadStateController downloadStateController,
                                        EventBus eventBus,
                                        IUserRepository userRepository) {
        this.downloadStateController = downloadStateController;
        this.eventBus = eventBus;
        this.userRepository = userRepository;
    }

    @Override
    public MessageEntity getMessage() {
        MessageEntity messageEntity = new MessageEntity();
        messageEntity.setTitle("No Wi-Fi");
        messageEntity.setMessage("You are not connected to a Wi-Fi Network. Would you like to download " +
                "using cellular data instead? (You can change the default behaviour in settings).");
        messageEntity.setPositiveButton("Download");
        messageEntity.setNegativedButton("Cancel");
        return messageEntity;
    }

    @Override
    public Completable positiveAction() {
        // The download is started inside the user lookup, so it begins only once the lookup emits.
        // It is attempted even when the emitted option holds no user, and in that case no user
        // flag is saved.
        return userRepository.getLoggedInUser()
                .flatMapCompletable(userEntity -> {
                    try {
                        downloadStateController.startDownload(true);
                    } catch (final Exception ex) {
                        return Completable.error(ex);
                    }
                    userEntity.ifSome(user -> {
                        user.setCellDownloadsAllowed(true);
                        userRepository.updateUser(user);
                    });
                    return Completable.complete();
                });
    }

    @Override
    public Completable negativeAction() {
        // This is posted before the base action runs, so listeners hear of the refusal whatever
        // the base Completable does.
        eventBus.post(Events.DO_NOT_DOWNLOAD);
        return super.negativeAction();
    }


}
