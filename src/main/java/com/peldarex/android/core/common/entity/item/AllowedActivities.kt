/*
 * Holds per-item permissions as nullable Boolean flags, nullable string sets and an optional lead
 * type, and passes them between Android components as a Parcelable. Gson fills the fields from
 * JSON, with two keys renamed by SerializedName. The accessor methods read individual fields and
 * turn a null set into an empty one, while writeToParcel and Creator.createFromParcel must walk
 * the fields in the same order for a round trip to work. The hand-written equals and hashCode
 * cover every field, so two copies match only if each field matches, null included.
 */
package com.peldarex.android.core.common.entity.item

import db.isTrue
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is a nullable var with a null default, so an instance can be built with no arguments
 * and filled in field by field. Only declineOffer carries Expose, and it and cancelBuyNow read the
 * JSON keys "do" and "ca_bn".
 */
data class AllowedActivities(
    var blockUser: Boolean? = null,
    var reportUser: Boolean? = null,
    var sendMessage: Boolean? = null,
    var sendImage: Boolean? = null,
    var sendLocation: Boolean? = null,
    var zalreTra: Boolean? = null,
    var askq: Boolean? = null,
    var bn: Boolean? = null,
    var ed: Boolean? = null,
    var di: Boolean? = null,
    var si: Boolean? = null,
    var fu: Boolean? = null,
    var dn: Boolean? = null,
    var ri: Boolean? = null,
    var paypp: Boolean? = null,
    var payp2g: Boolean? = null,
    var bu: Set<String>? = null,
    var mo: Set<String>? = null,
    var moPost: Set<String>? = null,
    var flagg: Set<String>? = null,
    var caAg: Set<String>? = null,
    var ui: Set<String>? = null,
    var rd: Set<String>? = null,
    var ch: Set<String>? = null,
    var pm: Set<String>? = null,
    var ao: Set<String>? = null,
    var remq: Set<String>? = null,
    var rema: Set<String>? = null,
    var answq: Set<String>? = null,
    var caDc: Set<String>? = null,
    var coDc: Set<String>? = null,
    var ms: Set<String>? = null,
    var lead: Item.LeadsUserType? = null,
    @field:Expose
    @SerializedName("do")
    var declineOffer: Set<String>? = null,
    @SerializedName("ca_bn")
    var cancelBuyNow: Set<String>? = null
) : Parcelable {

    /**
     * Each set getter uses orEmpty, so callers get an empty set instead of null and can test
     * membership without null checks.
     */
    fun getAnswerQuestionActivities(): Set<String> {
        return answq.orEmpty()
    }

    /**
     * A null bu and an empty bu both give an empty result here.
     */
    fun getBlockableUserIds(): Set<String> {
        return bu.orEmpty()
    }

    fun getChatActivities(): Set<String> {
        return ch.orEmpty()
    }

    fun getMakeOfferActivities(): Set<String> {
        return mo.orEmpty()
    }

    fun getMakeOfferPostageActivities(): Set<String> {
        return moPost.orEmpty()
    }

    fun getRemoveAnswerActivities(): Set<String> {
        return rema.orEmpty()
    }

    fun getRemoveQuestionActivities(): Set<String> {
        return remq.orEmpty()
    }

    fun getUpdateItemActivities(): Set<String> {
        return ui.orEmpty()
    }

    /**
     * The three-state flag is reduced to a non-null Boolean through isTrue, so callers cannot tell
     * null apart from false.
     */
    fun isAskQuestionAllowed(): Boolean {
        return askq.isTrue()
    }

    /**
     * Reads dn; the name ties it to the call button, but the field itself is not described
     * elsewhere in this class.
     */
    fun isCallButtonEnabled(): Boolean {
        return dn.isTrue()
    }

    fun isDelistingAllowed(): Boolean {
        return di.isTrue()
    }

    fun isReportItemAllowed(): Boolean {
        return ri.isTrue()
    }

    /**
     * Null is accepted and stored as-is; getUpdateItemActivities then returns an empty set.
     */
    fun setUpdateItemActivities(updateItemActivities: Set<String>?) {
        ui = updateItemActivities
    }

    /**
     * Zero is the standard value meaning the parcel holds no file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format: 16 flags, 16 sets, lead, then declineOffer and
     * cancelBuyNow. Moving, adding or removing a field here without the same change in
     * createFromParcel shifts every later read. Example: blockUser = true writes 1, 1; reportUser
     * = null writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        blockUser.writeBooleanToParcel(dest)
        reportUser.writeBooleanToParcel(dest)
        sendMessage.writeBooleanToParcel(dest)
        sendImage.writeBooleanToParcel(dest)
        sendLocation.writeBooleanToParcel(dest)
        zalreTra.writeBooleanToParcel(dest)
        askq.writeBooleanToParcel(dest)
        bn.writeBooleanToParcel(dest)
        ed.writeBooleanToParcel(dest)
        di.writeBooleanToParcel(dest)
        si.writeBooleanToParcel(dest)
        fu.writeBooleanToParcel(dest)
        dn.writeBooleanToParcel(dest)
        ri.writeBooleanToParcel(dest)
        paypp.writeBooleanToParcel(dest)
        payp2g.writeBooleanToParcel(dest)
        bu.writeStringSetToParcel(dest)
        mo.writeStringSetToParcel(dest)
        moPost.writeStringSetToParcel(dest)
        flagg.writeStringSetToParcel(dest)
        caAg.writeStringSetToParcel(dest)
        ui.writeStringSetToParcel(dest)
        rd.writeStringSetToParcel(dest)
        ch.writeStringSetToParcel(dest)
        pm.writeStringSetToParcel(dest)
        ao.writeStringSetToParcel(dest)
        remq.writeStringSetToParcel(dest)
        rema.writeStringSetToParcel(dest)
        answq.writeStringSetToParcel(dest)
        caDc.writeStringSetToParcel(dest)
        coDc.writeStringSetToParcel(dest)
        ms.writeStringSetToParcel(dest)
        
        // The lead type goes out as a presence int and then the enum constant's name, which the
        // reader turns back with valueOf.
        if (lead == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(lead?.name)
        }
        
        // These two sets come after lead because the reader reads them after lead.
        declineOffer.writeStringSetToParcel(dest)
        cancelBuyNow.writeStringSetToParcel(dest)
    }

    // A presence flag (0 = null), followed by the value itself.
    private fun Boolean?.writeBooleanToParcel(parcel: Parcel) {
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value is stored as 1 or 0; the reader treats any nonzero int as true.
            parcel.writeInt(if (this) 1 else 0)
        }
    }

    // A presence flag (0 = null), then the size and each element.
    private fun Set<String>?.writeStringSetToParcel(parcel: Parcel) {
        // The presence flag keeps null apart from an empty set: null writes 0, while an empty set
        // writes 1 then a size of 0.
        if (this == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many strings to take.
            // Example: {"a","b"} writes 1, 2, "a", "b".
            parcel.writeInt(size)
            // Elements go out in the set's iteration order; the reader collects them into a
            // LinkedHashSet, which keeps that order.
            forEach {
                parcel.writeString(it)
            }
        }
    }

    /**
     * Rebuilds an instance by reading values in the exact order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<AllowedActivities> {
        /**
         * The cast from LinkedHashSet<String?> to Set<String> cannot be checked at runtime because
         * of type erasure, so the warning is silenced.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AllowedActivities {
            // The first readInt is the presence flag. The second is only evaluated when the flag
            // is nonzero, so a null field takes one int and a present one takes two. Example: ints
            // 1, 0 give false, and a single 0 gives null.
            val blockUser = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val reportUser = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val sendMessage = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val sendImage = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val sendLocation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val zalreTra = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val askq = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val bn = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val ed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val di = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val si = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val fu = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val dn = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val ri = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val paypp = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val payp2g = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            
            // The size is read only after a nonzero presence flag. A size of 0 gives an empty,
            // non-null set, so the null or empty state survives the round trip.
            val bu = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val mo = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val moPost = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val flagg = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val caAg = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val ui = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val rd = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val ch = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val pm = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val ao = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val remq = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val rema = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val answq = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val caDc = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val coDc = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val ms = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            // valueOf throws if the name matches no constant of Item.LeadsUserType, and the
            // not-null assertion throws if the string read back is null.
            val lead = if (parcel.readInt() == 0) null else Item.LeadsUserType.valueOf(parcel.readString()!!)
            
            // Read after lead to match the write order.
            val declineOffer = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            val cancelBuyNow = if (parcel.readInt() == 0) null else (0 until parcel.readInt()).mapTo(LinkedHashSet<String?>()) { parcel.readString() } as Set<String>
            
            // Arguments are passed by position, so their order must match the constructor's
            // declaration order, not just the read order.
            return AllowedActivities(blockUser, reportUser, sendMessage, sendImage, sendLocation, zalreTra,
                askq, bn, ed, di, si, fu, dn, ri, paypp, payp2g, bu, mo, moPost, flagg, caAg, ui, rd, ch, pm,
                ao, remq, rema, answq, caDc, coDc, ms, lead, declineOffer, cancelBuyNow)
        }

        /**
         * Returns an array of nulls as Parcelable.Creator expects; the framework fills it in.
         */
        override fun newArray(size: Int): Array<AllowedActivities?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android looks up a static field named CREATOR, and JvmField exposes this property as that
     * field instead of behind a getter.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowedActivities> = Creator()
    }

    /**
     * Each of the 35 fields is compared in turn, and the first difference returns false. A null
     * set and an empty set are not equal here, even though the getters return the same empty set
     * for both. Set comparison ignores element order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllowedActivities) return false

        if (blockUser != other.blockUser) return false
        if (reportUser != other.reportUser) return false
        if (sendMessage != other.sendMessage) return false
        if (sendImage != other.sendImage) return false
        if (sendLocation != other.sendLocation) return false
        if (zalreTra != other.zalreTra) return false
        if (askq != other.askq) return false
        if (bn != other.bn) return false
        if (ed != other.ed) return false
        if (di != other.di) return false
        if (si != other.si) return false
        if (fu != other.fu) return false
        if (dn != other.dn) return false
        if (ri != other.ri) return false
        if (paypp != other.paypp) return false
        if (payp2g != other.payp2g) return false
        if (bu != other.bu) return false
        if (mo != other.mo) return false
        if (moPost != other.moPost) return false
        if (flagg != other.flagg) return false
        if (caAg != other.caAg) return false
        if (ui != other.ui) return false
        if (rd != other.rd) return false
        if (ch != other.ch) return false
        if (pm != other.pm) return false
        if (ao != other.ao) return false
        if (remq != other.remq) return false
        if (rema != other.rema) return false
        if (answq != other.answq) return false
        if (caDc != other.caDc) return false
        if (coDc != other.coDc) return false
        if (ms != other.ms) return false
        if (lead != other.lead) return false
        if (declineOffer != other.declineOffer) return false
        if (cancelBuyNow != other.cancelBuyNow) return false

        return true
    }

    /**
     * Folds every field into the result with a multiplier of 31, using 0 for null, in the same
     * field order as equals. With every field null the result is 0. With only blockUser = true it
     * starts at 1231, Boolean's hash for true, and each later step multiplies by 31, letting Int
     * overflow wrap. Since all fields are var, changing an instance changes its hash, so an
     * instance used as a hash key must not be changed.
     */
    override fun hashCode(): Int {
        var result = blockUser?.hashCode() ?: 0
        result = 31 * result + (reportUser?.hashCode() ?: 0)
        result = 31 * result + (sendMessage?.hashCode() ?: 0)
        result = 31 * result + (sendImage?.hashCode() ?: 0)
        result = 31 * result + (sendLocation?.hashCode() ?: 0)
        result = 31 * result + (zalreTra?.hashCode() ?: 0)
        result = 31 * result + (askq?.hashCode() ?: 0)
        result = 31 * result + (bn?.hashCode() ?: 0)
        result = 31 * result + (ed?.hashCode() ?: 0)
        result = 31 * result + (di?.hashCode() ?: 0)
        result = 31 * result + (si?.hashCode() ?: 0)
        result = 31 * result + (fu?.hashCode() ?: 0)
        result = 31 * result + (dn?.hashCode() ?: 0)
        result = 31 * result + (ri?.hashCode() ?: 0)
        result = 31 * result + (paypp?.hashCode() ?: 0)
        result = 31 * result + (payp2g?.hashCode() ?: 0)
        result = 31 * result + (bu?.hashCode() ?: 0)
        result = 31 * result + (mo?.hashCode() ?: 0)
        result = 31 * result + (moPost?.hashCode() ?: 0)
        result = 31 * result + (flagg?.hashCode() ?: 0)
        result = 31 * result + (caAg?.hashCode() ?: 0)
        result = 31 * result + (ui?.hashCode() ?: 0)
        result = 31 * result + (rd?.hashCode() ?: 0)
        result = 31 * result + (ch?.hashCode() ?: 0)
        result = 31 * result + (pm?.hashCode() ?: 0)
        result = 31 * result + (ao?.hashCode() ?: 0)
        result = 31 * result + (remq?.hashCode() ?: 0)
        result = 31 * result + (rema?.hashCode() ?: 0)
        result = 31 * result + (answq?.hashCode() ?: 0)
        result = 31 * result + (caDc?.hashCode() ?: 0)
        result = 31 * result + (coDc?.hashCode() ?: 0)
        result = 31 * result + (ms?.hashCode() ?: 0)
        result = 31 * result + (lead?.hashCode() ?: 0)
        result = 31 * result + (declineOffer?.hashCode() ?: 0)
        result = 31 * result + (cancelBuyNow?.hashCode() ?: 0)
        return result
    }
}
