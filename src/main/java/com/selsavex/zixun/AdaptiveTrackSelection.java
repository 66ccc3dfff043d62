package com.selsavex.zixun;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.ArrayList;
import java.util.List;

/** An adaptive {@link TrackSelection}. */
public class AdaptiveTrackSelection extends BaseTrackSelection {

  /**
   * Creates {@link AdaptiveTrackSelection} instances.
   */
  public static class AdaptiveTrackSelectionFactory implements TrackSelection.TrackSelectionFactory {

    /**
     * A non-null meter set here replaces the one passed to createTrackSelections for every
     * selection this factory creates.
     */
    public final BandwidthMeter bandwidthMeter;
    public final int minDurationForQualityIncreaseMs;
    public final int maxDurationForQualityDecreaseMs;
    public final int minDurationToRetainAfterDiscardMs;
    public final float bandwidthFraction;
    public final float bufferedFraction;
    public final long minTimeBetweenSwitchesMs;
    public final Clock clock;

    /**
     * Each new adaptive selection gets this evaluator when it is created. Reassigning the field
     * later leaves existing selections unchanged, and single-track selections never use it.
     */
    public QualityEvaluator evaluator;
    /**
     * False unless set. When true, each adaptive selection subtracts the summed bitrate of the
     * fixed single-track selections from its estimate.
     */
    public boolean enableBandwidthReservation;

    /** Creates an adaptive track selection factory with default parameters. */
    public AdaptiveTrackSelectionFactory() {
      this(
          /* minDurationForQualityIncreaseMs= */ 10000,
          /* maxDurationForQualityDecreaseMs= */ 25000,
          /* minDurationToRetainAfterDiscardMs= */ 25000,
          /* bandwidthFraction= */ 0.75f,
          /* bufferedFractionToLiveEdgeForQualityIncrease= */ 0.75f,
          /* minTimeBetweenSwitchesMs= */ 2000L,
          Clock.SYSTEM);
    }

    /**
     * @param minDurationForQualityIncreaseMs The minimum duration of buffered data required for the
     *     selected track to switch to one of higher quality.
     * @param maxDurationForQualityDecreaseMs The maximum duration of buffered data required for the
     *     selected track to switch to one of lower quality.
     * @param minDurationToRetainAfterDiscardMs When switching to a track of significantly higher
     *     quality, the selection may indicate that media already buffered at the lower quality can
     *     be discarded to speed up the switch. This is the minimum duration of media that must be
     *     retained at the lower quality.
     * @param bandwidthFraction The fraction of the available bandwidth that the selection should
     *     consider available for use.
     * @param bufferedFractionToLiveEdgeForQualityIncrease The fraction of the available duration
     *     that has to be buffered before the selection can switch to a higher quality. This
     *     parameter is only applied when the available duration is not longer than
     *     {@code minDurationForQualityIncreaseMs}.
     * @param minTimeBetweenSwitchesMs Minimum time between two evaluations of the queue size.
     * @param clock A {@link Clock}.
     */
    public AdaptiveTrackSelectionFactory(
        int minDurationForQualityIncreaseMs,
        int maxDurationForQualityDecreaseMs,
        int minDurationToRetainAfterDiscardMs,
        float bandwidthFraction,
        float bufferedFractionToLiveEdgeForQualityIncrease,
        long minTimeBetweenSwitchesMs,
        Clock clock) {
      // With a null meter, createTrackSelections uses the meter it is given.
      this(
          /* bandwidthMeter= */ null,
          minDurationForQualityIncreaseMs,
          maxDurationForQualityDecreaseMs,
          minDurationToRetainAfterDiscardMs,
          bandwidthFraction,
          bufferedFractionToLiveEdgeForQualityIncrease,
          minTimeBetweenSwitchesMs,
          clock);
    }

    /**
     * @deprecated Use the constructor without a {@link BandwidthMeter}. A non-null {@code
     *     bandwidthMeter} is used instead of the one passed to {@link #createTrackSelections}.
     */
    @Deprecated
    public AdaptiveTrackSelectionFactory(
        BandwidthMeter bandwidthMeter,
        int minDurationForQualityIncreaseMs,
        int maxDurationForQualityDecreaseMs,
        int minDurationToRetainAfterDiscardMs,
        float bandwidthFraction,
        float bufferedFractionToLiveEdgeForQualityIncrease,
        long minTimeBetweenSwitchesMs,
        Clock clock) {
      this.bandwidthMeter = bandwidthMeter;
      this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
      this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
      this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
      this.bandwidthFraction = bandwidthFraction;
      this.bufferedFraction = bufferedFractionToLiveEdgeForQualityIncrease;
      this.minTimeBetweenSwitchesMs = minTimeBetweenSwitchesMs;
      this.clock = clock;
      evaluator = QualityEvaluator.DEFAULT;
    }

    @Override
    public final TrackSelection[] createTrackSelections(
        TrackSelectionDefinition[] definitions, BandwidthMeter bandwidthMeter) {
      if (this.bandwidthMeter != null) {
        bandwidthMeter = this.bandwidthMeter;
      }

      TrackSelection[] selections = new TrackSelection[definitions.length];
      List<AdaptiveTrackSelection> adaptiveSelections = new ArrayList<>();
      int offset = 0;
      for (int i = 0; i < definitions.length; i++) {
        TrackSelectionDefinition definition = definitions[i];
        // A null definition leaves a null slot at the same index in the result.
        if (definition == null) {
          continue;
        }
        // Only definitions with two or more tracks adapt. A definition with no tracks fails at
        // tracks[0].
        if (definition.tracks.length > 1) {
          AdaptiveTrackSelection adaptiveSelection =
              createAdaptiveTrackSelection(definition.group, bandwidthMeter, definition.tracks);
          adaptiveSelection.setEvaluator(evaluator);
          adaptiveSelections.add(adaptiveSelection);
          selections[i] = adaptiveSelection;
        } else {
          selections[i] =
              new SingleTrackSelection(
                  definition.group, definition.tracks[0], definition.type, definition.data);
          int bitrate = definition.group.getFormat(definition.tracks[0]).bitrate;
          // An unknown bitrate counts as zero. Fixed tracks of 128000 and 64000 bps reserve 192000
          // bps.
          offset += bitrate == Format.NO_VALUE ? 0 : bitrate;
        }
      }
      if (enableBandwidthReservation) {
        // Reserve the bandwidth used by the fixed track selections.
        for (int i = 0; i < adaptiveSelections.size(); i++) {
          AdaptiveTrackSelection selection = adaptiveSelections.get(i);
          selection.setBandwidthCurveOffset(offset);
        }
      }

      // A lone adaptive selection gets no curve and uses its reduced estimate directly. Curves are
      // only needed to share one meter among several selections.
      if (adaptiveSelections.size() > 1) {
        long[][] bitrates = new long[adaptiveSelections.size()][];
        for (int i = 0; i < adaptiveSelections.size(); i++) {
          AdaptiveTrackSelection selection = adaptiveSelections.get(i);
          bitrates[i] = new long[selection.length()];
          for (int j = 0; j < selection.length(); j++) {
            // determineIdealIndex takes the first index that fits, so indices run from the highest
            // bitrate down. Reading them backwards gives the ascending rows computeBandwidthCurves
            // expects.
            bitrates[i][j] = selection.getFormat(selection.length() - j - 1).bitrate;
          }
        }
        long[][][] bandwidthCurves = computeBandwidthCurves(bitrates);
        for (int i = 0; i < adaptiveSelections.size(); i++) {
          AdaptiveTrackSelection selection = adaptiveSelections.get(i);
          selection.setBandwidthCurve(bandwidthCurves[i]);
        }
      }
      return selections;
    }

    /** Creates a single adaptive track selection for the given group, bandwidth meter, and tracks. */
    public AdaptiveTrackSelection createAdaptiveTrackSelection(
        TrackGroup group, BandwidthMeter bandwidthMeter, int[] tracks) {
      return new AdaptiveTrackSelection(
          group,
          tracks,
          new DefaultBandwidthProvider(bandwidthMeter, bandwidthFraction),
          minDurationForQualityIncreaseMs,
          maxDurationForQualityDecreaseMs,
          minDurationToRetainAfterDiscardMs,
          bufferedFraction,
          minTimeBetweenSwitchesMs,
          clock);
    }
  }

  /**
   * Computes a piecewise linear bandwidth curve for each selection, so that selections sharing one
   * bandwidth meter step up their bitrates in turn.
   *
   * @param bitrates The bitrates of each selection, in ascending order.
   * @return For each selection, the points of its curve as pairs of total bitrate and own bitrate.
   */
  public static long[][][] computeBandwidthCurves(long[][] bitrates) {
    // Bitrates must be positive: Math.log gives -Infinity for 0 and NaN below it.
    double[][] logBitrates = logTransform(bitrates);
    double[][] midpoints = computeNormalizedMidpoints(logBitrates);

    // Account for an extra plus and minus index.
    int itemCount = countElements(midpoints) + 3;
    // N_track x itemCount
    long[][][] bandwidthCurves = new long[logBitrates.length][itemCount][2];
    // Holds each selection's current track, all starting at the lowest. Row 0 of every curve is
    // left at (0, 0), so each curve starts at the origin.
    int[] tracks = new int[logBitrates.length];

    // The starting points.
    fillBandwidthState(bandwidthCurves, 1, bitrates, tracks);

    // Each pass raises the one selection whose next step has the smallest normalized midpoint, and
    // a tie goes to the lower index. Rows [100, 400] and [200, 800, 3200] have midpoints 0.5 and
    // 0.25, 0.75. Their totals run 300, 900, 1200, 3600, and the first curve reads (0,0),
    // (300,100), (900,100), (1200,400), (3600,400), (7200,800).
    for (int itemIndex = 2; itemIndex < itemCount - 1; itemIndex++) {
      int minI = 0;
      double minMidpoint = Double.MAX_VALUE;
      for (int i = 0; i < logBitrates.length; i++) {
        // A selection on its top track is skipped. The number of passes equals the number of
        // midpoints, so some selection can always still step up.
        if (tracks[i] + 1 == logBitrates[i].length) {
          continue;
        }
        double midpoint = midpoints[i][tracks[i]];
        if (midpoint < minMidpoint) {
          minI = i;
          minMidpoint = midpoint;
        }
      }
      tracks[minI]++;
      fillBandwidthState(bandwidthCurves, itemIndex, bitrates, tracks);
    }
    for (long[][] bandwidthCurve : bandwidthCurves) {
      // The last point doubles both coordinates. It keeps the own-to-total ratio of the top point,
      // so estimates beyond it extrapolate in that proportion.
      bandwidthCurve[itemCount - 1][0] = bandwidthCurve[itemCount - 2][0] * 2;
      bandwidthCurve[itemCount - 1][1] = bandwidthCurve[itemCount - 2][1] * 2;
    }
    return bandwidthCurves;
  }

  /**
   * Writes row segmentIndex. Column 1 gets each selection's bitrate for its current track, and
   * column 0 gets the sum over all selections, identical in every curve.
   */
  public static void fillBandwidthState(
      long[][][] bandwidthCurves,
      int segmentIndex,
      long[][] bitrate,
      int[] selectedTrackIndexes) {
    long bytes = 0;
    for (int i = 0; i < bandwidthCurves.length; i++) {
      bandwidthCurves[i][segmentIndex][1] = bitrate[i][selectedTrackIndexes[i]];
      bytes += bandwidthCurves[i][segmentIndex][1];
    }
    for (long[][] bandwidthCurve : bandwidthCurves) {
      bandwidthCurve[segmentIndex][0] = bytes;
    }
  }

  /**
   * Gives one less than the track count per selection, summed.
   */
  public static int countElements(double[][] midpoints) {
    int itemCounts = 0;
    for (double[] midpoint : midpoints) {
      itemCounts += midpoint.length;
    }
    return itemCounts;
  }

  /**
   * Puts the midpoint between each pair of adjacent tracks on a 0 to 1 scale of that selection's
   * own range, so ladders of different spans compare. For log rows of 100 and 400 the single
   * midpoint is 0.5. A single-track row yields an empty array.
   */
  public static double[][] computeNormalizedMidpoints(double[][] bitrates) {
    double[][] midpoints = new double[bitrates.length][];
    for (int i = 0; i < bitrates.length; i++) {
      midpoints[i] = new double[bitrates[i].length - 1];
      if (midpoints[i].length == 0) {
        continue;
      }
      double range = bitrates[i][bitrates[i].length - 1] - bitrates[i][0];
      for (int j = 0; j < bitrates[i].length - 1; j++) {
        double midpoint = (bitrates[i][j] + bitrates[i][j + 1]) * 0.5;
        midpoints[i][j] = range == 0 ? 1.0 : (midpoint - bitrates[i][0]) / range;
      }
    }
    return midpoints;
  }

  public static double[][] logTransform(long[][] bitrates) {
    double[][] transformedBitrates = new double[bitrates.length][];
    for (int i = 0; i < bitrates.length; i++) {
      transformedBitrates[i] = new double[bitrates[i].length];
      for (int j = 0; j < bitrates[i].length; j++) {
        transformedBitrates[i][j] = Math.log(bitrates[i][j]);
      }
    }
    return transformedBitrates;
  }

  public final BandwidthProvider bandwidthProvider;
  public final long minDurationForQualityIncreaseUs;
  public final long maxDurationForQualityDecreaseUs;
  public final long minDurationToRetainAfterDiscardUs;
  public final float bufferedFractionToLiveEdgeForQualityIncrease;
  public final long minTimeBetweenSwitchesMs;
  public final Clock clock;

  public final Format[] formats;
  public final int[] trackBitrates;
  /**
   * The evaluator fills this on every updateSelectedTrack. trackBitrates holds the declared format
   * bitrates, and evaluateQueueSize uses those instead.
   */
  public final int[] estimatedBitrates;

  public float playbackSpeed;
  public int reason;
  public int selectedIndex;
  public long lastSwitchTimeMs;

  public QualityEvaluator evaluator;

  /**
   * @param group The {@link TrackGroup}.
   * @param tracks The indices of the selected tracks within the {@link TrackGroup}. Must not be
   *     empty. May be in any order.
   */
  public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthProvider bandwidthProvider, long minDurationForQualityIncreaseMs,
      long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, float bufferedFractionToLiveEdgeForQualityIncrease, long minTimeBetweenSwitchesMs, Clock clock) {
    super(group, tracks);
    this.bandwidthProvider = bandwidthProvider;
    // Durations are kept in microseconds, so 25000 ms becomes 25000000 us.
    this.minDurationForQualityIncreaseUs = minDurationForQualityIncreaseMs * 1000L;
    this.maxDurationForQualityDecreaseUs = maxDurationForQualityDecreaseMs * 1000L;
    this.minDurationToRetainAfterDiscardUs = minDurationToRetainAfterDiscardMs * 1000L;
    this.bufferedFractionToLiveEdgeForQualityIncrease = bufferedFractionToLiveEdgeForQualityIncrease;
    this.minTimeBetweenSwitchesMs = minTimeBetweenSwitchesMs;
    this.clock = clock;
    playbackSpeed = 1f;
    // No selection made yet.
    reason = 0;
    // Unset.
    lastSwitchTimeMs = -9223372036854775807L;
    evaluator = QualityEvaluator.DEFAULT;

    formats = new Format[length];
    trackBitrates = new int[length];
    estimatedBitrates = new int[length];

    for (int i = 0; i < length; i++) {
      formats[i] = getFormat(i);
      trackBitrates[i] = formats[i].bitrate;
    }
  }

  /** Returns whether a track of the given bitrate fits the available bitrate. */
  public boolean canSelectBitrate(Format format, int bitrate, float playbackSpeed, long effectiveBitrate) {
    // The bitrate is scaled by playback speed: 1000000 bps at 1.5x needs an effective bitrate of
    // at least 1500000.
    return Math.round(bitrate * playbackSpeed) <= effectiveBitrate;
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public int getSelectionReason() {
    return reason;
  }

  @Override
  public Object getSelectionData() {
    return null;
  }

  @Override
  public void enable() {
    // Allow the next queue evaluation right away.
    lastSwitchTimeMs = -9223372036854775807L;
  }

  @Override
  public void setPlaybackSpeed(float playbackSpeed) {
    this.playbackSpeed = playbackSpeed;
  }

  /**
   * Only works with a DefaultBandwidthProvider. Any other provider throws ClassCastException here,
   * and the same holds for setBandwidthCurve.
   */
  public void setBandwidthCurveOffset(long bandwidthOffsetBps) {
    ((DefaultBandwidthProvider) bandwidthProvider).setOffset(bandwidthOffsetBps);
  }

  public void setBandwidthCurve(long[][] bandwidthCurve) {
    ((DefaultBandwidthProvider) bandwidthProvider).setBandwidthCurve(bandwidthCurve);
  }

  @Override
  public void updateSelectedTrack(
      long playbackPositionUs,
      long bufferedDurationUs,
      long availableDurationUs,
      List<? extends BaseChunk> queue,
      Timed[] mediaChunkIterators) {
    long nowMs = clock.getElapsedRealtime();

    // Get the current bandwidth estimate for all selected tracks.

    evaluator.evaluate(formats, queue, mediaChunkIterators, estimatedBitrates);

    // Make initial selection
    if (reason == 0) {
      // The first selection ignores the buffer thresholds and sets reason 1. Later adaptive
      // switches set reason 3.
      reason = 1;
      selectedIndex = determineIdealIndex(nowMs, estimatedBitrates);
      return;
    }

    // Stash the current selection, then make a new one.
    int currentSelectedIndex = selectedIndex;
    selectedIndex = determineIdealIndex(nowMs, estimatedBitrates);
    if (selectedIndex == currentSelectedIndex) {
      return;
    }

    // A blacklisted current track is left at once, whatever the buffer holds.
    if (!isBlacklisted(currentSelectedIndex, nowMs)) {
      // Current selected track is not blacklisted.

      Format currentFormat = getFormat(currentSelectedIndex);
      Format selectedFormat = getFormat(selectedIndex);
      // Upgrades and downgrades are judged on format bitrate, so a track of equal bitrate is taken
      // without any buffer check.
      if (selectedFormat.bitrate > currentFormat.bitrate
          && bufferedDurationUs < scaleDurationUs(availableDurationUs)) {
        // If the selected track is an upgrade, only switch to it if we have enough media buffered.
        selectedIndex = currentSelectedIndex;
      } else if (selectedFormat.bitrate < currentFormat.bitrate
          && bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
        // If the selected track is a downgrade, only switch to it if not too much media is buffered.
        selectedIndex = currentSelectedIndex;
      }
    }
    // If we adapted, update the trigger.
    if (selectedIndex != currentSelectedIndex) {
      // The reason stays as it was when the choice did not change.
      reason = 3;
    }
  }

  @Override
  public int evaluateQueueSize(long playbackPositionUs, List<? extends BaseChunk> queue) {
    long nowMs = clock.getElapsedRealtime();
    // While throttled, returning the full size discards nothing.
    if (!isTimeToSwitch(nowMs)) {
      return queue.size();
    }
    // The time is recorded before the empty check, so even an empty queue starts a new waiting
    // period.
    lastSwitchTimeMs = nowMs;

    if (queue.isEmpty()) {
      return 0;
    }
    int queueSize = queue.size();
    BaseChunk lastChunk = queue.get(queueSize - 1);
    // This is measured to the start of the last chunk, not its end, and scaled by playbackSpeed.
    long bufferedDurationUs =
        StringUtils.scaleByFloat(lastChunk.startTimeUs - playbackPositionUs, playbackSpeed);
    long minDurationToRetainAfterDiscardUs = getMinDurationToRetainUs();
    if (bufferedDurationUs < minDurationToRetainAfterDiscardUs) {
      return queueSize;
    }
    // Uses the declared bitrates rather than the evaluator's estimates.
    int idealSelectedIndex = determineIdealIndex(nowMs, trackBitrates);
    Format idealFormat = getFormat(idealSelectedIndex);
    // If the chunks contain video, discard from the first SD chunk beyond
    // minDurationToRetainAfterDiscardUs whose resolution and bitrate are both lower than the ideal
    // track.
    for (int i = 0; i < queueSize; i++) {
      BaseChunk chunk = queue.get(i);
      Format format = chunk.trackFormat;
      long durationBeforeThisChunkUs =
          StringUtils.scaleByFloat(chunk.startTimeUs - playbackPositionUs, playbackSpeed);
      if (durationBeforeThisChunkUs >= minDurationToRetainAfterDiscardUs
          && format.bitrate < idealFormat.bitrate
          && format.height != Format.NO_VALUE && format.height < 720
          && format.width != Format.NO_VALUE && format.width < 1280
          && format.height < idealFormat.height) {
        // Returning i keeps chunks 0 to i-1. With the default 25 s retention at 1x, only a chunk
        // starting 25 s or more ahead can be the cut point, and a chunk with unknown width or
        // height never is.
        return i;
      }
    }
    return queueSize;
  }

  /**
   * Returns the first track whose bitrate fits the available bandwidth, or else the last track
   * that isn't blacklisted.
   *
   * @param nowMs The current time in the timebase of {@link Clock#getElapsedRealtime()}, or {@link
   *     Long#MIN_VALUE} to ignore blacklisting.
   * @param bitrateEstimates Bitrate estimates for each selectable track.
   * @return The ideal index to select.
   */
  public final int determineIdealIndex(long nowMs, int[] bitrateEstimates) {
    long effectiveBitrate = bandwidthProvider.getBandwidth();
    int lowestBitrateNonBlacklistedIndex = 0;
    for (int i = 0; i < length; i++) {
      // Passing Long.MIN_VALUE skips every blacklist check.
      if (nowMs == Long.MIN_VALUE || !isBlacklisted(i, nowMs)) {
        // Select the best bitrate that isn't blacklisted.
        Format format = getFormat(i);
        if (canSelectBitrate(format, bitrateEstimates[i], playbackSpeed, effectiveBitrate)) {
          return i;
        } else {
          lowestBitrateNonBlacklistedIndex = i;
        }
      }
    }
    // If nothing fits, this is the last non-blacklisted index, the lowest bitrate. If every track
    // is blacklisted, it is 0.
    return lowestBitrateNonBlacklistedIndex;
  }

  /** Returns whether enough time has passed since the last queue evaluation. */
  public boolean isTimeToSwitch(long nowMs) {
    // The unset value, set at construction and by enable(), makes the first check pass
    // immediately.
    return lastSwitchTimeMs == -9223372036854775807L || (nowMs - lastSwitchTimeMs) >= minTimeBetweenSwitchesMs;
  }

  /**
   * Returns the minimum duration of media to keep in the queue when discarding, in microseconds.
   */
  public long getMinDurationToRetainUs() {
    return minDurationToRetainAfterDiscardUs;
  }

  /**
   * Sets the {@link QualityEvaluator} that fills in the estimated track bitrates before each
   * selection update.
   *
   * @param evaluator A {@link QualityEvaluator}.
   */
  public void setEvaluator(QualityEvaluator evaluator) {
    this.evaluator = evaluator;
  }

  /**
   * Returns the buffered duration needed to switch to a higher quality.
   *
   * @param durationUs The available duration.
   * @return The required buffered duration.
   */
  public final long scaleDurationUs(long durationUs) {
    // The unset value is excluded because it would pass the <= test and give a negative
    // requirement. With the defaults of 10 s and 0.75, 8 s available needs 6 s buffered, while 20
    // s or unset needs 10 s.
    boolean isAvailable = durationUs != -9223372036854775807L && durationUs <= minDurationForQualityIncreaseUs;
    return isAvailable ? (long)(durationUs * bufferedFractionToLiveEdgeForQualityIncrease) : minDurationForQualityIncreaseUs;
  }

  /**
   * Provides an estimate of the currently available bandwidth in bits per second.
   */
  public interface BandwidthProvider {
    /**
     * Returns estimated bandwidth.
     */
    long getBandwidth();
  }

  /**
   * Takes a fraction of the meter's estimate, minus a reserved offset, and maps it through an
   * optional bandwidth curve.
   */
  public static final class DefaultBandwidthProvider implements BandwidthProvider {
    public final BandwidthMeter bandwidthMeter;
    public final float fraction;

    public long[][] bandwidthCurve;
    public long offsetUs;

    public DefaultBandwidthProvider(BandwidthMeter bandwidthMeter, float fraction) {
      this.bandwidthMeter = bandwidthMeter;
      this.fraction = fraction;
    }

    @Override
    public long getBandwidth() {
      // The cast truncates. A fraction of 0.75 on 1000000 bps gives 750000.
      long estimatedBandwidth = (long)(bandwidthMeter.getBitrateEstimate() * fraction);

      // Subtract the reserved bandwidth.
      estimatedBandwidth = Math.max(0, estimatedBandwidth - offsetUs);

      // Without a curve, the reduced estimate is returned as it is.
      if (bandwidthCurve == null) {
        return estimatedBandwidth;
      }

      // Finds the first point at or above the estimate. Starting at 1 guarantees a previous point,
      // and stopping at the last point lets larger estimates extrapolate. On the curve (0,0),
      // (300,100), (900,100), (1200,400), an estimate of 1050 lies halfway from 100 to 400, giving
      // 250.
      int index = 1;
      while (index < bandwidthCurve.length - 1) {
        if (bandwidthCurve[index][0] >= estimatedBandwidth) {
          break;
        }
        index++;
      }

      long[] before = bandwidthCurve[index - 1];
      long[] after = bandwidthCurve[index];
      float ratio = (float)(estimatedBandwidth - before[0]) / (after[0] - before[0]);
      return before[1] + (long)(ratio * (after[1] - before[1]));
    }

    public void setBandwidthCurve(long[][] bandwidthCurve) {
      // Interpolation reads points index-1 and index with index at least 1, so two points are the
      // minimum.
      Preconditions.checkArgument(bandwidthCurve.length >= 2);
      this.bandwidthCurve = bandwidthCurve;
    }

    public void setOffset(long offsetBps) {
      // Holds a bandwidth in bits per second, which getBandwidth subtracts from the scaled
      // estimate.
      this.offsetUs = offsetBps;
    }
  }

}
