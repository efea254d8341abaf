/*
 * Holds two Class values and a k_2 in final fields, set once by the constructor.
 */
package v4;

import app.imaging.codec.k_2;

public final class c_2 {

    public final Class a;
    public final Class b;
    public final k_2 c;

    public c_2(Class cls, Class cls2, k_2 resourceTranscoder) {
        this.a = cls;
        this.b = cls2;
        this.c = resourceTranscoder;
    }
}
