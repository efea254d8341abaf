package api

import com.peldarex.android.core.network.entity.PeldarexResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path

/**
 * The app server's item image upload: one image added to a listed item.
 */
interface UploadApi {

    @Multipart
    @POST("items/{itemId}/")
    fun uploadImage(
        @Path("itemId") itemId: String,
        @PartMap partMap: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part image: MultipartBody.Part
    ): Single<PeldarexResponse<Any>>
}
