/*
 * Reads the whole source into memory and tells the kinds apart by their first bytes. get turns
 * every failure into 0 ms, millis walks WAV chunks or MP3 frames, and le reads the four-byte
 * little-endian numbers the WAV walk needs.
 */
package com.prinotra.alphanote;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Part of the host, as a device's media framework: Robolectric's MediaPlayer plays only sources
 * whose length it is told, so this tells it each source's real length, read from its bytes (a
 * local file, or a file: or http address). WAV's length comes from its header, MP3's from its
 * frames; a source of any other kind, or one that can't be read, lasts 0 ms. NewProcessPlugin
 * sets it up for every run.
 */
final class MediaLength implements ShadowMediaPlayer.MediaInfoProvider {
    /** MPEG audio layer III bit rates in kbit/s, by bit rate index: MPEG-1, then MPEG-2 and 2.5. */
    private static final int[][] KBITS = {
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    /** MPEG-1 sample rates by index; MPEG-2 has half of each, MPEG-2.5 a quarter. */
    private static final int[] RATES = {44100, 48000, 32000};

    @Override
    public ShadowMediaPlayer.MediaInfo get(DataSource source) {
        // DataSource keeps the path or address in a private field, so it is read by name through
        // reflection.
        String path = ReflectionHelpers.getField(source, "dataSource");
        // A colon marks an address such as file: or http:, which goes through URL; anything else
        // opens as a local path.
        try (InputStream in = path.contains(":") ? new URL(path).openStream() : new FileInputStream(path)) {
            return new ShadowMediaPlayer.MediaInfo(millis(in.readAllBytes()), 0);
        } catch (IOException | RuntimeException e) {
            return new ShadowMediaPlayer.MediaInfo(0, 0);
        }
    }

    private static int millis(byte[] b) {
        if (b.length >= 12 && new String(b, 0, 4).equals("RIFF") && new String(b, 8, 4).equals("WAVE")) {
            long bytesPerSecond = 0;
            // Each chunk is an 8-byte header plus a body padded to an even size. A 17-byte chunk
            // is skipped as 18, so the next one starts 26 bytes on.
            for (int at = 12; at + 8 <= b.length; at += 8 + (int) (le(b, at + 4) + 1 & ~1)) {
                String chunk = new String(b, at, 4);
                if (chunk.equals("fmt ")) {
                    // The byte rate sits 8 bytes into the fmt body. It must be read before the
                    // data chunk, since data counts only once bytesPerSecond is above 0.
                    bytesPerSecond = le(b, at + 16);
                } else if (chunk.equals("data") && bytesPerSecond > 0) {
                    // The declared size is capped at the bytes actually present, so a truncated
                    // file counts only what it holds. For example, 88200 data bytes at 44100 bytes
                    // per second give 2000 ms.
                    return (int) (Math.min(le(b, at + 4), b.length - at - 8) * 1000 / bytesPerSecond);
                }
            }
            return 0;
        }
        int at = 0;
        if (b.length >= 10 && new String(b, 0, 3).equals("ID3")) {
            // The ID3v2 size is four bytes of seven bits each and follows a 10-byte header. Size
            // bytes 0, 0, 2, 1 give 2<<7 | 1 = 257, so the frames start at offset 267.
            at = 10 + ((b[6] & 0x7F) << 21 | (b[7] & 0x7F) << 14 | (b[8] & 0x7F) << 7 | b[9] & 0x7F);
        }
        long micros = 0;
        // A frame header begins with eleven set sync bits and has layer bits 01 for layer III. The
        // walk stops at the first position that isn't such a header, such as a trailing tag, and
        // counts only the frames before it.
        while (at + 4 <= b.length && (b[at] & 0xFF) == 0xFF && (b[at + 1] & 0xE6) == 0xE2) {
            // The version bits read 3 for MPEG-1, 2 for MPEG-2 and 0 for MPEG-2.5.
            int version = b[at + 1] >> 3 & 3;
            int kbitsIndex = (b[at + 2] & 0xFF) >> 4;
            int rateIndex = b[at + 2] >> 2 & 3;
            // Version 1, bit rate indices 0 and 15, and sample rate index 3 have no usable length,
            // so the count ends there.
            if (version == 1 || kbitsIndex == 0 || kbitsIndex == 15 || rateIndex == 3) {
                break;
            }
            int kbits = KBITS[version == 3 ? 0 : 1][kbitsIndex];
            // MPEG-2 halves the rate and MPEG-2.5 quarters it: index 0 gives 44100, 22050 or 11025
            // Hz.
            int rate = RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int samples = version == 3 ? 1152 : 576;
            // A frame's size in bytes is samples/8 times the bit rate over the sample rate, plus
            // one when the padding bit is set. MPEG-1 at 128 kbit/s and 44100 Hz gives 144 *
            // 128000 / 44100 = 417, or 418 when padded.
            at += samples / 8 * kbits * 1000 / rate + (b[at + 2] >> 1 & 1);
            // Durations are summed in microseconds and divided only once at the end, so per-frame
            // rounding doesn't pile up. Each such frame adds 1152 * 1000000 / 44100 = 26122 µs.
            micros += samples * 1000000L / rate;
        }
        return (int) (micros / 1000);
    }

    /** The little-endian number of four bytes at the offset. */
    private static long le(byte[] b, int at) {
        long n = 0;
        for (int i = 3; i >= 0; i--) {
            // Building from the last byte down makes the first byte the lowest: bytes 44 AC 00 00
            // read as 0xAC44, which is 44100.
            n = n << 8 | b[at + i] & 0xFF;
        }
        return n;
    }
}
