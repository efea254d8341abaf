/*
 * Models a filter as a name, a display trigger, an input and a value, where the value is one of
 * several Android Parcelable variants that write themselves field by field. A Parcel carries no
 * field names, so each variant's CREATOR must read fields in exactly the order its writeToParcel
 * wrote them. The map and list variants other than StringArray put an int flag before the data: 0
 * for null, or 1 followed by a size and then the entries. Nested objects are written inline and
 * rebuilt through their own CREATOR rather than through a class-name lookup.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.image.ImageAssetDTO

/**
 * Filter itself does not implement Parcelable; only the nested Value types do.
 */
data class Filter(
    var name: String,
    var trigger: Trigger,
    var input: Input,
    var value: Value,
) {

    /**
     * Groups what the filter's entry point shows: label text, an icon, whether a chevron appears,
     * and one of the Style values.
     */
    data class Trigger(
        var label: String,
        var icon: ImageAssetDTO,
        var showChevron: Boolean,
        var style: Style,
    ) {

        enum class Style {

            Default,
            Selected,
            LabelOnly,
        }

        companion object {

            /**
             * Blank label, ImageAssetDTO.NONE, no chevron and Default style. Trigger's fields are
             * var and this single instance is shared by reference, so a change made through one
             * holder of None is seen by every other holder.
             */
            val None: Trigger = Trigger("", ImageAssetDTO.NONE, false, Style.Default)
        }
    }

    abstract class Value(@Transient open val name: String) : Parcelable {

        /**
         * Singleton value with no content; parceling it round-trips to the same object instance.
         */
        object Undefined : Value("") {

            @JvmField
            val CREATOR: Parcelable.Creator<Undefined> = Creator()

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Marker value consumed again by the creator
                dest.writeInt(1)
            }

            class Creator : Parcelable.Creator<Undefined> {
                override fun createFromParcel(parcel: Parcel): Undefined {
                    // Consumes the marker int so the parcel position moves past this value; the
                    // number read is not checked, and the singleton is returned whatever it was.
                    parcel.readInt()
                    return Undefined
                }

                override fun newArray(size: Int) = arrayOfNulls<Undefined>(size)
            }
        }

        /**
         * value may be null: writeString and readString carry null themselves, so no flag is
         * needed. name is read back with !!, so a null at that position throws a
         * NullPointerException.
         */
        data class SimpleString(
            override val name: String,
            val value: String?,
        ) : Value(name) {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeString(value)
            }

            /**
             * Naming the companion CREATOR gives the outer class the static CREATOR field that
             * Parcelable requires.
             */
            companion object CREATOR : Parcelable.Creator<SimpleString> {
                override fun createFromParcel(parcel: Parcel) = SimpleString(
                    name = parcel.readString()!!,
                    value = parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<SimpleString>(size)
            }
        }

        data class IntMap(
            override val name: String,
            val value: Map<String, Int>?,
        ) : Value(name) {

            override fun describeContents(): Int = 0

            /**
             * Layout example: name "n" with {"a"=1, "b"=2} writes "n", 1, 2, "a", 1, "b", 2; a
             * null map writes only "n", 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(value.size)
                    value.forEach { (k, v) ->
                        dest.writeString(k)
                        dest.writeInt(v)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<IntMap> {
                override fun createFromParcel(parcel: Parcel) = IntMap(
                    name = parcel.readString()!!,
                    value = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Presized to the written count, and LinkedHashMap keeps the entries in
                        // the order they were written, which is the iteration order of the source
                        // map.
                        LinkedHashMap<String, Int>(size).also { map ->
                            repeat(size) {
                                // The key is read before its int, matching the write order;
                                // orEmpty turns a null key into "" instead of throwing.
                                map[parcel.readString().orEmpty()] = parcel.readInt()
                            }
                        }
                    },
                )

                override fun newArray(size: Int) = arrayOfNulls<IntMap>(size)
            }
        }

        data class StringMap(
            override val name: String,
            val value: Map<String, String>?,
        ) : Value(name) {

            override fun describeContents(): Int = 0

            /**
             * Same layout as IntMap, except each entry's value is written as a String instead of
             * an int.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(value.size)
                    value.forEach { (k, v) ->
                        dest.writeString(k)
                        dest.writeString(v)
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<StringMap> {
                override fun createFromParcel(parcel: Parcel) = StringMap(
                    name = parcel.readString()!!,
                    value = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        LinkedHashMap<String, String>(size).also { map ->
                            repeat(size) {
                                // Both key and value fall back to "" if read as null, so the
                                // rebuilt map never holds null values even though writeString
                                // would accept them.
                                map[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                            }
                        }
                    },
                )

                override fun newArray(size: Int) = arrayOfNulls<StringMap>(size)
            }
        }

        data class MapArray(
            override val name: String,
            val value: List<Map<String, String>>?,
        ) : Value(name) {

            override fun describeContents(): Int = 0

            /**
             * Each inner map carries its own size. Example: [{"a"="b"}, {}] writes name, 1, 2,
             * then 1, "a", "b" for the first map and 0 for the second.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(value.size)
                    value.forEach { map ->
                        dest.writeInt(map.size)
                        map.forEach {
                            dest.writeString(it.key)
                            dest.writeString(it.value)
                        }
                    }
                }
            }

            companion object CREATOR : Parcelable.Creator<MapArray> {
                override fun createFromParcel(parcel: Parcel) = MapArray(
                    name = parcel.readString()!!,
                    value = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<Map<String, String>>(size).also { list ->
                            repeat(size) {
                                // The per-map size must be read before that map's entries; reading
                                // the outer size again here would shift every later field.
                                val mapSize = parcel.readInt()
                                list.add(
                                    LinkedHashMap<String, String>(mapSize).also { map ->
                                        repeat(mapSize) {
                                            map[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
                                        }
                                    },
                                )
                            }
                        }
                    },
                )

                override fun newArray(size: Int) = arrayOfNulls<MapArray>(size)
            }
        }

        data class StringArray(
            override val name: String,
            val value: List<String>?,
        ) : Value(name) {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                // writeStringList encodes null as a length of -1, and createStringArrayList
                // returns null for it, so this variant needs no separate flag.
                dest.writeStringList(value)
            }

            companion object CREATOR : Parcelable.Creator<StringArray> {
                override fun createFromParcel(parcel: Parcel) = StringArray(
                    name = parcel.readString()!!,
                    value = parcel.createStringArrayList(),
                )

                override fun newArray(size: Int) = arrayOfNulls<StringArray>(size)
            }
        }

        /**
         * Every property has a default, so an instance can be built with no arguments. Parcel
         * layout: name, type, value, param, defaultSorting, the flagged list, defaultList,
         * defaultSortingList, then the flagged details.
         */
        data class LegacyFilterGroup(
            override val name: String = "",
            val type: String? = null,
            val value: String? = null,
            val param: String? = null,
            val defaultSorting: String? = null,
            val list: List<PeldarexFilter>? = null,
            val defaultList: List<String> = emptyList(),
            val defaultSortingList: List<String> = emptyList(),
            val defaultFilterDetails: CategoryFilterDetails? = null,
        ) : Value(name) {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeString(type)
                dest.writeString(value)
                dest.writeString(param)
                dest.writeString(defaultSorting)
                if (list == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(list.size)
                    list.forEach {
                        // Elements are written inline without a class name, so the reader must
                        // construct them with PeldarexFilter.CREATOR.
                        it.writeToParcel(dest, flags)
                    }
                }
                // defaultList and defaultSortingList are non-null, so the reader can unwrap
                // createStringArrayList with !!; their position between the list and the details
                // must not move.
                dest.writeStringList(defaultList)
                dest.writeStringList(defaultSortingList)
                if (defaultFilterDetails == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    // Written inline like the list elements, so the reader rebuilds it with
                    // CategoryFilterDetails.CREATOR after checking the flag.
                    defaultFilterDetails.writeToParcel(dest, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<LegacyFilterGroup> {
                /**
                 * Named arguments are evaluated in the order written, so this argument order is
                 * the read order and must match writeToParcel exactly.
                 */
                override fun createFromParcel(parcel: Parcel) = LegacyFilterGroup(
                    name = parcel.readString()!!,
                    type = parcel.readString(),
                    value = parcel.readString(),
                    param = parcel.readString(),
                    defaultSorting = parcel.readString(),
                    list = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<PeldarexFilter>(size).also { filters ->
                            repeat(size) { filters.add(PeldarexFilter.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    defaultList = parcel.createStringArrayList()!!,
                    defaultSortingList = parcel.createStringArrayList()!!,
                    defaultFilterDetails = if (parcel.readInt() == 0) null else {
                        CategoryFilterDetails.CREATOR.createFromParcel(parcel)
                    },
                )

                override fun newArray(size: Int) = arrayOfNulls<LegacyFilterGroup>(size)
            }
        }

        /**
         * value is non-null, so it is written inline straight after name with no presence flag.
         */
        data class LegacyLocationMap(
            override val name: String,
            val value: LegacyLocationValue,
        ) : Value(name) {

            /**
             * Layout example: radius 5 at (1.0, 2.0) writes ints 1, 5, then doubles 1.0, 2.0; a
             * null radius writes 0 and then the two doubles.
             */
            data class LegacyLocationValue(
                val radius: Int?,
                val location: LatLngLocation,
            ) : Parcelable {

                data class LatLngLocation(
                    val lat: Double,
                    val lng: Double,
                ) : Parcelable {

                    override fun describeContents(): Int = 0

                    /**
                     * Latitude is written before longitude, and the creator reads them back in
                     * that same order.
                     */
                    override fun writeToParcel(dest: Parcel, flags: Int) {
                        dest.writeDouble(lat)
                        dest.writeDouble(lng)
                    }

                    companion object CREATOR : Parcelable.Creator<LatLngLocation> {
                        override fun createFromParcel(parcel: Parcel) = LatLngLocation(
                            lat = parcel.readDouble(),
                            lng = parcel.readDouble(),
                        )

                        override fun newArray(size: Int) = arrayOfNulls<LatLngLocation>(size)
                    }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // A flag is used because writeInt cannot carry null; without it the reader
                    // could not tell a missing radius from a real int.
                    if (radius == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(radius)
                    }
                    location.writeToParcel(dest, flags)
                }

                companion object CREATOR : Parcelable.Creator<LegacyLocationValue> {
                    /**
                     * The radius flag and its int are read before the location doubles; arguments
                     * run in the written order, so radius must stay first.
                     */
                    override fun createFromParcel(parcel: Parcel) = LegacyLocationValue(
                        radius = if (parcel.readInt() == 0) null else parcel.readInt(),
                        location = LatLngLocation.CREATOR.createFromParcel(parcel),
                    )

                    override fun newArray(size: Int) = arrayOfNulls<LegacyLocationValue>(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                value.writeToParcel(dest, flags)
            }

            companion object CREATOR : Parcelable.Creator<LegacyLocationMap> {
                /**
                 * The name string is read first, then the nested value is rebuilt from the
                 * following bytes by LegacyLocationValue.CREATOR.
                 */
                override fun createFromParcel(parcel: Parcel) = LegacyLocationMap(
                    name = parcel.readString()!!,
                    value = LegacyLocationValue.CREATOR.createFromParcel(parcel),
                )

                override fun newArray(size: Int) = arrayOfNulls<LegacyLocationMap>(size)
            }
        }
    }
}
