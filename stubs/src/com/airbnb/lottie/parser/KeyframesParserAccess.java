/*
 * Not a stand-in: a bridge into Lottie 6.6.0 (served, on the class path). app.util.CommonUtils holds copies
 * of Lottie's keyframe parsing that the shrinker merged into the app after widening the access of
 * KeyframesParser and ValueParser, which Lottie keeps package-private. This class sits in Lottie's
 * package and hands those calls on to the library unchanged.
 */
package com.airbnb.lottie.parser;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.io.IOException;
import java.util.List;

public final class KeyframesParserAccess {
    private KeyframesParserAccess() {
    }

    public static List<Keyframe<GradientColor>> parse(JsonReader reader, LottieComposition composition, float scale,
                                                       GradientColorParser valueParser, boolean multiDimensional) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, valueParser, multiDimensional);
    }

    public static List<Keyframe<Integer>> parse(JsonReader reader, LottieComposition composition, float scale,
                                                IntegerParser valueParser, boolean multiDimensional) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, valueParser, multiDimensional);
    }

    public static List<Keyframe<PointF>> parse(JsonReader reader, LottieComposition composition, float scale,
                                               PointFParser valueParser, boolean multiDimensional) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, valueParser, multiDimensional);
    }

    public static List<Keyframe<ScaleXY>> parse(JsonReader reader, LottieComposition composition, float scale,
                                                ScaleXYParser valueParser, boolean multiDimensional) throws IOException {
        return KeyframesParser.parse(reader, composition, scale, valueParser, multiDimensional);
    }
}
