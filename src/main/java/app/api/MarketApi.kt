package app.api

import com.google.common.api.model.CustomContentViewNftCollectionListData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface MarketApi {
    /** The market rows; the query has type, filter, sort and keyword, each left out when null. */
    @GET("api/market/list")
    fun list(@QueryMap query: Map<String, String>): Observable<CustomContentViewNftCollectionListData>
}
