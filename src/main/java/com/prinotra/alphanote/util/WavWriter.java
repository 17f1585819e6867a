/*
 * Wraps raw PCM audio in WAV files. pcmToWav copies one file and mergePcm concatenates several;
 * each writes a 44-byte header from writeWavHeader first, then streams the raw bytes in
 * buffer-sized chunks. The sample rate, channel mask and encoding given at construction set the
 * header values, with 8000 Hz stereo 16-bit as the default. The PCM bytes are copied unchanged, so
 * they must already match those settings.
 */
package com.prinotra.alphanote.util;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * The header declares the channel count and bits per sample taken from channelConfig and
 * audioFormat (8 bits for ENCODING_PCM_8BIT, otherwise 16).
 */
public class WavWriter {

    private int sampleRate = 8000;
    private int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Copy buffer length from getMinBufferSize for the configured format. For an unsupported
     * format that call returns a negative error value, and allocating the buffer in either copy
     * method then throws.
     */
    private int bufferSize = 0;

    public WavWriter() {
        bufferSize = AudioRecord.getMinBufferSize(sampleRate,channelConfig,audioFormat);
    }

    /**
     * 将pcm文件转为wav文件
     * @param sourcePath 源文件
     * @param targetPath 生成文件
     */
    public void pcmToWav(String sourcePath, String targetPath) {
        FileInputStream pcmStream = null;
        FileOutputStream wavStream = null;
        int bps = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        // The channel count is the number of set bits in the input channel mask: two for
        // CHANNEL_IN_STEREO, one for CHANNEL_IN_MONO.
        int channels = Integer.bitCount(channelConfig);
        // Bytes per second; for 16-bit stereo at 8000 Hz this is 8000*16*2/8 = 32000.
        long audioLength = sampleRate * bps * channels / 8;
        byte[] buffer = new byte[bufferSize];
        try {
            pcmStream = new FileInputStream(sourcePath);
            wavStream = new FileOutputStream(targetPath);
            // The size is taken from the file channel before copying, so the header, which must be
            // written first, can carry the final data length.
            long pcmSize = pcmStream.getChannel().size();
            // The RIFF size excludes the 8-byte RIFF id and size fields, leaving 36 of the 44
            // header bytes. For example, 32000 PCM bytes give 32036.
            long wavSize = pcmSize + 36;
            writeWavHeader(wavStream, pcmSize, wavSize, sampleRate, channels, audioLength);
            int read;
            while ((read = pcmStream.read(buffer)) != -1) {
                wavStream.write(buffer, 0, read);
            }
            pcmStream.close();
            wavStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * channelConfig is an AudioFormat CHANNEL_IN_* mask and audioFormat an ENCODING_PCM_* value;
     * any encoding other than 8-bit is declared as 16 bits per sample.
     */
    public WavWriter(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;

        bufferSize = AudioRecord.getMinBufferSize(this.sampleRate,this.channelConfig,this.audioFormat);
    }

    /**
     * 将多个pcm文件批量追加至wav文件
     * @param sourcePaths
     * @param targetPath
     */
    public void mergePcm(List<String> sourcePaths, String targetPath) {
        FileInputStream pcmStream = null;
        FileOutputStream wavStream = null;
        int bps = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int channels = Integer.bitCount(channelConfig);
        long audioLength = sampleRate * bps * channels / 8;
        byte[] buffer = new byte[bufferSize];
        try {
            wavStream = new FileOutputStream(targetPath);
            long pcmSize = 0;
            // The first pass only sums the sizes, so the header written before any data holds the
            // total. For example, files of 16000 and 48000 bytes give data size 64000 and RIFF
            // size 64036.
            for (String sourcePath: sourcePaths) {
                pcmStream = new FileInputStream(sourcePath);
                long size = pcmStream.getChannel().size();
                pcmSize += size;
                pcmStream.close();
            }
            long wavSize = pcmSize + 36;
            writeWavHeader(wavStream, pcmSize, wavSize, sampleRate, channels, audioLength);
            // The second pass appends each file in list order with nothing between them; an empty
            // list yields a header declaring zero data bytes.
            for (String sourcePath: sourcePaths) {
                pcmStream = new FileInputStream(sourcePath);
                int read;
                while ((read = pcmStream.read(buffer)) != -1) {
                    wavStream.write(buffer, 0, read);
                }
                pcmStream.close();
            }
            wavStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param stream
     * @param pcmSize PCM音频数据总长度,byte[]的长度
     * @param wavSize wav格式音频数据总长度，wavSize=pcmSize+36;
     * @param sampleRate 采样率, 也就是录制时使用的频率
     * @param channels 声道数
     * @param audioLength 每秒的音频数据字节数
     * @exception IOException
     */
    private void writeWavHeader(FileOutputStream stream, long pcmSize, long wavSize, long sampleRate,
                                int channels, long audioLength) throws IOException {
        // Multi-byte fields are stored little-endian, lowest byte first, as WAV requires. Only
        // four bytes are kept, so sizes beyond 32 bits lose their high part. Bytes never assigned,
        // such as index 21, stay 0 from array creation and complete their two-byte fields.
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (wavSize & 0xff); // 数据大小
        header[5] = (byte) ((wavSize >> 8) & 0xff);
        header[6] = (byte) ((wavSize >> 16) & 0xff);
        header[7] = (byte) ((wavSize >> 24) & 0xff);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16; // fmt 子块大小
        header[17] = 0;
        header[18] = 0;
        header[19] = 0; // Format length
        // Format code 1 marks uncompressed PCM in the WAV format chunk.
        header[20] = 1; // Format type
        //声道数
        header[22] = (byte) channels; // Channel count
        header[23] = 0;
        header[24] = (byte) (sampleRate & 0xff);
        header[25] = (byte) ((sampleRate >> 8) & 0xff);
        header[26] = (byte) ((sampleRate >> 16) & 0xff);
        header[27] = (byte) ((sampleRate >> 24) & 0xff);
        // The byte rate is passed in as audioLength; for example, 32000 is stored as 0x00, 0x7D,
        // 0x00, 0x00.
        header[28] = (byte) (audioLength & 0xff);
        header[29] = (byte) ((audioLength >> 8) & 0xff);
        header[30] = (byte) ((audioLength >> 16) & 0xff);
        header[31] = (byte) ((audioLength >> 24) & 0xff);
        // Recomputed from the same field the callers used for bps, so it matches the byte rate
        // they passed in.
        int bits = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        // Bytes per sample frame; for example, 2 channels × 16 bits / 8 = 4.
        header[32] = (byte) (channels * bits / 8); // Block align
        header[33] = 0;
        header[34] = (byte) bits; // Bits per sample
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (pcmSize & 0xff);
        header[41] = (byte) ((pcmSize >> 8) & 0xff);
        header[42] = (byte) ((pcmSize >> 16) & 0xff);
        header[43] = (byte) ((pcmSize >> 24) & 0xff);
        stream.write(header, 0, 44);
    }

}
