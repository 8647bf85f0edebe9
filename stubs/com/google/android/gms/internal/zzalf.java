// Stand-in for the Play Services internal callback that l1 implements; no served version holds it.
package com.google.android.gms.internal;

public interface zzalf {

    void onSuccess(Object result);

    void zzb(Throwable failure);
}
