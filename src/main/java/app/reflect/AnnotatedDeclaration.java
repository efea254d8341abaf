/*
 * Declaration subtype adding a Descriptor lookup by ClassId and a raw, untyped collection of
 * annotations.
 */
package app.reflect;

import java.util.Collection;
import app.names.ClassId;
import qe.Descriptor;

public interface AnnotatedDeclaration extends Declaration {
    Descriptor resolveType(ClassId classId);

    Collection getAnnotations();
}
