/*
 * Turns a flat list of numbers from a JsonReader into gradient positions and colours, draws a
 * rounded rectangle, and reads a value from a GradientHolder by index. The numbers are groups of
 * four (position, red, green, blue, each from 0 to 1), one group per colour stop, optionally
 * followed by (position, alpha) pairs for alpha stops. The one mutable field cornerRadius serves
 * all three jobs: readGradient uses it as the colour-stop count and may overwrite it,
 * drawBackground uses it as the radius, and getValue uses it as an index. A value of -1 lets
 * readGradient derive the count from the data, and the derived count stays for later calls.
 */
package ui.gradient

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.compat.interpolateColor
import kotlin.properties.ReadOnlyProperty
import com.airbnb.lottie.model.content.GradientColor as GradientStops
import app.holder.GradientHolder
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.parser.moshi.JsonReader.Token as JsonToken
import app.math.lerp
import app.observable.ObservableValue
import java.util.Arrays
import kotlin.reflect.KProperty

class RoundedGradientBackground(
    var cornerRadius: Int
) : AssetMapper, ObservableValue, ReadOnlyProperty<Any?, Any?> {

    /**
     * The float parameter is never read. The reader may start on an array or already inside one,
     * and only an array opened here is closed here. The result's colours carry alpha only when
     * alpha pairs follow the colour groups.
     */
    override fun readGradient(reader: JsonReader, unusedFloat: Float): Any {
        val vec2List = ArrayList<Float>()

        var isArray = false
        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            reader.beginArray()
            isArray = true
        }

        while (reader.hasNext()) {
            vec2List.add(reader.nextDouble().toFloat())
        }
        // A single colour stop at 1 becomes two stops (0 and 1) of the same colour.
        if (vec2List.size == 4 && vec2List[0] == 1f) {
            vec2List[0] = 0f
            vec2List.add(1f)
            // добавили повторяющиеся 3 значения
            vec2List.add(vec2List[1])
            vec2List.add(vec2List[2])
            vec2List.add(vec2List[3])

            // For example, [1, r, g, b] becomes [0, r, g, b, 1, r, g, b], and the count is forced
            // to 2 stops even if a different count was set before.
            cornerRadius = 2
        }

        if (isArray) {
            reader.endArray()
        }

        if (cornerRadius == -1) {
            // Integer division derives the count, so 10 numbers give 2 stops and leave 2 numbers
            // for one alpha pair.
            cornerRadius = vec2List.size / 4
        }

        val stops = FloatArray(cornerRadius)
        val colors = IntArray(cornerRadius)

        var red = 0
        var green = 0
        var blue: Int
        // The first number of each group is the position. The next three are channels scaled by
        // 255 and truncated, so 0.5 becomes 127. Red and green carry over between iterations until
        // the blue entry writes an opaque colour.
        for (i in 0 until cornerRadius * 4) {
            val colorIndex = i / 4
            val component = vec2List[i].toDouble()
            when (i % 4) {
                // A position that is not above the previous one is set to its own value plus 0.01.
                // So 0.5 then 0.5 becomes 0.5 then 0.51, and 0.5 then 0.3 becomes 0.5 then 0.31.
                0 -> if (colorIndex > 0 && stops[colorIndex - 1] >= component.toFloat()) {
                    stops[colorIndex] = component.toFloat() + 0.01f
                } else {
                    stops[colorIndex] = component.toFloat()
                }
                1 -> red = (component * 255.0).toInt()
                2 -> green = (component * 255.0).toInt()
                3 -> {
                    blue = (component * 255.0).toInt()
                    colors[colorIndex] = Color.argb(255, red, green, blue)
                }
            }
        }
        var gradientStops = GradientStops(stops, colors)

        if (vec2List.size > cornerRadius * 4) {
            // Merge new stops with existing ones.
            val alphaStopCount = (vec2List.size - cornerRadius * 4) / 2
            val alphaStops = FloatArray(alphaStopCount)
            val alphaValues = FloatArray(alphaStopCount)

            var alphaEntryIndex = 0
            for (i in cornerRadius * 4 until vec2List.size) {
                // An even index is a position and an odd index is an alpha. This lines up with the
                // pairs because the colour part always holds a multiple of four numbers.
                if (i % 2 == 0) {
                    alphaStops[alphaEntryIndex] = vec2List[i]
                } else {
                    alphaValues[alphaEntryIndex] = vec2List[i]
                    alphaEntryIndex++
                }
            }

            var stopsList: FloatArray
            if (gradientStops.positions.size == 0) {
                stopsList = alphaStops
            } else if (alphaStopCount == 0) {
                stopsList = gradientStops.positions
            } else {
                stopsList = FloatArray(gradientStops.positions.size + alphaStopCount)
                var colorPtr = 0
                var alphaPtr = 0
                var mergePtr = 0
                var collisionCount = 0

                // Merges the two ascending position lists in one pass. NaN marks a list that has
                // run out, and since every comparison with NaN is false, the isNaN checks pick the
                // other list. Equal positions are written once and counted. For example, colour
                // positions [0, 1] and alpha positions [0, 0.5, 1] fill [0, 0.5, 1, NaN, NaN] with
                // 2 collisions, which the trim cuts to [0, 0.5, 1].
                while (mergePtr < stopsList.size) {
                    val colorStop =
                        if (colorPtr < gradientStops.positions.size) {
                            gradientStops.positions[colorPtr]
                        } else {
                            Float.NaN
                        }
                    val alphaStop =
                        if (alphaPtr < alphaStopCount) {
                            alphaStops[alphaPtr]
                        } else {
                            Float.NaN
                        }
                    if (alphaStop.isNaN() || colorStop < alphaStop) {
                        stopsList[mergePtr] = colorStop
                        colorPtr++
                    } else if (colorStop.isNaN() || alphaStop < colorStop) {
                        stopsList[mergePtr] = alphaStop
                        alphaPtr++
                    } else {
                        stopsList[mergePtr] = colorStop
                        colorPtr++
                        alphaPtr++
                        collisionCount++
                    }
                    mergePtr++
                }

                if (collisionCount != 0) {
                    val newStops = stopsList.copyOf(stopsList.size - collisionCount)
                    stopsList = newStops
                }
            }

            val newColors = IntArray(stopsList.size)
            for (i in stopsList.indices) {
                val stop = stopsList[i]

                // Each merged position is searched for in both lists. The first branch runs when
                // the position is a colour stop and is either absent from the alpha stops or equal
                // to the first one. Every other position goes to the second branch.
                val colorIndex = Arrays.binarySearch(gradientStops.positions, stop)
                var alphaIndex = Arrays.binarySearch(alphaStops, stop)

                if (colorIndex >= 0 && alphaIndex <= 0) {
                    val pureColor = gradientStops.colors[colorIndex]
                    newColors[i] = run {
                        // With fewer than two alpha stops, or at or before the first alpha stop,
                        // the first alpha is used. Otherwise the loop finds the first alpha stop
                        // not below the position and interpolates from the previous stop, and past
                        // the last stop it uses the last alpha. For example, alpha stops (0, 1.0)
                        // and (1, 0.0) give alpha 127 at position 0.5.
                        if (alphaStopCount >= 2 && !(stop <= alphaStops[0])) {
                            var k = 1
                            while (k < alphaStopCount) {
                                val alphaStop = alphaStops[k]
                                if (!(alphaStop < stop) || k == alphaStopCount - 1) {
                                    val averageAlpha: Float
                                    if (alphaStop <= stop) {
                                        averageAlpha = alphaValues[k]
                                    } else {
                                        averageAlpha =
                                            lerp(
                                                alphaValues[k - 1],
                                                alphaValues[k],
                                                (stop - alphaStops[k - 1]) / (alphaStop - alphaStops[k - 1]),
                                            )
                                    }

                                    val alpha = (averageAlpha * 255).toInt()
                                    return@run Color.argb(
                                        alpha,
                                        Color.red(pureColor),
                                        Color.green(pureColor),
                                        Color.blue(pureColor),
                                    )
                                }
                                k++
                            }
                            // The loop always returns at its last index, so this throw is not
                            // reached.
                            throw IllegalArgumentException("Unreachable code.")
                        } else {
                            val alpha = (alphaValues[0] * 255).toInt()
                            Color.argb(
                                alpha,
                                Color.red(pureColor),
                                Color.green(pureColor),
                                Color.blue(pureColor),
                            )
                        }
                    }
                } else {
                    // For example, alpha positions [0, 1] and position 0.5 give index 1.
                    if (alphaIndex < 0) {
                        // Return index of the element that is
                        // greater than the searched stop.
                        alphaIndex = -(alphaIndex + 1)
                    }
                    val alpha = alphaValues[alphaIndex]

                    newColors[i] = run {
                        // The colour is interpolated between the colour stops on either side,
                        // using the stop count held in cornerRadius. At or past the last stop it
                        // takes the last colour. At the first position, or with fewer than two
                        // colours, it returns the first colour, which stays fully opaque whatever
                        // the alpha stop says.
                        if (gradientStops.colors.size >= 2 && stop != gradientStops.positions[0]) {
                            var k = 1
                            while (k < cornerRadius) {
                                val colorStop = gradientStops.positions[k]
                                if (!(colorStop < stop) || k == cornerRadius - 1) {
                                    if (k == cornerRadius - 1 && stop >= colorStop) {
                                        // End color
                                        return@run Color.argb(
                                            (alpha * 255).toInt(),
                                            Color.red(gradientStops.colors[k]),
                                            Color.green(gradientStops.colors[k]),
                                            Color.blue(gradientStops.colors[k]),
                                        )
                                    }

                                    // For example, colour positions 0 and 1 with the merged
                                    // position 0.25 blend a quarter of the way from the first
                                    // colour to the second.
                                    val interpolatedColor =
                                        interpolateColor(
                                            (stop - gradientStops.positions[k - 1]) / (colorStop - gradientStops.positions[k - 1]),
                                            gradientStops.colors[k - 1],
                                            gradientStops.colors[k],
                                        )
                                    return@run Color.argb(
                                        (alpha * 255).toInt(),
                                        Color.red(interpolatedColor),
                                        Color.green(interpolatedColor),
                                        Color.blue(interpolatedColor),
                                    )
                                }
                                k++
                            }
                            throw IllegalArgumentException("Unreachable code.")
                        } else {
                            // Start color
                            gradientStops.colors[0]
                        }
                    }
                }
            }
            // Only this path replaces the stops; without alpha pairs, the opaque stops from the
            // first loop are returned.
            gradientStops = GradientStops(stopsList, newColors)
        }

        return gradientStops
    }

    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        bounds: RectF,
    ) {
        // The same value is used for both the x and y radius, so the corners are circular.
        canvas.drawRoundRect(
            bounds,
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            paint,
        )
    }

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Any? {
        // The cast throws when thisRef is not a GradientHolder, and the index is whatever
        // cornerRadius holds at the time of the call.
        return (thisRef as GradientHolder).values[cornerRadius]
    }

    /**
     * A count of -1 derives the colour-stop count from the numbers read (8 numbers give 2 stops).
     */
    constructor() : this(-1)
}
