package meta.model;

import typekind.TypeKind;

public interface ValueTypeHolder extends TypeDescriptor {
    /**
     * getType returns a TypeKind here, not a TypeDescriptor.
     */
    TypeKind getType();
}
