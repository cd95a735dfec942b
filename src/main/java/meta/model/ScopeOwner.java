/*
 * Annotated scope with a qualified name and member names, returning contributed descriptors for a
 * given Function1 argument.
 */
package meta.model;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface ScopeOwner extends Annotated {
    Collection getContributedDescriptors(Function1 function1);

    FqName getFqName();

    Collection getMemberNames();
}
