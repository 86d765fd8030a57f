/*
 * Keeps text track cues in insertion order in a private ArrayList and exposes them through the
 * TextTrackCueList read methods, while add, remove and clear change the list directly.
 */
package com.valsafen.android.internal.textcue;

import androidx.annotation.NonNull;

import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCueList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TextTrackCueArrayList implements TextTrackCueList {

  private final List<TextTrackCue> textTrackCueList = new ArrayList<>();

  public void add(TextTrackCue textTrackCue) {
    textTrackCueList.add(textTrackCue);
  }

  public void clear() {
    textTrackCueList.clear();
  }

  @Override
  public @NonNull
  TextTrackCue getItem(int i) {
    // Throws IndexOutOfBoundsException for any index outside 0 to length() minus 1.
    return textTrackCueList.get(i);
  }

  @Override
  public @NonNull
  Iterator<TextTrackCue> iterator() {
    // Iterates a copy, so calls to add, remove or clear during a loop neither throw
    // ConcurrentModificationException nor show up in that loop.
    return new ArrayList<>(textTrackCueList).iterator();
  }

  @Override
  public int length() {
    return textTrackCueList.size();
  }

  public void remove(TextTrackCue textTrackCue) {
    // Duplicates are allowed by add, and this removes only the first cue equal to the argument.
    textTrackCueList.remove(textTrackCue);
  }
}
