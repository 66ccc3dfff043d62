/*
 * Answers which timed cues are active at a given time and exposes every cue start and end time in
 * ascending order. The constructor flattens each cue into a start/end pair in bounds, then copies
 * and sorts those times. getCuesAt scans bounds linearly in cue order, while getEventTime, size
 * and getNextIndex read only the sorted copy.
 */
package com.selsavex.zixun;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements TimedText {

  public final List<TimedCue> cues;
  public final int cueCount;
  public final long[] bounds;
  public final long[] sortedTimes;

  public CueTimeline(List<TimedCue> cues) {
    this.cues = cues;
    this.cueCount = cues.size();
    // Cue i occupies bounds[2i] for its start and bounds[2i+1] for its end; getCuesAt indexes on
    // this layout.
    bounds = new long[2 * cueCount];
    for (int i = 0; i < cueCount; i++) {
      TimedCue cue = cues.get(i);
      int arrayIndex = i * 2;
      bounds[arrayIndex] = cue.startTime;
      bounds[arrayIndex + 1] = cue.endTime;
    }
    // Sorting a copy keeps bounds in cue order; duplicate times stay, so two cues starting at 1000
    // give two equal entries.
    sortedTimes = Arrays.copyOf(bounds, bounds.length);
    Arrays.sort(sortedTimes);
  }

  @Override
  public List<TextCue> getCuesAt(long timeUs) {
    ArrayList<TextCue> list = null;
    TextCue firstNormalCue = null;
    SpannableStringBuilder firstNormalCueTextBuilder = null;
    for (int i = 0; i < cueCount; i++) {
      // Half-open interval: a cue from 1000 to 2000 is active at 1000 but not at 2000.
      if (bounds[i * 2] <= timeUs && timeUs < bounds[i * 2 + 1]) {
        if (list == null) {
          list = new ArrayList<>();
        }
        TimedCue cue = cues.get(i);
        if (cue.isNormalCue()) {
          // merge multiple normal cues into a single cue
          if (firstNormalCue == null) {
            firstNormalCue = cue;
          } else {
            // The builder is made only when a second normal cue appears, seeded with the first
            // cue's text; a lone normal cue is returned as is.
            if (firstNormalCueTextBuilder == null) {
              firstNormalCueTextBuilder = new SpannableStringBuilder();
              firstNormalCueTextBuilder.append(firstNormalCue.text).append("\n").append(cue.text);
            } else {
              firstNormalCueTextBuilder.append("\n").append(cue.text);
            }
          }
        } else {
          list.add(cue);
        }
      }
    }
    if (firstNormalCueTextBuilder != null) {
      // The merged normal cue is added after all other active cues.
      list.add(new TimedCue(firstNormalCueTextBuilder));
    } else if (firstNormalCue != null) {
      list.add(firstNormalCue);
    }
    // With no active cue the shared immutable empty list is returned, never null.
    return list != null ? list : Collections.<TextCue>emptyList();
  }

  @Override
  public long getEventTime(int index) {
    Checks.checkArgument(index >= 0);
    Checks.checkArgument(index < sortedTimes.length);
    return sortedTimes[index];
  }

  @Override
  public int size() {
    return sortedTimes.length;
  }

  @Override
  public int getNextIndex(long timeUs) {
    int startIndex =
        ArrayUtil.binarySearchCeil(sortedTimes, timeUs, false, false);
    // A search result past the last sorted time becomes -1.
    return startIndex < sortedTimes.length ? startIndex : -1;
  }

}
