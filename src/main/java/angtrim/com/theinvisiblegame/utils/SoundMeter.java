/*
 * Measures microphone loudness. start opens a MediaRecorder on the microphone, getAmplitude turns
 * its peak into a small scaled number, and stop releases it. A null recorder means not listening:
 * before start, after stop, or when the microphone could not be opened. Every method treats that
 * case as silence or does nothing.
 */
package angtrim.com.theinvisiblegame.utils;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

/**
 * Listens to the microphone. The recording itself is thrown away; only its loudness is read.
 */
public class SoundMeter {
    private static final String TAG = SoundMeter.class.getSimpleName();
    /**
     * MediaRecorder's amplitude goes up to 32767; divided by this, a loud noise reaches about 9.
     */
    private static final double AMPLITUDE_SCALE = 2700.0;

    private MediaRecorder recorder;

    public void start() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile("/dev/null");
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            // On failure the half-prepared recorder is released and cleared, so getAmplitude then
            // returns 0 and stop does nothing.
            Log.e(TAG, "Microphone not available", e);
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The loudness heard since the last call.
     */
    public double getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        // getMaxAmplitude gives the peak since its previous call; a peak of 13500, for example,
        // gives 13500 / 2700 = 5.0.
        return recorder.getMaxAmplitude() / AMPLITUDE_SCALE;
    }

    public void stop() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            // Clearing the field after release makes a second stop do nothing.
            recorder = null;
        }
    }
}
