/*
 * Builds a use case that stores a note string through the bookmark repository, run on the named
 * thread scheduler and observed on the post-execution thread handed to the base class. Callers
 * wrap the note with Params.forBookmarkNote, and buildUseCaseObservable turns it into the save
 * stream.
 */
package com.cydevan.domain.interactor.bookmark;

import com.cydevan.domain.executor.PostExecutionThread;
import com.cydevan.domain.interactor.UseCase;
import com.cydevan.domain.repository.IBookmarkRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;
import javax.inject.Named;

public class AddNote extends UseCase<Void, AddNote.Params> {

    //
    // Properties
    //
    private final IBookmarkRepository repository;


    //
    // Constructors
    //
    @Inject
    public AddNote(@Named("ThreadExecutor") Scheduler threadExecutor,
                   PostExecutionThread postExecutionThread,
                   IBookmarkRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }


    //
    // User Cases
    //
    @Override
    protected Observable<Void> buildUseCaseObservable(Params params) {
        // The result type is Void, and RxJava cannot emit null, so no items flow: subscribers see
        // only completion or an error from saveNote.
        return repository.saveNote(params.note).toObservable();
    }

    public static class Params {

        //
        // Properties
        //
        String note;


        //
        // Constructors
        //
        private Params(String note) {
            this.note = note;
        }


        //
        // Get Parameters
        //
        public static AddNote.Params forBookmarkNote(String note) {
            return new AddNote.Params(note);
        }
    }
}
