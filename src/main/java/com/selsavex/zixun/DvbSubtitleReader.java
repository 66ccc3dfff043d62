/*
 * Copies DVB subtitle PES payloads into one track output per subtitle descriptor and emits one
 * sample per packet. packetStarted arms a packet only when the data alignment flag is set, and
 * records its time. consume first checks two header bytes, 0x20 then 0x00, then copies the rest of
 * each chunk to every output. packetFinished writes one sample with the accumulated size at the
 * packet time. A failed header byte or a seek disarms the packet, so nothing more is written for
 * it.
 */
package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements TsPayloadReader {

  public final List<TsReader.SubtitleDescriptor> subtitleInfos;
  public final TrackOutput[] trackOutputs;

  public boolean writingPacket;
  public int pendingHeaderChecks;
  public int bytesWritten;
  public long pesTimeUs;

  /**
   * @param subtitleInfos Information about the DVB subtitle streams in the transport stream.
   */
  public DvbSubtitleReader(List<TsReader.SubtitleDescriptor> subtitleInfos) {
    this.subtitleInfos = subtitleInfos;
    // There is one output slot per descriptor; createTracks fills them, so it must run before
    // consume or packetFinished.
    trackOutputs = new TrackOutput[subtitleInfos.size()];
  }

  @Override
  public void createTracks(
      ExtractorOutput2 extractorOutput, TsReader.TsEsInfo tsEsInfo) {
    for (int i = 0; i < trackOutputs.length; i++) {
      TsReader.SubtitleDescriptor subtitleInfo = subtitleInfos.get(i);
      tsEsInfo.parseDescriptors();
      // Each track is registered under the stream's pid with track type 3; its format carries that
      // descriptor's initialization data and language.
      TrackOutput trackOutput = extractorOutput.track(tsEsInfo.getPid(), 3);
      Format format = Format.ʾʾ(
          tsEsInfo.getTrackId(),
          "application/dvbsubs",
          null,
          -1,
          0,
          Collections.singletonList(subtitleInfo.initializationData),
          subtitleInfo.language,
          null);
      trackOutput.formatChanged(format);
      trackOutputs[i] = trackOutput;
    }
  }

  @Override
  public void seek() {
    writingPacket = false;
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    // only packets with the data alignment flag start a sample
    if ((flags & 4) == 0) {
      return;
    }
    writingPacket = true;
    this.pesTimeUs = pesTimeUs;
    bytesWritten = 0;
    // Two header bytes must be checked before any payload is copied.
    pendingHeaderChecks = 2;
  }

  @Override
  public void packetFinished() {
    if (writingPacket) {
      for (TrackOutput trackOutput : trackOutputs) {
        // Every output gets a sample with the same time and size, covering the packet payload
        // after the two header bytes.
        trackOutput.sampleMetadata(pesTimeUs, 1, bytesWritten, 0, null);
      }
      writingPacket = false;
    }
  }

  @Override
  public void consume(ParsableByteArray data) {
    if (writingPacket) {
      // The header checks can span calls: if a chunk ends after the first byte,
      // pendingHeaderChecks stays at 1 and the next consume resumes with the second check. Checked
      // bytes are consumed and never written.
      if (pendingHeaderChecks == 2 && !validateHeaderByte(data, 0x20)) {
        return;
      }
      if (pendingHeaderChecks == 1 && !validateHeaderByte(data, 0x00)) {
        return;
      }
      int position = data.getPosition();
      int length = data.bytesLeft();
      // Each output reads the same bytes, so the position is rewound before each append, while
      // bytesWritten counts them once.
      for (TrackOutput trackOutput : trackOutputs) {
        data.setPosition(position);
        trackOutput.appendSampleData(data, length);
      }
      bytesWritten += length;
    }
  }

  /**
   * Returns false without reading when no byte is left. Otherwise it reads one byte, disarms the
   * packet on a mismatch and counts the check as done either way.
   */
  public final boolean validateHeaderByte(ParsableByteArray data, int expectedValue) {
    if (data.bytesLeft() == 0) {
      return false;
    }
    if (data.readUnsignedByte() != expectedValue) {
      writingPacket = false;
    }
    pendingHeaderChecks--;
    return writingPacket;
  }

}
