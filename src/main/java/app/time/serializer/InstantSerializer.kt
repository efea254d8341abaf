/*
 * Converts java.time.Instant to and from a string primitive for kotlinx.serialization. It writes
 * Instant.toString output in ISO-8601 form and reads it back with Instant.parse, so the two
 * round-trip.
 */
package app.time.serializer

import java.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantSerializer : KSerializer<Instant> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): Instant {
        // Text that is not in that ISO-8601 form makes Instant.parse throw DateTimeParseException.
        return Instant.parse(decoder.decodeString())
    }
}
