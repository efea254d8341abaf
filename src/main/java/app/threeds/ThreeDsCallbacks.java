/*
 * Combines five callback interfaces into one type and adds no members of its own.
 */
package app.threeds;

import app.imageload.M_2;

public interface ThreeDsCallbacks extends S0.a_2, S0.c_2, S0.d_2, M_2, S0.g {
}
