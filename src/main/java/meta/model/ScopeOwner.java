package meta.model;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import names.QualifiedName;

public interface ScopeOwner extends Annotated {
    /**
     * Descriptors are selected through the given one-argument function.
     */
    Collection getContributedDescriptors(Function1 function1);

    QualifiedName getFqName();

    Collection getMemberNames();
}
