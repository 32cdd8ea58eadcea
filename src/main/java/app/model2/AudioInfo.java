/*
 * Describes the audio format of one queue item as display strings: bit rate with a kbps unit, file
 * type, sample rate in kHz with a khz unit, and the queue position. Instances come either from a
 * tagged AudioFile through fromAudioFile or from Gson JSON through fromJson. toString writes the
 * same Gson JSON, so its output can be passed back to fromJson. equals and hashCode cover all four
 * fields.
 */
package app.model2;

import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;

import app.util.Extensions;
import kotlin.text.StringsKt;

import org.jaudiotagger.audio.AudioFile;

/**
 * Audio Information Of An Item In The Queue
 */
public final class AudioInfo {
    public final String bitRate;
    public final String fileType;
    public final String frequency;
    public final String queuePosition;

    public AudioInfo(String bitRate, String fileType, String frequency, String queuePosition) {
        this.bitRate = bitRate;
        this.fileType = fileType;
        this.frequency = frequency;
        this.queuePosition = queuePosition;
    }

    /** Create Audio Information from Json */
    public static final AudioInfo fromJson(String info) {
        // QueueTypeToken hands Gson the AudioInfo type, so the JSON keys must match the four field
        // names.
        return (AudioInfo) new Gson().fromJson(info, new QueueTypeToken().getType());
    }

    /** Create Audio Information from Audio File */
    public static final AudioInfo fromAudioFile(AudioFile audioFile, String queuePosition) {
        String frequency;
        String bitRate = audioFile.getAudioHeader().getBitRate();
        String bitRateText = Extensions.withUnit(bitRate, "kbps");
        File file = audioFile.getFile();
        String fileType = Extensions.fileType(file);
        String sampleRate = audioFile.getAudioHeader().getSampleRate();
        // toFloatOrNull returns null for text that is not a number. In that case the frequency
        // falls back to an empty string before the unit is attached.
        Float hertz = StringsKt.toFloatOrNull(sampleRate);
        // For a sample rate of 44100 the division gives 44.1f, so frequency becomes "44.1" before
        // the khz unit is added.
        if (hertz == null || (frequency = String.valueOf(hertz.floatValue() / 1000)) == null) {
            frequency = "";
        }
        return new AudioInfo(bitRateText, fileType, Extensions.withUnit(frequency, "khz"), queuePosition);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AudioInfo) {
                AudioInfo audioInfo = (AudioInfo) obj;
                if (Objects.equals(this.bitRate, audioInfo.bitRate) && Objects.equals(this.fileType, audioInfo.fileType) && Objects.equals(this.frequency, audioInfo.frequency) && Objects.equals(this.queuePosition, audioInfo.queuePosition)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String bitRate = this.bitRate;
        // The fields are folded in declaration order with the multiplier 31, and a null field
        // counts as 0, matching the fields used by equals.
        int hashCode = (bitRate != null ? bitRate.hashCode() : 0) * 31;
        String fileType = this.fileType;
        int hashCode2 = (hashCode + (fileType != null ? fileType.hashCode() : 0)) * 31;
        String frequency = this.frequency;
        int hashCode3 = (hashCode2 + (frequency != null ? frequency.hashCode() : 0)) * 31;
        String queuePosition = this.queuePosition;
        return hashCode3 + (queuePosition != null ? queuePosition.hashCode() : 0);
    }

    @Override
    public String toString() {
        String json = new Gson().toJson(this);
        return json;
    }
}
