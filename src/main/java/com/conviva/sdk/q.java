/*
 * Exposes fields inherited from the superclass through overridden accessor methods, plus a few
 * setters that write them back. Each getter returns the stored field unchanged, so a value written
 * by E0 or F0 is seen by the next Y or Z call. The y field is set by t0 and cleared by j0, which J
 * also reaches.
 */
package com.conviva.sdk;

public class q extends p {

    /**
     * Passes settings straight to the superclass constructor and sets no field of its own.
     */
    public q(com.conviva.api.h settings) {
        super(settings);
    }

    @Override
    public String L() {
        return this.k;
    }

    @Override
    public int M() {
        return this.f_3;
    }

    @Override
    public int N() {
        return this.e_3;
    }

    @Override
    public String Q() {
        return this.l;
    }

    @Override
    public int R() {
        return this.p_3;
    }

    @Override
    public int S() {
        return this.r;
    }

    @Override
    public int T() {
        return this.q;
    }

    @Override
    public p.w X() {
        return this.j;
    }

    @Override
    public String Y() {
        return this.t;
    }

    @Override
    public void E0(String value) {
        this.t = value;
    }

    @Override
    public String Z() {
        return this.s;
    }

    @Override
    public void F0(String value) {
        this.s = value;
    }

    /**
     * Delegates to j0, so overriding j0 in a subclass also changes what J does.
     */
    @Override
    public void J() {
        this.j0();
    }

    @Override
    public String a() {
        return this.x;
    }

    @Override
    public int a0() {
        return this.o;
    }

    @Override
    public String b() {
        return this.w_2;
    }

    /**
     * Writes both fields in one call, so b then returns first and a returns second.
     */
    @Override
    public void c(String first, String second) {
        this.w_2 = first;
        this.x = second;
    }

    @Override
    public String c0() {
        return this.m;
    }

    @Override
    public int d0() {
        return this.h;
    }

    @Override
    public int e0() {
        return this.g;
    }

    /**
     * After this, y holds null until t0 is called again.
     */
    @Override
    public void j0() {
        this.y = null;
    }

    @Override
    public void t0(com.conviva.api.player.a player) {
        this.y = player;
    }

    // The int argument is accepted but not used.
    public q(com.conviva.api.h settings, int ignored) {
        super(settings);
    }
}
