/*
 * Text track whose cue lists are kept here and changed by the player, with each change announced
 * as an event that carries this track. The player calls addCue and removeCue to edit the full cue
 * list, and enterCue and exitCue to edit the active list. The change and cueChange methods
 * announce changes without touching either list. Mode is held only by the adapter, so getMode and
 * setMode both go straight to it, and every other property is fixed at construction.
 */
package com.valsafen.android.internal.player.track.texttrack;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.event.track.texttrack.TextTrackEventTypes;
import com.valsafen.android.api.player.track.texttrack.TextTrack;
import com.valsafen.android.api.player.track.texttrack.TextTrackMode;
import com.valsafen.android.api.player.track.texttrack.TextTrackReadyState;
import com.valsafen.android.api.player.track.texttrack.TextTrackType;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCue;
import com.valsafen.android.api.player.track.texttrack.cue.TextTrackCueList;
import com.valsafen.android.internal.texttrackevents.AddCueEventImpl;
import com.valsafen.android.internal.texttrackevents.ChangeEventImpl;
import com.valsafen.android.internal.texttrackevents.CueChangeEventImpl;
import com.valsafen.android.internal.texttrackevents.EnterCueEventImpl;
import com.valsafen.android.internal.texttrackevents.ExitCueEventImpl;
import com.valsafen.android.internal.texttrackevents.RemoveCueEventImpl;
import com.valsafen.android.internal.textcue.TextTrackCueArrayList;
import com.valsafen.android.internal.track.BaseTrack;

import java.util.Date;

/**
 * TextTrack implementation.
 */
public class InternalTextTrack extends BaseTrack implements TextTrack {

  /**
   * Player-side owner of the mode; the track stores no mode of its own.
   */
  public interface Adapter {
    TextTrackMode getMode();

    void setMode(TextTrackMode mode);
  }

  private final String inBandMetadataTrackDispatchType;
  private final TextTrackReadyState readyState;
  private final TextTrackType type;
  private final TextTrackCueArrayList cues;
  private final TextTrackCueArrayList activeCues;
  private final String source;
  private final boolean isForced;
  private final Adapter adapter;

  public InternalTextTrack(
      String uid, int id, String label, String language, String kind,
      String inBandMetadataTrackDispatchType,
      TextTrackReadyState readyState,
      TextTrackType type,
      TextTrackCueArrayList cues,
      TextTrackCueArrayList activeCues,
      String source,
      boolean isForced,
      Adapter adapter
  ) {
    super(uid, id, label, language, kind);
    this.inBandMetadataTrackDispatchType = inBandMetadataTrackDispatchType;
    this.readyState = readyState;
    this.type = type;
    // The given list objects are stored as references, not copied, so the cue methods below also
    // change the caller's lists.
    this.cues = cues;
    this.activeCues = activeCues;
    this.source = source;
    this.isForced = isForced;
    this.adapter = adapter;
  }

  @Nullable
  @Override
  public TextTrackCueList getActiveCues() {
    return activeCues;
  }

  @Nullable
  @Override
  public TextTrackCueList getCues() {
    return cues;
  }

  @Nullable
  @Override
  public String getInBandMetadataTrackDispatchType() { return inBandMetadataTrackDispatchType; }

  @NonNull
  @Override
  public TextTrackMode getMode() {
    return adapter.getMode();
  }

  @Override
  public void setMode(TextTrackMode mode) {
    adapter.setMode(mode);
  }

  @NonNull
  @Override
  public TextTrackReadyState getReadyState() { return readyState; }

  @Nullable
  @Override
  public String getSource() {
    return source;
  }

  @NonNull
  @Override
  public TextTrackType getType() { return type; }

  @Override
  public boolean isForced() { return isForced; }

  public void addCue(TextTrackCue cue) {
    // The list is changed before the event is dispatched, so listeners already see the cue in
    // getCues; the same order holds in the other cue methods.
    cues.add(cue);
    dispatchEvent(new AddCueEventImpl(TextTrackEventTypes.ADDCUE, new Date(), this, cue));
  }

  /**
   * Dispatches with only the track as payload; no list or mode is changed here.
   */
  public void change() {
    dispatchEvent(new ChangeEventImpl(TextTrackEventTypes.CHANGE, new Date(), this));
  }

  public void cueChange() {
    dispatchEvent(new CueChangeEventImpl(TextTrackEventTypes.CUECHANGE, new Date(), this));
  }

  /**
   * Edits only activeCues; cues is left as it is.
   */
  public void enterCue(TextTrackCue cue) {
    activeCues.add(cue);
    dispatchEvent(new EnterCueEventImpl(TextTrackEventTypes.ENTERCUE, new Date(), this, cue));
  }

  public void exitCue(TextTrackCue cue) {
    activeCues.remove(cue);
    dispatchEvent(new ExitCueEventImpl(TextTrackEventTypes.EXITCUE, new Date(), this, cue));
  }

  /**
   * Removes from cues only, and activeCues is left unchanged, so a cue removed while active stays
   * in getActiveCues until exitCue is called for it.
   */
  public void removeCue(TextTrackCue cue) {
    cues.remove(cue);
    dispatchEvent(new RemoveCueEventImpl(TextTrackEventTypes.REMOVECUE, new Date(), this, cue));
  }
}
