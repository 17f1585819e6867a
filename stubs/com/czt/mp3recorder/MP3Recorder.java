package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the LAME-based MP3Recorder (com.czt.mp3recorder), which no registry serves. There
 * is no microphone here: it records nothing, and stop() writes a valid silent MP3 (32 kbit/s,
 * 44.1 kHz, mono) as long as the recording lasted.
 */
public class MP3Recorder {
    private static final int FRAME_BYTES = 104;
    private final File recordFile;
    private long recordTime;
    private long startTime;
    private boolean recording;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void start() throws IOException {
        if (recording) return;
        new FileOutputStream(recordFile).close();
        startTime = System.currentTimeMillis();
        recording = true;
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        // Length comes from frames of 1152 samples at 44100 Hz: 2000 ms gives 2000*44100/1152/1000
        // = 76 frames, and zero time still gives one frame.
        long frames = Math.max(1, (System.currentTimeMillis() - startTime) * 44100 / 1152 / 1000);
        byte[] frame = new byte[FRAME_BYTES];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x10;
        frame[3] = (byte) 0xC4;
        try (FileOutputStream out = new FileOutputStream(recordFile)) {
            for (long i = 0; i < frames; i++) out.write(frame);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
