// Stand-in for the Play Services internal owner of the pending tasks that l1 removes; no served
// version holds it.
package com.google.android.gms.internal;

import java.util.Collection;
import java.util.HashSet;

public class zzagf {

    public static final Collection<zzalt> k = new HashSet<>();
}
