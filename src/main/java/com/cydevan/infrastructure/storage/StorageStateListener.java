/*
 * Broadcast receiver that, on each broadcast it receives, checks whether external storage is
 * mounted and pushes the result onto a PublishSubject exposed by externalStorageState;
 * isExternalStorageWritable answers the same question on demand. Subscribers get only values
 * pushed after they subscribe, and nothing is pushed until a broadcast arrives.
 */
package com.cydevan.infrastructure.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.cydevan.domain.repository.IExternalStorageState;
import com.cydevan.domain.service.IExternalStorageEventListener;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class StorageStateListener extends BroadcastReceiver implements IExternalStorageEventListener, IExternalStorageState {
    PublishSubject<Boolean> publishSubject = PublishSubject.create();

    @Inject
    public StorageStateListener() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isWritable = isExternalStorageWritable();
        publishSubject.onNext(isWritable);
    }

    /**
     * Checks if external storage is available for read and write
     */
    @Override
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable; a read-only mount or any other state returns
        // false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    @Override
    public Observable<Boolean> externalStorageState() {
        return publishSubject;
    }
}
