/*
 * Base for reactive use cases: a subclass builds the Observable, and execute subscribes it on the
 * worker scheduler, delivers on the post-execution scheduler and keeps the subscription in one
 * CompositeDisposable that dispose clears. Both schedulers are read at each execute call, so
 * swapping them with setTestSchedulars affects only later calls.
 */
package com.cydevan.domain.interactor;

import com.cydevan.domain.executor.PostExecutionThread;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public abstract class UseCase<T, Params> {

    private final CompositeDisposable disposables;
    protected Scheduler threadExecutor;
    protected PostExecutionThread postExecutionThread;

    public UseCase(Scheduler threadExecutor,
                   PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Each call adds another subscription; earlier ones keep running until dispose.
     */
    public void execute(DisposableObserver<T> disposableObserver, Params params){
        this.addDisposable(buildUseCaseObservable(params).subscribeOn(this.threadExecutor)
            .observeOn(this.postExecutionThread.getScheduler())
            .subscribeWith(disposableObserver));
    }

    /**
     * clear, not dispose, ends the running subscriptions but leaves the container open, so later
     * execute calls are still tracked.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.clear();
        }
    }

    protected abstract Observable<T> buildUseCaseObservable(Params params);

    protected void addDisposable(Disposable disposable){
        this.disposables.add(disposable);
    }

    public void setTestSchedulars(PostExecutionThread postExecutionThread,
                                                    Scheduler threadExecutor){
        this.postExecutionThread = postExecutionThread;
        this.threadExecutor = threadExecutor;
    }
}
