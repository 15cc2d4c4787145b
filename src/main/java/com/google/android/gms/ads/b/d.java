/*
 * An immutable options object that only the nested builder can create. The builder's setters each
 * return the builder, so calls can be chained, and a() copies the builder's current values into a
 * new d. Unset values default to false, -1, false and 1, and the k reference stays null. Note the
 * crossed mapping: builder b(int) feeds d(), and builder a(k) feeds e().
 */
package com.google.android.gms.ads.b;

import com.google.android.gms.internal.bk;

@bk
public final class d {

    private final boolean a;
    private final int b;
    private final boolean c;
    private final int d;
    private final com.google.android.gms.ads.k e;

    /**
     * Private, so every instance comes from the builder's a() and reflects the builder's values at
     * that moment.
     */
    private d(a builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.e;
        this.e = builder.d;
    }

    public final boolean a() {
        return a;
    }

    public final int b() {
        return b;
    }

    public final boolean c() {
        return c;
    }

    public final int d() {
        return d;
    }

    public final com.google.android.gms.ads.k e() {
        return e;
    }

    public static final class a {

        private com.google.android.gms.ads.k d;
        private boolean a = false;
        private int b = -1;
        private boolean c = false;
        private int e = 1;

        public final a a(int b) {
            this.b = b;
            return this;
        }

        public final a a(com.google.android.gms.ads.k d) {
            this.d = d;
            return this;
        }

        public final a a(boolean a) {
            this.a = a;
            return this;
        }

        public final d a() {
            return new d(this);
        }

        public final a b(int e) {
            this.e = e;
            return this;
        }

        public final a b(boolean c) {
            this.c = c;
            return this;
        }

    }

}
