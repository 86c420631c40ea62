/*
 * Combines two book counts from the library repository, the credit count and the logged-in user
 * into one UserEntity. Single.zip waits for all four sources to succeed, and if any one fails the
 * combined stream fails and emits nothing. The counts are written onto the entity the repository
 * returned. When no user is present, a new UserEntity is returned without counts.
 */
package com.cydevan.domain.interactor.user;

import com.cydevan.domain.entity.UserEntity;
import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.ILibraryRepository;
import com.cydevan.domain.repository.IUserRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

public class GetUserDetails extends UseCase<UserEntity, Void> {

    private final ILibraryRepository libraryRepository;
    private final IUserRepository userRepository;

    @Inject
    public GetUserDetails(@Named("ThreadExecutor") Scheduler threadExecutor,
                          PostExecutionThread postExecutionThread,
                          ILibraryRepository libraryRepository, IUserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.libraryRepository = libraryRepository;
        this.userRepository = userRepository;
    }

    @Override
    protected Observable<UserEntity> buildUseCaseObservable(Void aVoid) {
        // Argument order matters here. The zipper binds the first count to numAudioBooks and the
        // second to numRentals, so swapping the 0 and 4 calls swaps which field each fills.
        return Single.zip(libraryRepository.getNumberOfBooks(0),
                libraryRepository.getNumberOfBooks(4),
                userRepository.getNumberOfCredits(),
                userRepository.getLoggedInUser(),
                (numAudioBooks, numRentals, numCredits, option) -> (UserEntity) option.map(entity -> {
                    entity.setNumCredits(numCredits);
                    entity.setNumAudioBooks(numAudioBooks);
                    entity.setNumRentals(numRentals);
                    return entity;
                }).orDefault(UserEntity::new)
        ).toObservable();
    }
}
