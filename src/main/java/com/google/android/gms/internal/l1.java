/*
 * Keeps a task and removes it from zzagf.k on either success or failure.
 */
package com.google.android.gms.internal;

final class l1 implements zzalf {
    private zzalt a;

    l1(zzagf owner, zzalt task) {
        this.a = task;
    }

    @Override
    public final void onSuccess(Object ignored) {
        zzagf.k.remove(this.a);
    }

    @Override
    public final void zzb(Throwable unused) {
        zzagf.k.remove(this.a);
    }
}
