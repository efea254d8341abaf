/*
 * Declaration subtype that returns its type parameters as a raw ArrayList with no element type.
 */
package app.reflect;

import java.util.ArrayList;

public interface TypeParameterOwner extends Declaration {
    ArrayList getTypeParameters();
}
