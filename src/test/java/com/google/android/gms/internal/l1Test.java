/*
 * Puts two new zzalt entries in the static set zzagf.k and makes an l1 with each. It calls
 * onSuccess on one and zzb on the other. It passes only if neither entry is left in the set
 * afterwards.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class l1Test {

    @Test
    public void theTaskLeavesTheCollectionOnSuccessAndOnFailure() {
        // zzalt does not override equals, so the two instances are separate entries, compared by
        // identity.
        zzalt succeeding = new zzalt();
        zzalt failing = new zzalt();
        // k is static and is never cleared here, so entries stay in it for as long as the JVM
        // runs.
        zzagf.k.add(succeeding);
        zzagf.k.add(failing);
        new l1(new zzagf(), succeeding).onSuccess("done");
        new l1(new zzagf(), failing).zzb(new RuntimeException("failed"));
        assertFalse(zzagf.k.contains(succeeding));
        assertFalse(zzagf.k.contains(failing));
    }
}
