/*
 * Attaches itself as a call-state listener on the telephony service when registered and detaches
 * on unregister. Both methods look up TelephonyManager from the player service each time instead
 * of keeping a reference.
 */
package com.cydevan.infrastructure.player.receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cydevan.DI.PerAudioService;
import com.cydevan.infrastructure.player.service.AudioPlayer;
import com.cydevan.infrastructure.player.service.AudioPlayerService;

import javax.inject.Inject;

@PerAudioService
public class PhoneStateReceiver extends PhoneStateListener implements Receiver{

    private AudioPlayer playerCore;

    private AudioPlayerService audioPlayerService;

    @Inject
    public PhoneStateReceiver(AudioPlayerService audioPlayerService, AudioPlayer playerCore){
        this.audioPlayerService = audioPlayerService;
        this.playerCore = playerCore;
    }

    @Override
    public void register(){
        TelephonyManager telephonyManager =
                ((TelephonyManager) audioPlayerService.getSystemService(Context.TELEPHONY_SERVICE));
        // LISTEN_CALL_STATE makes the system report call-state changes to onCallStateChanged on
        // this listener.
        telephonyManager.listen(this,
                PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void unregister() {
        TelephonyManager telephonyManager =
                ((TelephonyManager) audioPlayerService.getSystemService(Context.TELEPHONY_SERVICE));
        // LISTEN_NONE stops every callback for this listener. There is no registered flag, so this
        // call still goes to the telephony service when nothing was registered.
        telephonyManager.listen(this,
                PhoneStateListener.LISTEN_NONE);
    }


    @Override
    public void onCallStateChanged(int state, String incomingNumber) {}
}
