/*
 * Keeps three time counters for subclasses: a Timer task raises the cumulative and
 * since-last-event counters once per second while viewing runs, resetConsumedTimeFromLastEvent
 * restarts the per-event count, and currentTime changes only through its setter. startViewedTimer
 * and stopViewedTimer bracket a viewing period on the one Timer made in the constructor.
 */
package net.zenvatra.novaplus.player.services.tracking;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.time.e;
import kotlin.time.g;
import kotlin.time.h;

import org.jetbrains.annotations.l;
import org.jetbrains.annotations.m;

public abstract class ConsumedTimeTracker {

    public long consumedTimeFromLastEvent;
    public long consumedTimeCumulative;
    public long currentTime;

    @m
    public TimerTask viewedTimerTask;

    @l
    public Timer viewedTimer;

    public ConsumedTimeTracker() {
        // All three counters start from the same e.c() value.
        e.a companion = e.b;
        this.consumedTimeFromLastEvent = e.c();
        this.consumedTimeCumulative = e.c();
        this.currentTime = e.c();
        this.viewedTimer = new Timer();
    }

    public final void scheduleTimer(Timer timer) {
        // Adds one second to both consumed-time counters every second.
        TimerTask timerTask = new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                ConsumedTimeTracker consumedTimeTracker = ConsumedTimeTracker.this;
                long cumulative = consumedTimeTracker.consumedTimeCumulative;
                e.a companion = e.b;
                h unit = h.SECONDS;
                consumedTimeTracker.consumedTimeCumulative = e.l0(cumulative, g.m0(1, unit));
                ConsumedTimeTracker consumedTimeTracker2 = ConsumedTimeTracker.this;
                synchronized (consumedTimeTracker2) {
                    consumedTimeTracker2.consumedTimeFromLastEvent = e.l0(consumedTimeTracker2.consumedTimeFromLastEvent, g.m0(1, unit));
                }
            }
        };
        this.viewedTimerTask = timerTask;
        e.a companion = e.b;
        h unit = h.SECONDS;
        // First run comes one second after scheduling, then every second; at fixed rate, runs that
        // fall behind are executed in quick succession to catch up.
        timer.scheduleAtFixedRate(timerTask, e.M(g.m0(1, unit)), e.M(g.m0(1, unit)));
    }

    public final void resetConsumedTimeFromLastEvent() {
        // Locks like the timer task, so a reset cannot land between the task's read and write of
        // this counter and then be overwritten.
        synchronized (this) {
            this.consumedTimeFromLastEvent = e.c();
        }
    }

    public final long getConsumedTimeFromLastEvent() {
        return this.consumedTimeFromLastEvent;
    }

    public final long getCurrentTime() {
        return this.currentTime;
    }

    public final long getConsumedTimeCumulative() {
        return this.consumedTimeCumulative;
    }

    public final void setConsumedTimeCumulative(long consumedTimeCumulative) {
        this.consumedTimeCumulative = consumedTimeCumulative;
    }

    public final void setConsumedTimeFromLastEvent(long consumedTimeFromLastEvent) {
        this.consumedTimeFromLastEvent = consumedTimeFromLastEvent;
    }

    public final void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public final void startViewedTimer() {
        // viewedTimerTask keeps only the task from the latest call, so stopViewedTimer cancels
        // that one.
        scheduleTimer(this.viewedTimer);
    }

    public final void stopViewedTimer() {
        // Null before any start, making stop a no-op; cancelling the task leaves viewedTimer
        // usable for the next start.
        TimerTask timerTask = this.viewedTimerTask;
        if (timerTask != null) {
            timerTask.cancel();
        }
    }
}
