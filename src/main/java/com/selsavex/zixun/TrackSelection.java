package com.selsavex.zixun;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.List;

/** A selection of tracks to use during playback. */
public interface TrackSelection {

  /** A factory for creating {@link TrackSelection TrackSelections}. */
  interface TrackSelectionFactory {
    /**
     * Turns definitions into selections. The bandwidth meter is supplied alongside them so that
     * implementations can use it.
     */
    TrackSelection[] createTrackSelections(
        TrackSelectionDefinition[] definitions, BandwidthMeter bandwidthMeter);
  }

  /**
   * Holds a track group, the chosen track indices within it, a selection type and optional data.
   * The fields are final, but the referenced array and objects are not copied.
   */
  final class TrackSelectionDefinition {
    /** The {@link TrackGroup}. */
    public final TrackGroup group;

    /** The indices of the selected tracks in {@code group}. */
    public final int[] tracks;

    /** The type of selection. */
    public final int type;
    /** Optional data associated with this selection of tracks. */
    public final Object data;

    /**
     * Shorthand with type 0 and no data. The varargs array itself becomes the tracks field.
     */
    public TrackSelectionDefinition(TrackGroup group, int... tracks) {
      this(group, tracks, 0, null);
    }

    /**
     * @param group The {@link TrackGroup}.
     * @param tracks The indices of the selected tracks in {@code group}.
     * @param type The type of selection.
     * @param data Optional data associated with this selection of tracks.
     */
    public TrackSelectionDefinition(TrackGroup group, int[] tracks, int type, Object data) {
      // Nothing is checked here. A null group, a null or empty tracks array, or indices outside
      // the group are all stored as given.
      this.group = group;
      // The array is stored by reference, so later writes to the caller's array also change this
      // definition.
      this.tracks = tracks;
      this.type = type;
      this.data = data;
    }
  }

  /**
   * Returns the number of tracks in the selection.
   */
  int length();

  /**
   * Returns the format of the individual track at a given index in the selection.
   *
   * @param index The index in the selection.
   * @return The track format.
   */
  Format getFormat(int index);

  /**
   * Returns the index in the selection of the individual track with a given format.
   *
   * @param format The track format.
   * @return The index in the selection.
   */
  int indexOfFormat(Format format);

  /**
   * Returns the index in the group of the individual track at a given index in the selection.
   *
   * @param index The index in the selection.
   * @return The index in the track group.
   */
  int getIndexInTrackGroup(int index);

  /**
   * Returns the track group to which the selected tracks belong.
   */
  TrackGroup getTrackGroup();

  /**
   * Returns the index in the track group of the selected individual track.
   */
  int getSelectedIndexInTrackGroup();

  /**
   * Returns the currently selected track.
   */
  Format getSelectedFormat();

  /**
   * Returns optional data associated with the selection.
   */
  Object getSelectionData();

  /**
   * Returns the selection reason.
   */
  int getSelectionReason();

  /**
   * Called to notify the selection of the current playback speed.
   */
  void onPlaybackSpeed(float playbackSpeed);

  /**
   * Updates the selected track.
   *
   * @param playbackPositionUs The current playback position in microseconds.
   * @param bufferedDurationUs The duration of media that's currently buffered, in microseconds.
   * @param availableDurationUs The duration of media that's currently available to be buffered, in microseconds.
   * @param queue The queue of buffered {@link MediaChunk}s.
   * @param mediaChunkIterators An array of {@link MediaChunkIterator}s.
   */
  void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators);

  /**
   * Notifies the selection that playback has been interrupted.
   */
  void onDiscontinuity();

  /**
   * Enables the selection.
   */
  void enable();

  /**
   * Disables this selection.
   */
  void disable();

  /**
   * @param index The index of the track in the selection.
   * @param exclusionDurationMs A duration in milliseconds.
   */
  boolean isBlacklisted(int index, long exclusionDurationMs);

  /**
   * Returns the index of the individual track currently being played.
   */
  int getSelectedIndex();

  /**
   * Returns the index in the selection of the individual track with the given index.
   *
   * @param index The index in the selected track group.
   * @return The index in the selection.
   */
  int indexOf(int index);

  /**
   * Evaluates the size of the queue to retain.
   */
  int evaluateQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue);

  /**
   * Updates the selected track without a queue or chunk iterators.
   */
  @Deprecated
  void updateSelectedTrackLegacy(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs);

}
