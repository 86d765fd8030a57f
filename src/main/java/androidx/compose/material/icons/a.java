package androidx.compose.material.icons;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\b\u00c7\u0002\u0018\u00002\u00020\u0001:\u0005\u0007\u0005\n\u000b\fB\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003R\u0017\u0010\t\u001a\u00020\u00048\u0006\u00a2\u0006\f\n\u0004\b\u0005\u0010\u0006\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\r", d2 = {"Landroidx/compose/material/icons/a;", "", "<init>", "()V", "Landroidx/compose/material/icons/a$a;", "b", "Landroidx/compose/material/icons/a$a;", "a", "()Landroidx/compose/material/icons/a$a;", "Default", "c", "d", "e", "material-icons-core_release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class a {
    public static final int c = 0;

    @NotNull
    public static final a a_5 = new a(0);

    @NotNull
    public static final a_2 b = a_2.a;

    public a() {}

    @NotNull
    public final a_2 a() {
        return b;
    }

    public a(int marker) {}

    @Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Landroidx/compose/material/icons/a$a;", "", "<init>", "()V", "material-icons-core_release"}, k = 1, mv = {1, 8, 0})
    @StabilityInferred(parameters = 0)
    public static final class a_2 {

        public static final int b = 0;

        @NotNull
        public static final a_2 a = new a_2(0);

        public a_2() {}

        public a_2(int marker) {}
    }

    @Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Landroidx/compose/material/icons/a$b;", "", "<init>", "()V", "material-icons-core_release"}, k = 1, mv = {1, 8, 0})
    @StabilityInferred(parameters = 0)
    public static final class b {

        public static final int b = 0;

        @NotNull
        public static final b a = new b(0);

        public b() {}

        public b(int marker) {}
    }

    @Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Landroidx/compose/material/icons/a$c;", "", "<init>", "()V", "material-icons-core_release"}, k = 1, mv = {1, 8, 0})
    @StabilityInferred(parameters = 0)
    public static final class c {

        public static final int b = 0;

        @NotNull
        public static final c a = new c(0);

        public c() {}

        public c(int marker) {}
    }

    @Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Landroidx/compose/material/icons/a$d;", "", "<init>", "()V", "material-icons-core_release"}, k = 1, mv = {1, 8, 0})
    @StabilityInferred(parameters = 0)
    public static final class d {

        public static final int b = 0;

        @NotNull
        public static final d a = new d(0);

        public d() {}

        public d(int marker) {}
    }

    @Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0004", d2 = {"Landroidx/compose/material/icons/a$e;", "", "<init>", "()V", "material-icons-core_release"}, k = 1, mv = {1, 8, 0})
    @StabilityInferred(parameters = 0)
    public static final class e {

        public static final int b = 0;

        @NotNull
        public static final e a = new e(0);

        public e() {}

        public e(int marker) {}
    }
}
