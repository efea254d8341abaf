/*
 * Holds an empty ArrayMap, an AtomicReference that starts at null, and one shared static B_2 value
 * built at class load.
 */
package v4;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import i4.B_2;
import i4.m_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {

    /**
     * Built once and shared by every instance: Object.class for each class argument, a single m_2
     * made with an empty list and a new Glide UnitTranscoder, and null as the last argument of
     * both constructors.
     */
    public static final B_2 c =
            new B_2(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new m_2(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<>(),
                                    null)),
                    null);

    public final ArrayMap a = new ArrayMap();
    public final AtomicReference b = new AtomicReference();
}
