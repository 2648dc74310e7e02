package androidx.work.impl.utils.taskexecutor;

import androidx.annotation.RestrictTo;

/** An empty marker interface. */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface stylolite_2 {}
