// Stand-in for the Play Services internal task that l1 holds; no served version holds it.
package com.google.android.gms.internal;

public class zzalt {
}
