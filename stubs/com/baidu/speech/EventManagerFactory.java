package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Baidu's speech recognition SDK, which no registry serves. There is no engine and no
 * microphone here: asr.start runs the SDK's event sequence on the main thread (ready, begin,
 * volume, end, finish, exit) with nothing recognised.
 */
public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    private static class Recognizer implements EventManager {
        private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (!"asr.start".equals(name)) {
                return;
            }
            String[][] events = {{"asr.ready", "{}"}, {"asr.begin", "{}"}, {"asr.volume", "{\"volume-percent\":0,\"volume\":0}"},
                    {"asr.end", "{}"}, {"asr.finish", "{\"error\":0,\"desc\":\"Speech Recognize success.\"}"}, {"asr.exit", "{}"}};
            for (String[] event : events) {
                handler.post(() -> {
                    for (EventListener listener : listeners) {
                        listener.onEvent(event[0], event[1], null, 0, 0);
                    }
                });
            }
        }
    }
}
